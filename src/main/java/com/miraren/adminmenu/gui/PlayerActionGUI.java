/*
 * Builds and opens, for the admin, a 36-slot management panel about one target player. The title
 * carries the target's name. The panel is filled with gray panes, then gets the target's head with
 * live stats at slot 4, observation and teleport actions at 10–16, discipline and role actions at
 * 18–25, and a back arrow at 31. The freeze and mute buttons check the target's UUID against the
 * plugin instance's frozen and muted collections to pick their labels, and the role button shows
 * the target's current role. Only the item layout is built here; nothing is changed on the target.
 */
package com.miraren.adminmenu.gui;

import com.miraren.adminmenu.AdminMenu;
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

public class PlayerActionGUI {

    /**
     * The title is this prefix followed directly by the target's name, so for a target named Steve
     * it is the prefix plus "Steve".
     */
    public static final String TITLE_PREFIX = "§8[§cAdmin Menu§8] §3Yönet: ";

    public static void open(Player admin, Player target) {
        // 36 slots is four rows of nine.
        Inventory inv = Bukkit.createInventory(null, 36, TITLE_PREFIX + target.getName());

        ItemStack border = createItem(Material.GRAY_STAINED_GLASS_PANE, " ");
        // Every index is pre-filled, so slots that are never set, such as 17, 21, 23 and 26–30,
        // stay gray panes.
        for (int i = 0; i < 36; i++) {
            inv.setItem(i, border);
        }

        // Slot 4: Hedef Oyuncunun Kafası
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        if (skullMeta != null) {
            skullMeta.setOwningPlayer(target);
            skullMeta.setDisplayName("§e§l" + target.getName());
            List<String> lore = new ArrayList<>();
            // A null address shows the fallback text; otherwise getHostString gives the host part
            // of the socket address without the port.
            lore.add("§7IP Adresi: §f" + (target.getAddress() != null ? target.getAddress().getHostString() : "Bilinmiyor"));
            // Math.round turns both values into whole numbers, so 19.6/20.0 shows as 20/20, unlike
            // the one-decimal format in the personal panel.
            lore.add("§7Can: §c" + Math.round(target.getHealth()) + "/" + Math.round(target.getMaxHealth()));
            lore.add("§7Açlık: §6" + target.getFoodLevel());
            // The enum constant's name, such as SURVIVAL or CREATIVE, is shown as-is.
            lore.add("§7Mod: §b" + target.getGameMode().name());
            lore.add("§7Uçabilir: §f" + (target.getAllowFlight() ? "Evet" : "Hayır"));
            skullMeta.setLore(lore);
            skull.setItemMeta(skullMeta);
        }
        inv.setItem(4, skull);

        // ====================================
        // 1. Satır (Üst Satır): Gözlem, Işınlanma & Durum (10, 11, 12, 13, 14, 15, 16)
        // ====================================
        
        // Slot 10: Oyuncunun Envanterini Gör (Backpack View + Manipulation)
        List<String> invLore = new ArrayList<>();
        invLore.add("§7Oyuncunun envanterini gör ve canlı eşya al/koy.");
        invLore.add("");
        invLore.add("§eEnvanteri açmak için tıkla!");
        inv.setItem(10, createItem(Material.CHEST, "§a§lEnvanterine Bak", invLore));

        // Slot 11: Oyuncuyu İzle (Spectate)
        List<String> specLore = new ArrayList<>();
        specLore.add("§7Oyuncuyu Spectator modunda gizlice izleyin.");
        inv.setItem(11, createItem(Material.ENDER_EYE, "§b§lOyuncuyu İzle (Spectate)", specLore));

        // Slot 12: Oyuncunun Yanına Işınlan (Teleport to Player)
        List<String> tpLore = new ArrayList<>();
        tpLore.add("§7Oyuncunun tam yanına ışınlanırsınız.");
        inv.setItem(12, createItem(Material.ENDER_PEARL, "§b§lOyuncunun Yanına Git (TP)", tpLore));

        // Slot 13: Oyuncuyu Yanına Çek (Teleport Player to Admin)
        List<String> tphereLore = new ArrayList<>();
        tphereLore.add("§7Oyuncuyu sizin konumunuza çeker.");
        inv.setItem(13, createItem(Material.COMPASS, "§b§lOyuncuyu Yanına Çek (TPhere)", tphereLore));

        // Slot 14: Oyuncu Sağlık Ayarları (Heal & Feed)
        List<String> healLore = new ArrayList<>();
        healLore.add("§7Oyuncunun canını ve açlığını fulle.");
        inv.setItem(14, createItem(Material.GOLDEN_APPLE, "§d§lCan & Açlık Yenile", healLore));

        // Slot 15: Oyuncuyu Dondur (Freeze)
        boolean frozen = AdminMenu.getInstance().getFrozenPlayers().contains(target.getUniqueId());
        List<String> freezeLore = new ArrayList<>();
        freezeLore.add("§7Durum: " + (frozen ? "§c§lDONDURULDU" : "§aSerbest"));
        freezeLore.add("§7Oyuncunun hareket etmesini engeller/çözer.");
        inv.setItem(15, createItem(Material.ICE, frozen ? "§a§lDondurmayı Kaldır" : "§c§lOyuncuyu Dondur (Freeze)", freezeLore));

        // Slot 16: Oyun Modunu Değiştir (Gamemode Switcher)
        List<String> gmLore = new ArrayList<>();
        gmLore.add("§7Mevcut: §b" + target.getGameMode().name());
        gmLore.add("§7Tıklayarak Creative, Survival, Spectator vs. seç.");
        inv.setItem(16, createItem(Material.DIAMOND_PICKAXE, "§e§lOyun Modunu Seç", gmLore));

        // ====================================
        // 2. Satır (Alt Satır): Disiplin & Yetki (18, 19, 20, 22, 24, 25)
        // ====================================

        // Slot 18: Envanteri Temizle (Clear Inventory)
        List<String> clearLore = new ArrayList<>();
        clearLore.add("§cOyuncunun üzerindeki tüm eşyaları ve zırhları temizler.");
        inv.setItem(18, createItem(Material.LAVA_BUCKET, "§c§lEnvanterini Sıfırla (Clear)", clearLore));

        // Slot 19: Oyuncuyu Öldür (Kill Player)
        List<String> killLore = new ArrayList<>();
        killLore.add("§cOyuncuyu anında öldürür.");
        inv.setItem(19, createItem(Material.NETHERITE_SWORD, "§c§lOyuncuyu Öldür (Kill)", killLore));

        // Slot 20: Susturma / Mute
        boolean muted = AdminMenu.getInstance().getMutedPlayers().contains(target.getUniqueId());
        List<String> muteLore = new ArrayList<>();
        muteLore.add("§7Durum: " + (muted ? "§cSusturuldu" : "§aSerbest"));
        muteLore.add("§7Chat'te konuşmasını engelle veya engeli kaldır.");
        inv.setItem(20, createItem(Material.NAME_TAG, muted ? "§a§lMute Kaldır" : "§c§lSustur (Mute)", muteLore));

        // Slot 22: Sunucudan At (Kick)
        List<String> kickLore = new ArrayList<>();
        kickLore.add("§7Oyuncuyu sunucudan anında atar.");
        inv.setItem(22, createItem(Material.OAK_DOOR, "§6§lSunucudan At (Kick)", kickLore));

        // Slot 24: Banla / Ban
        List<String> banLore = new ArrayList<>();
        banLore.add("§cOyuncuyu sunucudan kalıcı olarak banlar.");
        inv.setItem(24, createItem(Material.REDSTONE_BLOCK, "§4§lSunucudan Yasakla (Ban)", banLore));

        // Slot 25: Yetki Ver (Role Assign)
        Role targetRole = RoleManager.getRole(target);
        List<String> roleLore = new ArrayList<>();
        roleLore.add("§7Mevcut Yetki: " + targetRole.getChatPrefix());
        roleLore.add("§7Oyuncuya §eMOD §7veya §bSTAFF §7rütbesi atayın.");
        roleLore.add("");
        roleLore.add("§eYetki vermek için tıkla!");
        inv.setItem(25, createItem(Material.NETHER_STAR, "§e§lYetki / Rütbe Ver (Role)", roleLore));

        // Slot 31: Oyuncu Listesine Dön
        inv.setItem(31, createItem(Material.ARROW, "§cOyuncu Listesine Dön"));

        // The panel opens in the admin's view; the target's screen is untouched.
        admin.openInventory(inv);
    }

    private static ItemStack createItem(Material mat, String name) {
        return createItem(mat, name, null);
    }

    /**
     * Same builder as in the other panels: the name and optional lore are applied only when meta
     * is non-null.
     */
    private static ItemStack createItem(Material mat, String name, List<String> lore) {
        ItemStack item = new ItemStack(mat);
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
