// Stand-in (stubs/) for Bukkit's GameRule: the rules the plug-in sets.
package org.bukkit;

public final class GameRule<T> {
    public static final GameRule<Boolean> DO_DAYLIGHT_CYCLE = new GameRule<>("doDaylightCycle");
    public static final GameRule<Boolean> DO_MOB_SPAWNING = new GameRule<>("doMobSpawning");
    public static final GameRule<Boolean> DO_TILE_DROPS = new GameRule<>("doTileDrops");

    private final String name;

    private GameRule(String name) { this.name = name; }

    public String getName() { return name; }
}
