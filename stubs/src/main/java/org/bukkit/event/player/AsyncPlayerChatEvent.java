// Stand-in (stubs/) for Bukkit's AsyncPlayerChatEvent: the format gets the display name (%1$s) and
// the message (%2$s).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private String format = "<%1$s> %2$s";

    public AsyncPlayerChatEvent(Player player) {
        super(player);
    }

    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
}
