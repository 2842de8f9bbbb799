// Stand-in (stubs/): the host program. It loads the plug-in the way the server does (plugin.yml,
// then the main class in a class loader of its own, then onEnable; onDisable at stop) and carries
// out typed lines, one player's or the console's action each. See README.md for the lines.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class Host {
    private final File folder;
    private final Server server;
    private final List<String> captured = new ArrayList<>();
    private JavaPlugin plugin;
    private int entityCount;

    /** Starts the server in folder with the plug-in found on the class path; out gets every printed line. */
    public Host(File folder, Consumer<String> out) {
        this.folder = folder;
        this.server = new Server(line -> {
            captured.add(line);
            out.accept(line);
        });
        Bukkit.setServer(server);
        server.addWorld(new World("world", World.Environment.NORMAL));
        server.addWorld(new World("world_nether", World.Environment.NETHER));
        enable();
    }

    public Server getServer() { return server; }

    /** Loads plugin.yml, creates the main class in its own class loader and enables it. */
    @SuppressWarnings("unchecked")
    private void enable() {
        try {
            URL yml = Host.class.getClassLoader().getResource("plugin.yml");
            if (yml == null) throw new IllegalStateException("no plugin.yml on the class path");
            Map<String, Object> desc;
            try (InputStream in = yml.openStream()) {
                desc = new Yaml().load(in);
            }
            String main = (String) desc.get("main");
            String name = (String) desc.get("name");
            String root = yml.toString().substring(0, yml.toString().length() - "plugin.yml".length());
            ClassLoader loader = new PluginClassLoader(new URL(root), main.substring(0, main.lastIndexOf('.') + 1));
            plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
            plugin.init(server, name, new File(folder, "plugins/" + name));
            Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) desc.getOrDefault("commands", Map.of());
            for (Map.Entry<String, Map<String, Object>> c : commands.entrySet()) {
                Map<String, Object> info = c.getValue() == null ? Map.of() : c.getValue();
                Object aliases = info.getOrDefault("aliases", List.of());
                List<String> aliasList = aliases instanceof List ? (List<String>) aliases : List.of(aliases.toString());
                server.registerCommand(new PluginCommand(c.getKey(), (String) info.get("usage"), aliasList, plugin));
            }
            server.print("* enabling " + name);
            plugin.onEnable();
        } catch (Exception e) {
            server.print("! the plug-in failed to enable: " + e);
            e.printStackTrace();
        }
    }

    private void disable() {
        if (plugin == null) return;
        try {
            plugin.onDisable();
        } catch (RuntimeException e) {
            server.print("! onDisable failed: " + e);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getPluginManager().unregisterAll(plugin);
        server.unregisterCommands(plugin);
        for (Player p : server.getOnlinePlayers()) server.kick(p, "Server closed");
        plugin = null;
    }

    /** Loads the plug-in's own package from its root first, so each start has fresh static state. */
    private static final class PluginClassLoader extends URLClassLoader {
        private final String prefix;

        PluginClassLoader(URL root, String prefix) {
            super(new URL[] {root}, Host.class.getClassLoader());
            this.prefix = prefix;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith(prefix)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                if (c == null) c = findClass(name);
                if (resolve) resolveClass(c);
                return c;
            }
        }
    }

    /** Carries out one typed line and returns what it printed. */
    public String exec(String line) {
        captured.clear();
        try {
            run(line.stripLeading(), line.strip().split("\\s+"));
        } catch (RuntimeException e) {
            server.print("! " + e);
        }
        return String.join("\n", captured);
    }

    private void call(Event event) { server.getPluginManager().callEvent(event); }

    private void note(String text) { server.print("* " + text); }

    private void run(String line, String[] w) {
        if (line.isBlank() || line.startsWith("#")) return;
        switch (w[0]) {
            case "join" -> join(w[1]);
            case "quit" -> {
                server.disconnect(player(w[1]));
                note(w[1] + " left");
            }
            case "op", "deop" -> server.setOp(server.getOfflinePlayer(w[1]).getUniqueId(), w[0].equals("op"));
            case "grant", "revoke" -> server.setPermission(server.getOfflinePlayer(w[1]).getUniqueId(), w[2], w[0].equals("grant"));
            case "console" -> dispatch(server.getConsole(), line.substring(8).strip().replaceFirst("^/", ""));
            case "tab" -> tab(player(w[1]), line.substring(line.indexOf('/') + 1));
            case "click" -> click(player(w[1]), Integer.parseInt(w[2]), w.length > 3 && w[3].equals("right"));
            case "close" -> player(w[1]).closeInventory();
            case "move" -> move(player(w[1]), at(w, 2, w.length > 5 ? world(w, 5) : player(w[1]).getWorld()));
            case "face" -> face(player(w[1]), at(w, 2, player(w[1]).getWorld()));
            case "sneak" -> player(w[1]).setSneaking(!w[2].equals("off"));
            case "f" -> swap(player(w[1]));
            case "q" -> drop(player(w[1]));
            case "use" -> call(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_AIR, null));
            case "give" -> give(player(w[1]), w);
            case "setblock" -> block(at(w, 1, world(w, 5))).setType(Material.valueOf(w[4].toUpperCase()));
            case "break" -> breakBlock(player(w[1]), block(at(w, 2, player(w[1]).getWorld())));
            case "place" -> place(player(w[1]), Material.valueOf(w[2].toUpperCase()), block(at(w, 3, player(w[1]).getWorld())));
            case "interact" -> interact(player(w[1]), block(at(w, 2, player(w[1]).getWorld())), w.length > 5 && w[5].equals("left"));
            case "hit", "shoot" -> hit(player(w[1]), entity(w[2]), w.length > 3 ? Double.parseDouble(w[3]) : 2, w[0].equals("shoot"));
            case "damage" -> damage(entity(w[1]), Double.parseDouble(w[2]));
            case "food" -> player(w[1]).setFoodLevel(Integer.parseInt(w[2]));
            case "fire" -> player(w[1]).setFireTicks(Integer.parseInt(w[2]));
            case "spawn" -> spawn(w[1].toLowerCase(), at(w, 2, world(w, 5)));
            case "spawnitem" -> addEntity(new Creatures.Dropped(new ItemStack(Material.valueOf(w[1].toUpperCase())), at(w, 2, world(w, 5))));
            case "explode" -> explode(w[1].equals("block"), at(w, 2, world(w, 6)), w.length > 5 ? Integer.parseInt(w[5]) : 3);
            case "weather" -> weather(world(w, 2), w[1].equals("rain"));
            case "tick" -> tick(Integer.parseInt(w[1]));
            case "restart" -> {
                note("restarting");
                disable();
                enable();
            }
            case "stop" -> {
                note("stopping");
                disable();
            }
            case "state" -> state(w);
            case "file" -> file(w[1]);
            default -> {
                Player p = player(w[0]);
                String rest = line.substring(w[0].length()).strip();
                if (rest.startsWith("/")) dispatch(p, rest.substring(1));
                else chat(p, rest);
            }
        }
    }

    private Player player(String name) {
        Player p = server.getPlayerExact(name);
        if (p == null) throw new IllegalArgumentException(name + " is not online");
        return p;
    }

    private Entity entity(String name) {
        Player p = server.getPlayerExact(name);
        if (p != null) return p;
        for (World world : server.getWorlds()) {
            for (Entity e : world.getEntities()) if (e.getName().equalsIgnoreCase(name)) return e;
        }
        throw new IllegalArgumentException("no entity " + name);
    }

    private World world(String[] w, int index) {
        World world = server.getWorld(w.length > index ? w[index] : "world");
        if (world == null) throw new IllegalArgumentException("no world " + w[index]);
        return world;
    }

    private static Location at(String[] w, int index, World world) {
        return new Location(world, Double.parseDouble(w[index]), Double.parseDouble(w[index + 1]), Double.parseDouble(w[index + 2]));
    }

    private static Block block(Location l) { return l.getWorld().getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    private void join(String name) {
        if (server.getPlayerExact(name) != null) throw new IllegalArgumentException(name + " is online already");
        var id = Server.offlineUuid(name);
        AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(name, id);
        call(pre);
        // No PlayerLoginEvent is fired between the pre-login and the join, unlike a server, which
        // fires one; the ban and whitelist checks here decide alone.
        String refused = pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED ? pre.getKickMessage()
                : server.getBanList(null).isBanned(name) ? "You are banned from this server! Reason: " + server.getBanList(null).getReason(name)
                : server.hasWhitelist() && !server.isWhitelisted(id) && !server.isOp(id) ? "You are not whitelisted on this server!" : null;
        if (refused != null) {
            server.print("[" + name + "] refused: " + refused);
            return;
        }
        // Each join makes a fresh player at the spawn of "world" with nothing carried over, unlike
        // a server, which restores the player's saved position and inventory.
        Player p = new Player(name, id, server.getWorld("world").getSpawnLocation());
        server.addPlayer(p);
        note(name + " joined");
        call(new PlayerJoinEvent(p));
    }

    private void dispatch(CommandSender sender, String text) {
        String[] parts = text.strip().split("\\s+");
        String label = parts[0];
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        // Only plug-in commands are found here and no PlayerCommandPreprocessEvent is fired,
        // unlike a server, which fires that event for players and tests the command's permission;
        // no permission is read from plugin.yml here.
        PluginCommand c = server.getPluginCommand(label, null);
        if (c == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        boolean ok = false;
        try {
            ok = c.getExecutor() != null && c.getExecutor().onCommand(sender, c, label, args);
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
            return;
        }
        if (!ok && c.getUsage() != null) {
            for (String usage : c.getUsage().replace("<command>", label).split("\n")) sender.sendMessage(usage);
        }
    }

    private void tab(Player p, String text) {
        String[] parts = text.split(" ", -1);
        PluginCommand c = server.getPluginCommand(parts[0], null);
        // Without a completer this prints an empty list, and a completer's null is printed as it
        // stands, unlike Bukkit's PluginCommand, which falls back to online player names in both
        // cases.
        List<String> result = c == null || c.getTabCompleter() == null ? List.of()
                : c.getTabCompleter().onTabComplete(p, c, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        server.print("[" + p.getName() + "] tab: " + result);
    }

    private void chat(Player p, String message) {
        // The event runs on the host's own thread, and the typed message then goes to every online
        // player, unlike a server, which fires player chat off the main thread and sends the
        // event's possibly changed message to its recipients.
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p);
        call(e);
        if (e.isCancelled()) {
            note(p.getName() + "'s chat was cancelled");
            return;
        }
        String text = String.format(e.getFormat(), p.getDisplayName(), message);
        for (Player r : server.getOnlinePlayers()) r.sendMessage(text);
        server.getConsole().sendMessage(text);
    }

    /** An uncancelled click swaps the slot's item with the cursor. */
    private void click(Player p, int slot, boolean right) {
        InventoryView view = p.getOpenInventory();
        if (view == null) throw new IllegalArgumentException(p.getName() + " has no inventory open");
        if (slot < 0 || slot >= view.getTopInventory().getSize() + 36) throw new IllegalArgumentException("no slot " + slot);
        // Left and right clicks act alike here, unlike the game, where a right click picks up half
        // a stack or places a single item.
        InventoryClickEvent e = new InventoryClickEvent(view, slot, right);
        call(e);
        if (e.isCancelled()) return;
        Inventory inv = view.getInventory(slot);
        ItemStack current = inv.getItem(view.convertSlot(slot));
        inv.setItem(view.convertSlot(slot), view.getCursor());
        view.setCursor(current);
        note(p.getName() + "'s cursor: " + current);
    }

    private void move(Player p, Location to) {
        Location from = p.getLocation();
        to.setYaw(from.getYaw());
        to.setPitch(from.getPitch());
        PlayerMoveEvent e = new PlayerMoveEvent(p, from, to);
        call(e);
        if (e.isCancelled()) note(p.getName() + "'s move was cancelled");
        else p.teleport(to);
    }

    private void face(Player p, Location target) {
        Location l = p.getLocation();
        double dx = target.getX() - l.getX(), dy = target.getY() - (l.getY() + 1.62), dz = target.getZ() - l.getZ();
        l.setYaw((float) Math.toDegrees(Math.atan2(-dx, dz)));
        l.setPitch((float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        p.teleport(l);
    }

    private void swap(Player p) {
        PlayerSwapHandItemsEvent e = new PlayerSwapHandItemsEvent(p);
        call(e);
        if (e.isCancelled()) return;
        ItemStack main = p.getInventory().getItemInMainHand();
        p.getInventory().setItemInMainHand(p.getInventory().getItemInOffHand());
        p.getInventory().setItemInOffHand(main);
        note(p.getName() + " swapped hands");
    }

    private void drop(Player p) {
        ItemStack hand = p.getInventory().getItemInMainHand();
        if (hand.getType().isAir()) {
            note(p.getName() + " has nothing to drop");
            return;
        }
        ItemStack one = hand.clone();
        one.setAmount(1);
        Creatures.Dropped item = new Creatures.Dropped(one, p.getLocation());
        PlayerDropItemEvent e = new PlayerDropItemEvent(p);
        call(e);
        if (e.isCancelled()) return;
        hand.setAmount(hand.getAmount() - 1);
        if (hand.getAmount() == 0) p.getInventory().setItemInMainHand(null);
        addEntity(item);
    }

    private void give(Player p, String[] w) {
        ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1);
        if (w.length > 4) {
            ItemMeta meta = item.getItemMeta();
            ((Damageable) meta).setDamage(Integer.parseInt(w[4]));
            item.setItemMeta(meta);
        }
        p.getInventory().setItemInMainHand(item);
    }

    private void breakBlock(Player p, Block b) {
        Material type = b.getType();
        BlockBreakEvent e = new BlockBreakEvent(b, p);
        call(e);
        if (e.isCancelled()) {
            note(p.getName() + "'s break of " + b + " was cancelled");
            return;
        }
        b.setType(Material.AIR);
        note(p.getName() + " broke " + type + " at " + b.getX() + " " + b.getY() + " " + b.getZ());
        // The drop is always the broken block's own material, whatever the game mode, unlike the
        // game, where it depends on block and tool and nothing drops in creative mode.
        if (e.isDropItems() && Boolean.TRUE.equals(b.getWorld().getGameRules().get(GameRule.DO_TILE_DROPS.getName()))) {
            addEntity(new Creatures.Dropped(new ItemStack(type), b.getLocation()));
        }
    }

    private void place(Player p, Material type, Block b) {
        BlockPlaceEvent e = new BlockPlaceEvent(b, p);
        call(e);
        if (e.isCancelled()) {
            note(p.getName() + "'s placing of " + type + " was cancelled");
            return;
        }
        // No item is needed in the hand and none is used up, unlike a server, which places from
        // the held stack and takes one from it in survival.
        b.setType(type);
        note(p.getName() + " placed " + b);
    }

    private void interact(Player p, Block b, boolean left) {
        PlayerInteractEvent e = new PlayerInteractEvent(p, left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, b);
        call(e);
        note(p.getName() + (e.isCancelled() ? "'s use of " + b + " was cancelled" : " used " + b));
    }

    private void hit(Player attacker, Entity target, double amount, boolean arrow) {
        Entity damager = arrow ? new Creatures.Arrow(attacker) : attacker;
        // The event carries no damage amount, so the amount applied below is always the one typed,
        // unlike a server, where handlers can change it with setDamage.
        EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(damager, target);
        call(e);
        if (e.isCancelled()) note("the hit on " + target.getName() + " was cancelled");
        else hurt(target, amount);
    }

    private void damage(Entity target, double amount) {
        EntityDamageEvent e = new EntityDamageEvent(target);
        call(e);
        if (e.isCancelled()) note("the damage to " + target.getName() + " was cancelled");
        else hurt(target, amount);
    }

    private void hurt(Entity target, double amount) {
        if (!(target instanceof LivingEntity le)) return;
        // Health stops at 0 and nothing follows: no death event fires and the entity stays in the
        // world, unlike a server.
        le.setHealth(Math.max(0, le.getHealth() - amount));
        note(target.getName() + " took " + amount + " damage, health " + le.getHealth());
    }

    private void spawn(String kind, Location l) {
        var make = Creatures.KINDS.get(kind);
        if (make == null) throw new IllegalArgumentException("kinds: " + Creatures.KINDS.keySet());
        LivingEntity creature = make.apply(kind + "#" + (++entityCount), l);
        CreatureSpawnEvent e = new CreatureSpawnEvent(creature);
        call(e);
        if (e.isCancelled()) note("the spawn of " + kind + " was cancelled");
        else addEntity(creature);
    }

    private void addEntity(Entity e) {
        e.getWorld().addEntity(e);
        note("spawned " + e);
    }

    /** Every block but bedrock and air within the radius is in the list; what is left in it breaks. */
    private void explode(boolean fromBlock, Location c, int r) {
        // A plain sphere of radius r is taken, unlike the game, whose explosions cast rays, spare
        // blocks by blast resistance and drop some of what they break.
        List<Block> blocks = new ArrayList<>();
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    Block b = c.getWorld().getBlockAt(c.getBlockX() + x, c.getBlockY() + y, c.getBlockZ() + z);
                    if (x * x + y * y + z * z <= r * r && !b.getType().isAir() && b.getType() != Material.BEDROCK) blocks.add(b);
                }
            }
        }
        int all = blocks.size();
        Event e = fromBlock ? new BlockExplodeEvent(blocks) : new EntityExplodeEvent(blocks);
        call(e);
        if (e.isCancelled()) {
            note("the explosion was cancelled");
            return;
        }
        for (Block b : blocks) b.setType(Material.AIR);
        note("the explosion broke " + blocks.size() + " of " + all + " blocks");
    }

    private void weather(World world, boolean rain) {
        WeatherChangeEvent e = new WeatherChangeEvent();
        call(e);
        if (e.isCancelled()) {
            note("the weather change in " + world.getName() + " was cancelled");
            return;
        }
        world.setStorm(rain);
        if (!rain) world.setThundering(false);
        note("weather in " + world.getName() + ": " + (rain ? "rain" : "clear"));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (World world : server.getWorlds()) world.tick();
            server.getScheduler().tick();
        }
    }

    private void state(String[] w) {
        if (w[1].equals("world")) {
            World world = world(w, 2);
            note(world.getName() + " (" + world.getEnvironment() + "): time " + world.getTime() + ", storm " + world.hasStorm()
                    + ", thunder " + world.isThundering() + ", rules " + world.getGameRules() + ", monster limit "
                    + world.getMonsterSpawnLimit() + ", animal limit " + world.getAnimalSpawnLimit() + ", spawn " + world.getSpawnLocation());
            note("entities: " + world.getEntities());
            note("particles since last look: " + world.takeParticles());
        } else if (w[1].equals("inv")) {
            Player p = player(w[2]);
            InventoryView view = p.getOpenInventory();
            if (view != null) {
                note("open \"" + view.getTitle() + "\", cursor " + view.getCursor() + ":");
                server.printContents(view.getTopInventory(), true);
            }
            note(p.getName() + "'s inventory:");
            server.printContents(p.getInventory(), false);
        } else {
            Player p = player(w[1]);
            Location l = p.getLocation();
            note(p.getName() + ": " + l + " facing " + l.getYaw() + "/" + l.getPitch() + ", " + p.getGameMode() + ", health "
                    + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodLevel() + ", fire " + p.getFireTicks()
                    + ", op " + p.isOp() + ", flight " + p.getAllowFlight() + "/" + p.isFlying() + ", sneaking " + p.isSneaking());
            note("hand " + p.getInventory().getItemInMainHand() + ", open " + (p.getOpenInventory() == null ? "none" : "\"" + p.getOpenInventory().getTitle() + "\"")
                    + ", spectating " + (p.getSpectatorTarget() == null ? "none" : p.getSpectatorTarget().getName()));
            List<String> unseen = new ArrayList<>();
            for (Player o : server.getOnlinePlayers()) if (!p.canSee(o)) unseen.add(o.getName());
            Team team = server.getScoreboardManager().getMainScoreboard().getEntryTeam(p.getName());
            note("does not see " + unseen + ", name tag team " + (team == null ? "none" : team.getName() + " prefix " + team.getPrefix()));
            Scoreboard board = p.getScoreboard();
            List<String> tags = new ArrayList<>();
            for (Player o : server.getOnlinePlayers()) {
                Team seen = board.getEntryTeam(o.getName());
                tags.add((seen == null ? "" : seen.getPrefix()) + o.getName());
            }
            note("sees name tags " + tags);
            Objective side = board.getObjective(DisplaySlot.SIDEBAR);
            if (side != null) {
                note("sidebar \"" + side.getDisplayName() + "\":");
                side.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .forEach(s -> server.print("    " + s.getValue() + " " + s.getKey()));
            }
        }
    }

    private void file(String name) {
        try {
            File f = new File(plugin.getDataFolder(), name);
            note(name + ":");
            for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) server.print("    " + line);
        } catch (IOException e) {
            server.print("! " + e);
        }
    }
}
