/*
 * Persists the plugin's admin state in a data.yml file in the plugin's data folder, and applies
 * its time, weather and mob parts to the server's worlds. That state covers the time and weather
 * locks, the mob and maintenance flags, four player UUID sets and the whitelist requests. init
 * binds the static file and configuration that loadData and saveData share. loadData calls init
 * itself when needed, copies every stored value into the plugin instance and ends by calling
 * applyWorldRules. saveData writes the instance's current values back and does nothing until init
 * has run.
 */
package com.miraren.adminmenu.data;

import com.miraren.adminmenu.AdminMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataManager {

    /**
     * Static, so one file and one in-memory configuration are shared by every caller; both stay
     * null until init runs.
     */
    private static File dataFile;
    private static FileConfiguration dataConfig;

    /**
     * Creates the data folder and an empty data.yml when the file is absent, then parses the file
     * into dataConfig; a failed create is only logged, and loading still runs afterwards.
     */
    public static void init() {
        dataFile = new File(AdminMenu.getInstance().getDataFolder(), "data.yml");
        if (!dataFile.exists()) {
            // The folder must exist first, because createNewFile throws an IOException when the
            // parent directory is missing.
            AdminMenu.getInstance().getDataFolder().mkdirs();
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                AdminMenu.getInstance().getLogger().severe("data.yml dosyası oluşturulamadı: " + e.getMessage());
            }
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    public static void loadData() {
        // The lazy init lets loadData be the first call made, without a separate init call.
        if (dataConfig == null) init();

        AdminMenu plugin = AdminMenu.getInstance();

        // Time
        plugin.setTimeLocked(dataConfig.getBoolean("time-locked", false));
        // Each getter's second argument is used when the key is absent, so an empty file gives an
        // unlocked clock at 1000 ticks, unlocked sunny weather, monsters and animals allowed,
        // spawning not blocked, maintenance off and item clearing on.
        plugin.setLockedTimeTicks(dataConfig.getLong("locked-time-ticks", 1000L));
        plugin.setLockedTimeName(dataConfig.getString("locked-time-name", "Gündüz (1000)"));

        // Weather
        plugin.setWeatherLocked(dataConfig.getBoolean("weather-locked", false));
        plugin.setLockedWeatherType(dataConfig.getString("locked-weather-type", "SUNNY"));

        // Mobs
        plugin.setMonstersAllowed(dataConfig.getBoolean("monsters-allowed", true));
        plugin.setAnimalsAllowed(dataConfig.getBoolean("animals-allowed", true));
        plugin.setMobSpawnBlocked(dataConfig.getBoolean("mob-spawn-blocked", false));

        // Maintenance
        plugin.setMaintenanceMode(dataConfig.getBoolean("maintenance-mode", false));
        plugin.setAutoClearItemsEnabled(dataConfig.getBoolean("auto-clear-items-enabled", true));

        // Lists
        plugin.getMutedPlayers().clear();
        for (String s : dataConfig.getStringList("muted-players")) {
            try { plugin.getMutedPlayers().add(UUID.fromString(s)); } catch (Exception ignored) {}
        }

        plugin.getFrozenPlayers().clear();
        for (String s : dataConfig.getStringList("frozen-players")) {
            try { plugin.getFrozenPlayers().add(UUID.fromString(s)); } catch (Exception ignored) {}
        }

        plugin.getGodModePlayers().clear();
        for (String s : dataConfig.getStringList("god-mode-players")) {
            try { plugin.getGodModePlayers().add(UUID.fromString(s)); } catch (Exception ignored) {}
        }

        plugin.getVanishedPlayers().clear();
        for (String s : dataConfig.getStringList("vanished-players")) {
            try { plugin.getVanishedPlayers().add(UUID.fromString(s)); } catch (Exception ignored) {}
        }

        plugin.getWhitelistRequests().clear();
        // Whitelist requests are kept as plain strings with no parsing, so every stored entry is
        // added as it is.
        plugin.getWhitelistRequests().addAll(dataConfig.getStringList("whitelist-requests"));

        // Uygula
        applyWorldRules();
    }

    public static void saveData() {
        // Returns without writing when init has never run, so a save before init or loadData
        // leaves the file untouched.
        if (dataConfig == null || dataFile == null) return;

        AdminMenu plugin = AdminMenu.getInstance();
        // Values are set on the same configuration that was loaded, so any keys not written here
        // survive the save.
        dataConfig.set("time-locked", plugin.isTimeLocked());
        dataConfig.set("locked-time-ticks", plugin.getLockedTimeTicks());
        dataConfig.set("locked-time-name", plugin.getLockedTimeName());
        dataConfig.set("weather-locked", plugin.isWeatherLocked());
        dataConfig.set("locked-weather-type", plugin.getLockedWeatherType());
        dataConfig.set("monsters-allowed", plugin.isMonstersAllowed());
        dataConfig.set("animals-allowed", plugin.isAnimalsAllowed());
        dataConfig.set("mob-spawn-blocked", plugin.isMobSpawnBlocked());
        dataConfig.set("maintenance-mode", plugin.isMaintenanceMode());
        dataConfig.set("auto-clear-items-enabled", plugin.isAutoClearItemsEnabled());

        // UUIDs are stored in their string form, the same form that loadData reads back with
        // UUID.fromString.
        List<String> muted = new ArrayList<>();
        for (UUID id : plugin.getMutedPlayers()) muted.add(id.toString());
        dataConfig.set("muted-players", muted);

        List<String> frozen = new ArrayList<>();
        for (UUID id : plugin.getFrozenPlayers()) frozen.add(id.toString());
        dataConfig.set("frozen-players", frozen);

        List<String> godMode = new ArrayList<>();
        for (UUID id : plugin.getGodModePlayers()) godMode.add(id.toString());
        dataConfig.set("god-mode-players", godMode);

        List<String> vanished = new ArrayList<>();
        for (UUID id : plugin.getVanishedPlayers()) vanished.add(id.toString());
        dataConfig.set("vanished-players", vanished);

        // Copied into a new ArrayList, so the stored list does not follow later changes to the
        // plugin's collection.
        dataConfig.set("whitelist-requests", new ArrayList<>(plugin.getWhitelistRequests()));

        try {
            // A write failure is logged at severe level and not rethrown, so callers cannot tell
            // whether the save succeeded.
            dataConfig.save(dataFile);
        } catch (IOException e) {
            AdminMenu.getInstance().getLogger().severe("data.yml kaydedilirken hata olustu: " + e.getMessage());
        }
    }

    /**
     * Kaydedilmiş zaman, hava ve mob kurallarını dünyalara uygular.
     */
    public static void applyWorldRules() {
        AdminMenu plugin = AdminMenu.getInstance();
        for (World w : Bukkit.getWorlds()) {
            // Time and weather are applied only to worlds with the NORMAL environment; the mob
            // rules below run for every loaded world.
            if (w.getEnvironment() == World.Environment.NORMAL) {
                try {
                    // A locked clock turns the daylight cycle off and jumps to the stored tick,
                    // for example 1000; unlocking only turns the cycle back on and leaves the
                    // current time as it is.
                    if (plugin.isTimeLocked()) {
                        w.setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false);
                        w.setTime(plugin.getLockedTimeTicks());
                    } else {
                        w.setGameRule(GameRule.DO_DAYLIGHT_CYCLE, true);
                    }

                    if (plugin.isWeatherLocked()) {
                        String type = plugin.getLockedWeatherType();
                        // The type is matched ignoring case; any value other than SUNNY, RAIN or
                        // THUNDER leaves the weather unchanged, and weather is not touched at all
                        // while it is unlocked.
                        if ("SUNNY".equalsIgnoreCase(type)) {
                            w.setStorm(false);
                            w.setThundering(false);
                        } else if ("RAIN".equalsIgnoreCase(type)) {
                            w.setStorm(true);
                            w.setThundering(false);
                        } else if ("THUNDER".equalsIgnoreCase(type)) {
                            w.setStorm(true);
                            w.setThundering(true);
                        }
                    }
                } catch (Exception ex) {
                    // A failure in one world is logged and the loop goes on with the next world.
                    AdminMenu.getInstance().getLogger().warning("Dünya (" + w.getName() + ") için zaman/hava ayarlanırken hata: " + ex.getMessage());
                }
            }

            try {
                // Spawning stays on when either monsters or animals are allowed, unless the global
                // block is set. With monsters false, animals true and no block, the result is
                // true; with the block set, it is false whatever the other two are.
                boolean canSpawnMobs = (plugin.isMonstersAllowed() || plugin.isAnimalsAllowed()) && !plugin.isMobSpawnBlocked();
                w.setGameRule(GameRule.DO_MOB_SPAWNING, canSpawnMobs);
                // Block drops are set to true on every call, regardless of any stored setting.
                w.setGameRule(GameRule.DO_TILE_DROPS, true);
            } catch (Exception ignored) {}
        }
    }
}
