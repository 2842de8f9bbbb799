// Stand-in (stubs/) for the Minecraft server that runs the plug-in: it keeps the worlds, the
// online players, ops, granted permissions (an op holds all), the whitelist, the name ban list and
// the commands, and prints what players and the console receive. Players have offline-mode UUIDs
// made from their names. The actions that drive it are in standin.Host.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    public record Offline(UUID getUniqueId, String getName) implements OfflinePlayer {}

    private final Consumer<String> out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<UUID, Player> online = new LinkedHashMap<>();
    private final Map<UUID, String> names = new HashMap<>();
    private final Set<UUID> ops = new HashSet<>();
    private final Map<UUID, Set<String>> permissions = new HashMap<>();
    private final Set<UUID> whitelisted = new HashSet<>();
    private boolean whitelist;
    private final BanList nameBans = new BanList();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }
        public String getName() { return "CONSOLE"; }
        public boolean isOp() { return true; }
        public boolean hasPermission(String permission) { return true; }
    };

    public Server(Consumer<String> out) { this.out = out; }

    public void print(String line) { out.accept(line); }

    /** Prints each slot's item, leaving out the filler panes (a glass pane named " "). */
    public void printContents(Inventory inventory, boolean skipFiller) {
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item == null) continue;
            boolean filler = item.getType().name().endsWith("_GLASS_PANE") && " ".equals(item.getItemMeta().getDisplayName());
            if (!(skipFiller && filler)) print("    slot " + i + ": " + item);
        }
    }

    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void addWorld(World world) { worlds.put(world.getName(), world); }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public World getWorld(String name) { return worlds.get(name); }

    /**
     * A snapshot copied at each call, so later joins or quits don't show in it, unlike Bukkit's
     * live unmodifiable view.
     */
    public Collection<Player> getOnlinePlayers() { return Collections.unmodifiableCollection(new ArrayList<>(online.values())); }
    public Player getPlayer(UUID id) { return online.get(id); }

    public Player getPlayerExact(String name) {
        for (Player p : online.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** The exact name, or else the online player whose name starts with it and is the shortest. */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        for (Player p : online.values()) {
            if (found == null || found.getName().length() > p.getName().length()) {
                if (p.getName().toLowerCase().startsWith(name.toLowerCase())) found = p;
            }
        }
        return found;
    }

    public OfflinePlayer offline(UUID id, String name) {
        return new Offline(id, name != null ? name : names.get(id));
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayerExact(name);
        // An unknown name always gets the offline-mode UUID here, while a server in online mode
        // looks the name up by account instead.
        return p != null ? p : offline(offlineUuid(name), name);
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = online.get(id);
        return p != null ? p : offline(id, null);
    }

    public void addPlayer(Player player) {
        online.put(player.getUniqueId(), player);
        names.put(player.getUniqueId(), player.getName());
    }

    /** The player leaves: the open inventory closes and PlayerQuitEvent is called. */
    public void disconnect(Player player) {
        player.closeInventory();
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(player.getUniqueId());
    }

    public void kick(Player player, String message) {
        if (!player.isOnline()) return;
        print("[" + player.getName() + "] kicked: " + message);
        disconnect(player);
    }

    /**
     * Fixed at 20, while a real server takes its limit from its settings.
     */
    public int getMaxPlayers() { return 20; }

    /**
     * Every online player and the console get the message with no permission check, unlike Bukkit,
     * which sends only to holders of bukkit.broadcast.user.
     */
    public int broadcastMessage(String message) {
        for (Player p : getOnlinePlayers()) p.sendMessage(message);
        console.sendMessage(message);
        return online.size();
    }

    public CommandSender getConsole() { return console; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public PluginManager getPluginManager() { return pluginManager; }

    public boolean isOp(UUID id) { return ops.contains(id); }

    public void setOp(UUID id, boolean value) {
        if (value) ops.add(id);
        else ops.remove(id);
    }

    /**
     * An op holds every permission here, while Bukkit gives an op only permissions whose default
     * allows ops, not those that default to false.
     */
    public boolean hasPermission(UUID id, String permission) {
        return isOp(id) || permissions.getOrDefault(id, Set.of()).contains(permission);
    }

    public void setPermission(UUID id, String permission, boolean value) {
        Set<String> set = permissions.computeIfAbsent(id, k -> new HashSet<>());
        if (value) set.add(permission);
        else set.remove(permission);
    }

    public boolean hasWhitelist() { return whitelist; }
    public void setWhitelist(boolean on) { this.whitelist = on; }
    public boolean isWhitelisted(UUID id) { return whitelisted.contains(id); }

    public void setWhitelisted(UUID id, boolean value) {
        if (value) whitelisted.add(id);
        else whitelisted.remove(id);
    }

    /**
     * The type is ignored: every type gives the same name list.
     */
    public BanList getBanList(BanList.Type type) { return nameBans; }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) commands.putIfAbsent(alias.toLowerCase(), command);
    }

    /** A command of plugin.yml by its name or alias; null if none, or if another plug-in owns it. */
    public PluginCommand getPluginCommand(String name, JavaPlugin plugin) {
        PluginCommand c = commands.get(name.toLowerCase());
        return c != null && (plugin == null || c.getPlugin() == plugin) ? c : null;
    }

    public void unregisterCommands(JavaPlugin plugin) {
        commands.values().removeIf(c -> c.getPlugin() == plugin);
    }
}
