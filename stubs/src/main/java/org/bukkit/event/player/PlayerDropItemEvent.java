// Stand-in (stubs/) for Bukkit's PlayerDropItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    /**
     * Carries no dropped Item, which Bukkit's event gives by getItemDrop.
     */
    public PlayerDropItemEvent(Player player) { super(player); }
}
