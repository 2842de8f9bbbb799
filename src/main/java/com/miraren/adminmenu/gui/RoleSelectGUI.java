/*
 * Builds and opens a three-row chest view for choosing a role for a target player. Every slot is
 * first filled with a gray pane, and then fixed slots are overwritten. Slot 4 gets the target's
 * head with its current role prefix from RoleManager, slots 11, 13 and 15 get the three role
 * choices, and slot 22 gets a back arrow.
 */
package com.miraren.adminmenu.gui;

import com.miraren.adminmenu.roles.Role;
import com.miraren.adminmenu.roles.RoleManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class RoleSelectGUI {

    /**
     * open appends the target's name, so the title shows which player the selection is for.
     */
    public static final String TITLE_PREFIX = "§8[§cYetki Ver§8] §eRütbe Seç: ";

    public static void open(Player admin, Player target) {
        Inventory inventory = Bukkit.createInventory(null, 27, TITLE_PREFIX + target.getName());

        ItemStack filler = createItem(Material.GRAY_STAINED_GLASS_PANE, " ");
        // Panes go in before the buttons because a later setItem on the same slot replaces them.
        // Reversing the order would hide every button behind a pane.
        for (int i = 0; i < 27; i++) {
            inventory.setItem(i, filler);
        }

        // The role is read once per open, so the head's lore shows the role at the moment the view
        // was built. It is not updated while the view stays open.
        Role targetRole = RoleManager.getRole(target);

        // Target info (Head at slot 4)
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        if (headMeta != null) {
            headMeta.setOwningPlayer(target);
            headMeta.setDisplayName("§e§l" + target.getName());
            List<String> headLore = new ArrayList<>();
            headLore.add("§7Mevcut Yetki: " + targetRole.getChatPrefix());
            headMeta.setLore(headLore);
            head.setItemMeta(headMeta);
        }
        inventory.setItem(4, head);

        // Select MOD (Slot 11)
        List<String> modLore = new ArrayList<>();
        // These lore lines only describe each role to the admin. Nothing in this class grants or
        // checks those permissions.
        modLore.add("§7Yetkiler:");
        modLore.add("§a✔ Oyuncu Yönetimi (Tüm İşlemler)");
        modLore.add("§a✔ Mob & Canlı Kontrolü");
        modLore.add("§a✔ Vanish (Görünmezlik) & Fly");
        modLore.add("§a✔ Sunucu Duyurusu & Chat Temizleme & Tamir");
        modLore.add("§c✖ Hava ve Spawn Kontrolü Yapamaz");
        inventory.setItem(11, createItem(Material.GOLDEN_HELMET, "§e§lMOD Rütbesi Ver", modLore));

        // Select STAFF (Slot 13)
        List<String> staffLore = new ArrayList<>();
        staffLore.add("§7Yetkiler:");
        staffLore.add("§a✔ Envanter Bakma (Eşya Alamaz)");
        staffLore.add("§a✔ Oyuncu İzleme (Spectate) & Yanına Çekme");
        staffLore.add("§a✔ Mute (Susturma) & Kick (Atma)");
        staffLore.add("§a✔ Hava Durumu Kontrolü & Fly (Uçma)");
        staffLore.add("§c✖ Ban / Mob Kontrolü / God / Vanish / Spawn Yetkisi YOK");
        inventory.setItem(13, createItem(Material.IRON_HELMET, "§b§lSTAFF Rütbesi Ver", staffLore));

        // Reset to NORMAL (Slot 15)
        List<String> playerLore = new ArrayList<>();
        playerLore.add("§7Oyuncunun yetkisini sıfırlar ve normal §aOyuncu §7yapar.");
        inventory.setItem(15, createItem(Material.LEATHER_HELMET, "§a§lNormal Oyuncu Yap (Sıfırla)", playerLore));

        // Back (Slot 22)
        inventory.setItem(22, createItem(Material.ARROW, "§cGeri Dön"));

        admin.openInventory(inventory);
    }

    private static ItemStack createItem(Material type, String name) {
        return createItem(type, name, null);
    }

    /**
     * Sets the display name and, when lore is non-null, the lore. If the item type yields no meta,
     * the plain item is returned without a name.
     */
    private static ItemStack createItem(Material type, String name, List<String> lore) {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            if (lore != null) {
                meta.setLore(lore);
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
