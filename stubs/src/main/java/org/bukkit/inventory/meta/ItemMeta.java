// Stand-in (stubs/) for Bukkit's ItemMeta: display name and lore. A head's meta is a SkullMeta and
// a tool's or armour's is Damageable; air has none.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.Material;

public interface ItemMeta extends Cloneable {
    String getDisplayName();

    void setDisplayName(String name);

    void setLore(List<String> lore);

    ItemMeta clone();

    static ItemMeta forMaterial(Material type) {
        if (type.isAir()) return null;
        if (type == Material.PLAYER_HEAD) return new Metas.Skull();
        return type.getMaxDurability() > 0 ? new Metas.Durable() : new Metas.Plain();
    }
}
