// Stand-in (stubs/) for a Bukkit player. What the player receives (chat, titles, action bars,
// sounds, inventories that open) is printed by the Server; op, permissions and the online list
// live in the Server.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<UUID> hidden = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private int fireTicks = 0;
    private boolean allowFlight;
    private boolean flying;
    private boolean sneaking;
    private InventoryView openView;
    private Entity spectatorTarget;
    private Scoreboard scoreboard;

    public Player(String name, UUID uuid, Location location) {
        super(name, uuid, location, 20.0);
        this.scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    }

    private void receive(String what) { Bukkit.getServer().print("[" + getName() + "] " + what); }

    @Override
    public void sendMessage(String message) { receive("chat: " + message); }

    /**
     * The fade times are ignored; only the text is printed.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        receive("title: \"" + title + "\" / \"" + subtitle + "\"");
    }

    public void sendActionBar(String message) { receive("actionbar: " + message); }

    /**
     * Location, volume and pitch are ignored; only the sound's name is printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { receive("sound: " + sound); }

    public String getDisplayName() { return getName(); }

    @Override
    public boolean isOp() { return Bukkit.getServer().isOp(getUniqueId()); }

    @Override
    public boolean hasPermission(String permission) { return Bukkit.getServer().hasPermission(getUniqueId(), permission); }

    @Override
    public boolean isOnline() { return Bukkit.getPlayer(getUniqueId()) == this; }

    @Override
    public Player getPlayer() { return isOnline() ? this : null; }

    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { this.gameMode = mode; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int value) { this.foodLevel = value; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { this.fireTicks = ticks; }
    public boolean getAllowFlight() { return allowFlight; }
    /**
     * Unlike Bukkit, turning flight off leaves flying set, and setFlying(true) works without
     * allowed flight, which Bukkit refuses.
     */
    public void setAllowFlight(boolean flight) { this.allowFlight = flight; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean value) { this.flying = value; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneak) { this.sneaking = sneak; }
    /**
     * Always 0; the server reports the client's measured latency.
     */
    public int getPing() { return 0; }
    /**
     * Always loopback on port 25565, not the client's address.
     */
    public InetSocketAddress getAddress() { return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565); }
    public PlayerInventory getInventory() { return inventory; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard board) { this.scoreboard = board; }
    public Entity getSpectatorTarget() { return spectatorTarget; }

    public void setSpectatorTarget(Entity entity) {
        if (gameMode != GameMode.SPECTATOR) throw new IllegalArgumentException("Player must be in spectator mode");
        this.spectatorTarget = entity;
        if (entity != null) teleport(entity.getLocation());
    }

    /**
     * The plugin is ignored, so one showPlayer undoes every hide; Bukkit keeps hides per plugin.
     */
    public void hidePlayer(JavaPlugin plugin, Player player) { hidden.add(player.getUniqueId()); }
    public void showPlayer(JavaPlugin plugin, Player player) { hidden.remove(player.getUniqueId()); }
    public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }

    public void kickPlayer(String message) { Bukkit.getServer().kick(this, message); }

    public InventoryView getOpenInventory() { return openView; }

    /** Opening an inventory closes the one before, as the client does. */
    public InventoryView openInventory(Inventory inventory) {
        closeView();
        openView = new InventoryView(this, inventory, this.inventory, inventory.getTitle());
        receive("opens \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
        Bukkit.getServer().printContents(inventory, true);
        return openView;
    }

    public void closeInventory() {
        if (closeView()) receive("inventory closed");
    }

    private boolean closeView() {
        if (openView == null) return false;
        InventoryView view = openView;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(view));
        if (openView == view) openView = null;
        return true;
    }

    /**
     * An entity on the line of sight from the player's eyes, up to range blocks; a solid block on
     * the way hides what lies behind it.
     */
    public Entity getTargetEntity(int range) {
        Location l = getLocation();
        double yaw = Math.toRadians(l.getYaw());
        double pitch = Math.toRadians(l.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);
        for (double t = 0; t <= range; t += 0.05) {
            double px = l.getX() + dx * t, py = l.getY() + 1.62 + dy * t, pz = l.getZ() + dz * t;
            if (getWorld().getType((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz)).isSolid()) return null;
            for (Entity e : getWorld().getEntities()) {
                if (e != this && inBox(e, px, py, pz) && !inBox(e, l.getX(), l.getY() + 1.62, l.getZ())) return e;
            }
        }
        return null;
    }

    // An entity's box: 0.6 wide and 1.8 high. A ray that starts inside a box does not hit it.
    private static boolean inBox(Entity e, double x, double y, double z) {
        Location o = e.getLocation();
        return Math.abs(x - o.getX()) <= 0.3 && Math.abs(z - o.getZ()) <= 0.3 && y >= o.getY() && y <= o.getY() + 1.8;
    }
}
