// Stand-in (stubs/) for Bukkit's OfflinePlayer: a player known by UUID and name, online or not.
// Op, whitelist and online state live in the Server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();

    default Player getPlayer() { return Bukkit.getPlayer(getUniqueId()); }

    default boolean isOnline() { return getPlayer() != null; }

    default boolean isOp() { return Bukkit.getServer().isOp(getUniqueId()); }

    default boolean isWhitelisted() { return Bukkit.getServer().isWhitelisted(getUniqueId()); }

    default void setWhitelisted(boolean value) { Bukkit.getServer().setWhitelisted(getUniqueId(), value); }
}
