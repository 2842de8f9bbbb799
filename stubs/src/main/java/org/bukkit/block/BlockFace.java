// Stand-in (stubs/) for Bukkit's BlockFace: the face the plug-in walks along.
package org.bukkit.block;

public enum BlockFace {
    DOWN(-1);

    private final int modY;

    BlockFace(int modY) { this.modY = modY; }

    public int getModY() { return modY; }
}
