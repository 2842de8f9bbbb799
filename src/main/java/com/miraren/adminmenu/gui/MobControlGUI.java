/*
 * Renders a 27-slot admin panel for spawning living mobs in the world and for clearing items on
 * the ground. Each call reads the current flags from the AdminMenu singleton, so the status lines
 * show the state at the moment the screen opens and go stale until it is opened again. The toggles
 * are the monster, animal and spawn-lock items and the automatic item clear. Each shows a status
 * line and instructions for a left or right click. The kill and clear-now items carry only a
 * description, because they hold no state. Nothing in this class changes plugin state.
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

public class MobControlGUI {
    /**
     * Unlike the member permissions screen, this title is fixed, so the whole title identifies the
     * screen.
     */
    public static final String TITLE = "§8[§cAdmin Menu§8] §eMob & Canlı Kontrolü";

    public static void open(Player player) {
        Inventory inv = Bukkit.createInventory(null, 27, TITLE);

        ItemStack glass = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, glass);
        }

        // The singleton is fetched once per open and its flags are read in the steps below to
        // build the status text.
        AdminMenu plugin = AdminMenu.getInstance();

        // 1. Monster Spawn Toggle
        boolean monstersAllowed = plugin.isMonstersAllowed();
        List<String> monsterLore = new ArrayList<>();
        monsterLore.add("§7Durum: " + (monstersAllowed ? "§aDOĞABİLİR (AÇIK)" : "§cENGELLENMİŞ (KAPALI)"));
        monsterLore.add("§7Zombi, İskelet vs. canavarların doğmasını kontrol edin.");
        monsterLore.add("");
        monsterLore.add("§a✔ SOL TIK: Canavar Doğmasını AÇ");
        monsterLore.add("§c✖ SAĞ TIK: Canavar Doğmasını KAPAT");
        inv.setItem(10, createItem(Material.ZOMBIE_HEAD, "§c§lCanavar Doğması (Monsters)", monsterLore));

        // 2. Animal Spawn Toggle
        boolean animalsAllowed = plugin.isAnimalsAllowed();
        List<String> animalLore = new ArrayList<>();
        animalLore.add("§7Durum: " + (animalsAllowed ? "§aDOĞABİLİR (AÇIK)" : "§cENGELLENMİŞ (KAPALI)"));
        animalLore.add("§7İnek, Koyun vs. pasif canlıların doğmasını kontrol edin.");
        animalLore.add("");
        animalLore.add("§a✔ SOL TIK: Hayvan Doğmasını AÇ");
        animalLore.add("§c✖ SAĞ TIK: Hayvan Doğmasını KAPAT");
        inv.setItem(11, createItem(Material.PIG_SPAWN_EGG, "§a§lHayvan Doğması (Animals)", animalLore));

        // 3. General Mob Spawn Toggle (Manual Control)
        boolean blocked = plugin.isMobSpawnBlocked();
        List<String> genLore = new ArrayList<>();
        genLore.add("§7Durum: " + (blocked ? "§c§lTÜM DOĞMALAR KİLİTLİ" : "§aSERBEST"));
        genLore.add("§7Dünyada YENİ mob / hayvan doğmasını tamamen engeller.");
        genLore.add("");
        genLore.add("§a✔ SOL TIK: Doğmaları KİLİTLE");
        genLore.add("§c✖ SAĞ TIK: Kilidi KALDIR");
        inv.setItem(12, createItem(Material.BARRIER, "§6§lTüm Canlı Doğmasını Engelle", genLore));

        // 4. Kill Existing Monsters
        List<String> clearMobLore = new ArrayList<>();
        clearMobLore.add("§7Dünyadaki tüm zararlı canavarları (Zombi, İskelet vs.) siler.");
        inv.setItem(14, createItem(Material.DIAMOND_SWORD, "§c§lTüm Canavarları Sil (Kill Monsters)", clearMobLore));

        // 5. Kill Existing Animals
        List<String> clearAniLore = new ArrayList<>();
        clearAniLore.add("§7Dünyadaki tüm pasif hayvanları (İnek, Koyun vs.) siler.");
        inv.setItem(15, createItem(Material.SHEARS, "§e§lTüm Hayvanları Sil (Kill Animals)", clearAniLore));

        // 6. Clear Ground Items Now
        List<String> clearItemLore = new ArrayList<>();
        clearItemLore.add("§7Yere atılmış tüm eşyaları ve lag yapabilecek öğeleri siler.");
        inv.setItem(16, createItem(Material.LAVA_BUCKET, "§6§lYerdeki Eşyaları Şimdi Sil", clearItemLore));

        // 7. Auto 30 Min Item Clear Toggle
        boolean clearItemsAuto = plugin.isAutoClearItemsEnabled();
        List<String> clearItemAutoLore = new ArrayList<>();
        // The 30-minute interval appears only as fixed text here and in the item name. It is not
        // read from the plugin, so these strings must be edited by hand if the interval ever
        // changes.
        clearItemAutoLore.add("§7Durum: " + (clearItemsAuto ? "§a§lAKTİF (30 Dakikada Bir)" : "§c§lKAPALI"));
        clearItemAutoLore.add("§7Yerdeki eşyaların otomatik silinmesini kontrol eder.");
        clearItemAutoLore.add("");
        clearItemAutoLore.add("§a✔ SOL TIK: Otomatik Temizlemeyi AÇ");
        clearItemAutoLore.add("§c✖ SAĞ TIK: Otomatik Temizlemeyi KAPAT");
        inv.setItem(17, createItem(Material.HOPPER, "§b§l30 Dk Otomatik Eşya Silici", clearItemAutoLore));

        // Back
        inv.setItem(26, createItem(Material.ARROW, "§cAna Menüye Dön"));

        player.openInventory(inv);
    }

    private static ItemStack createItem(Material material, String name) {
        return createItem(material, name, null);
    }

    /**
     * Matches MemberDetailGUI.createItem: a null meta returns the bare item, and a null lore
     * leaves the lore unset.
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
