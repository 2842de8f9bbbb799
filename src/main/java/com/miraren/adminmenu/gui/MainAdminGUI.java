/*
 * Builds the 27-slot main admin panel: a background of panes, a first row of buttons for the
 * player list, mob control, server and weather control, god mode, vanish and flight, a second row
 * for broadcast, chat clearing and repair, and a close barrier in the last slot. The god mode,
 * vanish and flight status lines are read from the AdminMenu singleton's sets and from the player
 * when the menu opens. They therefore show a snapshot that only changes after the menu is rebuilt.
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

/**
 * Ana panel, alt seçeneklere yönlendiren başlangıç arayüzü.
 */
public class MainAdminGUI {

    public static final String TITLE = "§8[§cAdmin Menu§8] §1Ana Panel";

    public static void open(Player player) {
        // 27 slots is three rows of nine; slots 11 to 16 form the first button row and 18 to 20
        // the second.
        Inventory inv = Bukkit.createInventory(null, 27, TITLE);

        // Arka plan cam desenleri
        ItemStack filler = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, filler);
        }

        // Slot 11: Oyuncular listesi (oyuncunun kendi kafası)
        ItemStack headStack = new ItemStack(Material.PLAYER_HEAD);
        // The list button shows the viewing player's own head; if the meta is null the head is
        // placed without name or lore.
        SkullMeta meta = (SkullMeta) headStack.getItemMeta();
        if (meta != null) {
            meta.setOwningPlayer(player);
            meta.setDisplayName("§a§lOyuncular Listesi");
            List<String> lore = new ArrayList<>();
            lore.add("§7Sunucudaki aktif oyuncuları gör ve yönet.");
            // The online count is taken once when the menu opens and is not updated while it stays
            // open.
            lore.add("§7Online: §e" + Bukkit.getOnlinePlayers().size() + " oyuncu");
            lore.add("");
            lore.add("§eTıklayarak listeyi açın!");
            meta.setLore(lore);
            headStack.setItemMeta(meta);
        }
        inv.setItem(11, headStack);

        // Slot 12: Mob & Canlı Kontrolü
        List<String> mobLore = new ArrayList<>();
        mobLore.add("§7Canavar/Hayvan doğmasını aç/kapat.");
        mobLore.add("§7Dünyadaki tüm mobları veya yerdeki eşyaları sil.");
        mobLore.add("");
        mobLore.add("§eTıklayarak paneli açın!");
        inv.setItem(12, createItem(Material.SPAWNER, "§e§lMob & Canlı Kontrolü", mobLore));

        // Slot 13: Sunucu & Hava/Bakım Kontrolü
        List<String> serverLore = new ArrayList<>();
        serverLore.add("§7Hava durumu, Kalıcı Hava Kilidi, Bakım Modu");
        serverLore.add("§7ve Whitelist Giriş İsteklerini yönet.");
        serverLore.add("");
        serverLore.add("§eTıklayarak paneli açın!");
        inv.setItem(13, createItem(Material.SUNFLOWER, "§c§lSunucu & Hava Kontrolü", serverLore));

        // Slot 14: Admin God Mode
        boolean isGodMode = AdminMenu.getInstance().getGodModePlayers().contains(player.getUniqueId());
        List<String> godLore = new ArrayList<>();
        godLore.add("§7Durum: " + (isGodMode ? "§aAKTİF" : "§cKAPALI"));
        godLore.add("§7Kendi God Mode (Ölümsüzlük) durumunu değiştir.");
        godLore.add("");
        godLore.add("§eTıklayarak değiştir!");
        inv.setItem(14, createItem(Material.GOLDEN_APPLE, "§6§lAdmin God Mode", godLore));

        // Slot 15: Vanish Toggle (Gizlenme)
        boolean isVanished = AdminMenu.getInstance().getVanishedPlayers().contains(player.getUniqueId());
        List<String> vanishLore = new ArrayList<>();
        vanishLore.add("§7Durum: " + (isVanished ? "§aGÖRÜNMEZ" : "§cGÖRÜNÜR"));
        vanishLore.add("§7Tüm oyunculara karşı tamamen gizlenin.");
        vanishLore.add("");
        vanishLore.add("§eTıklayarak Gizlen / Görünür Ol!");
        inv.setItem(15, createItem(Material.POTION, "§d§lVanish (Görünmezlik)", vanishLore));

        // Slot 16: Fly Toggle
        boolean canFly = player.getAllowFlight();
        List<String> flyLore = new ArrayList<>();
        flyLore.add("§7Durum: " + (canFly ? "§aUÇABİLİR" : "§cUÇAMAZ"));
        flyLore.add("§7Uçma modunu açıp kapatır.");
        inv.setItem(16, createItem(Material.FEATHER, "§b§lFly (Uçma Modu)", flyLore));

        // Slot 18: Sunucu Duyurusu (Broadcast)
        List<String> bcLore = new ArrayList<>();
        bcLore.add("§7Tüm sunucuya renkli ekran/chat duyurusu gönderir.");
        inv.setItem(18, createItem(Material.BELL, "§e§lSunucu Duyurusu Yap", bcLore));

        // Slot 19: ClearChat
        List<String> ccLore = new ArrayList<>();
        ccLore.add("§7Sohbet alanını tüm oyuncular için temizler.");
        inv.setItem(19, createItem(Material.PAPER, "§c§lSohbeti Temizle (ClearChat)", ccLore));

        // Slot 20: Repair (Eline Aldığı Eşyayı Tamir)
        List<String> repLore = new ArrayList<>();
        repLore.add("§7Elinizde tuttuğunuz eşyanın canını anında fuller.");
        inv.setItem(20, createItem(Material.ANVIL, "§a§lEşya Tamir Et (Repair)", repLore));

        // Slot 26 is the bottom-right corner.
        inv.setItem(26, createItem(Material.BARRIER, "§cKapat"));

        player.openInventory(inv);
    }

    private static ItemStack createItem(Material material, String name) {
        return createItem(material, name, null);
    }

    /**
     * A null lore leaves the item's default lore, and a null meta returns the bare item without a
     * name.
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
