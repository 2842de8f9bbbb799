/*
 * Builds and opens a three-row menu showing the size of the claim the player owns, with four
 * direction buttons labelled to grow it by five blocks. It looks up the claim by the player's UUID
 * and, when there is none, sends a message and falls back to MyMenuGUI. After filling every slot
 * with a filler pane, it works out width, length and area from the claim's corners. It then places
 * the size block in the centre with the direction buttons around it.
 */
package com.miraren.adminmenu.gui;

import com.miraren.adminmenu.claim.Claim;
import com.miraren.adminmenu.claim.ClaimManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ClaimExpandGUI {

    /**
     * Public constant passed as the title when the inventory is created.
     */
    public static final String TITLE = "§8[§cAdmin Menu§8] §aTorpaq Genişlət";

    public static void open(Player player) {
        Claim claim = ClaimManager.getClaimByOwner(player.getUniqueId());
        // Without an owned claim there is no size to show, so the player is sent back to
        // MyMenuGUI.
        if (claim == null) {
            player.sendMessage("§c[AdminMenu] Henüz sahiplendiğiniz bir torpaq yok!");
            MyMenuGUI.open(player);
            return;
        }

        Inventory inv = Bukkit.createInventory(null, 27, TITLE);

        // Arka plan cam panelleri
        ItemStack panel = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        // Filling all 27 slots first means only the six items set below differ from the pane.
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, panel);
        }

        // The corners are inclusive, hence the +1: minX 0 and maxX 15 gives 16 blocks, and with 16
        // along Z the area shown is 256.
        int currentSizeX = claim.getMaxX() - claim.getMinX() + 1;
        int currentSizeZ = claim.getMaxZ() - claim.getMinZ() + 1;

        // Bilgi Kitabı
        List<String> infoLore = new ArrayList<>();
        infoLore.add("§7Mevcut Genişlik (X): §e" + currentSizeX + " blok");
        infoLore.add("§7Mevcut Uzunluk (Z): §e" + currentSizeZ + " blok");
        infoLore.add("§7Toplam Alan: §b" + (currentSizeX * currentSizeZ) + " blok kare");
        infoLore.add("");
        infoLore.add("§7Yön oklarına tıklayarak o yöne §a+5 blok §7genişletin.");
        // Slot 13 is the centre of the 3x9 grid; the buttons at 4, 22, 12 and 14 are 13−9, 13+9,
        // 13−1 and 13+1, forming a cross around it.
        inv.setItem(13, createItem(Material.GRASS_BLOCK, "§a§lTorpaq Boyutu", infoLore));

        // KUZEY / YUKARI (Şimal, -Z)
        List<String> upLore = new ArrayList<>();
        // North maps to negative Z, south to positive Z, west to negative X and east to positive
        // X, matching Minecraft's world axes.
        upLore.add("§7Yukarı (Şimal / -Z) yönüne §a+5 blok §7genişlet.");
        upLore.add("§7Fiyat: §aÜCRETSİZ §7(Yakında)");
        upLore.add("");
        upLore.add("§eTıklayarak Yukarı Yönü Genişlet!");
        // All four buttons use emerald and differ only in slot, name and lore.
        inv.setItem(4, createItem(Material.EMERALD, "§e§l⬆ Şimal / Yukarı Genişlət (+5)", upLore));

        // GÜNEY / AŞAĞI (Cənub, +Z)
        List<String> downLore = new ArrayList<>();
        downLore.add("§7Aşağı (Cənub / +Z) yönüne §a+5 blok §7genişlet.");
        downLore.add("§7Fiyat: §aÜCRETSİZ §7(Yakında)");
        downLore.add("");
        downLore.add("§eTıklayarak Aşağı Yönü Genişlet!");
        inv.setItem(22, createItem(Material.EMERALD, "§e§l⬇ Cənub / Aşağı Genişlət (+5)", downLore));

        // BATI / SOL (Qərb, -X)
        List<String> westLore = new ArrayList<>();
        westLore.add("§7Sol (Qərb / -X) yönüne §a+5 blok §7genişlet.");
        westLore.add("§7Fiyat: §aÜCRETSİZ §7(Yakında)");
        westLore.add("");
        westLore.add("§eTıklayarak Sol Yönü Genişlet!");
        inv.setItem(12, createItem(Material.EMERALD, "§e§l⬅ Qərb / Sol Genişlət (+5)", westLore));

        // DOĞU / SAĞ (Şərq, +X)
        List<String> eastLore = new ArrayList<>();
        eastLore.add("§7Sağ (Şərq / +X) yönüne §a+5 blok §7genişlet.");
        eastLore.add("§7Fiyat: §aÜCRETSİZ §7(Yakında)");
        eastLore.add("");
        eastLore.add("§eTıklayarak Sağ Yönü Genişlet!");
        inv.setItem(14, createItem(Material.EMERALD, "§e§l➡ Şərq / Sağ Genişlət (+5)", eastLore));

        // Geri Dön
        inv.setItem(26, createItem(Material.ARROW, "§cGeri Dön"));

        // The sizes are read once when the menu opens and are not refreshed while it stays open.
        player.openInventory(inv);
    }

    /**
     * Overload for items with a name and no lore.
     */
    private static ItemStack createItem(Material mat, String name) {
        return createItem(mat, name, null);
    }

    /**
     * When getItemMeta returns null, the stack is returned unnamed; a null lore leaves the lore
     * unset.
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
