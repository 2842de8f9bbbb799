/*
 * The plugin's main class wires everything up when the server enables it. It loads saved data
 * through DataManager, starts ClaimManager, and binds one QuickCommands object to a fixed list of
 * command names. It then loads roles, refreshes name tags for players already online, registers
 * three listeners and starts four repeating tasks: the target HUD, ground-item clearing, the time
 * lock and the sidebar refresh. It also holds in-memory state that other classes reach through
 * getInstance(): UUID sets for mute, god mode, freeze and vanish, plus flags for maintenance,
 * weather and time locks and mob spawning. onDisable only calls DataManager.saveData.
 */
package com.miraren.adminmenu;

import com.miraren.adminmenu.commands.QuickCommands;
import com.miraren.adminmenu.data.DataManager;
import com.miraren.adminmenu.listeners.MenuListener;
import com.miraren.adminmenu.roles.RoleManager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AdminMenu extends JavaPlugin {

    /**
     * Assigned first in onEnable so that ClaimManager.init and any other startup code calling
     * getInstance() gets a non-null value; before enable it is null.
     */
    private static AdminMenu instance;

    /**
     * The getters hand out these live HashSets, so callers add and remove entries directly. This
     * class neither persists nor clears them itself.
     */
    private final Set<UUID> mutedPlayers = new HashSet<>();
    private final Set<UUID> godModePlayers = new HashSet<>();
    private final Set<UUID> frozenPlayers = new HashSet<>();
    private final Set<UUID> vanishedPlayers = new HashSet<>();
    private final Set<String> whitelistRequests = new HashSet<>();
    private boolean maintenanceMode = false;
    
    private boolean weatherLocked = false;
    private boolean timeLocked = false;
    /**
     * While timeLocked is true, the once-per-second task below writes this tick value into every
     * NORMAL world. lockedTimeName is only a label stored next to it and is not read in this
     * class.
     */
    private long lockedTimeTicks = 1000;
    private String lockedTimeName = "Gündüz (1000)";
    
    private boolean monstersAllowed = true;
    private boolean animalsAllowed = true;
    private boolean mobSpawnBlocked = false;

    @Override
    public void onEnable() {
        instance = this;
        // saveDefaultConfig writes config.yml only when it is missing, so the later getConfig
        // reads (HUD format, clear interval, claim radius) find the file's values on first start.
        saveDefaultConfig();
        
        // Veri yöneticisini başlat
        DataManager.init();
        // init runs before loadData, as this order requires.
        DataManager.loadData(); // Kayıtlı verileri yükle
        
        // Claim (Torpak) yöneticisini başlat
        com.miraren.adminmenu.claim.ClaimManager.init();
        
        // A single QuickCommands object is both executor and tab completer for every name in the
        // list. getCommand returns null for names not declared by the plugin, and those are
        // skipped by the null check.
        QuickCommands commands = new QuickCommands();
        String[] commandNames = {
                "adminmenu", "home", "gmc", "gms", "gmsp", "gma", 
                "setspawn", "spawn", "clearchat", "cc", "repair", "fix", 
                "bc", "broadcast", "revive", "heal", "tp", "tps", 
                "tphere", "feed", "unmute", "unfreeze", "my", "claim", "unclaim", "torpaq", "panel", "claimmenu", "menu", "unclaimland", "torpaqsil"
        };
        
        for (String name : commandNames) {
            if (getCommand(name) != null) {
                getCommand(name).setExecutor(commands);
                getCommand(name).setTabCompleter(commands);
            }
        }

        // Rolleri Yükle
        RoleManager.loadRoles();
        
        // Onlineları işle
        for (Player online : Bukkit.getOnlinePlayers()) {
            // Players who were online before the plugin enabled get their role name tag here.
            RoleManager.updateNameTag(online);
        }

        getServer().getPluginManager().registerEvents(new MenuListener(), this);
        getServer().getPluginManager().registerEvents(new com.miraren.adminmenu.claim.ClaimProtectionListener(), this);
        getServer().getPluginManager().registerEvents(new com.miraren.adminmenu.claim.ClaimMovementListener(), this);

        // Target HUD, run every 5 ticks (a quarter second at 20 TPS) after a 5-tick delay.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            for (Player observer : Bukkit.getOnlinePlayers()) {
                // Sadece staff veya yetkili oyunculara göster
                if (!observer.isOp() && !observer.hasPermission("adminmenu.use") && RoleManager.getRole(observer) == com.miraren.adminmenu.roles.Role.PLAYER) {
                    continue;
                }
                
                // Returns the entity the observer looks at within 30 blocks, or null. instanceof
                // is false for null, so looking at nothing or at a non-player sends no action bar.
                org.bukkit.entity.Entity targetEntity = observer.getTargetEntity(30);
                if (targetEntity instanceof Player) {
                    Player target = (Player) targetEntity;
                    // Rounds to one decimal: 17.456 × 10 = 174.56, rounds to 175, divided by 10
                    // gives 17.5.
                    double health = Math.round(target.getHealth() * 10.0) / 10.0;
                    double maxHealth = Math.round(target.getMaxHealth() * 10.0) / 10.0;
                    int ping = target.getPing();
                    String gm = target.getGameMode().name();
                    
                    com.miraren.adminmenu.roles.Role role = RoleManager.getRole(target);
                    
                    // "&" is turned into "§" before the placeholders are filled, so an "&" inside
                    // a player name or role prefix is left as typed.
                    String hudText = getConfig().getString("target-hud.format", "&c&l%role%%player% &7| &c❤ %health%/%maxhealth% &7| &6🍗 %food% &7| &b%gamemode% &7| &a%ping%ms")
                            .replace("&", "§")
                            .replace("%role%", role.getChatPrefix())
                            .replace("%player%", target.getName())
                            .replace("%health%", String.valueOf(health))
                            .replace("%maxhealth%", String.valueOf(maxHealth))
                            .replace("%food%", String.valueOf(target.getFoodLevel()))
                            .replace("%gamemode%", gm)
                            .replace("%ping%", String.valueOf(ping));
                    
                    observer.sendActionBar(hudText);
                }
            }
        }, 5L, 5L);

        // Minutes are converted to ticks: the default 30 gives 30 × 60 × 20 = 36000 ticks, used as
        // both delay and period. The value is read once at enable, so a config change takes effect
        // only on the next enable.
        long interval = getConfig().getLong("auto-clear-items.interval-minutes", 30) * 60 * 20;
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            // The flag is checked on every run, so turning it off skips clearing without
            // cancelling the timer.
            if (!isAutoClearItemsEnabled()) return;
            int count = 0;
            for (org.bukkit.World world : Bukkit.getWorlds()) {
                for (org.bukkit.entity.Entity ent : world.getEntities()) {
                    // Every Item entity in every loaded world is removed, whatever its age or who
                    // dropped it.
                    if (ent instanceof org.bukkit.entity.Item) {
                        ent.remove();
                        count++;
                    }
                }
            }
            // When notify is on, the broadcast is sent even if count is 0.
            if (getConfig().getBoolean("auto-clear-items.notify-players", true)) {
                Bukkit.broadcastMessage("§a[AdminMenu] §eYerdeki §c" + count + " §eücretsiz/boşta duran eşya temizlendi!");
            }
        }, interval, interval);

        // Time lock, run every 20 ticks. Only worlds with NORMAL environment are touched, and any
        // exception from setTime is swallowed so one world cannot stop the loop.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            if (timeLocked) {
                for (org.bukkit.World world : Bukkit.getWorlds()) {
                    if (world.getEnvironment() == org.bukkit.World.Environment.NORMAL) {
                        try {
                            world.setTime(lockedTimeTicks);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }, 20L, 20L);

        // Every second, the sidebar of each online player whose board holds it is rewritten.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            for (Player online : Bukkit.getOnlinePlayers()) {
                // Only scoreboards that already carry the "adminmenu_sb" objective are refreshed;
                // players on any other board are left alone.
                org.bukkit.scoreboard.Objective objective = online.getScoreboard().getObjective("adminmenu_sb");
                if (objective != null) {
                    com.miraren.adminmenu.scoreboard.CustomScoreboard.updateScoreboard(online, online.getScoreboard(), objective);
                }
            }
        }, 20L, 20L);
        
        getLogger().info("AdminMenu eklentisi basariyla aktif edildi!");
    }

    /**
     * Only DataManager data is saved here; claims are written by ClaimManager whenever they
     * change.
     */
    @Override
    public void onDisable() {
        // Veriyi kaydet
        DataManager.saveData();
        getLogger().info("AdminMenu eklentisi devre disi birakildi.");
    }

    public static AdminMenu getInstance() {
        return instance;
    }

    public Set<UUID> getMutedPlayers() { return mutedPlayers; }
    public Set<UUID> getGodModePlayers() { return godModePlayers; }
    public Set<UUID> getFrozenPlayers() { return frozenPlayers; }
    public Set<UUID> getVanishedPlayers() { return vanishedPlayers; }
    public Set<String> getWhitelistRequests() { return whitelistRequests; }
    
    public boolean isMaintenanceMode() { return maintenanceMode; }
    public void setMaintenanceMode(boolean maintenanceMode) { this.maintenanceMode = maintenanceMode; }
    
    public boolean isWeatherLocked() { return weatherLocked; }
    public void setWeatherLocked(boolean weatherLocked) { this.weatherLocked = weatherLocked; }
    public boolean isTimeLocked() { return timeLocked; }
    public void setTimeLocked(boolean timeLocked) { this.timeLocked = timeLocked; }
    public long getLockedTimeTicks() { return lockedTimeTicks; }
    public void setLockedTimeTicks(long lockedTimeTicks) { this.lockedTimeTicks = lockedTimeTicks; }
    public String getLockedTimeName() { return lockedTimeName; }
    public void setLockedTimeName(String lockedTimeName) { this.lockedTimeName = lockedTimeName; }
    
    public boolean isMonstersAllowed() { return monstersAllowed; }
    public void setMonstersAllowed(boolean monstersAllowed) { this.monstersAllowed = monstersAllowed; }
    public boolean isAnimalsAllowed() { return animalsAllowed; }
    public void setAnimalsAllowed(boolean animalsAllowed) { this.animalsAllowed = animalsAllowed; }
    public boolean isMobSpawnBlocked() { return mobSpawnBlocked; }
    public void setMobSpawnBlocked(boolean mobSpawnBlocked) { this.mobSpawnBlocked = mobSpawnBlocked; }

    /**
     * Defaults to true and lives only in memory, so it is true again after each restart.
     */
    private boolean autoClearItemsEnabled = true;

    public boolean isAutoClearItemsEnabled() { return autoClearItemsEnabled; }
    public void setAutoClearItemsEnabled(boolean autoClearItemsEnabled) { this.autoClearItemsEnabled = autoClearItemsEnabled; }
    
    /**
     * Stored as a plain string; nothing in this class reads it.
     */
    private String lockedWeatherType = "SUNNY";

    public String getLockedWeatherType() { return lockedWeatherType; }
    public void setLockedWeatherType(String type) { this.lockedWeatherType = type; }

}
