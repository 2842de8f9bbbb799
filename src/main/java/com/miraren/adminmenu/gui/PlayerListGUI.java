/*
 * Builds and opens a six-row chest view of online players for an admin, one page at a time. open
 * takes a list of the online players and clamps the requested page into range. It then places up
 * to 45 player heads, each with health, food, game mode, ping and world in its lore, and fills the
 * bottom row with panes, navigation and a refresh item.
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
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerListGUI {

    /**
     * open appends the clamped page number and a closing parenthesis, so page 2 gives this prefix
     * followed by "2)".
     */
    public static final String TITLE_PREFIX = "§8[§cAdmin Menu§8] §2Oyuncular (Sayfa ";

    public static void open(Player admin, int page) {
        List<Player> playersList = new ArrayList<>(Bukkit.getOnlinePlayers());
        int maxItemsPerPage = 45; // 5 rows for heads
        // Ceiling division: 46 players gives 46/45 = 1.02, rounded up to 2 pages, while exactly 45
        // players gives 1.
        int totalPages = (int) Math.ceil((double) playersList.size() / maxItemsPerPage);
        // With no players online the ceiling is 0, so one empty page is still shown.
        if (totalPages == 0) totalPages = 1;
        // The upper clamp runs first, so totalPages is at least 1 before the lower clamp. Page
        // ends up between 1 and totalPages, and a stale or negative request never indexes outside
        // the list.
        if (page > totalPages) page = totalPages;
        if (page < 1) page = 1;
        Inventory inventory = Bukkit.createInventory(null, 54, TITLE_PREFIX + page + ")");

        // For page 2 of 46 players, startIndex is 45 and endIndex is min(90, 46) = 46, so exactly
        // one head is drawn.
        int startIndex = (page - 1) * maxItemsPerPage;
        int endIndex = Math.min(startIndex + maxItemsPerPage, playersList.size());

        for (int i = startIndex; i < endIndex; i++) {
            Player p = playersList.get(i);
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            if (meta != null) {
                meta.setOwningPlayer(p);
                meta.setDisplayName("§e" + p.getName());

                List<String> lore = new ArrayList<>();
                lore.add("§7Can: §c" + Math.round(p.getHealth()) + "/" + Math.round(p.getMaxHealth()));
                lore.add("§7Açlık: §6" + p.getFoodLevel());
                lore.add("§7Oyun Modu: §b" + p.getGameMode().name());
                lore.add("§7Ping: §a" + p.getPing() + "ms");
                lore.add("§7Dünya: §f" + p.getWorld().getName());
                lore.add("");
                lore.add("§aYönetmek için tıkla!");
                meta.setLore(lore);
                head.setItemMeta(meta);
            }
            // Subtracting startIndex puts the first head of each page in slot 0.
            inventory.setItem(i - startIndex, head);
        }

        // Draw bottom controls
        ItemStack filler = createItem(Material.GRAY_STAINED_GLASS_PANE, " ");
        // Panes cover slots 45 to 53 first, and the controls set afterwards replace them in slots
        // 47, 48, 49 and 51.
        for (int i = maxItemsPerPage; i < 54; i++) {
            inventory.setItem(i, filler);
        }

        // Back to Main Menu
        inventory.setItem(48, createItem(Material.ARROW, "§cAna Menüye Dön"));

        // Page Info
        List<String> pageLore = new ArrayList<>();
        pageLore.add("§7Sayfa: §e" + page + "/" + totalPages);
        inventory.setItem(49, createItem(Material.NETHER_STAR, "§bListeyi Yenile", pageLore));

        // Prev Page / Next Page
        if (page > 1) {
            inventory.setItem(47, createItem(Material.PAPER, "§aÖnceki Sayfa (" + (page - 1) + ")"));
        }
        if (page < totalPages) {
            inventory.setItem(51, createItem(Material.PAPER, "§aSonraki Sayfa (" + (page + 1) + ")"));
        }

        admin.openInventory(inventory);
    }

    private static ItemStack createItem(Material type, String name) {
        return createItem(type, name, null);
    }

    /**
     * A null lore leaves the lore unset. An item type that yields no meta is returned without a
     * name.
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
