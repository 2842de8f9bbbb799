// Stand-in (stubs/) for Bukkit's Damageable meta: the damage taken by a tool or armour piece.
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {
    void setDamage(int damage);
}
