// Stand-in (stubs/) for a Bukkit inventory: numbered slots holding item stacks. setItem stores a
// copy, getItem the stored stack itself, as on the server.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public String getTitle() { return title; }
    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType().isAir() ? null : item.clone();
    }

    public ItemStack[] getContents() { return items.clone(); }

    public void clear() {
        for (int i = 0; i < items.length; i++) items[i] = null;
    }
}
