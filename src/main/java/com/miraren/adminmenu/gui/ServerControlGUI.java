/*
 * Builds and opens a three-row server and weather control view for an admin. After covering all 27
 * slots with black panes, open places fixed buttons for weather (9 to 11), time of day (12 to 15),
 * the daylight-cycle lock (16), the weather lock (17), spawn setting (18), maintenance mode (21),
 * whitelist management (23) and a back button (26). Lock, maintenance and whitelist state are read
 * from the AdminMenu instance and from Bukkit when the view opens. The labels and icons are
 * therefore a snapshot that changes only when open runs again.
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

public class ServerControlGUI {

    /**
     * Unlike the player and role views, this title is a fixed constant with nothing appended.
     */
    public static final String TITLE = "§8[§cAdmin Menu§8] §cSunucu & Hava";

    public static void open(Player admin) {
        Inventory inventory = Bukkit.createInventory(null, 27, TITLE);

        ItemStack filler = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        // Filling every slot first means any slot without a button shows a pane. Each button's
        // setItem afterwards replaces the pane in its own slot.
        for (int i = 0; i < 27; i++) {
            inventory.setItem(i, filler);
        }

        // WEATHER CONTROLS (Slots 9, 10, 11)
        List<String> weatherLore = new ArrayList<>();
        weatherLore.add("§7Hava durumunu §eAçık / Güneşli §7yapar.");
        inventory.setItem(9, createItem(Material.SUNFLOWER, "§e§lGüneşli Hava", weatherLore));

        List<String> rainLore = new ArrayList<>();
        rainLore.add("§7Hava durumunu §bYağmurlu §7yapar.");
        inventory.setItem(10, createItem(Material.WATER_BUCKET, "§b§lYağmurlu Hava", rainLore));

        List<String> stormLore = new ArrayList<>();
        stormLore.add("§7Hava durumunu §cFırtınalı / Şimşekli §7yapar.");
        inventory.setItem(11, createItem(Material.LIGHTNING_ROD, "§c§lFırtınalı Hava", stormLore));

        // TIME CONTROLS (Slots 12, 13, 14, 15)
        List<String> dayLore = new ArrayList<>();
        // The tick values in this lore and the next three are display text only. This class never
        // changes world time.
        dayLore.add("§7Zamanı §eGündüz (1000) §7yapar.");
        dayLore.add("");
        // The left-click and right-click lines describe two behaviours per button, but the item
        // itself carries no click handling. The lore is the only hint the admin gets.
        dayLore.add("§a✔ SOL TIK: Zamanı Gündüz Yap");
        dayLore.add("§c✖ SAĞ TIK: Zamanı Gündüz Yap ve DONDUR (Kilitle)");
        inventory.setItem(12, createItem(Material.GLOWSTONE, "§e§lGündüz (Day)", dayLore));

        List<String> noonLore = new ArrayList<>();
        noonLore.add("§7Zamanı §6Öğle (6000) §7yapar.");
        noonLore.add("");
        noonLore.add("§a✔ SOL TIK: Zamanı Öğle Yap");
        noonLore.add("§c✖ SAĞ TIK: Zamanı Öğle Yap ve DONDUR (Kilitle)");
        inventory.setItem(13, createItem(Material.YELLOW_CONCRETE, "§6§lÖğle (Noon)", noonLore));

        List<String> nightLore = new ArrayList<>();
        nightLore.add("§7Zamanı §8Gece (13000) §7yapar.");
        nightLore.add("");
        nightLore.add("§a✔ SOL TIK: Zamanı Gece Yap");
        nightLore.add("§c✖ SAĞ TIK: Zamanı Gece Yap ve DONDUR (Kilitle)");
        inventory.setItem(14, createItem(Material.OBSIDIAN, "§8§lGece (Night)", nightLore));

        List<String> midnightLore = new ArrayList<>();
        midnightLore.add("§7Zamanı §9Gece Yarısı (18000) §7yapar.");
        midnightLore.add("");
        midnightLore.add("§a✔ SOL TIK: Zamanı Gece Yarısı Yap");
        midnightLore.add("§c✖ SAĞ TIK: Zamanı Gece Yarısı Yap ve DONDUR (Kilitle)");
        inventory.setItem(15, createItem(Material.BLUE_CONCRETE, "§9§lGece Yarısı (Midnight)", midnightLore));

        // TIME CYCLE TOGGLE CONTROL (Slot 16)
        boolean isLocked = AdminMenu.getInstance().isTimeLocked();
        // The status line and the icon below both come from the same isLocked read, so they always
        // agree.
        String lockedTime = AdminMenu.getInstance().getLockedTimeName();
        List<String> cycleLore = new ArrayList<>();
        cycleLore.add("§7Durum: " + (isLocked ? "§c§lDURDURULDU (Zaman Akmıyor / Kilitli)" : "§a§lNORMAL (Zaman Akıyor)"));
        cycleLore.add("§7Kilitli Zaman: §e" + lockedTime);
        cycleLore.add("§7Dünya gece/gündüz döngüsünü kontrol eder.");
        cycleLore.add("");
        cycleLore.add("§a✔ SOL TIK: Zaman Akışını BAŞLAT (AÇ)");
        cycleLore.add("§c✖ SAĞ TIK: Zaman Akışını DURDUR (KAPAT)");
        
        // A locked cycle shows a clock, and a running one shows a compass.
        Material cycleIcon = isLocked ? Material.CLOCK : Material.COMPASS;
        inventory.setItem(16, createItem(cycleIcon, "§e§lZaman Akışı (Daylight Cycle)", cycleLore));

        // WEATHER LOCK TOGGLE (Slot 17)
        boolean isWeatherLocked = AdminMenu.getInstance().isWeatherLocked();
        String weatherType = AdminMenu.getInstance().getLockedWeatherType();
        List<String> lockLore = new ArrayList<>();
        // When weather is locked, the stored weather type is shown in parentheses after the locked
        // label.
        lockLore.add("§7Durum: " + (isWeatherLocked ? "§aKİLİTLİ (" + weatherType + ")" : "§cKİLİTSİZ (Normal)"));
        lockLore.add("§7Mevcut havayı dondurur ve hiç değişmesini engeller.");
        lockLore.add("");
        lockLore.add("§eTıklayarak kilidi aç/kapat!");
        
        // Here the clock means the opposite of slot 16: it marks the weather lock as off, while a
        // barrier marks it as on.
        Material lockIcon = isWeatherLocked ? Material.BARRIER : Material.CLOCK;
        inventory.setItem(17, createItem(lockIcon, "§6§lKalıcı Hava Kilidi", lockLore));

        // MAINTENANCE MODE TOGGLE (Slot 21)
        boolean isMaintenance = AdminMenu.getInstance().isMaintenanceMode();
        List<String> maintenanceLore = new ArrayList<>();
        // Only the label and lore reflect maintenance mode; the icon stays an anvil in both
        // states.
        maintenanceLore.add("§7Durum: " + (isMaintenance ? "§c§lAKTİF (Sadece OP Girebilir)" : "§aKAPALI (Herkes Girebilir)"));
        maintenanceLore.add("§7Aktifken OP olmayan oyuncular sunucuya giremez.");
        maintenanceLore.add("");
        maintenanceLore.add("§eTıklayarak Bakım Modunu değiştir!");
        inventory.setItem(21, createItem(Material.ANVIL, "§c§lBakım Modu (Maintenance)", maintenanceLore));

        // WHITELIST REQUESTS (Slot 23)
        int reqCount = AdminMenu.getInstance().getWhitelistRequests().size();
        List<String> wlLore = new ArrayList<>();
        // Whitelist on/off comes straight from Bukkit. The pending count is the size of the
        // AdminMenu instance's request collection at open time.
        wlLore.add("§7Sunucu Whitelist Durumu: " + (Bukkit.hasWhitelist() ? "§aAÇIK" : "§cKAPALI"));
        wlLore.add("§7Bekleyen İstek Sayısı: §e" + reqCount + " oyuncu");
        wlLore.add("");
        wlLore.add("§eSol Tık: Whitelist İsteklerini Gör / Onayla / Reddet");
        wlLore.add("§eSağ Tık: Whitelist Aç / Kapat");
        inventory.setItem(23, createItem(Material.PAPER, "§e§lWhitelist Yönetimi", wlLore));

        // SET WORLD SPAWN (Slot 18)
        List<String> spawnLore = new ArrayList<>();
        spawnLore.add("§7Bulunduğunuz konumu dünyanın yeni §eSpawn §7noktası yapar.");
        spawnLore.add("");
        spawnLore.add("§eTıklayarak Spawn Noktası Olarak Belirle!");
        // Slot 18 is set after slot 23, but the order among these buttons does not matter because
        // each writes its own fixed index.
        inventory.setItem(18, createItem(Material.RESPAWN_ANCHOR, "§e§lSpawn Noktası Belirle (SetSpawn)", spawnLore));

        // Back
        inventory.setItem(26, createItem(Material.BARRIER, "§cAna Menüye Dön"));

        admin.openInventory(inventory);
    }

    private static ItemStack createItem(Material type, String name) {
        return createItem(type, name, null);
    }

    /**
     * Sets the display name and, when lore is non-null, the lore. An item type that yields no meta
     * is returned unchanged.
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
