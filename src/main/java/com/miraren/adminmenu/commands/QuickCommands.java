/*
 * Handles a group of admin and convenience commands that all share one executor: menu opening and
 * config reload, gamemode shortcuts, spawn, chat clearing, broadcasts, repair, heal, feed,
 * teleports, unmute/unfreeze and land claims, plus tab completion for them. onCommand dispatches
 * on the lower-cased registered command name, so several names share one branch. Most branches
 * first check that the sender is a player. They then require op, a permission node or a role other
 * than PLAYER from RoleManager, act, and reply with text fetched from MessageManager by key with
 * an inline default. The four gamemode names only pick a GameMode inside the chain, and the mode
 * is applied after it; the muted and frozen collections live on the AdminMenu singleton.
 */
package com.miraren.adminmenu.commands;

import com.miraren.adminmenu.AdminMenu;
import com.miraren.adminmenu.claim.ClaimManager;
import com.miraren.adminmenu.gui.MainAdminGUI;
import com.miraren.adminmenu.gui.MyMenuGUI;
import com.miraren.adminmenu.roles.Role;
import com.miraren.adminmenu.roles.RoleManager;
import com.miraren.adminmenu.utils.MessageManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;

/**
 * The class keeps no fields, so each call works only from its arguments and the static managers it
 * calls.
 */
public class QuickCommands implements CommandExecutor, TabCompleter {

    /**
     * Returns true for every handled name so Bukkit does not print usage text. Each non-gamemode
     * branch returns inside itself, which is why the trailing mode block is reached only for the
     * four gamemode names.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // getName() gives the command's declared name, not the alias typed, so aliases land in
        // their main name's branch; lower-casing makes the equals checks case-insensitive. The
        // typed text stays in label and is echoed only in the broadcast usage line.
        String name = command.getName().toLowerCase();

        // /home veya /adminmenu komutları (reload alt komutlarıyla)
        if (name.equals("home") || name.equals("adminmenu")) {
            // Reload is tested before the player check so a console sender can also run "reload"
            // or "rl"; any other first argument falls through to opening the menu.
            if (args.length > 0 && (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl"))) {
                if (!sender.isOp() && !sender.hasPermission("adminmenu.reload")) {
                    sender.sendMessage(MessageManager.get("no-permission", "§cEklentiyi yeniden yükleme yetkiniz yok!"));
                    return true;
                }
                AdminMenu.getInstance().reloadConfig();
                sender.sendMessage(MessageManager.get("reload-success", "§a[AdminMenu] Config.yml ve eklenti ayarları başarıyla yeniden yüklendi!"));
                return true;
            }

            // From here the branch needs a Player, both for the role lookup and for the GUI.
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }

            Player player = (Player) sender;
            Role role = RoleManager.getRole(player);

            // Access is refused only when all three tests fail: not op, no adminmenu.use, and role
            // PLAYER. Any other role opens the menu without any permission node.
            if (!player.isOp() && !player.hasPermission("adminmenu.use") && role == Role.PLAYER) {
                player.sendMessage(MessageManager.get("no-permission", "§cBu menüyü açmak için yetkiniz yok!"));
                return true;
            }

            MainAdminGUI.open(player);
            return true;
        }

        // Gamemode komutları
        GameMode mode = null;
        // These four names just set mode and leave the chain; the change itself happens in the
        // block after the chain, which also handles an optional target name.
        if (name.equals("gmc")) mode = GameMode.CREATIVE;
        else if (name.equals("gms")) mode = GameMode.SURVIVAL;
        else if (name.equals("gmsp")) mode = GameMode.SPECTATOR;
        else if (name.equals("gma")) mode = GameMode.ADVENTURE;

        // Diğer komutlar
        else if (name.equals("setspawn")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }
            Player player = (Player) sender;
            if (!player.isOp() && !player.hasPermission("adminmenu.setspawn")) {
                player.sendMessage(MessageManager.get("no-permission", "§cSpawn noktası belirleme yetkiniz yok!"));
                return true;
            }
            // The new spawn is the player's current location in the player's current world, so
            // other worlds keep their own spawn.
            player.getWorld().setSpawnLocation(player.getLocation());
            player.sendMessage(MessageManager.get("spawn-set", "§a[AdminMenu] Bulunduğunuz konum dünyanın yeni §eSpawn §anoktası olarak ayarlandı!"));
            return true;
        }
        else if (name.equals("spawn")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }
            Player player = (Player) sender;
            // Teleports to the spawn of whichever world the player is in now, not to one fixed
            // world.
            player.teleport(player.getWorld().getSpawnLocation());
            player.sendMessage(MessageManager.get("spawn-tp", "§a[AdminMenu] Spawn noktasına ışınlandınız!"));
            return true;
        }
        else if (name.equals("clearchat") || name.equals("cc")) {
            if (!sender.isOp() && !sender.hasPermission("adminmenu.clearchat")) {
                sender.sendMessage(MessageManager.get("no-permission", "§cSohbeti temizleme yetkiniz yok!"));
                return true;
            }
            // 100 blank broadcast lines push earlier messages out of every online client's visible
            // chat; the notice naming the sender comes after them so it stays on screen.
            for (int i = 0; i < 100; i++) {
                Bukkit.broadcastMessage(" ");
            }
            Bukkit.broadcastMessage(MessageManager.get("chat-cleared", "§a[AdminMenu] §eSohbet §c%player% §etarafından temizlendi!", "%player%", sender.getName()));
            return true;
        }
        else if (name.equals("bc") || name.equals("broadcast")) {
            if (!sender.isOp() && !sender.hasPermission("adminmenu.broadcast")) {
                sender.sendMessage(MessageManager.get("no-permission", "§cDuyuru yapma yetkiniz yok!"));
                return true;
            }
            // With no words there is nothing to send; label echoes the alias actually typed, for
            // example "/bc <mesaj>".
            if (args.length == 0) {
                sender.sendMessage(MessageManager.get("broadcast-usage", "§cKullanım: /%command% <mesaj>", "%command%", label));
                return true;
            }
            // Duyuru hem sohbete hem de herkesin ekranına başlık olarak gider
            String message = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
            // The arguments are joined with single spaces and '&' codes are turned into colour
            // codes first, so "/bc &aHi all" gives a green "Hi all" in both the chat line and the
            // title subtitle.
            Bukkit.broadcastMessage(MessageManager.get("broadcast-chat", "§c§l[DUYURU] §r%message%", "%message%", message));
            for (Player online : Bukkit.getOnlinePlayers()) {
                // Title timings are in ticks: 10 fade-in, 70 shown, 20 fade-out, which at 20 ticks
                // a second is half a second, three and a half seconds and one second.
                online.sendTitle(MessageManager.get("broadcast-title", "§c§lDUYURU"), message, 10, 70, 20);
            }
            return true;
        }
        else if (name.equals("repair") || name.equals("fix")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }
            Player player = (Player) sender;
            if (!player.isOp() && !player.hasPermission("adminmenu.repair")) {
                player.sendMessage(MessageManager.get("no-permission", "§cEşya tamir etme yetkiniz yok!"));
                return true;
            }
            ItemStack item = player.getInventory().getItemInMainHand();
            // An empty hand yields an AIR stack, so the AIR test covers the empty case and the
            // null test covers a null return.
            if (item != null && item.getType() != Material.AIR) {
                // Only items whose meta is Damageable, such as tools and armour, carry durability;
                // anything else gets the invalid-item reply.
                if (item.getItemMeta() instanceof Damageable) {
                    Damageable meta = (Damageable) item.getItemMeta();
                    // Damage 0 means full durability. The meta is a copy, so it has to be written
                    // back with setItemMeta for the change to reach the stack.
                    meta.setDamage(0);
                    item.setItemMeta(meta);
                    player.sendMessage(MessageManager.get("item-repaired", "§a[AdminMenu] Elinizdeki §e%item% §aşeklindeki eşya tamir edildi!", "%item%", item.getType().name()));
                } else {
                    player.sendMessage(MessageManager.get("item-repair-invalid", "§cBu eşya tamir edilebilir bir eşya değil!"));
                }
                return true;
            } else {
                player.sendMessage(MessageManager.get("item-repair-invalid", "§cElinizde tamir edilecek bir eşya yok!"));
                return true;
            }
        }
        else if (name.equals("revive") || name.equals("heal")) {
            if (!sender.isOp() && !sender.hasPermission("adminmenu.heal")) {
                sender.sendMessage(MessageManager.get("no-permission", "§cBu komutu kullanma yetkiniz yok!"));
                return true;
            }

            // With no argument the sender heals themself; a console sender has no health, so it
            // gets a prompt to name a player instead.
            if (args.length == 0) {
                if (sender instanceof Player) {
                    Player player = (Player) sender;
                    // Health goes to the player's own maximum, food to 20 (the full hunger bar)
                    // and fire ticks to 0 to stop burning.
                    player.setHealth(player.getMaxHealth());
                    player.setFoodLevel(20);
                    player.setFireTicks(0);
                    player.sendMessage(MessageManager.get("healed-self", "§a[AdminMenu] Canınız ve açlığınız fullendi!"));
                } else {
                    sender.sendMessage(MessageManager.get("player-not-found", "§cLütfen bir oyuncu adı girin: /revive <isim>"));
                }
                return true;
            }

            // The lookup only finds online players, so naming an offline player leads to the
            // not-found reply.
            Player target = Bukkit.getPlayer(args[0]);
            if (target != null && target.isOnline()) {
                target.setHealth(target.getMaxHealth());
                target.setFoodLevel(20);
                target.setFireTicks(0);
                sender.sendMessage(MessageManager.get("healed-target", "§a[AdminMenu] §e%target% §aoyuncusunun canlılığı ve açlığı fullendi!", "%target%", target.getName()));
            } else {
                sender.sendMessage(MessageManager.get("player-not-found", "§cOyuncu bulunamadı veya çevrimdışı."));
            }
            return true;
        }
        else if (name.equals("tp")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }
            Player player = (Player) sender;
            Role role = RoleManager.getRole(player);
            // The STAFF refusal comes before the op and permission test, so a STAFF-role player
            // cannot use /tp even with op or adminmenu.tp.
            if (role == Role.STAFF) {
                player.sendMessage(MessageManager.get("no-permission", "§c[AdminMenu] STAFF rütbesi oyuncunun yanına ışınlanamaz!"));
                return true;
            }
            // As with the menu, any one of op, adminmenu.tp or a role other than PLAYER is enough
            // to pass.
            if (!player.isOp() && !player.hasPermission("adminmenu.tp") && role == Role.PLAYER) {
                player.sendMessage(MessageManager.get("no-permission", "§cIşınlanma yetkiniz yok!"));
                return true;
            }
            if (args.length == 0) {
                player.sendMessage(MessageManager.get("player-not-found", "§cLütfen bir oyuncu adı girin: /tp <isim>"));
                return true;
            }
            Player target = Bukkit.getPlayer(args[0]);
            if (target != null && target.isOnline()) {
                player.teleport(target.getLocation());
                player.sendMessage(MessageManager.get("tp-success", "§a[AdminMenu] §e%target% §aoyuncusunun yanına ışınlandınız.", "%target%", target.getName()));
            } else {
                player.sendMessage(MessageManager.get("player-not-found", "§cOyuncu bulunamadı veya çevrimdışı."));
            }
            return true;
        }
        else if (name.equals("tps") || name.equals("tphere")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }
            Player player = (Player) sender;
            Role role = RoleManager.getRole(player);
            if (!player.isOp() && !player.hasPermission("adminmenu.tp") && role == Role.PLAYER) {
                player.sendMessage(MessageManager.get("no-permission", "§cOyuncu çekme yetkiniz yok!"));
                return true;
            }
            if (args.length == 0) {
                player.sendMessage(MessageManager.get("player-not-found", "§cLütfen bir oyuncu adı girin: /tps <isim>"));
                return true;
            }
            Player target = Bukkit.getPlayer(args[0]);
            if (target != null && target.isOnline()) {
                // The reverse of /tp: the target is moved to the sender. The STAFF refusal from
                // /tp is not applied here.
                target.teleport(player.getLocation());
                player.sendMessage(MessageManager.get("tps-success", "§a[AdminMenu] §e%target% §aoyuncusu yanınıza çekildi.", "%target%", target.getName()));
            } else {
                player.sendMessage(MessageManager.get("player-not-found", "§cOyuncu bulunamadı veya çevrimdışı."));
            }
            return true;
        }
        else if (name.equals("feed")) {
            // Feeding oneself needs no argument; a console sender with no argument falls through
            // to the not-found reply below.
            if (args.length == 0 && sender instanceof Player) {
                ((Player) sender).setFoodLevel(20);
                sender.sendMessage(MessageManager.get("healed-self", "§a[AdminMenu] Açlığınız dindirildi!"));
                return true;
            }
            // Only the first argument is read; any extra words are ignored.
            if (args.length > 0) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null && target.isOnline()) {
                    target.setFoodLevel(20);
                    sender.sendMessage(MessageManager.get("fed-target", "§a[AdminMenu] §e%target% §aoyuncusunun açlığı dindirildi.", "%target%", target.getName()));
                    return true;
                }
            }
            // Reached both for an unknown or offline name and for a console call with no name.
            sender.sendMessage(MessageManager.get("player-not-found", "§cOyuncu bulunamadı."));
            return true;
        }
        else if (name.equals("unmute")) {
            // The gate applies only to player senders, so a console skips it. A player passes with
            // adminmenu.use or any role other than PLAYER.
            if (sender instanceof Player && !sender.hasPermission("adminmenu.use") && RoleManager.getRole((Player) sender) == Role.PLAYER) {
                sender.sendMessage(MessageManager.get("no-permission", "§cSusturma kaldırma yetkiniz yok!"));
                return true;
            }
            if (args.length > 0) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null && target.isOnline()) {
                    // Removing a UUID that is not in the collection changes nothing, so unmuting a
                    // player who is not muted still reports success.
                    AdminMenu.getInstance().getMutedPlayers().remove(target.getUniqueId());
                    sender.sendMessage(MessageManager.get("unmuted-target", "§a[AdminMenu] §e%target% §asusturulması kaldırıldı.", "%target%", target.getName()));
                    return true;
                }
            }
            sender.sendMessage(MessageManager.get("player-not-found", "§cLütfen bir oyuncu adı girin: /unmute <isim>"));
            return true;
        }
        else if (name.equals("unfreeze")) {
            if (sender instanceof Player && !sender.hasPermission("adminmenu.use") && RoleManager.getRole((Player) sender) == Role.PLAYER) {
                sender.sendMessage(MessageManager.get("no-permission", "§cDondurma kaldırma yetkiniz yok!"));
                return true;
            }
            if (args.length > 0) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null && target.isOnline()) {
                    // Same flow as unmute, applied to the frozen-players collection instead.
                    AdminMenu.getInstance().getFrozenPlayers().remove(target.getUniqueId());
                    sender.sendMessage(MessageManager.get("unfrozen-target", "§a[AdminMenu] §e%target% §adondurulması kaldırıldı.", "%target%", target.getName()));
                    return true;
                }
            }
            sender.sendMessage(MessageManager.get("player-not-found", "§cLütfen bir oyuncu adı girin: /unfreeze <isim>"));
            return true;
        }
        else if (name.equals("my") || name.equals("torpaq") || name.equals("panel") || name.equals("claimmenu") || name.equals("menu")) {
            // These five names all open the same claim menu, with no permission or role check.
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }
            Player player = (Player) sender;
            MyMenuGUI.open(player);
            return true;
        }
        else if (name.equals("claim")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }
            Player player = (Player) sender;
            // A player who already has a claim just gets the menu; createClaim is called only when
            // hasClaim is false.
            if (ClaimManager.hasClaim(player.getUniqueId())) {
                MyMenuGUI.open(player);
            } else {
                // A null return from createClaim counts as failure and is reported with the
                // overlap message; the menu opens only after a successful creation.
                if (ClaimManager.createClaim(player) != null) {
                    player.sendMessage(MessageManager.get("claim-created", "§a[AdminMenu] Bulunduğunuz konum başarıyla sahiplenildi!"));
                    MyMenuGUI.open(player);
                } else {
                    player.sendMessage(MessageManager.get("claim-failed-overlap", "§c[AdminMenu] Torpaq sahiplenilemedi! Zaten başka bir sahiplenilmiş alanla çakışıyor olabilir."));
                }
            }
            return true;
        }
        else if (name.equals("unclaim") || name.equals("unclaimland") || name.equals("torpaqsil")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(MessageManager.get("only-players", "§cBu komut sadece oyuncular içindir!"));
                return true;
            }
            Player player = (Player) sender;
            // deleteClaim's boolean picks the reply: true means a claim was removed, false means
            // the player had none.
            if (ClaimManager.deleteClaim(player.getUniqueId())) {
                player.sendMessage(MessageManager.get("claim-deleted", "§c[AdminMenu] Torpağınız başarıyla silindi ve koruma kaldırıldı."));
            } else {
                player.sendMessage(MessageManager.get("claim-no-land", "§c[AdminMenu] Henüz sahiplendiğiniz bir torpaq yok!"));
            }
            return true;
        }

        // Oyun modunu hedef oyuncuya ya da gönderenin kendisine uygular
        if (mode != null) {
            // A named target needs adminmenu.gamemode.others or op even when the name is the
            // sender's own; for example, "/gmc Steve" typed by Steve needs it. The plain
            // adminmenu.gamemode node is checked only when no name is given.
            if (args.length > 0) {
                if (!sender.hasPermission("adminmenu.gamemode.others") && !sender.isOp()) {
                    sender.sendMessage("§cBaşkalarının oyun modunu değiştirme yetkiniz yok!");
                    return true;
                }
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null && target.isOnline()) {
                    target.setGameMode(mode);
                    target.sendMessage("§aOyun modunuz §b" + mode.name() + " §aolarak değiştirildi.");
                    // When sender and target are the same player they see only the first message,
                    // not a second confirmation.
                    if (!sender.equals(target)) {
                        sender.sendMessage("§a" + target.getName() + " oyuncusunun modu §b" + mode.name() + " §ayapıldı.");
                    }
                } else {
                    sender.sendMessage("§cOyuncu bulunamadı veya çevrimdışı!");
                }
            } else {
                // A console sender can only change someone else's mode, so without a name it gets
                // a usage line built from the command name.
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    if (!p.isOp() && !p.hasPermission("adminmenu.gamemode")) {
                        p.sendMessage("§cOyun modunuzu değiştirme yetkiniz yok!");
                        return true;
                    }
                    p.setGameMode(mode);
                    p.sendMessage("§aOyun modunuz §b" + mode.name() + " §aolarak değiştirildi.");
                } else {
                    sender.sendMessage("§cLütfen bir oyuncu adı belirtin: /" + name + " <oyuncu>");
                }
            }
            return true;
        }

        // Reached only for a name that no branch handles; false makes Bukkit show the usage text
        // declared for the command.
        return false;
    }

    /**
     * Suggestions are given only for the first argument; later arguments get an empty list.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        String name = command.getName().toLowerCase();

        // /adminmenu ve /home: yalnızca reload önerisi
        if (name.equals("adminmenu") || name.equals("home")) {
            if (args.length == 1) {
                // This is a prefix match on the lower-cased input, so "", "r" or "RE" all suggest
                // reload. The "rl" alias that onCommand accepts is not offered.
                if ("reload".startsWith(args[0].toLowerCase())) {
                    completions.add("reload");
                }
            }
            return completions;
        }

        // Diğer komutlar: çevrimiçi oyuncu adları
        if (args.length == 1) {
            // Any other name routed here gets online player names whose lower-cased start matches
            // the input; an empty argument matches every online player.
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (p.getName().toLowerCase().startsWith(args[0].toLowerCase())) {
                    completions.add(p.getName());
                }
            }
        }
        return completions;
    }
}
