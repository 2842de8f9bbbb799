/*
 * Holds one claim's owner, world, inclusive x/z rectangle, four protection flags and a map from
 * member UUID to MemberPermissions. Owner, world and creation time are fixed at construction,
 * while the bounds, flags and members change through setters. isAllowed combines the owner check
 * with the member lookup, and contains tests a Location against the world name and the bounds.
 */
package com.miraren.adminmenu.claim;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

/**
 * One owner's square of land. Bounds are inclusive block coordinates; the flags start false and
 * members map to their own permissions.
 */
public class Claim {

    private final String id;
    private final UUID ownerUUID;
    private final String ownerName;
    private final String worldName;
    /**
     * The bounds have setters and are never checked against each other, so callers must keep minX
     * <= maxX and minZ <= maxZ; if a min exceeds its max, contains matches no block.
     */
    private int minX;
    private int minZ;
    private int maxX;
    private int maxZ;
    private final long creationTime;

    /**
     * Every flag starts false, so a new claim refuses PvP, outside container use, mob spawning and
     * explosions until the owner switches them on.
     */
    private boolean pvpAllowed = false;
    private boolean containersAllowed = false;
    private boolean mobSpawnAllowed = false;
    private boolean explosionsAllowed = false;

    /**
     * Keyed by UUID, so adding an existing member again replaces their permissions instead of
     * adding a second entry.
     */
    private final Map<UUID, MemberPermissions> members = new HashMap<>();

    public Claim(String id, UUID ownerUUID, String ownerName, String worldName, int minX, int minZ, int maxX, int maxZ, long creationTime) {
        this.id = id;
        this.ownerUUID = ownerUUID;
        this.ownerName = ownerName;
        this.worldName = worldName;
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
        this.creationTime = creationTime;
    }

    public String getId() { return id; }
    public UUID getOwnerUUID() { return ownerUUID; }
    public String getOwnerName() { return ownerName; }
    public String getWorldName() { return worldName; }
    public long getCreationTime() { return creationTime; }

    public int getMinX() { return minX; }
    public void setMinX(int minX) { this.minX = minX; }
    public int getMinZ() { return minZ; }
    public void setMinZ(int minZ) { this.minZ = minZ; }
    public int getMaxX() { return maxX; }
    public void setMaxX(int maxX) { this.maxX = maxX; }
    public int getMaxZ() { return maxZ; }
    public void setMaxZ(int maxZ) { this.maxZ = maxZ; }

    public boolean isPvpAllowed() { return pvpAllowed; }
    public void setPvpAllowed(boolean pvpAllowed) { this.pvpAllowed = pvpAllowed; }
    public boolean isContainersAllowed() { return containersAllowed; }
    public void setContainersAllowed(boolean containersAllowed) { this.containersAllowed = containersAllowed; }
    public boolean isMobSpawnAllowed() { return mobSpawnAllowed; }
    public void setMobSpawnAllowed(boolean mobSpawnAllowed) { this.mobSpawnAllowed = mobSpawnAllowed; }
    public boolean isExplosionsAllowed() { return explosionsAllowed; }
    public void setExplosionsAllowed(boolean explosionsAllowed) { this.explosionsAllowed = explosionsAllowed; }

    public void addMember(UUID uuid, MemberPermissions permissions) { members.put(uuid, permissions); }
    public void removeMember(UUID uuid) { members.remove(uuid); }
    /**
     * Returns the live map, so changes made through it change this claim's members.
     */
    public Map<UUID, MemberPermissions> getMemberMap() { return members; }
    /**
     * A key-set view backed by the map: it reflects later additions and removals, and removing a
     * key from it removes that member.
     */
    public Set<UUID> getMembers() { return members.keySet(); }
    /**
     * Null for anyone not in the map, the owner included unless added as a member.
     */
    public MemberPermissions getMemberPermissions(UUID uuid) { return members.get(uuid); }
    public boolean isMember(UUID uuid) { return members.containsKey(uuid); }

    /**
     * False for a null uuid, because equals is called on the owner's UUID.
     */
    public boolean isOwner(UUID uuid) { return ownerUUID.equals(uuid); }

    // Sahibi veya dostu mu
    public boolean isAllowed(UUID uuid) { return isOwner(uuid) || isMember(uuid); }

    /**
     * The world is matched by name ignoring case, as ClaimManager.overlaps does, and the block's
     * x and z must lie inside the inclusive bounds.
     */
    public boolean contains(Location loc) {
        // A null location or world gives false instead of an exception.
        if (loc == null || loc.getWorld() == null || !loc.getWorld().getName().equalsIgnoreCase(worldName)) return false;
        // getBlockX floors the coordinate, so x 110.5 gives block 110 and x -0.5 gives block -1.
        int x = loc.getBlockX();
        int z = loc.getBlockZ();
        // With bounds 90..110, block x 110 is inside and 111 is outside, since both comparisons
        // include the edges.
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }
}
