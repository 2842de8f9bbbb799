/*
 * Opens a 27-slot menu for an admin that shows one target player's name and current game mode,
 * four labelled buttons for Survival, Creative, Spectator and Adventure, and a back arrow. The
 * admin is the viewer while the target only supplies the title name and the mode; nothing here
 * changes any game mode.
 */
package com.miraren.adminmenu.gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * 9x3 boyutunda, seçilen oyuncunun GameMode ayarlamalarını sağlayan admin menüsü.
 */
public class GameModeSelectGUI {

    public static final String TITLE_PREFIX = "§8[§cGameMode§8] §3Seç: ";

    public static void open(Player admin, Player target) {
        // The target's name is appended to the prefix, so each target gives a different title that
        // always begins with TITLE_PREFIX.
        Inventory inv = Bukkit.createInventory(null, 27, TITLE_PREFIX + target.getName());

        // Çerçeve / Arka plan cam
        ItemStack filler = createItem(Material.GRAY_STAINED_GLASS_PANE, " ");
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, filler);
        }

        // Üstte seçili oyuncunun adını ve mevcut modunu gösteren simge
        List<String> infoLore = new ArrayList<>();
        // name() yields the enum constant, such as SURVIVAL, read once when the menu opens.
        infoLore.add("§7Mevcut Mod: §b" + target.getGameMode().name());
        inv.setItem(4, createItem(Material.COMPASS, "§eOyuncu: §f" + target.getName(), infoLore));

        // Moddan Moda Geçiş Butonları
        // Slot 10: Survival
        List<String> sLore = new ArrayList<>();
        sLore.add("§7Oyuncunun modunu §aSurvival (Hayatta Kalma) §7yapar.");
        // The buttons sit on slots 10, 12, 14 and 16 of the middle row, leaving panes between
        // them.
        inv.setItem(10, createItem(Material.GRASS_BLOCK, "§a§lSurvival (/gms)", sLore));

        // Slot 12: Creative
        List<String> cLore = new ArrayList<>();
        cLore.add("§7Oyuncunun modunu §cCreative (Yaratıcı) §7yapar.");
        inv.setItem(12, createItem(Material.DIAMOND_BLOCK, "§c§lCreative (/gmc)", cLore));

        // Slot 14: Spectator
        List<String> spLore = new ArrayList<>();
        spLore.add("§7Oyuncunun modunu §bSpectator (İzleyici) §7yapar.");
        inv.setItem(14, createItem(Material.ENDER_EYE, "§b§lSpectator (/gmsp)", spLore));

        // Slot 16: Adventure
        List<String> aLore = new ArrayList<>();
        aLore.add("§7Oyuncunun modunu §eAdventure (Macera) §7yapar.");
        inv.setItem(16, createItem(Material.MAP, "§e§lAdventure (/gma)", aLore));

        // Slot 22 is the centre of the bottom row.
        inv.setItem(22, createItem(Material.ARROW, "§cGeri Dön"));

        admin.openInventory(inv);
    }

    private static ItemStack createItem(Material material, String name) {
        return createItem(material, name, null);
    }

    /**
     * Sets the display name, sets lore only when it is non-null, and returns the bare item when no
     * meta is available.
     */
    private static ItemStack createItem(Material material, String name, List<String> lore) {
        ItemStack item = new ItemStack(material);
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
