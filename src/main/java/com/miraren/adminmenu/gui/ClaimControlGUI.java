/*
 * Builds and opens a three-row chest menu where a player manages the claim they own, showing its
 * details and the current state of its PvP, container, mob spawn and explosion settings. open
 * looks the claim up by the player's UUID through ClaimManager; when there is none, it sends a
 * message and shows MyMenuGUI instead. Otherwise it fills all 27 slots with a filler pane, then
 * overwrites fixed slots with the info, member, toggle, unclaim and back items built by
 * createItem.
 */
package com.miraren.adminmenu.gui;

import com.miraren.adminmenu.claim.Claim;
import com.miraren.adminmenu.claim.ClaimManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ClaimControlGUI {

    /**
     * Public constant passed as the title when the inventory is created.
     */
    public static final String TITLE = "§8[§cAdmin Menu§8] §aTorpaq Yönetimi";

    public static void open(Player player) {
        Claim claim = ClaimManager.getClaimByOwner(player.getUniqueId());
        // A null result means no owned claim was found; the player is sent back to MyMenuGUI
        // rather than left with no menu open.
        if (claim == null) {
            player.sendMessage("§c[AdminMenu] Henüz sahiplendiğiniz bir torpaq bulunmuyor!");
            MyMenuGUI.open(player);
            return;
        }

        // A null holder and 27 slots give three rows of nine, numbered 0 to 26 from left to right
        // and top to bottom.
        Inventory inv = Bukkit.createInventory(null, 27, TITLE);

        // Arka plan cam panelleri
        ItemStack panel = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        // The filler goes in first, so every slot not overwritten below shows the pane instead of
        // being empty.
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, panel);
        }

        // Torpaq Bilgi Kitabı
        List<String> infoLore = new ArrayList<>();
        infoLore.add("§7Sahip: §e" + claim.getOwnerName());
        infoLore.add("§7Dünya: §f" + claim.getWorldName());
        infoLore.add("§7Köşe 1: §b(" + claim.getMinX() + ", " + claim.getMinZ() + ")");
        infoLore.add("§7Köşe 2: §b(" + claim.getMaxX() + ", " + claim.getMaxZ() + ")");
        // The creation time is passed to Date as milliseconds and formatted as day/month/year with
        // 24-hour time in the JVM's default time zone.
        infoLore.add("§7Tarih: §7" + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(claim.getCreationTime())));
        // Shows the size of the claim's members list at the moment the menu opens.
        infoLore.add("§7Dost Sayısı: §a" + claim.getMembers().size() + " oyuncu");
        inv.setItem(10, createItem(Material.BOOK, "§e§lTorpaq Bilgileri", infoLore));

        // Üye Yönetimi
        List<String> memberLore = new ArrayList<>();
        memberLore.add("§7Torpağınıza yeni dost ekleyin veya çıkarın.");
        memberLore.add("§c⚠ KURAL: Davet edeceğiniz oyuncu şu an");
        memberLore.add("§c  torpağınızın İÇİNDE dikilmelidir!");
        memberLore.add("");
        memberLore.add("§eTıklayarak Davet Menüsünü Aç!");
        inv.setItem(11, createItem(Material.PLAYER_HEAD, "§a§lDost Əlavə Et / İcazə Ver", memberLore));

        // PvP Toggle
        boolean pvp = claim.isPvpAllowed();
        List<String> pvpLore = new ArrayList<>();
        pvpLore.add("§7Durum: " + (pvp ? "§aAÇIK (Oyuncular Savaşabilir)" : "§cKAPALI (PvP Engelli)"));
        pvpLore.add("§7Torpağınızda oyuncuların savaşabilmesini kontrol edin.");
        pvpLore.add("");
        pvpLore.add("§eTıklayarak PvP İznini Değiştir!");
        // Slots 13 to 16 fill the right side of the middle row, while the info book sits at 10 and
        // the member item at 11, leaving 12 as filler.
        inv.setItem(13, createItem(Material.DIAMOND_SWORD, "§c§lPvP İzni", pvpLore));

        // Container Toggle (Sandık, Fırın vb.)
        boolean containers = claim.isContainersAllowed();
        List<String> contLore = new ArrayList<>();
        contLore.add("§7Durum: " + (containers ? "§aAÇIK (Herkes Sandık Açabilir)" : "§cKAPALI (Sadece Dostlar Açabilir)"));
        contLore.add("§7Ziyaretçilerin sandık/fırın açabilmesini kontrol eder.");
        contLore.add("");
        contLore.add("§eTıklayarak Sandık İznini Değiştir!");
        inv.setItem(14, createItem(Material.CHEST, "§e§lSandık & Konteyner İrişimi", contLore));

        // Mob Spawn Toggle
        boolean mobSpawn = claim.isMobSpawnAllowed();
        List<String> mobLore = new ArrayList<>();
        mobLore.add("§7Durum: " + (mobSpawn ? "§aAÇIK (Moblar Doğabilir)" : "§cKAPALI (Mob Doğması Engelli)"));
        mobLore.add("§7Torpağınızda zombi/canavar doğmasını kontrol eder.");
        mobLore.add("");
        mobLore.add("§eTıklayarak Mob Doğmasını Değiştir!");
        inv.setItem(15, createItem(Material.ZOMBIE_HEAD, "§b§lCanavar Doğması", mobLore));

        // Explosions Toggle (Patlama)
        boolean explosions = claim.isExplosionsAllowed();
        List<String> expLore = new ArrayList<>();
        expLore.add("§7Durum: " + (explosions ? "§aSERBEST (Patlamalar İzinli)" : "§cKORUMALI (TNT/Patlama Korumalı)"));
        expLore.add("§7TNT ve creeper patlamalarının blok kırmasını engeller.");
        expLore.add("");
        expLore.add("§eTıklayarak Patlama İznini Değiştir!");
        inv.setItem(16, createItem(Material.TNT, "§6§lTNT & Patlama Koruması", expLore));

        // Torpağı Sil (Unclaim)
        List<String> unclaimLore = new ArrayList<>();
        unclaimLore.add("§c⚠ DİKKAT: Torpağınızın sahipliğini kaldırır.");
        unclaimLore.add("§7Artık alan korumasız hale gelir.");
        unclaimLore.add("");
        unclaimLore.add("§cTıklayarak Torpağı Sil (/unclaim)!");
        // Slot 22 is the centre of the bottom row, under the toggles; slot 26, used for the back
        // arrow, is the last slot.
        inv.setItem(22, createItem(Material.LAVA_BUCKET, "§c§lTorpağı Sil (Unclaim)", unclaimLore));

        // Geri Dön
        inv.setItem(26, createItem(Material.ARROW, "§cGeri Dön"));

        player.openInventory(inv);
    }

    /**
     * Overload for items that have only a name and no lore.
     */
    private static ItemStack createItem(Material mat, String name) {
        return createItem(mat, name, null);
    }

    /**
     * getItemMeta can return null for materials that carry no meta, such as air, and then the
     * plain stack is returned without a name; a null lore leaves the lore unset.
     */
    private static ItemStack createItem(Material mat, String name, List<String> lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            if (lore != null) meta.setLore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }
}
