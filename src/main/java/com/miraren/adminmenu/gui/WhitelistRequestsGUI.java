/*
 * Opens a six-row view of pending whitelist requests. Each requesting name becomes a head in slots
 * 0 to 44 with accept and reject hints, and the bottom row holds panes with a back arrow at 49.
 */
package com.miraren.adminmenu.gui;

import com.miraren.adminmenu.AdminMenu;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class WhitelistRequestsGUI {

    public static final String TITLE = "§8[§cWhitelist§8] §eGiriş İstekleri";

    public static void open(Player admin) {
        Inventory inv = Bukkit.createInventory(null, 54, TITLE);

        // Filler glass
        ItemStack filler = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        for (int i = 45; i < 54; i++) {
            inv.setItem(i, filler);
        }

        // Copying the request collection into a new list means the loop iterates a snapshot,
        // unaffected by later changes to the stored requests.
        List<String> requests = new ArrayList<>(AdminMenu.getInstance().getWhitelistRequests());

        int slot = 0;
        for (String playerName : requests) {
            // There is no paging: with 50 requests, only the first 45 in iteration order get
            // heads, and the remaining 5 are not shown.
            if (slot >= 45) break; // only show up to 45 in this page
            
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            if (meta != null) {
                // The head is resolved from the stored name string alone, since the requests hold
                // names rather than Player objects.
                meta.setOwner(playerName);
                meta.setDisplayName("§e" + playerName);

                List<String> lore = new ArrayList<>();
                lore.add("§7Bu oyuncu Whitelist açıkken girmeye çalıştı.");
                lore.add("");
                lore.add("§a✔ SOL TIK: Whitelist'e Ekle (Kabul Et)");
                lore.add("§c✖ SAĞ TIK: İsteği Reddet (Listeden Sil)");
                meta.setLore(lore);
                head.setItemMeta(meta);
            }
            inv.setItem(slot++, head);
        }

        // Placed after the filler loop, the arrow replaces the pane in slot 49.
        inv.setItem(49, createItem(Material.ARROW, "§cGeri Dön"));
        admin.openInventory(inv);
    }

    private static ItemStack createItem(Material mat, String name) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            item.setItemMeta(meta);
        }
        return item;
    }
}
