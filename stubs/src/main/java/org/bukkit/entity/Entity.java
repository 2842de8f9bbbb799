// Stand-in (stubs/) for a Bukkit entity: something with a place in a world. The host's creatures,
// dropped items and arrows extend it, and so do players.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final UUID uuid;
    private final String name;
    protected Location location;

    public Entity(String name, UUID uuid, Location location) {
        this.name = name;
        this.uuid = uuid;
        this.location = location.clone();
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uuid; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }

    public boolean teleport(Location to) {
        this.location = to.clone();
        return true;
    }

    public void remove() { getWorld().removeEntity(this); }

    @Override
    public String toString() {
        return name + " at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
    }
}
