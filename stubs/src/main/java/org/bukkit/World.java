// Stand-in (stubs/) for a Bukkit world: a flat world (bedrock at -64, dirt, grass at -61) whose
// changed blocks, entities, time, weather, game rules, spawn limits and spawned particles are kept.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    public enum Environment { NORMAL, NETHER }

    private record Pos(int x, int y, int z) {}

    private final String name;
    private final Environment environment;
    private final Map<Pos, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Object> gameRules = new LinkedHashMap<>();
    private final Map<String, Integer> particles = new LinkedHashMap<>();
    private int topY = -61;
    private long time = 0;
    private boolean storm;
    private boolean thundering;
    private int monsterSpawnLimit = 70;
    private int animalSpawnLimit = 10;
    private Location spawn;

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
        this.spawn = new Location(this, 0.5, -60, 0.5);
        gameRules.put(GameRule.DO_DAYLIGHT_CYCLE.getName(), true);
        gameRules.put(GameRule.DO_MOB_SPAWNING.getName(), true);
        gameRules.put(GameRule.DO_TILE_DROPS.getName(), true);
    }

    public String getName() { return name; }
    public Environment getEnvironment() { return environment; }
    /**
     * Fixed at -64 in every environment, NETHER included, while a vanilla nether starts at 0.
     */
    public int getMinHeight() { return -64; }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Material getType(int x, int y, int z) {
        Material m = blocks.get(new Pos(x, y, z));
        if (m != null) return m;
        if (y == -64) return Material.BEDROCK;
        if (y == -63 || y == -62) return Material.DIRT;
        return y == -61 ? Material.GRASS_BLOCK : Material.AIR;
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(new Pos(x, y, z), type);
        topY = Math.max(topY, y);
    }

    public Block getHighestBlockAt(int x, int z) {
        for (int y = topY; y > getMinHeight(); y--) {
            if (!getType(x, y, z).isAir()) return getBlockAt(x, y, z);
        }
        return getBlockAt(x, getMinHeight(), z);
    }

    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(getPlayers());
        all.addAll(entities);
        return all;
    }

    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getWorld() == this) list.add(p);
        }
        return list;
    }

    public void addEntity(Entity entity) { entities.add(entity); }
    public void removeEntity(Entity entity) { entities.remove(entity); }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = ((time % 24000) + 24000) % 24000; }

    /** One tick passes: the time of day moves while the daylight cycle is on. */
    public void tick() {
        if (Boolean.TRUE.equals(gameRules.get(GameRule.DO_DAYLIGHT_CYCLE.getName()))) setTime(time + 1);
    }

    public boolean hasStorm() { return storm; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public boolean isThundering() { return thundering; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }

    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        gameRules.put(rule.getName(), value);
        return true;
    }

    public Map<String, Object> getGameRules() { return gameRules; }

    public int getMonsterSpawnLimit() { return monsterSpawnLimit; }
    public void setMonsterSpawnLimit(int limit) { this.monsterSpawnLimit = limit; }
    public int getAnimalSpawnLimit() { return animalSpawnLimit; }
    public void setAnimalSpawnLimit(int limit) { this.animalSpawnLimit = limit; }

    public Location getSpawnLocation() { return spawn.clone(); }

    public boolean setSpawnLocation(Location location) {
        this.spawn = location.clone();
        return true;
    }

    /**
     * Only the count is added per particle kind. Location and offsets are dropped, and REDSTONE
     * without DustOptions passes here, though Bukkit throws IllegalArgumentException for missing
     * data.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        particles.merge(particle.name(), count, Integer::sum);
    }

    /**
     * The data is ignored, with no check that it fits the particle's type.
     */
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra);
    }

    /** The particles spawned since the last call, by kind; the record starts again empty. */
    public Map<String, Integer> takeParticles() {
        Map<String, Integer> copy = new LinkedHashMap<>(particles);
        particles.clear();
        return copy;
    }
}
