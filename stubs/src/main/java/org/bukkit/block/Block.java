// Stand-in (stubs/) for a Bukkit block: a position in a World, whose type the world keeps.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Material getType() { return world.getType(x, y, z); }
    public void setType(Material type) { world.setType(x, y, z, type); }
    public Location getLocation() { return new Location(world, x, y, z); }
    /**
     * Only the Y change is applied, as BlockFace here carries no X or Z change.
     */
    public Block getRelative(BlockFace face) { return world.getBlockAt(x, y + face.getModY(), z); }

    @Override
    public String toString() { return getType() + " at " + x + " " + y + " " + z; }
}
