// Stand-in (stubs/) for Bukkit's Event. The cancelled flag sits here for every event that is
// Cancellable.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
