// Stand-in (stubs/) for Bukkit's InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends Event {
    private final InventoryView view;

    public InventoryCloseEvent(InventoryView view) { this.view = view; }

    public InventoryView getView() { return view; }
    /**
     * Returns a Player here; Bukkit's returns a HumanEntity.
     */
    public Player getPlayer() { return view.getPlayer(); }
}
