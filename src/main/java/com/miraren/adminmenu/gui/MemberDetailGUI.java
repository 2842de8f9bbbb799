/*
 * Builds a 27-slot chest inventory where a claim owner sees one member's three permission flags
 * (block place and break, chests and barrels, doors and switches), plus a remove button and a back
 * button. open first finds the claim owned by the viewer and falls back to MyMenuGUI when there is
 * no claim or no target. If the target has no permissions entry yet, it creates a default
 * MemberPermissions, adds it to the claim and saves all claims before drawing anything. This class
 * only renders: each flag is read once when the screen opens.
 */
package com.miraren.adminmenu.gui;

import com.miraren.adminmenu.claim.Claim;
import com.miraren.adminmenu.claim.ClaimManager;
import com.miraren.adminmenu.claim.MemberPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MemberDetailGUI {
    /**
     * The target's name is appended after this prefix, so the full title changes per member and
     * only this prefix stays constant for telling the screen apart.
     */
    public static final String TITLE_PREFIX = "§8[§cAdmin Menu§8] §eİzinler: ";

    public static void open(Player owner, OfflinePlayer target) {
        Claim claim = ClaimManager.getClaimByOwner(owner.getUniqueId());
        // With no owned claim there are no permissions to show, so the owner is sent back to the
        // personal menu instead.
        if (claim == null || target == null) {
            MyMenuGUI.open(owner);
            return;
        }

        UUID targetUUID = target.getUniqueId();
        MemberPermissions perms = claim.getMemberPermissions(targetUUID);

        // Opening this screen for a player who is not yet a member adds them with default
        // permissions and writes the claims to storage at once, so viewing has a lasting side
        // effect.
        if (perms == null) {
            perms = new MemberPermissions();
            claim.addMember(targetUUID, perms);
            ClaimManager.saveClaims();
        }

        // getName can return null for an offline player the server has no name for, so a
        // placeholder keeps the title readable.
        String targetName = target.getName() != null ? target.getName() : "Oyuncu";
        Inventory inv = Bukkit.createInventory(null, 27, TITLE_PREFIX + targetName);

        // Grid fillers
        ItemStack glass = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        // Every slot is filled with a blank pane first; the later setItem calls overwrite only
        // slots 11, 13, 15, 22 and 26, so all other slots stay filler.
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, glass);
        }

        // 1. Block Place / Break
        boolean canBuild = perms.canBuild();
        List<String> buildLore = new ArrayList<>();
        buildLore.add("§7Durum: " + (canBuild ? "§aİZİNLİ (Blok Koyabilir/Kırabilir)" : "§cENGELENMİŞ (Blok Koyamaz/Kıramaz)"));
        buildLore.add("§7Bu dostunuzun torpağınızda yapı inşa edebilmesini kontrol eder.");
        buildLore.add("");
        buildLore.add("§eTıklayarak Blok İznini Değiştir!");
        // Slot 11 is the third cell of the middle row (9 + 2), and the toggles at 11, 13 and 15
        // sit evenly spaced in that row.
        inv.setItem(11, createItem(Material.OAK_LOG, "§a§lBlok Koyma & Kırma", buildLore));

        // 2. Open Chests / Barrels
        boolean canChest = perms.canOpenChests();
        List<String> chestLore = new ArrayList<>();
        chestLore.add("§7Durum: " + (canChest ? "§aİZİNLİ (Sandık Açabilir)" : "§cENGELENMİŞ (Sandık Açamaz)"));
        chestLore.add("§7Bu dostunuzun torpağınızdaki sandık ve varilleri açabilmesini kontrol eder.");
        chestLore.add("");
        chestLore.add("§eTıklayarak Sandık İznini Değiştir!");
        inv.setItem(13, createItem(Material.CHEST, "§e§lSandık & Varil Açma", chestLore));

        // 3. Interact (Doors, Buttons, Levers)
        boolean canInteract = perms.canInteract();
        List<String> interactLore = new ArrayList<>();
        interactLore.add("§7Durum: " + (canInteract ? "§aİZİNLİ (Kapı/Buton Kullanabilir)" : "§cENGELENMİŞ (Kullanamaz)"));
        interactLore.add("§7Bu dostunuzun kapı, şalter ve butonları kullanabilmesini kontrol eder.");
        interactLore.add("");
        interactLore.add("§eTıklayarak Etkileşim İznini Değiştir!");
        inv.setItem(15, createItem(Material.OAK_DOOR, "§b§lKapı & Şalter Kullanımı", interactLore));

        // 4. Remove Member Button
        List<String> removeLore = new ArrayList<>();
        removeLore.add("§c⚠ Bu oyuncunun torpağınızdaki tüm izinlerini kaldırır");
        removeLore.add("§c  ve dost listenizden tamamen siler.");
        removeLore.add("");
        removeLore.add("§cTıklayarak Dostluktan Çıkar!");
        // Slot 22 is the centre of the bottom row (18 + 4), and slot 26 below is its last cell.
        inv.setItem(22, createItem(Material.LAVA_BUCKET, "§c§lDostu Sil / İcazəni Ləğv Et", removeLore));

        // 5. Back Button
        inv.setItem(26, createItem(Material.ARROW, "§cGeri Dön"));

        owner.openInventory(inv);
    }

    /**
     * getItemMeta can return null, for example for air; the item is then returned without a name.
     * A null lore leaves the lore unset, which the two-argument overload relies on.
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

    private static ItemStack createItem(Material mat, String name) {
        return createItem(mat, name, null);
    }
}
