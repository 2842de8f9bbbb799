/*
 * Builds and opens a 27-slot personal panel for the calling player, rebuilt from live state on
 * every call. Every slot is first filled with a black pane, and then fixed slots are overwritten:
 * spawn at 0, a status head at 4, an admin entry at 8, claim info at 10, claim settings at 11–17
 * and close at 26. One owner lookup returns the player's claim, and that claim decides both the
 * slot 10 item and whether 11–17 get working toggles or barrier placeholders. The admin entry is
 * either locked or active depending on op status, role and permission.
 */
package com.miraren.adminmenu.gui;

import com.miraren.adminmenu.claim.Claim;
import com.miraren.adminmenu.claim.ClaimManager;
import com.miraren.adminmenu.roles.Role;
import com.miraren.adminmenu.roles.RoleManager;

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
import org.bukkit.inventory.meta.SkullMeta;

public class MyMenuGUI {

    /**
     * Passed verbatim as the inventory title in open, colour codes included, so any exact
     * comparison against an open view's title must use this same string.
     */
    public static final String TITLE = "§8[§cAdmin Menu§8] §bKişisel Panel (/my)";

    /**
     * Reads health, food, ping, role and claim flags once at call time, so the panel is a snapshot
     * and stays unchanged while it is open; calling open again rebuilds it from current values.
     */
    public static void open(Player player) {
        // 3 satırlı envanter
        Inventory inv = Bukkit.createInventory(null, 27, TITLE);

        // Tüm slotları siyah camla doldur
        ItemStack border = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        // Covers all 27 indices, so any slot not set below keeps the border. For example, a player
        // without a claim still sees glass in slots 16 and 17, because only 11–15 get
        // placeholders.
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, border);
        }

        // Slot 0: Spawn'a Işınlan
        List<String> spawnLore = new ArrayList<>();
        spawnLore.add("§7Sunucunun başlangıç noktasına (Spawn) ışınlar.");
        inv.setItem(0, createItem(Material.FEATHER, "§b§lSpawn'a Işınlan", spawnLore));

        // Slot 4: Oyuncu Kafası ve İstatistikler (Status Bar)
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
        // If the meta comes back null, the plain head is still placed in slot 4, but it has no
        // owner, name or status lore.
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        if (skullMeta != null) {
            skullMeta.setOwningPlayer(player);
            skullMeta.setDisplayName("§e§lProfilim: " + player.getName());
            
            List<String> statusLore = new ArrayList<>();
            Role role = RoleManager.getRole(player);
            statusLore.add("§7Rütbe: " + role.getChatPrefix());
            // Health is rounded to one decimal: 17.46 × 10 = 174.6, Math.round gives 175 as a
            // long, and dividing by 10.0 gives 17.5. The max value is printed unrounded, for
            // example 20.0.
            statusLore.add("§7Can: §c❤ " + Math.round(player.getHealth() * 10.0) / 10.0 + "/" + player.getMaxHealth());
            statusLore.add("§7Açlık: §6🍗 " + player.getFoodLevel());
            statusLore.add("§7Ping: §a" + player.getPing() + "ms");
            
            skullMeta.setLore(statusLore);
            skull.setItemMeta(skullMeta);
        }
        inv.setItem(4, skull);

        // Slot 8: Admin Menü Yönlendiricisi (yetkisizlere kilitli)
        Role currentRole = RoleManager.getRole(player);
        // Locks the entry only when all three hold: not op, role PLAYER, and no adminmenu.use
        // permission. A non-op PLAYER who has the permission still gets the active nether star.
        if (!player.isOp() && currentRole == Role.PLAYER && !player.hasPermission("adminmenu.use")) {
            List<String> barrierLore = new ArrayList<>();
            barrierLore.add("§7Bu bölüme sadece yetkililer erişebilir.");
            inv.setItem(8, createItem(Material.BARRIER, "§8§lAdmin Panel (Kilitli)", barrierLore));
        } else {
            List<String> adminLore = new ArrayList<>();
            adminLore.add("§7Sunucu Yönetim & Admin Ana Paneli");
            adminLore.add("");
            adminLore.add("§eTıklayarak Admin Menüsünü Aç!");
            inv.setItem(8, createItem(Material.NETHER_STAR, "§c§lAdmin Panel", adminLore));
        }

        // 2. SATIR (Orta) - Torpak ve Dost Ayarları
        Claim claim = ClaimManager.getClaimByOwner(player.getUniqueId());

        // Slot 10: Torpaq Bilgileri veya Sahiplenme Butonu
        List<String> claimLore = new ArrayList<>();
        if (claim != null) {
            claimLore.add("§7Durum: §aSAHİPLENİLMİŞ");
            // Only the claim's world name and its minimum X/Z corner are shown, not its full
            // extent.
            claimLore.add("§7Konum: §e" + claim.getWorldName() + " (" + claim.getMinX() + ", " + claim.getMinZ() + ")");
            // The creation time is wrapped in a Date as epoch milliseconds. It is formatted as
            // day/month/year hour:minute in the JVM's default time zone, using a new formatter per
            // call.
            claimLore.add("§7Tarih: §7" + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(claim.getCreationTime())));
            // The friend count is the size of the members collection at open time.
            claimLore.add("§7Dost Sayısı: §b" + claim.getMembers().size() + " oyuncu");
            inv.setItem(10, createItem(Material.GRASS_BLOCK, "§a§lTorpağım Bilgileri", claimLore));
        } else {
            claimLore.add("§7Durum: §cHENÜZ TORPAĞINIZ YOK");
            claimLore.add("§7Bulunduğunuz yeri sahiplenmek için tıklayın");
            claimLore.add("§7veya sohbete §b/claim §7yazın.");
            claimLore.add("");
            claimLore.add("§eTıklayarak Burayı Sahiplen (/claim)!");
            inv.setItem(10, createItem(Material.DIRT, "§c§lTorpaq Sahiplen (/claim)", claimLore));
        }

        // Torpağı olanlara ayar butonları gösterilir
        if (claim != null) {
            // Slot 11: Dost Davet Et (Invite)
            List<String> inviteLore = new ArrayList<>();
            inviteLore.add("§7Torpağınıza yeni dost ekleyin veya çıkarın.");
            inviteLore.add("§c⚠ KURAL: Davet edeceğiniz oyuncu şu an");
            inviteLore.add("§c  torpağınızın İÇİNDE dikilmelidir!");
            inviteLore.add("");
            inviteLore.add("§eTıklayarak Davet Menüsünü Aç!");
            inv.setItem(11, createItem(Material.PLAYER_HEAD, "§a§lDost Əlavə Et / İcazə Ver", inviteLore));

            // Slot 12: PvP İzni (Aç/Kapat)
            boolean pvp = claim.isPvpAllowed();
            List<String> pvpLore = new ArrayList<>();
            pvpLore.add("§7Durum: " + (pvp ? "§aAÇIK (Oyuncular Savaşabilir)" : "§cKAPALI (PvP Engelli)"));
            pvpLore.add("§7Torpağınızda oyuncuların savaşabilmesini kontrol edin.");
            pvpLore.add("");
            pvpLore.add("§eTıklayarak PvP İznini Değiştir!");
            inv.setItem(12, createItem(Material.DIAMOND_SWORD, "§c§lPvP İzni", pvpLore));

            // Slot 13: Sandık & Konteyner İzni (Aç/Kapat)
            boolean containers = claim.isContainersAllowed();
            List<String> containerLore = new ArrayList<>();
            containerLore.add("§7Durum: " + (containers ? "§aAÇIK (Herkes Sandık Açabilir)" : "§cKAPALI (Sadece Dostlar Açabilir)"));
            containerLore.add("§7Ziyaretçilerin sandık/fırın açabilmesini kontrol eder.");
            containerLore.add("");
            containerLore.add("§eTıklayarak Sandık İznini Değiştir!");
            inv.setItem(13, createItem(Material.CHEST, "§e§lSandık & Konteyner İrişimi", containerLore));

            // Slot 14: Canavar Doğması (Aç/Kapat)
            boolean mobSpawns = claim.isMobSpawnAllowed();
            List<String> mobLore = new ArrayList<>();
            mobLore.add("§7Durum: " + (mobSpawns ? "§aAÇIK (Moblar Doğabilir)" : "§cKAPALI (Mob Doğması Engelli)"));
            mobLore.add("§7Torpağınızda zombi/canavar doğmasını kontrol eder.");
            mobLore.add("");
            mobLore.add("§eTıklayarak Mob Doğmasını Değiştir!");
            inv.setItem(14, createItem(Material.ZOMBIE_HEAD, "§b§lCanavar Doğması", mobLore));

            // Slot 15: TNT Koruması (Aç/Kapat)
            boolean explosions = claim.isExplosionsAllowed();
            List<String> expLore = new ArrayList<>();
            expLore.add("§7Durum: " + (explosions ? "§aSERBEST (Patlamalar İzinli)" : "§cKORUMALI (TNT/Patlama Korumalı)"));
            expLore.add("§7TNT ve creeper patlamalarının blok kırmasını engeller.");
            expLore.add("");
            expLore.add("§eTıklayarak Patlama İznini Değiştir!");
            inv.setItem(15, createItem(Material.TNT, "§6§lTNT & Patlama Koruması", expLore));

            // Slot 16: Torpağı Sil (Unclaim)
            List<String> unclaimLore = new ArrayList<>();
            unclaimLore.add("§c⚠ DİKKAT: Torpağınızın sahipliğini kaldırır.");
            unclaimLore.add("§7Artık alan korumasız hale gelir.");
            unclaimLore.add("");
            unclaimLore.add("§cTıklayarak Torpağı Sil (/unclaim)!");
            inv.setItem(16, createItem(Material.LAVA_BUCKET, "§c§lTorpağı Sil (Unclaim)", unclaimLore));

            // Slot 17: Torpağı Genişlet (Expand)
            List<String> expandLore = new ArrayList<>();
            expandLore.add("§7Torpağınızı Şimal, Cənub, Qərb ve Şərq");
            expandLore.add("§7yönlerinde büyütün ve alanınızı genişletin.");
            expandLore.add("");
            expandLore.add("§eTıklayarak Genişlətmə Menüsünü Aç!");
            inv.setItem(17, createItem(Material.EMERALD, "§a§lTorpağı Genişlət (Expand)", expandLore));
        } else {
            // Torpağı olmayanlar için slotlar kapalı
            List<String> noClaimLore = new ArrayList<>();
            noClaimLore.add("§7Bu ayarı değiştirmek için önce bir");
            noClaimLore.add("§7torpaq sahiplenmeniz gerekmektedir.");
            noClaimLore.add("");
            noClaimLore.add("§eTorpaq Sahiplen butonuna tıklayın!");
            
            inv.setItem(11, createItem(Material.BARRIER, "§8§lDost Əlavə Et (Torpaq Yok)", noClaimLore));
            inv.setItem(12, createItem(Material.BARRIER, "§8§lPvP İzni (Torpaq Yok)", noClaimLore));
            inv.setItem(13, createItem(Material.BARRIER, "§8§lSandık İrişimi (Torpaq Yok)", noClaimLore));
            inv.setItem(14, createItem(Material.BARRIER, "§8§lCanavar Doğması (Torpaq Yok)", noClaimLore));
            inv.setItem(15, createItem(Material.BARRIER, "§8§lPatlama Koruması (Torpaq Yok)", noClaimLore));
        }

        // Slot 26: Kapat Butonu
        inv.setItem(26, createItem(Material.BARRIER, "§cKapat"));

        // Called only after every slot is set, so the player never sees a partly filled panel.
        player.openInventory(inv);
    }

    /**
     * Delegates with null lore, which the three-argument version takes as "leave lore unset".
     */
    private static ItemStack createItem(Material material, String name) {
        return createItem(material, name, null);
    }

    /**
     * Creates a single-item stack and sets its name and optional lore through its meta. If the
     * material yields no meta, the stack is returned without a name.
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
