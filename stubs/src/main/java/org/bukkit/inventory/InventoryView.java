// Stand-in (stubs/) for Bukkit's InventoryView: the open menu (top) above the player's own items
// (bottom), with the item held on the cursor. Raw slots count the top first, then the player's
// storage rows 9-35, then the hotbar 0-8.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    private final Player player;
    private final Inventory top;
    private final Inventory bottom;
    private final String title;
    private ItemStack cursor;

    public InventoryView(Player player, Inventory top, Inventory bottom, String title) {
        this.player = player;
        this.top = top;
        this.bottom = bottom;
        this.title = title;
    }

    public Player getPlayer() { return player; }
    public String getTitle() { return title; }
    public Inventory getTopInventory() { return top; }
    public ItemStack getCursor() { return cursor; }
    public void setCursor(ItemStack item) { this.cursor = item; }

    public Inventory getInventory(int rawSlot) { return rawSlot < top.getSize() ? top : bottom; }

    public int convertSlot(int rawSlot) {
        if (rawSlot < top.getSize()) return rawSlot;
        int i = rawSlot - top.getSize();
        return i < 27 ? i + 9 : i - 27;
    }

    public ItemStack getItem(int rawSlot) { return getInventory(rawSlot).getItem(convertSlot(rawSlot)); }
}
