// Stand-in (stubs/) for Bukkit's SkullMeta: the player a head shows, set as a player or by name.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public interface SkullMeta extends ItemMeta {
    OfflinePlayer getOwningPlayer();

    boolean setOwningPlayer(OfflinePlayer owner);

    String getOwner();

    boolean setOwner(String name);
}
