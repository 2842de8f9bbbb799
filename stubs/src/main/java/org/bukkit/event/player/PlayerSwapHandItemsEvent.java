// Stand-in (stubs/) for Bukkit's PlayerSwapHandItemsEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerSwapHandItemsEvent extends PlayerEvent implements Cancellable {
    /**
     * Holds neither hand's item, unlike Bukkit's event, which carries both.
     */
    public PlayerSwapHandItemsEvent(Player player) { super(player); }
}
