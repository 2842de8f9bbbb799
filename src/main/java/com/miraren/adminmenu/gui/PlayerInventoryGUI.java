/*
 * Opens, for the admin, a 45-slot snapshot of a target's inventory. Main storage goes to 0–35,
 * armour to 36–39, the off hand to 40, dividers to 41–43 and a back arrow to 44. Every real item
 * is placed as a clone, so stacks in this view are separate copies of the target's items. Empty
 * armour slots and an empty off hand show as named barrier placeholders instead of blanks.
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

public class PlayerInventoryGUI {

    public static final String TITLE_PREFIX = "§8[§cInvInspect§8] ";

    public static void open(Player admin, Player target) {
        Inventory inv = Bukkit.createInventory(null, 45, TITLE_PREFIX + target.getName());

        // Oyuncunun normal eşyalarını (0-35) yerleştir (clone ederek ver)
        ItemStack[] contents = target.getInventory().getContents();
        // Capped at 36 so that only the main storage indices are copied, even if getContents
        // returns a longer array, leaving 36–44 free for the fixed slots below. Null entries are
        // skipped and stay empty.
        for (int i = 0; i < Math.min(contents.length, 36); i++) {
            if (contents[i] != null) {
                inv.setItem(i, contents[i].clone());
            }
        }

        // Slot 36: Kask, 37: Göğüslük, 38: Pantolon, 39: Ayakkabı (Zırhlar)
        ItemStack helmet = target.getInventory().getHelmet();
        ItemStack chest = target.getInventory().getChestplate();
        ItemStack legs = target.getInventory().getLeggings();
        ItemStack boots = target.getInventory().getBoots();

        // A barrier here means the piece is missing, not that the target holds a barrier; each
        // slot falls back independently.
        inv.setItem(36, helmet != null ? helmet.clone() : createItem(Material.BARRIER, "§7[Kask Yok]"));
        inv.setItem(37, chest != null ? chest.clone() : createItem(Material.BARRIER, "§7[Zırh Yok]"));
        inv.setItem(38, legs != null ? legs.clone() : createItem(Material.BARRIER, "§7[Pantolon Yok]"));
        inv.setItem(39, boots != null ? boots.clone() : createItem(Material.BARRIER, "§7[Ayakkabı Yok]"));

        // Slot 40: İkinci el
        ItemStack offHand = target.getInventory().getItemInOffHand();
        // The off hand is also checked against AIR, since an empty hand can come back as an AIR
        // stack rather than null. In either case the placeholder is shown.
        inv.setItem(40, offHand != null && offHand.getType() != Material.AIR ? offHand.clone() : createItem(Material.BARRIER, "§7[İkinci El Boş]"));

        // Slot 41, 42, 43: Aesthetic (Cam Bloklar)
        ItemStack divider = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");
        inv.setItem(41, divider);
        inv.setItem(42, divider);
        inv.setItem(43, divider);

        // Slot 44: Geri Dön (Ana Panele Dön)
        List<String> backLore = new ArrayList<>();
        backLore.add("§7Oyuncu yönetim paneline geri dön.");
        inv.setItem(44, createItem(Material.ARROW, "§cGeri Dön", backLore));

        // Items placed in this view are clones, so the target's own inventory is not linked to it
        // here.
        admin.openInventory(inv);
    }

    /**
     * Passes null lore, so items built through this overload get only a display name.
     */
    private static ItemStack createItem(Material mat, String name) {
        return createItem(mat, name, null);
    }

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
