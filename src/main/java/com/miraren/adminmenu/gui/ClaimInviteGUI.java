/*
 * Builds the two 36-slot claim menus for a claim owner: an invite view listing other online
 * players standing inside the owner's claim, and a members view listing players already added with
 * their permission flags. Both methods look up the claim by the viewer's UUID through ClaimManager
 * and fall back to MyMenuGUI when the viewer owns none. Each then fills every slot with a black
 * pane and overwrites the header slot 4, the list area from slot 10 to 25, and the back arrow at
 * slot 31. The item-building helper is shared by both menus and only sets the name and lore.
 */
package com.miraren.adminmenu.gui;

import com.miraren.adminmenu.claim.Claim;
import com.miraren.adminmenu.claim.ClaimManager;
import com.miraren.adminmenu.claim.MemberPermissions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ClaimInviteGUI {

    public static final String TITLE_INVITE = "§8[§cAdmin Menu§8] §eDost Əlavə Et (Land)";
    public static final String TITLE_MEMBERS = "§8[§cAdmin Menu§8] §aDostlarımı Yönet";

    /**
     * Torpağınızın içinde bulunan diğer çevrimiçi oyuncuları listeler.
     */
    public static void openInviteMenu(Player player) {
        // Only a claim owned by the viewer counts, so a player who is merely a member of someone
        // else's claim takes the fallback path.
        Claim claim = ClaimManager.getClaimByOwner(player.getUniqueId());
        if (claim == null) {
            player.sendMessage("§c[AdminMenu] Torpağınız bulunmuyor!");
            MyMenuGUI.open(player);
            return;
        }

        // A null holder gives a plain inventory known only by its title; 36 slots is four rows of
        // nine.
        Inventory inv = Bukkit.createInventory(null, 36, TITLE_INVITE);

        // Arka plan desenleri
        ItemStack filler = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        // Filling every slot first means any slot not set later, including unused list slots,
        // shows a pane instead of an empty gap.
        for (int i = 0; i < 36; i++) inv.setItem(i, filler);

        // Başlık ve İstatistik
        List<String> lore = new ArrayList<>();
        lore.add("§7Eklenmiş dostlarınızı görüntülemek ve özel");
        lore.add("§7izinlerini (blok, sandık) ayarlamak için tıklayın.");
        lore.add("");
        lore.add("§eTıklayarak Eklenmiş Dostları Yönet!");
        // The number in the name is the claim's member total, read once when the menu opens and
        // not refreshed while it stays open.
        inv.setItem(4, createItem(Material.BOOK, "§a§lDostlarımı Yönet & İzinler (" + claim.getMembers().size() + ")", lore));

        // Torpağınızın içindeki diğer çevrimiçi oyuncular
        List<Player> invitable = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            // The viewer is excluded by UUID, and every other player is kept only if their current
            // location lies inside the claim, checked at the moment the menu is built.
            if (!p.getUniqueId().equals(player.getUniqueId()) && claim.contains(p.getLocation())) {
                invitable.add(p);
            }
        }

        if (!invitable.isEmpty()) {
            int slot = 10;
            for (Player p : invitable) {
                // Slots 10 through 25 hold sixteen heads; with twenty players inside, the first
                // sixteen in online-player order are shown and the rest are dropped, and the run
                // also fills edge slots 17 and 18.
                if (slot > 25) break;
                ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
                SkullMeta meta = (SkullMeta) skull.getItemMeta();
                if (meta != null) {
                    meta.setOwningPlayer(p);
                    meta.setDisplayName("§e§l" + p.getName());
                    // Members and non-members are both listed; only the status line and the last
                    // hint differ between them.
                    boolean isMember = claim.isMember(p.getUniqueId());
                    List<String> sLore = new ArrayList<>();
                    sLore.add("§7Konum: §aTorpağınızın İçinde");
                    sLore.add("§7Durum: " + (isMember ? "§a§lZATEN EKLİ" : "§c§lEKLİ DEĞİL"));
                    sLore.add("");
                    if (isMember) {
                        sLore.add("§eTıklayarak İzinlerini Yönet!");
                    } else {
                        sLore.add("§aTıklayarak Torpağına Dost Ekle!");
                    }
                    meta.setLore(sLore);
                    skull.setItemMeta(meta);
                }
                // If the skull meta is null the head is still placed, just without owner, name or
                // lore.
                inv.setItem(slot, skull);
                slot++;
            }
        } else {
            List<String> iLore = new ArrayList<>();
            iLore.add("§7Yeni bir dost eklemek için o oyuncunun");
            iLore.add("§7şu an §eTorpağınızın İÇİNDE §7dikilmesi gerekir.");
            iLore.add("");
            iLore.add("§cŞu an torpağınızın içinde davet edilecek oyuncu yok!");
            // Slot 13 is the centre of the second row and holds the notice when nobody else is
            // inside the claim.
            inv.setItem(13, createItem(Material.PAPER, "§cTorpağınızın İçinde Oyuncu Yok!", iLore));
        }

        inv.setItem(31, createItem(Material.ARROW, "§cGeri Dön"));

        player.openInventory(inv);
    }

    /**
     * Şu anki torpağa eklenmiş olan tüm dostları ve onların izinlerini listeler.
     */
    public static void openMembersListMenu(Player player) {
        // Unlike the invite menu, a missing claim here reopens MyMenuGUI without any message.
        Claim claim = ClaimManager.getClaimByOwner(player.getUniqueId());
        if (claim == null) {
            MyMenuGUI.open(player);
            return;
        }

        Inventory inv = Bukkit.createInventory(null, 36, TITLE_MEMBERS);

        // Cam desenleri
        ItemStack filler = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        for (int i = 0; i < 36; i++) inv.setItem(i, filler);

        // Başlık & Davet Butonu
        List<String> invLore = new ArrayList<>();
        invLore.add("§7Torpağınızın içinde dikilen yeni bir oyuncuyu");
        invLore.add("§7dost listenize eklemek için tıklayın.");
        invLore.add("");
        invLore.add("§eTıklayarak Yeni Dost Davet Et!");
        inv.setItem(4, createItem(Material.EMERALD, "§a§l+ Yeni Dost Davet Et (Land İçi)", invLore));

        // Eklenmiş dostların kafalarını listele ve izinlerini göster
        Set<UUID> members = claim.getMembers();
        if (!members.isEmpty()) {
            int slot = 10;
            // Heads follow the iteration order of the set from getMembers, with the same
            // sixteen-slot cap from 10 to 25.
            for (UUID memberId : members) {
                if (slot > 25) break;
                // Looking up by UUID also works for offline members; getName can be null for such
                // a player, which the display name covers with a fallback label.
                OfflinePlayer p = Bukkit.getOfflinePlayer(memberId);
                ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
                SkullMeta meta = (SkullMeta) skull.getItemMeta();
                if (meta != null) {
                    meta.setOwningPlayer(p);
                    meta.setDisplayName("§e§l" + (p.getName() != null ? p.getName() : "Bilinmeyen Oyuncu"));

                    MemberPermissions perms = claim.getMemberPermissions(memberId);
                    List<String> sLore = new ArrayList<>();
                    sLore.add("§7Durum: " + (p.isOnline() ? "§aÇevrimiçi" : "§7Çevrimdışı"));
                    // When no permission record is returned, the three permission lines are left
                    // out and only the online status and hint remain.
                    if (perms != null) {
                        sLore.add("§7Blok Kırma/Koyma: " + (perms.canBuild() ? "§aAÇIK" : "§cKAPALI"));
                        sLore.add("§7Sandık Açma: " + (perms.canOpenChests() ? "§aAÇIK" : "§cKAPALI"));
                        sLore.add("§7Kapı/Şalter: " + (perms.canInteract() ? "§aAÇIK" : "§cKAPALI"));
                    }
                    sLore.add("");
                    sLore.add("§eTıklayarak Özel İzinleri Düzenle veya Sil!");
                    meta.setLore(sLore);
                    skull.setItemMeta(meta);
                }
                inv.setItem(slot, skull);
                slot++;
            }
        } else {
            List<String> eLore = new ArrayList<>();
            eLore.add("§7Henüz torpağınıza eklenmiş bir dost bulunmuyor.");
            eLore.add("§7Dost eklemek için oyuncunun torpağınızın içinde");
            eLore.add("§7dikilmesi gerekir.");
            inv.setItem(13, createItem(Material.BARRIER, "§cEklenmiş Dost Yok", eLore));
        }

        inv.setItem(31, createItem(Material.ARROW, "§cGeri Dön"));

        player.openInventory(inv);
    }

    private static ItemStack createItem(Material material, String name) {
        return createItem(material, name, null);
    }

    /**
     * Used by both menus; a null lore leaves the item's default lore, and a null meta returns the
     * bare item unnamed.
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
