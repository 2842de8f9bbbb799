/*
 * Routes every click in the plugin's chest menus to a handler chosen by the open view's title, and
 * enforces the player and world state those menus change. Each menu branch cancels the click,
 * ignores empty slots, maps the raw slot to an action, and usually reopens its menu so the icons
 * show the new state. Toggles live in sets and flags on the AdminMenu singleton: god mode, vanish,
 * freeze, mute, weather, time and spawn locks, maintenance, and whitelist requests. The other
 * handlers read them on damage, join, move, chat, creature spawn, weather change and pre-login.
 * The static inspectingMap links an inventory inspector to the player being inspected, from
 * opening the inspector until its view closes.
 */
package com.miraren.adminmenu.listeners;

import com.miraren.adminmenu.AdminMenu;
import com.miraren.adminmenu.claim.Claim;
import com.miraren.adminmenu.claim.ClaimManager;
import com.miraren.adminmenu.data.DataManager;
import com.miraren.adminmenu.gui.ClaimExpandGUI;
import com.miraren.adminmenu.gui.ClaimInviteGUI;
import com.miraren.adminmenu.gui.GameModeSelectGUI;
import com.miraren.adminmenu.gui.MainAdminGUI;
import com.miraren.adminmenu.gui.MemberDetailGUI;
import com.miraren.adminmenu.gui.MobControlGUI;
import com.miraren.adminmenu.gui.MyMenuGUI;
import com.miraren.adminmenu.gui.PlayerActionGUI;
import com.miraren.adminmenu.gui.PlayerInventoryGUI;
import com.miraren.adminmenu.gui.PlayerListGUI;
import com.miraren.adminmenu.gui.RoleSelectGUI;
import com.miraren.adminmenu.gui.ServerControlGUI;
import com.miraren.adminmenu.gui.WhitelistRequestsGUI;
import com.miraren.adminmenu.roles.Role;
import com.miraren.adminmenu.roles.RoleManager;
import com.miraren.adminmenu.utils.MessageManager;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A single listener that serves both the menu clicks and the enforcement side; the menus only flip
 * state and the handlers further down act on it, so a toggle added to a menu needs a matching
 * check here to have any effect.
 */
public class MenuListener implements Listener {

    /**
     * Maps the viewer's UUID to the UUID of the player whose inventory they are inspecting. It is
     * filled by the action panel's slot 10 just before the inspector opens, read by inspector
     * clicks to find the target, and cleared in onInventoryClose. It is static, so the mapping is
     * shared by every instance of this listener.
     */
    private static final Map<UUID, UUID> inspectingMap = new java.util.HashMap<>();

    /**
     * Compares the title against each menu in turn; every menu branch ends in a return, so at most
     * one handler runs per click. The inspector branch comes last and is the only one that lets
     * the click go through.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // getWhoClicked returns a HumanEntity, so the Player cast is only made after this check.
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        // The title is the only thing that identifies which menu is open, so every title literal
        // below must match, character for character and colour code for colour code, the one its
        // GUI class sets when it builds the inventory.
        String title = event.getView().getTitle();

        // Tıklama sesi çal (Oyun içindeki AdminMenu menüleri için)
        if (title.startsWith("§8[§cAdmin Menu§8]") || title.startsWith("§8[§cAdmin Panel§8]")) {
            // The sound plays only for titles with one of these two prefixes and only when the
            // clicked slot holds an item, so menus titled Yetki Ver, GameMode, Whitelist or
            // InvInspect click silently.
            ItemStack clicked = event.getCurrentItem();
            if (clicked != null && clicked.getType() != Material.AIR) {
                player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.8f, 1.2f);
            }
        }

        // 1. Ana Panel
        if (title.equals("§8[§cAdmin Menu§8] §1Ana Panel")) {
            // The click is cancelled before the empty-slot check, so nothing in the menu can be
            // moved even by a click that is then ignored.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            // Clicks on empty slots or outside the window give null or AIR and do nothing.
            if (clicked == null || clicked.getType() == Material.AIR) return;

            // Raw slots count the top (menu) inventory first, so 0 to 26 here are menu slots,
            // while clicks in the player's own inventory get larger numbers that match no branch.
            int slot = event.getRawSlot();
            // Read once per click. A STAFF role is refused several actions in this menu, and the
            // other roles pass these checks.
            Role role = RoleManager.getRole(player);
            if (slot == 11) {
                PlayerListGUI.open(player, 1);
            } else if (slot == 12) {
                // Refusals send a message and return without reopening the menu, so the same view
                // stays open and nothing changes.
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Mob Kontrolünü kullanamaz!");
                    return;
                }
                MobControlGUI.open(player);
            } else if (slot == 13) {
                ServerControlGUI.open(player);
            } else if (slot == 14) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi God Mode kullanamaz!");
                    return;
                }
                // The god mode set is read by onEntityDamage, which cancels all damage for its
                // members, so toggling here takes effect on the next hit.
                if (AdminMenu.getInstance().getGodModePlayers().contains(player.getUniqueId())) {
                    AdminMenu.getInstance().getGodModePlayers().remove(player.getUniqueId());
                    player.sendMessage("§c[AdminMenu] God Mode devre dışı bırakıldı.");
                } else {
                    AdminMenu.getInstance().getGodModePlayers().add(player.getUniqueId());
                    player.sendMessage("§a[AdminMenu] God Mode aktif edildi! Ölümsüzsünüz.");
                }
                // Reopening rebuilds the panel so its icons reflect the toggle just made.
                MainAdminGUI.open(player);
            } else if (slot == 15) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Vanish (Görünmezlik) kullanamaz!");
                    return;
                }
                // Vanish is kept in two places: the plugin's set, which onPlayerJoin uses to hide
                // this player from later joiners, and each online player's own hide list, which is
                // updated right here.
                UUID uid = player.getUniqueId();
                if (AdminMenu.getInstance().getVanishedPlayers().contains(uid)) {
                    AdminMenu.getInstance().getVanishedPlayers().remove(uid);
                    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                        onlinePlayer.showPlayer(AdminMenu.getInstance(), player);
                    }
                    player.sendMessage("§c[AdminMenu] Vanish modu kapatıldı. Artık görünürsünüz.");
                } else {
                    AdminMenu.getInstance().getVanishedPlayers().add(uid);
                    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                        // Operators are skipped, so they keep seeing vanished players. Turning
                        // vanish off shows the player to everyone, ops included.
                        if (!onlinePlayer.isOp()) {
                            onlinePlayer.hidePlayer(AdminMenu.getInstance(), player);
                        }
                    }
                    player.sendMessage("§a[AdminMenu] Vanish modu aktif! Diğer oyunculara görünmezsiniz.");
                }
                MainAdminGUI.open(player);
            } else if (slot == 16) {
                // Both allowFlight and flying are set to the same value, so turning fly off also
                // drops a player who is mid-air instead of leaving them flying.
                boolean fly = !player.getAllowFlight();
                player.setAllowFlight(fly);
                player.setFlying(fly);
                player.sendMessage("§a[AdminMenu] Uçma Modu (Fly): " + (fly ? "§aAÇIK" : "§cKAPALI"));
                MainAdminGUI.open(player);
            } else if (slot == 18) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Sunucu Duyurusu yapamaz!");
                    return;
                }
                player.closeInventory();
                player.sendMessage("§e[AdminMenu] Duyuru yapmak için sohbete §b/bc <mesaj> §eyazın!");
            } else if (slot == 19) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Sohbet Temizleyemez!");
                    return;
                }
                // A hundred blank broadcasts scroll earlier messages out of every client's chat
                // view; the history itself is not removed.
                for (int i = 0; i < 100; i++) {
                    Bukkit.broadcastMessage(" ");
                }
                Bukkit.broadcastMessage("§a[AdminMenu] §eSohbet §c" + player.getName() + " §etarafından temizlendi!");
                player.closeInventory();
            } else if (slot == 20) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Eşya Tamir edemez!");
                    return;
                }

                // Only items whose meta implements Damageable can be repaired. Anything else,
                // including an empty hand, gets the error message and no change.
                ItemStack hand = player.getInventory().getItemInMainHand();
                if (hand == null || hand.getType() == Material.AIR || !(hand.getItemMeta() instanceof org.bukkit.inventory.meta.Damageable)) {
                    player.sendMessage("§cElinizde tamir edilebilir bir eşya yok!");
                } else {
                    org.bukkit.inventory.meta.Damageable dmg = (org.bukkit.inventory.meta.Damageable) hand.getItemMeta();
                    dmg.setDamage(0);
                    // getItemMeta hands back a copy, so the zeroed damage has to be written back
                    // with setItemMeta or the item stays worn.
                    hand.setItemMeta(dmg);
                    player.sendMessage("§a[AdminMenu] Elinizdeki §e" + hand.getType().name() + " §aşeklindeki eşya tamir edildi!");
                }
                MainAdminGUI.open(player);
            } else if (slot == 26) {
                // Slot 26 just closes the view; the other slots that match no branch do nothing.
                player.closeInventory();
            }
            return;
        }

        // 2. Oyuncu Sayfası
        if (title.startsWith("§8[§cAdmin Menu§8] §2Oyuncular (Sayfa ")) {
            // The player list is paged, so this title is matched by prefix and the page number is
            // read from the rest of it.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;

            // Parses the page from the title, for example "… Oyuncular (Sayfa 3)": it takes the
            // text after "Sayfa " up to the first ")", which gives "3". If parsing fails, the page
            // stays 1.
            int currentPage = 1;
            try {
                int startIdx = title.indexOf("Sayfa ") + 6;
                int endIdx = title.indexOf(")");
                currentPage = Integer.parseInt(title.substring(startIdx, endIdx));
            } catch (Exception ignore) {}

            int slot = event.getRawSlot();
            // Player heads sit in slots 0 to 44. Slot 45 and above is the navigation row, so a
            // head there is not treated as a player.
            if (clicked.getType() == Material.PLAYER_HEAD && slot < 45) {
                SkullMeta meta = (SkullMeta) clicked.getItemMeta();
                if (meta != null && meta.getOwningPlayer() != null) {
                    // getPlayer on the head's owner returns null when that player is offline, so a
                    // player who left after the page was built gets the refreshed list instead of
                    // the action panel.
                    Player target = meta.getOwningPlayer().getPlayer();
                    if (target != null && target.isOnline()) {
                        PlayerActionGUI.open(player, target);
                    } else {
                        player.sendMessage("§cOyuncu artık çevrimiçi değil!");
                        PlayerListGUI.open(player, currentPage);
                    }
                }
            } else if (slot == 48) {
                MainAdminGUI.open(player);
            } else if (slot == 49) {
                PlayerListGUI.open(player, currentPage);
            } else if (slot == 47) {
                // Previous page is clamped at 1, so clicking it on page 1 reopens page 1. Next
                // page only adds one; any upper bound is left to PlayerListGUI.
                PlayerListGUI.open(player, Math.max(1, currentPage - 1)); // Prev Page
            } else if (slot == 51) {
                // Slot 49 reopens the same page to refresh it, and slot 48 returns to the main
                // panel.
                PlayerListGUI.open(player, currentPage + 1); // Next Page
            }
            return;
        }

        // 3. Oyuncu Eylem Paneli
        if (title.startsWith("§8[§cAdmin Menu§8] §3Yönet: ")) {
            // The panel's title ends with the target's name, and that suffix is the only link from
            // this view back to the player it manages.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;

            // Removes the fixed prefix to leave the name, for example "… §3Yönet: Alex" gives
            // "Alex", which getPlayerExact then looks up among online players.
            String targetName = title.replace("§8[§cAdmin Menu§8] §3Yönet: ", "");
            Player target = Bukkit.getPlayerExact(targetName);
            // If the target has logged off since the panel opened, every action is skipped and the
            // viewer is sent back to page 1 of the list.
            if (target == null || !target.isOnline()) {
                player.sendMessage("§c[AdminMenu] Oyuncu sunucudan ayrılmış.");
                PlayerListGUI.open(player, 1);
                return;
            }

            // Same raw-slot layout as the main panel: menu slots 0 to 35 here, with clicks in the
            // viewer's own inventory matching nothing.
            int slot = event.getRawSlot();
            Role role = RoleManager.getRole(player);
            if (slot == 10) {
                // Open Inventory inspector
                inspectingMap.put(player.getUniqueId(), target.getUniqueId());
                // The mapping is stored before the inspector opens, so the inspector's Return slot
                // and its sync code can find the target from its first click.
                PlayerInventoryGUI.open(player, target);
            } else if (slot == 11) {
                // Spectate target
                player.setGameMode(GameMode.SPECTATOR);
                // A spectator target can only be set on a player in spectator mode, which is why
                // the mode is switched first. The viewer's earlier game mode is not stored
                // anywhere.
                player.setSpectatorTarget(target);
                player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §aoyuncusunu Spectator modunda izliyorsunuz!");
            } else if (slot == 12) {
                // STAFF may pull a player to themselves (slot 13) but not teleport to them.
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi oyuncunun yanına ışınlanamaz (Sadece yanına çekebilir)!");
                    return;
                }
                player.teleport(target.getLocation());
                player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §aoyuncusunun yanına ışınlandınız.");
            } else if (slot == 13) {
                // Bring player (target to self)
                target.teleport(player.getLocation());
                // Bringing a player has no role check, so every role that can open this panel can
                // use it, and the target is told.
                player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §aoyuncusu yanınıza çekildi.");
                target.sendMessage("§eBir yetkili sizi yanına ışınladı.");
            } else if (slot == 14) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi oyuncunun canını/açlığını yenileyemez!");
                    return;
                }
                // Full restore: health to the target's maximum, food to 20 (a full bar) and fire
                // ticks to 0, which puts out burning.
                target.setHealth(target.getMaxHealth());
                target.setFoodLevel(20);
                target.setFireTicks(0);
                player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §acanı ve açlığı yenilendi.");
                target.sendMessage("§aCanınız ve açlığınız bir yetkili tarafından yenilendi.");
                PlayerActionGUI.open(player, target);
            } else if (slot == 15) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi oyuncuyu donduramaz!");
                    return;
                }
                // The frozen set is read by onPlayerMove, which cancels horizontal movement for
                // members. Clicking again removes the target from it.
                UUID tid = target.getUniqueId();
                if (AdminMenu.getInstance().getFrozenPlayers().contains(tid)) {
                    AdminMenu.getInstance().getFrozenPlayers().remove(tid);
                    player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §adondurulması kaldırıldı.");
                    target.sendMessage("§aHareket engeliniz kaldırıldı.");
                } else {
                    AdminMenu.getInstance().getFrozenPlayers().add(tid);
                    player.sendMessage("§c[AdminMenu] §e" + target.getName() + " §cdonduruldu (Freeze)!");
                    target.sendMessage("§cBir yetkili tarafından donduruldunuz! Hareket edemezsiniz.");
                }
                PlayerActionGUI.open(player, target);
            } else if (slot == 16) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi oyun modunu değiştiremez!");
                    return;
                }
                // The game mode itself is chosen in GameModeSelectGUI, whose clicks are handled in
                // section 5.
                GameModeSelectGUI.open(player, target);
            } else if (slot == 18) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi oyuncunun envanterini silemez!");
                    return;
                }
                // Clears the main contents, then sets the armor and off-hand slots empty as well,
                // so the target is left with nothing equipped.
                target.getInventory().clear();
                target.getInventory().setArmorContents(null);
                target.getInventory().setItemInOffHand(null);
                player.sendMessage("§c[AdminMenu] §e" + target.getName() + " §cenvanteri ve zırhları tamamen sıfırlandı!");
                target.sendMessage("§cEnvanteriniz bir yetkili tarafından temizlendi.");
                PlayerActionGUI.open(player, target);
            } else if (slot == 19) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi oyuncuyu öldüremez!");
                    return;
                }
                // Setting health to zero kills the target through the normal death path, so their
                // items drop unless god mode or another plugin intervenes.
                target.setHealth(0.0); // Kill player
                player.sendMessage("§c[AdminMenu] §e" + target.getName() + " §cöldürüldü!");
                PlayerActionGUI.open(player, target);
            } else if (slot == 20) {
                // Muting has no role check. The muted set is read by onPlayerChat, which cancels
                // the target's chat messages.
                UUID tid = target.getUniqueId();
                if (AdminMenu.getInstance().getMutedPlayers().contains(tid)) {
                    AdminMenu.getInstance().getMutedPlayers().remove(tid);
                    player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §asusturulması kaldırıldı.");
                    target.sendMessage("§aSohbet engeliniz kaldırıldı.");
                } else {
                    AdminMenu.getInstance().getMutedPlayers().add(tid);
                    player.sendMessage("§c[AdminMenu] §e" + target.getName() + " §csusturuldu (Mute).");
                    target.sendMessage("§cSohbet etmeniz bir yetkili tarafından engellendi!");
                }
                PlayerActionGUI.open(player, target);
            } else if (slot == 22) {
                // After the kick, the message uses targetName from the title rather than the
                // target object, and the viewer goes back to page 1 because the target is gone.
                target.kickPlayer("§cSunucudan bir yetkili tarafından atıldınız!");
                player.sendMessage("§6[AdminMenu] §e" + targetName + " §6sunucudan atıldı (Kick).");
                PlayerListGUI.open(player, 1);
            } else if (slot == 24) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi oyuncuyu banlayamaz!");
                    return;
                }
                // The ban is added to the name ban list with a null expiry, which Bukkit treats as
                // permanent. The viewer's name is recorded as its source, and the ban is in place
                // before the kick so an immediate rejoin is refused.
                Bukkit.getBanList(org.bukkit.BanList.Type.NAME).addBan(targetName, "§cAdmin Paneli Uzerinden Banlandiniz!", null, player.getName());
                target.kickPlayer("§cSunucudan banlandınız!");
                player.sendMessage("§4[AdminMenu] §e" + targetName + " §4sunucudan yasaklandı (Ban).");
                PlayerListGUI.open(player, 1);
            } else if (slot == 25) {
                // Assigning roles depends on operator status only, not on the viewer's plugin
                // role, so even an ADMIN role without op is refused.
                if (!player.isOp()) {
                    player.sendMessage("§c[AdminMenu] Sadece sunucu sahipleri (OP/ADMIN) yetki atayabilir!");
                    return;
                }
                RoleSelectGUI.open(player, target);
            } else if (slot == 31) {
                PlayerListGUI.open(player, 1);
            }
            return;
        }

        // 4. Yetki Seçim GUI
        if (title.startsWith("§8[§cYetki Ver§8] §eRütbe Seç: ")) {
            // Role selection carries its target in the title suffix too, parsed the same way as in
            // the action panel.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;

            // Example: "…Rütbe Seç: Alex" gives "Alex". An offline target aborts the click and
            // returns the viewer to the list.
            String targetName = title.replace("§8[§cYetki Ver§8] §eRütbe Seç: ", "");
            Player target = Bukkit.getPlayerExact(targetName);
            if (target == null || !target.isOnline()) {
                player.sendMessage("§c[AdminMenu] Oyuncu bulunamadı.");
                PlayerListGUI.open(player, 1);
                return;
            }

            int slot = event.getRawSlot();
            // Slots 11, 13 and 15 set MOD, STAFF or PLAYER through RoleManager and reopen the
            // menu; slot 22 goes back to the action panel.
            if (slot == 11) { // MOD
                RoleManager.setRole(target, Role.MOD);
                player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §aoyuncusuna §eMOD §arütbesi verildi!");
                target.sendMessage("§aTebrikler! Sunucuda §eMOD §ayetkisi aldınız.");
                RoleSelectGUI.open(player, target);
            } else if (slot == 13) { // STAFF
                RoleManager.setRole(target, Role.STAFF);
                player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §aoyuncusuna §bSTAFF §arütbesi verildi!");
                target.sendMessage("§aTebrikler! Sunucuda §bSTAFF §ayetkisi aldınız.");
                RoleSelectGUI.open(player, target);
            } else if (slot == 15) { // PLAYER
                RoleManager.setRole(target, Role.PLAYER);
                player.sendMessage("§e[AdminMenu] §e" + target.getName() + " §eyetkisi sıfırlandı.");
                target.sendMessage("§eYetkiniz sıfırlandı ve normal oyuncu oldunuz.");
                RoleSelectGUI.open(player, target);
            } else if (slot == 22) { // Back
                PlayerActionGUI.open(player, target);
            }
            return;
        }

        // 5. Oyun Modu Seçim GUI
        if (title.startsWith("§8[§cGameMode§8] §3Seç: ")) {
            // The game mode picker applies the chosen mode to the target named in the title
            // suffix, not to the viewer.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;

            String targetName = title.replace("§8[§cGameMode§8] §3Seç: ", "");
            Player target = Bukkit.getPlayerExact(targetName);
            if (target == null || !target.isOnline()) {
                player.sendMessage("§c[AdminMenu] Oyuncu bulunamadı.");
                PlayerListGUI.open(player, 1);
                return;
            }

            int slot = event.getRawSlot();
            // gm stays null for every slot except 10, 12, 14 and 16, so other clicks change
            // nothing. Slot 22 returns before the apply step.
            GameMode gm = null;
            if (slot == 10) gm = GameMode.SURVIVAL;
            else if (slot == 12) gm = GameMode.CREATIVE;
            else if (slot == 14) gm = GameMode.SPECTATOR;
            else if (slot == 16) gm = GameMode.ADVENTURE;
            else if (slot == 22) {
                PlayerActionGUI.open(player, target);
                return;
            }

            // After applying, the picker is reopened on the same target so several modes can be
            // tried in a row.
            if (gm != null) {
                target.setGameMode(gm);
                player.sendMessage("§a[AdminMenu] §e" + target.getName() + " §aoyun modu §b" + gm.name() + " §ayapıldı.");
                target.sendMessage("§eOyun modunuz §b" + gm.name() + " §eyapıldı.");
                GameModeSelectGUI.open(player, target);
            }
            return;
        }

        // 6. Sunucu & Hava Kontrol GUI
        if (title.equals("§8[§cAdmin Menu§8] §cSunucu & Hava")) {
            // Server and weather controls act on the viewer's current world only, while the lock
            // flags they set live on the plugin and are saved.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;
            int slot = event.getRawSlot();
            // Weather, time and spawn changes below affect only this world; other worlds keep
            // their own settings.
            World world = player.getWorld();
            Role role = RoleManager.getRole(player);

            // Weather slots: 9 clears the sky, 10 sets rain without thunder, 11 sets rain with
            // thunder. Each also records the matching locked weather type so applyWorldRules can
            // restore it.
            if (slot == 9 || slot == 10 || slot == 11) {
                if (slot == 9) {
                    world.setStorm(false);
                    world.setThundering(false);
                    AdminMenu.getInstance().setLockedWeatherType("SUNNY");
                    player.sendMessage("§a[AdminMenu] Hava durumu §eGüneşli §aolarak ayarlandı.");
                } else if (slot == 10) {
                    world.setStorm(true);
                    world.setThundering(false);
                    AdminMenu.getInstance().setLockedWeatherType("RAIN");
                    player.sendMessage("§a[AdminMenu] Hava durumu §bYağmurlu §aolarak ayarlandı.");
                } else if (slot == 11) {
                    world.setStorm(true);
                    world.setThundering(true);
                    AdminMenu.getInstance().setLockedWeatherType("THUNDER");
                    player.sendMessage("§a[AdminMenu] Hava durumu §cFırtınalı §aolarak ayarlandı.");
                }
                // applyWorldRules runs after the world and the plugin fields are updated so it
                // works from the new values, and saveData then persists them. The same pair
                // follows every flag change in this menu.
                DataManager.applyWorldRules();
                DataManager.saveData();
                ServerControlGUI.open(player);
            } else if (slot == 12 || slot == 13 || slot == 14 || slot == 15) {
                // Time presets start from 1000 (slot 12) and are overridden by slot: 13 gives
                // 6000, 14 gives 13000, 15 gives 18000. The tick value and its label are both
                // stored for the lock.
                long timeTicks = 1000L;
                String timeName = "Gündüz (1000)";
                if (slot == 13) {
                    timeTicks = 6000L;
                    timeName = "Öğle (6000)";
                } else if (slot == 14) {
                    timeTicks = 13000L;
                    timeName = "Gece (13000)";
                } else if (slot == 15) {
                    timeTicks = 18000L;
                    timeName = "Gece Yarısı (18000)";
                }

                // The world time is set straight away, and the locked tick value is stored too so
                // a later lock freezes time at this preset.
                world.setTime(timeTicks);
                AdminMenu.getInstance().setLockedTimeTicks(timeTicks);
                AdminMenu.getInstance().setLockedTimeName(timeName);

                // A right click also locks time at this preset. A left click only sets it, leaving
                // the existing lock state as it was.
                if (event.isRightClick()) {
                    AdminMenu.getInstance().setTimeLocked(true);
                    player.sendMessage("§a[AdminMenu] Dünya zamanı §e" + timeName + " §aolarak ayarlandı ve §cDONDURULDU (Kilitlendi)§a!");
                } else {
                    player.sendMessage("§a[AdminMenu] Dünya zamanı §e" + timeName + " §aolarak güncellendi.");
                }
                DataManager.applyWorldRules();
                DataManager.saveData();
                ServerControlGUI.open(player);
            } else if (slot == 16) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Zaman Akışını değiştiremez!");
                    return;
                }
                // Slot 16: a left click unlocks time so the day cycle runs, and a right click
                // locks it at the last stored preset, whose label is shown in the message.
                if (event.isLeftClick()) {
                    AdminMenu.getInstance().setTimeLocked(false);
                    DataManager.applyWorldRules();
                    DataManager.saveData();
                    player.sendMessage("§a[AdminMenu] Zaman Akışı §aBAŞLATILDI §7(Gece/Gündüz döngüsü akıyor).");
                } else if (event.isRightClick()) {
                    AdminMenu.getInstance().setTimeLocked(true);
                    DataManager.applyWorldRules();
                    DataManager.saveData();
                    player.sendMessage("§c[AdminMenu] Zaman Akışı §cDURDURULDU §7(Zaman " + AdminMenu.getInstance().getLockedTimeName() + " konumunda donduruldu).");
                }
                ServerControlGUI.open(player);
            } else if (slot == 17) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Hava Kilidini değiştiremez!");
                    return;
                }
                // Flips the weather lock; while it is set, onWeatherChange cancels every weather
                // change event.
                boolean locked = AdminMenu.getInstance().isWeatherLocked();
                AdminMenu.getInstance().setWeatherLocked(!locked);
                DataManager.applyWorldRules();
                DataManager.saveData();
                player.sendMessage("§a[AdminMenu] Kalıcı Hava Kilidi: " + (!locked ? "§aAKTİF" : "§cDEVRE DIŞI"));
                ServerControlGUI.open(player);
            } else if (slot == 18) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Spawn noktasını değiştiremez!");
                    return;
                }
                // The world spawn is moved to the viewer's exact position in their current world.
                // Slot 0 of the personal panel uses this spawn.
                player.getWorld().setSpawnLocation(player.getLocation());
                player.sendMessage("§a[AdminMenu] Bulunduğunuz konum dünyanın yeni §eSpawn §anoktası olarak ayarlandı!");
                ServerControlGUI.open(player);
            } else if (slot == 21) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Bakım Modunu değiştiremez!");
                    return;
                }
                // Maintenance is enforced at login by onPlayerPreLogin. It is not a world rule, so
                // only saveData follows the toggle.
                boolean maintenance = AdminMenu.getInstance().isMaintenanceMode();
                AdminMenu.getInstance().setMaintenanceMode(!maintenance);
                DataManager.saveData();
                player.sendMessage("§a[AdminMenu] Bakım Modu: " + (!maintenance ? "§cAKTİF (Sadece OP girebilir)" : "§aKAPALI (Herkes girebilir)"));
                ServerControlGUI.open(player);
            } else if (slot == 23) {
                if (role == Role.STAFF) {
                    player.sendMessage("§c[AdminMenu] STAFF rütbesi Whitelist yönetemez!");
                    return;
                }
                // A right click flips the server's own whitelist. A left click opens the list of
                // pending requests collected by onPlayerPreLogin.
                if (event.isRightClick()) {
                    boolean active = Bukkit.hasWhitelist();
                    Bukkit.setWhitelist(!active);
                    player.sendMessage("§a[AdminMenu] Sunucu Whitelist: " + (!active ? "§aAÇIK" : "§cKAPALI"));
                    ServerControlGUI.open(player);
                } else {
                    WhitelistRequestsGUI.open(player);
                }
            } else if (slot == 26) {
                MainAdminGUI.open(player);
            }
            return;
        }

        // 7. Whitelist İstekleri GUI
        if (title.equals("§8[§cWhitelist§8] §eGiriş İstekleri")) {
            // Pending whitelist requests are shown as heads, one per requested name.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;
            int slot = event.getRawSlot();

            // The back slot is checked first, before the head test, so it works whatever icon it
            // holds.
            if (slot == 49) {
                ServerControlGUI.open(player);
                return;
            }

            // Only heads in slots 0 to 44 count as requests; the name comes from the skull's owner
            // string.
            if (clicked.getType() == Material.PLAYER_HEAD && slot < 45) {
                SkullMeta meta = (SkullMeta) clicked.getItemMeta();
                if (meta != null && meta.getOwner() != null) {
                    String requestName = meta.getOwner();
                    if (event.isLeftClick()) {
                        Bukkit.getOfflinePlayer(requestName).setWhitelisted(true);
                        AdminMenu.getInstance().getWhitelistRequests().remove(requestName);
                        player.sendMessage("§a[AdminMenu] §e" + requestName + " §aWhitelist'e eklendi ve kabul edildi!");
                    } else if (event.isRightClick()) {
                        AdminMenu.getInstance().getWhitelistRequests().remove(requestName);
                        player.sendMessage("§c[AdminMenu] §e" + requestName + " §cisteği reddedildi ve silindi.");
                    }
                    WhitelistRequestsGUI.open(player);
                }
            }
            return;
        }

        // 8. Mob Kontrolü GUI
        if (title.equals("§8[§cAdmin Menu§8] §eMob & Canlı Kontrolü")) {
            // Mob controls combine per-world spawn limits with plugin flags that onCreatureSpawn
            // checks for every creature spawn.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;
            int slot = event.getRawSlot();
            World world = player.getWorld();

            // Slot 10: a left click allows monsters with a monster spawn limit of 70 in this
            // world, a right click blocks them and sets the limit to 0. Other click types still
            // save and reopen.
            if (slot == 10) {
                if (event.isLeftClick()) {
                    AdminMenu.getInstance().setMonstersAllowed(true);
                    // Slot 11 does the same for animals, with a limit of 10 when allowed and 0
                    // when blocked.
                    world.setMonsterSpawnLimit(70);
                    player.sendMessage("§a[AdminMenu] Canavar doğması §aAÇILDI!");
                } else if (event.isRightClick()) {
                    AdminMenu.getInstance().setMonstersAllowed(false);
                    world.setMonsterSpawnLimit(0);
                    player.sendMessage("§c[AdminMenu] Canavar doğması §cENGELLENDİ!");
                }
                DataManager.applyWorldRules();
                DataManager.saveData();
                MobControlGUI.open(player);
            } else if (slot == 11) {
                if (event.isLeftClick()) {
                    AdminMenu.getInstance().setAnimalsAllowed(true);
                    world.setAnimalSpawnLimit(10);
                    player.sendMessage("§a[AdminMenu] Hayvan doğması §aAÇILDI!");
                } else if (event.isRightClick()) {
                    AdminMenu.getInstance().setAnimalsAllowed(false);
                    world.setAnimalSpawnLimit(0);
                    player.sendMessage("§c[AdminMenu] Hayvan doğması §cENGELLENDİ!");
                }
                DataManager.applyWorldRules();
                DataManager.saveData();
                MobControlGUI.open(player);
            } else if (slot == 12) {
                // Slot 12 toggles the global spawn block. onCreatureSpawn checks it first, so
                // while it is set no creature spawns, whatever the monster and animal flags say.
                if (event.isLeftClick()) {
                    AdminMenu.getInstance().setMobSpawnBlocked(true);
                    player.sendMessage("§c[AdminMenu] Tüm Mob Doğma Kilidi §cKİLİTLENDİ (Doğma Engellendi)!");
                } else if (event.isRightClick()) {
                    AdminMenu.getInstance().setMobSpawnBlocked(false);
                    player.sendMessage("§a[AdminMenu] Tüm Mob Doğma Kilidi §aKALDIRILDI!");
                }
                DataManager.applyWorldRules();
                DataManager.saveData();
                MobControlGUI.open(player);
            } else if (slot == 14) {
                // Removes every Monster or Enemy entity in the viewer's world and reports the
                // count, for example 12 removed; other worlds are untouched.
                int removed = 0;
                for (org.bukkit.entity.Entity entity : world.getEntities()) {
                    if (entity instanceof org.bukkit.entity.Monster || entity instanceof org.bukkit.entity.Enemy) {
                        entity.remove();
                        removed++;
                    }
                }
                player.sendMessage("§c[AdminMenu] Dünyadaki §e" + removed + " §ccanavar silindi!");
                MobControlGUI.open(player);
            } else if (slot == 15) {
                // Removes Animals, WaterMob and Ambient entities in this world. Tamed animals are
                // removed too, since they are Animals.
                int removed = 0;
                for (org.bukkit.entity.Entity entity : world.getEntities()) {
                    if (entity instanceof org.bukkit.entity.Animals || entity instanceof org.bukkit.entity.WaterMob || entity instanceof org.bukkit.entity.Ambient) {
                        entity.remove();
                        removed++;
                    }
                }
                player.sendMessage("§e[AdminMenu] Dünyadaki §a" + removed + " §epasif hayvan silindi!");
                MobControlGUI.open(player);
            } else if (slot == 16) {
                // Dropped item entities in this world are removed and counted.
                int removed = 0;
                for (org.bukkit.entity.Entity entity : world.getEntities()) {
                    if (entity instanceof org.bukkit.entity.Item) {
                        entity.remove();
                        removed++;
                    }
                }
                player.sendMessage("§6[AdminMenu] Yerdeki §e" + removed + " §6eşya/item temizlendi!");
                MobControlGUI.open(player);
            } else if (slot == 17) {
                // Only the flag is stored and saved here; the clearing itself is left to whatever
                // reads the flag.
                if (event.isLeftClick()) {
                    AdminMenu.getInstance().setAutoClearItemsEnabled(true);
                    player.sendMessage("§a[AdminMenu] 30 Dakikada bir Otomatik Eşya Temizleyici §aAKTİF EDİLDİ!");
                } else if (event.isRightClick()) {
                    AdminMenu.getInstance().setAutoClearItemsEnabled(false);
                    player.sendMessage("§c[AdminMenu] Otomatik Eşya Temizleyici §cKAPATILDI!");
                }
                DataManager.saveData();
                MobControlGUI.open(player);
            } else if (slot == 26) {
                MainAdminGUI.open(player);
            }
            return;
        }

        // 9. Kişisel / Korunan Alan Paneli (MyMenuGUI - /my)
        if (title.equals("§8[§cAdmin Menu§8] §bKişisel Panel (/my)")) {
            // The personal panel is for claim owners. Most claim buttons need the viewer to
            // already own a claim.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;
            int slot = event.getRawSlot();
            // Looked up once per click; null means the viewer owns no claim, and slots 12 to 16
            // then do nothing and show no message.
            Claim myClaim = ClaimManager.getClaimByOwner(player.getUniqueId());

            // Slot 0 teleports to the spawn of the viewer's current world and closes the menu.
            if (slot == 0) {
                player.teleport(player.getWorld().getSpawnLocation());
                player.sendMessage("§a[AdminMenu] Spawn noktasına ışınlandınız.");
                player.closeInventory();
            } else if (slot == 8) {
                // Admin panel shortcut (staff only)
                Role role = RoleManager.getRole(player);
                // The admin panel is refused only when all three hold: the viewer is not op, has
                // the PLAYER role and lacks adminmenu.use. Any one of them being false opens it.
                if (!player.isOp() && role == Role.PLAYER && !player.hasPermission("adminmenu.use")) {
                    player.sendMessage("§c[AdminMenu] Bu bölüm sadece yetkililer içindir!");
                } else {
                    MainAdminGUI.open(player);
                }
            } else if (slot == 10) {
                // Claim Create
                if (myClaim == null) {
                    // createClaim returns null when no claim could be made, for example when it
                    // would overlap an existing one, and the viewer is told which happened.
                    Claim newClaim = ClaimManager.createClaim(player);
                    if (newClaim != null) {
                        player.sendMessage("§a[AdminMenu] Bulunduğunuz konum başarıyla sahiplenildi (/claim)!");
                    } else {
                        player.sendMessage("§c[AdminMenu] Torpaq sahiplenilemedi! Zaten başka bir sahiplenilmiş alanla çakışıyor olabilir.");
                    }
                    MyMenuGUI.open(player);
                }
            } else if (slot == 11) {
                // Friends Management
                if (myClaim != null) {
                    ClaimInviteGUI.openMembersListMenu(player);
                } else {
                    player.sendMessage("§c[AdminMenu] Henüz sahiplendiğiniz bir torpaq yok! Önce /claim yapın.");
                }
            } else if (slot == 12) {
                // PvP Toggle
                if (myClaim != null) {
                    // Each toggle flips the flag, saves every claim through ClaimManager, then
                    // reads the flag back for the message so the text shows the new state.
                    myClaim.setPvpAllowed(!myClaim.isPvpAllowed());
                    ClaimManager.saveClaims();
                    player.sendMessage("§a[AdminMenu] Torpaq PvP İzni: " + (myClaim.isPvpAllowed() ? "§aAÇIK" : "§cKAPALI"));
                    MyMenuGUI.open(player);
                }
            } else if (slot == 13) {
                // Chest Toggle
                if (myClaim != null) {
                    myClaim.setContainersAllowed(!myClaim.isContainersAllowed());
                    ClaimManager.saveClaims();
                    player.sendMessage("§a[AdminMenu] Torpaq Sandık İrişimi: " + (myClaim.isContainersAllowed() ? "§aHERKESE AÇIK" : "§cSADECE DOSTLAR"));
                    MyMenuGUI.open(player);
                }
            } else if (slot == 14) {
                // Mob Spawn Toggle
                if (myClaim != null) {
                    myClaim.setMobSpawnAllowed(!myClaim.isMobSpawnAllowed());
                    ClaimManager.saveClaims();
                    player.sendMessage("§a[AdminMenu] Torpaq Canavar Doğması: " + (myClaim.isMobSpawnAllowed() ? "§aAÇIK" : "§cKAPALI"));
                    MyMenuGUI.open(player);
                }
            } else if (slot == 15) {
                // Explosions Toggle
                if (myClaim != null) {
                    myClaim.setExplosionsAllowed(!myClaim.isExplosionsAllowed());
                    ClaimManager.saveClaims();
                    player.sendMessage("§a[AdminMenu] Torpaq Patlama İzni: " + (myClaim.isExplosionsAllowed() ? "§aSERBEST" : "§cENGELENMİŞ (Korumalı)"));
                    MyMenuGUI.open(player);
                }
            } else if (slot == 16) {
                // Delete Claim
                if (myClaim != null) {
                    // The claim is deleted by owner UUID, and the menu is reopened so it shows the
                    // no-claim state.
                    ClaimManager.deleteClaim(player.getUniqueId());
                    player.sendMessage("§c[AdminMenu] Torpağınız silindi ve koruma kaldırıldı.");
                    MyMenuGUI.open(player);
                }
            } else if (slot == 17) {
                // Expand Claim GUI
                if (myClaim != null) {
                    // Expanding needs an existing claim; without one the viewer is told to make a
                    // claim first.
                    ClaimExpandGUI.open(player);
                } else {
                    player.sendMessage("§c[AdminMenu] Henüz sahiplendiğiniz bir torpaq yok! Önce /claim yapın.");
                }
            } else if (slot == 26) {
                player.closeInventory();
            }
            return;
        }

        // 9.5 Torpaq Genişləstirmə GUI
        if (title.equals("§8[§cAdmin Menu§8] §aTorpaq Genişlət")) {
            // Expansion buttons are laid out like a compass around centre slot 13: north at 4,
            // south at 22, west at 12, east at 14.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;
            int slot = event.getRawSlot();
            Claim myClaim = ClaimManager.getClaimByOwner(player.getUniqueId());

            // If the claim was deleted while this view was open, the viewer is sent back to the
            // personal panel.
            if (myClaim == null) {
                MyMenuGUI.open(player);
                return;
            }

            if (slot == 4) { // North
                // Each press grows the claim by 5 blocks in one direction. expandClaim returns
                // false when it refuses, and MessageManager supplies the configured text, falling
                // back to the literal, with %direction% filled in.
                boolean success = ClaimManager.expandClaim(myClaim, "NORTH", 5);
                if (success) {
                    player.sendMessage(MessageManager.get("claim-expanded", "§a[AdminMenu] Torpağınız %direction% yönüne +5 blok genişletildi!", "%direction%", "Yukarı (Şimal)"));
                } else {
                    player.sendMessage(MessageManager.get("claim-expand-failed", "§c[AdminMenu] Torpaq genişletilemedi (Başka bir sahiplenilmiş alanla çakışıyor)!"));
                }
                ClaimExpandGUI.open(player);
            } else if (slot == 22) { // South
                boolean success = ClaimManager.expandClaim(myClaim, "SOUTH", 5);
                if (success) {
                    player.sendMessage(MessageManager.get("claim-expanded", "§a[AdminMenu] Torpağınız %direction% yönüne +5 blok genişletildi!", "%direction%", "Aşağı (Cənub)"));
                } else {
                    player.sendMessage(MessageManager.get("claim-expand-failed", "§c[AdminMenu] Torpaq genişletilemedi (Başka bir sahiplenilmiş alanla çakışıyor)!"));
                }
                ClaimExpandGUI.open(player);
            } else if (slot == 12) { // West
                boolean success = ClaimManager.expandClaim(myClaim, "WEST", 5);
                if (success) {
                    player.sendMessage(MessageManager.get("claim-expanded", "§a[AdminMenu] Torpağınız %direction% yönüne +5 blok genişletildi!", "%direction%", "Sol (Qərb)"));
                } else {
                    player.sendMessage(MessageManager.get("claim-expand-failed", "§c[AdminMenu] Torpaq genişletilemedi (Başka bir sahiplenilmiş alanla çakışıyor)!"));
                }
                ClaimExpandGUI.open(player);
            } else if (slot == 14) { // East
                boolean success = ClaimManager.expandClaim(myClaim, "EAST", 5);
                if (success) {
                    player.sendMessage(MessageManager.get("claim-expanded", "§a[AdminMenu] Torpağınız %direction% yönüne +5 blok genişletildi!", "%direction%", "Sağ (Şərq)"));
                } else {
                    player.sendMessage(MessageManager.get("claim-expand-failed", "§c[AdminMenu] Torpaq genişletilemedi (Başka bir sahiplenilmiş alanla çakışıyor)!"));
                }
                ClaimExpandGUI.open(player);
            } else if (slot == 26) { // Back
                MyMenuGUI.open(player);
            }
            return;
        }

        // 10. Dost Əlavə Et GUI
        if (title.equals("§8[§cAdmin Menu§8] §eDost Əlavə Et (Land)")) {
            // The invite menu lists player heads. Clicking one adds that player to the viewer's
            // claim with default permissions.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;
            int slot = event.getRawSlot();

            // Slot 4 jumps to the member list and slot 31 goes back to the personal panel; both
            // are checked before the head test.
            if (slot == 4) { // Quick Member Management
                ClaimInviteGUI.openMembersListMenu(player);
                return;
            }

            if (slot == 31) {
                MyMenuGUI.open(player);
                return;
            }

            // Any head in the view counts, with no slot limit, and the player is identified by the
            // skull's owning player.
            if (clicked.getType() == Material.PLAYER_HEAD) {
                SkullMeta meta = (SkullMeta) clicked.getItemMeta();
                if (meta != null && meta.getOwningPlayer() != null) {
                    OfflinePlayer targetPlayer = meta.getOwningPlayer();
                    Claim myClaim = ClaimManager.getClaimByOwner(player.getUniqueId());
                    if (myClaim != null && targetPlayer != null) {
                        UUID targetUUID = targetPlayer.getUniqueId();
                        if (!myClaim.isMember(targetUUID)) {
                            myClaim.addMember(targetUUID, new com.miraren.adminmenu.claim.MemberPermissions());
                            ClaimManager.saveClaims();
                            player.sendMessage(MessageManager.get("claim-friend-added", "§a[AdminMenu] §e%target% §atorpağınıza dost olarak eklendi!", "%target%", targetPlayer.getName()));
                            // The target is told only if they are online right now; offline
                            // targets get no message.
                            if (targetPlayer.isOnline() && targetPlayer.getPlayer() != null) {
                                targetPlayer.getPlayer().sendMessage(MessageManager.get("claim-friend-added-target", "§a[AdminMenu] §e%owner% §asizi torpağına dost olarak ekledi!", "%owner%", player.getName()));
                            }
                        }
                        // The permission screen opens for any clicked head, whether or not an add
                        // just happened.
                        MemberDetailGUI.open(player, targetPlayer);
                    }
                }
            }
            return;
        }

        // 11. Dostlarımı Yönet GUI
        if (title.equals("§8[§cAdmin Menu§8] §aDostlarımı Yönet")) {
            // The member list opens a permission screen for each clicked friend head. Slot 4
            // switches to the invite menu and slot 31 returns to the personal panel.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;
            int slot = event.getRawSlot();

            if (slot == 4) { // Invite players
                ClaimInviteGUI.openInviteMenu(player);
                return;
            }

            if (slot == 31) {
                MyMenuGUI.open(player);
                return;
            }

            if (clicked.getType() == Material.PLAYER_HEAD) {
                SkullMeta meta = (SkullMeta) clicked.getItemMeta();
                if (meta != null && meta.getOwningPlayer() != null) {
                    OfflinePlayer targetPlayer = meta.getOwningPlayer();
                    MemberDetailGUI.open(player, targetPlayer);
                }
            }
            return;
        }

        // 12. Dost İzinlərini Idarə Et (MemberDetailGUI)
        if (title.startsWith("§8[§cAdmin Menu§8] §eİzinler: ")) {
            // The permission screen carries the friend's name in its title, so actions are bound
            // to that name rather than to a stored UUID.
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            if (clicked == null || clicked.getType() == Material.AIR) return;

            // substring drops the fixed prefix by its length, for example "…İzinler: Alex" gives
            // "Alex", and the offline player is then looked up by that name.
            String targetName = title.substring("§8[§cAdmin Menu§8] §eİzinler: ".length());
            OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(targetName);
            Claim myClaim = ClaimManager.getClaimByOwner(player.getUniqueId());

            // Without a claim the viewer returns to the member list. The target check keeps the
            // same shape as the claim check.
            if (myClaim == null || targetPlayer == null) {
                ClaimInviteGUI.openMembersListMenu(player);
                return;
            }

            // If the player has no permission entry in this claim, a default one is added, so
            // opening their screen also makes them a member. It is saved on the next toggle.
            com.miraren.adminmenu.claim.MemberPermissions perms = myClaim.getMemberPermissions(targetPlayer.getUniqueId());
            if (perms == null) {
                perms = new com.miraren.adminmenu.claim.MemberPermissions();
                myClaim.addMember(targetPlayer.getUniqueId(), perms);
            }

            int slot = event.getRawSlot();
            // Slots 11, 13 and 15 flip build, chest and interact rights. Each saves all claims and
            // reopens the screen to show the new state.
            if (slot == 11) { // Build permission toggle
                perms.setCanBuild(!perms.canBuild());
                ClaimManager.saveClaims();
                MemberDetailGUI.open(player, targetPlayer); // Refresh GUI
            } else if (slot == 13) { // Open Chests toggle
                perms.setCanOpenChests(!perms.canOpenChests());
                ClaimManager.saveClaims();
                MemberDetailGUI.open(player, targetPlayer); // Refresh GUI
            } else if (slot == 15) { // Interact permission toggle
                perms.setCanInteract(!perms.canInteract());
                ClaimManager.saveClaims();
                MemberDetailGUI.open(player, targetPlayer); // Refresh GUI
            } else if (slot == 22) { // Kick/Remove friend
                // Removing drops the member and their permissions from the claim, saves, and
                // returns to the member list.
                myClaim.removeMember(targetPlayer.getUniqueId());
                ClaimManager.saveClaims();
                player.sendMessage(MessageManager.get("claim-friend-removed", "§c[AdminMenu] §e%target% §ctorpağınızdaki dost listesinden çıkarıldı.", "%target%", targetName));
                ClaimInviteGUI.openMembersListMenu(player); // Back to members GUI
            } else if (slot == 26) { // Go back
                ClaimInviteGUI.openMembersListMenu(player);
            }
            return;
        }

        // 13. Inventory Inspector View
        if (title.startsWith("§8[§cInvInspect§8] ")) {
            // Only the Return slot, 44, is cancelled. Every other click in the inspector moves
            // items as normal, and its effect is copied to the target below.
            int slot = event.getRawSlot();
            if (slot == 44) { // Return
                event.setCancelled(true);
                // Return goes to the action panel if the mapped target is still online, otherwise
                // to page 1 of the list.
                UUID targetUID = inspectingMap.get(player.getUniqueId());
                if (targetUID != null) {
                    Player target = Bukkit.getPlayer(targetUID);
                    if (target != null && target.isOnline()) {
                        PlayerActionGUI.open(player, target);
                        return;
                    }
                }
                // Reached when there is no mapping or the target is offline.
                PlayerListGUI.open(player, 1);
                return;
            }
            // Not cancelled, allowing manipulation by clicks (drags are refused in onInventoryDrag); changes are synced to the target one tick later
            UUID targetUID = inspectingMap.get(player.getUniqueId());
            // With no mapping or an offline target, the click still moves items in the view, but
            // nothing is copied to any player.
            if (targetUID != null) {
                Player target = Bukkit.getPlayer(targetUID);
                if (target != null && target.isOnline()) {
                    // The view is a snapshot taken when it opened, so only the slots that this click
                    // changes are copied; the target's other slots may have changed since.
                    ItemStack[] before = new ItemStack[41];
                    // Slots 0 to 40 of the view mirror the target's inventory: 0 to 35 main, 36 to
                    // 39 armor, 40 off-hand. They are recorded before the click applies, since the
                    // event fires before the inventory changes.
                    for (int i = 0; i < 41; i++) {
                        ItemStack it = event.getInventory().getItem(i);
                        // Items are cloned so that later edits to the live stacks cannot alter
                        // this record and hide a change.
                        before[i] = it != null ? it.clone() : null;
                    }
                    // The comparison runs one tick later, when the click's result is already in
                    // the view. The lambda keeps the event and the target, and uses the same view
                    // inventory.
                    Bukkit.getScheduler().runTaskLater(AdminMenu.getInstance(), () -> {
                        // Copy main 0-35 items
                        for (int i = 0; i < 36; i++) {
                            ItemStack it = event.getInventory().getItem(i);
                            // ItemStack equality covers type, amount and meta. Only slots whose
                            // contents differ from the recorded ones are written to the target, so
                            // slots the target changed in the meantime are left alone.
                            if (!java.util.Objects.equals(it, before[i])) target.getInventory().setItem(i, it);
                        }

                        // Copy armor contents (36-39)
                        ItemStack helmet = event.getInventory().getItem(36);
                        ItemStack chestplate = event.getInventory().getItem(37);
                        ItemStack leggings = event.getInventory().getItem(38);
                        ItemStack boots = event.getInventory().getItem(39);

                        // For armor, a BARRIER item is written to the target as an empty slot, as
                        // is null. Any other item is equipped as is.
                        if (!java.util.Objects.equals(helmet, before[36])) target.getInventory().setHelmet(helmet != null && helmet.getType() != Material.BARRIER ? helmet : null);
                        if (!java.util.Objects.equals(chestplate, before[37])) target.getInventory().setChestplate(chestplate != null && chestplate.getType() != Material.BARRIER ? chestplate : null);
                        if (!java.util.Objects.equals(leggings, before[38])) target.getInventory().setLeggings(leggings != null && leggings.getType() != Material.BARRIER ? leggings : null);
                        if (!java.util.Objects.equals(boots, before[39])) target.getInventory().setBoots(boots != null && boots.getType() != Material.BARRIER ? boots : null);

                        ItemStack offHand = event.getInventory().getItem(40);
                        // The off-hand follows the same rule as armor: changed and BARRIER or null
                        // means empty, otherwise the item is copied.
                        if (!java.util.Objects.equals(offHand, before[40])) target.getInventory().setItemInOffHand(offHand != null && offHand.getType() != Material.BARRIER ? offHand : null);
                    }, 1L);
                }
            }
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        // A drag is not mirrored onto the inspected player, so it is refused in the inspector.
        if (event.getView().getTitle().startsWith("§8[§cInvInspect§8] ")) event.setCancelled(true);
    }

    /**
     * Opening another menu from the inspector also closes it, so the mapping is removed here on
     * Return as well as on a plain close.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        String title = event.getView().getTitle();
        if (title.startsWith("§8[§cInvInspect§8] ")) {
            // Keyed by the closing player, so only the viewer's own mapping is removed.
            inspectingMap.remove(event.getPlayer().getUniqueId());
        }
    }

    /**
     * This chat event can fire off the main server thread. The handler only reads the mute set and
     * sets the message format.
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // 1. Mute Check
        if (AdminMenu.getInstance().getMutedPlayers().contains(player.getUniqueId())) {
            // A muted player's message is cancelled for everyone, and only the sender gets the
            // notice.
            event.setCancelled(true);
            player.sendMessage("§cSusturulduğunuz için mesaj gönderemezsiniz!");
            return;
        }

        // 2. Custom Chat Format
        Role role = RoleManager.getRole(player);
        // The format goes through String.format, with %1$s as the sender's display name and %2$s
        // as the message, and both are coloured by the role. Each part of the format must keep
        // both placeholders valid.
        event.setFormat(role.getNameColor() + "%1$s§8: " + role.getMessageColor() + "%2$s");
    }

    /**
     * True for operators, holders of adminmenu.use, or the ADMIN, MOD and STAFF roles. Only the
     * PLAYER role without op or the permission is refused.
     */
    private boolean canUseMenu(Player player) {
        if (player.isOp() || player.hasPermission("adminmenu.use")) return true;
        Role role = RoleManager.getRole(player);
        return role == Role.ADMIN || role == Role.MOD || role == Role.STAFF;
    }

    /**
     * The configured shortcut key decides which of the three shortcut handlers opens the main
     * panel for users allowed by canUseMenu.
     */
    @EventHandler
    public void onSwapHandItems(PlayerSwapHandItemsEvent event) {
        Player player = event.getPlayer();
        if (!canUseMenu(player)) return;

        // For menu users the hand swap is always cancelled, even in SHIFT_F mode while not
        // sneaking, so the F key never swaps their hands.
        event.setCancelled(true);

        // The mode defaults to RUN_F when unset. Every mode other than SHIFT_F opens the panel on
        // F, including modes meant for Q or a stick.
        String mode = AdminMenu.getInstance().getConfig().getString("shortcut.mode", "RUN_F").toUpperCase();
        if (mode.equals("SHIFT_F")) {
            if (player.isSneaking()) {
                MainAdminGUI.open(player);
                player.sendMessage("§a[AdminMenu] §eShift + F §aqısayolu ilə menü açıldı!");
            }
        } else {
            MainAdminGUI.open(player);
            player.sendMessage("§a[AdminMenu] §eF §aqısayolu ilə menü açıldı!");
        }
    }

    /**
     * Dropping is cancelled only when the Q shortcut actually fires, so the item stays in hand
     * instead of falling.
     */
    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (!canUseMenu(player)) return;

        // The default here is SHIFT_F, which matches neither branch, so with no mode configured
        // drops go through untouched.
        String mode = AdminMenu.getInstance().getConfig().getString("shortcut.mode", "SHIFT_F").toUpperCase();
        if (mode.equals("SHIFT_Q")) {
            if (player.isSneaking()) {
                event.setCancelled(true);
                MainAdminGUI.open(player);
                player.sendMessage("§a[AdminMenu] §eShift + Q §aqısayolu ilə menü açıldı!");
            }
        } else if (mode.equals("Q")) {
            event.setCancelled(true);
            MainAdminGUI.open(player);
            player.sendMessage("§a[AdminMenu] §eQ §aqısayolu ilə menü açıldı!");
        }
    }

    /**
     * Right-clicking with a stick in the main hand opens the panel in either the RIGHT_CLICK_AIR
     * or the STICK mode.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!canUseMenu(player)) return;

        String mode = AdminMenu.getInstance().getConfig().getString("shortcut.mode", "SHIFT_F").toUpperCase();
        // Both mode names behave the same: each needs the stick and accepts a right click on air
        // or on a block.
        if (mode.equals("RIGHT_CLICK_AIR") || mode.equals("STICK")) {
            if (event.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_AIR ||
                event.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK) {
                if (player.getInventory().getItemInMainHand().getType() == Material.STICK) {
                    event.setCancelled(true);
                    MainAdminGUI.open(player);
                    player.sendMessage("§a[AdminMenu] §eÇubuk Sağ Tık §aqısayolu ilə menü açıldı!");
                }
            }
        }
    }

    /**
     * Freeze stops horizontal movement only. Frozen players can still turn their head and move
     * vertically, for example fall or jump in place.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Dondurma kontrolü
        if (AdminMenu.getInstance().getFrozenPlayers().contains(player.getUniqueId())) {
            // Only X and Z are compared, so a move event that changes just Y, yaw or pitch is
            // allowed.
            if (event.getFrom().getX() != event.getTo().getX() || event.getFrom().getZ() != event.getTo().getZ()) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Sets up the joining player's name tag and scoreboard, hides vanished players from them, and
     * sends the configured welcome.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Name tag and scoreboard are set up before the welcome text, and the welcome's %rank%
        // comes from the same role.
        RoleManager.updateNameTag(player);
        com.miraren.adminmenu.scoreboard.CustomScoreboard.setup(player);

        // 1. Vanish checks for normal players when they join
        for (UUID vanishedUUID : AdminMenu.getInstance().getVanishedPlayers()) {
            // Vanished players stay in the set while offline, so each one is checked for being
            // online. Operators who join see everyone.
            Player vanishedPlayer = Bukkit.getPlayer(vanishedUUID);
            // Only the joiner's view is changed; a vanished player who joins is hidden from others
            // by the menu toggle, not here.
            if (vanishedPlayer != null && vanishedPlayer.isOnline() && !player.isOp()) {
                player.hidePlayer(AdminMenu.getInstance(), vanishedPlayer);
            }
        }

        // 2. Gelişmiş Hoş Geldin Sistemi
        org.bukkit.configuration.file.FileConfiguration config = AdminMenu.getInstance().getConfig();
        // Each welcome part can be switched off on its own, and all default to on when the keys
        // are missing.
        if (config.getBoolean("welcome-message.enabled", true)) {
            String name = player.getName();
            // The count already includes the joining player, so for example a join to an empty
            // server shows %online% as 1.
            int online = Bukkit.getOnlinePlayers().size();
            int max = Bukkit.getMaxPlayers();
            Role role = RoleManager.getRole(player);

            // Ekranda Başlık (Title) Gönderme
            if (config.getBoolean("welcome-message.title.enabled", true)) {
                // Colour codes are converted from & before the placeholders are filled, so an &
                // inside a player name or rank prefix is left as typed.
                String mainTitle = config.getString("welcome-message.title.title", "&a&lBLOCKHAVEN SERVER")
                        .replace("&", "§").replace("%player%", name).replace("%online%", String.valueOf(online)).replace("%max%", String.valueOf(max)).replace("%rank%", role.getChatPrefix());
                String subtitle = config.getString("welcome-message.title.subtitle", "&eSunucuya hoş geldin, &b%player%&e!")
                        .replace("&", "§").replace("%player%", name).replace("%online%", String.valueOf(online)).replace("%max%", String.valueOf(max)).replace("%rank%", role.getChatPrefix());
                // Durations are in ticks; at 20 ticks per second the defaults 10, 70 and 20 are
                // half a second of fade-in, 3.5 seconds on screen and one second of fade-out.
                int fadeIn = config.getInt("welcome-message.title.fade-in", 10);
                int stay = config.getInt("welcome-message.title.stay", 70);
                int fadeOut = config.getInt("welcome-message.title.fade-out", 20);

                player.sendTitle(mainTitle, subtitle, fadeIn, stay, fadeOut);
            }

            // Özel Mesajlar Gönderme
            if (config.getBoolean("welcome-message.chat.enabled", true)) {
                // getStringList returns an empty list when the key is missing, so no lines are
                // sent and nothing fails.
                java.util.List<String> lines = config.getStringList("welcome-message.chat.lines");
                for (String line : lines) {
                    String msg = line.replace("&", "§").replace("%player%", name)
                            .replace("%online%", String.valueOf(online)).replace("%max%", String.valueOf(max)).replace("%rank%", role.getChatPrefix());
                    player.sendMessage(msg);
                }
            }

            // Karşılama Efekt Sesini Çalma
            if (config.getBoolean("welcome-message.sound.enabled", true)) {
                String soundName = config.getString("welcome-message.sound.sound-name", "ENTITY_PLAYER_LEVELUP");
                float volume = (float) config.getDouble("welcome-message.sound.volume", 1.0);
                float pitch = (float) config.getDouble("welcome-message.sound.pitch", 1.0);
                // An unknown sound name makes Sound.valueOf throw, and the join continues without
                // a sound.
                try {
                    Sound sound = Sound.valueOf(soundName.toUpperCase());
                    player.playSound(player.getLocation(), sound, volume, pitch);
                } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Checks run in a fixed order: the global block first, then monsters, then animals. The first
     * match cancels the spawn and returns.
     */
    @EventHandler
    public void onCreatureSpawn(org.bukkit.event.entity.CreatureSpawnEvent event) {
        AdminMenu plugin = AdminMenu.getInstance();

        // 1. All Mob Spawning Lock
        if (plugin.isMobSpawnBlocked()) {
            // Cancels every creature spawn regardless of type or reason, including spawn eggs and
            // spawners.
            event.setCancelled(true);
            return;
        }

        org.bukkit.entity.LivingEntity entity = event.getEntity();

        // 2. Monster Spawning Lock
        if (!plugin.isMonstersAllowed()) {
            // The listed types, bosses among them, are blocked together when monsters are off; a
            // creature in several of them is caught by the first match.
            if (entity instanceof org.bukkit.entity.Monster ||
                entity instanceof org.bukkit.entity.Enemy ||
                entity instanceof org.bukkit.entity.Slime ||
                entity instanceof org.bukkit.entity.Ghast ||
                entity instanceof org.bukkit.entity.Phantom ||
                entity instanceof org.bukkit.entity.Boss) {
                event.setCancelled(true);
                return;
            }
        }

        // 3. Animal Spawning Lock
        if (!plugin.isAnimalsAllowed()) {
            // Golems and squids are counted as animals here, so blocking animals also stops iron
            // and snow golem spawns.
            if (entity instanceof org.bukkit.entity.Animals ||
                entity instanceof org.bukkit.entity.Ambient ||
                entity instanceof org.bukkit.entity.WaterMob ||
                entity instanceof org.bukkit.entity.Golem ||
                entity instanceof org.bukkit.entity.Squid) {
                event.setCancelled(true);
                return;
            }
        }
    }

    /**
     * Cancels weather change events while the lock is set, so rain can neither start nor stop on
     * its own in any world.
     */
    @EventHandler
    public void onWeatherChange(org.bukkit.event.weather.WeatherChangeEvent event) {
        if (AdminMenu.getInstance().isWeatherLocked()) {
            // Always cancel weather changes if weather is locked
            event.setCancelled(true);
        }
    }

    /**
     * Runs before the player is in the world, and can be off the main thread, so both checks use
     * offline player lookups by UUID.
     */
    @EventHandler
    public void onPlayerPreLogin(org.bukkit.event.player.AsyncPlayerPreLoginEvent event) {
        String playerName = event.getName();

        // 1. Maintenance Check
        if (AdminMenu.getInstance().isMaintenanceMode()) {
            // During maintenance, only UUIDs with operator status may connect; everyone else is
            // refused with the maintenance message.
            if (!Bukkit.getOfflinePlayer(event.getUniqueId()).isOp()) {
                event.disallow(org.bukkit.event.player.AsyncPlayerPreLoginEvent.Result.KICK_OTHER, "§c§lSUNUCU BAKIM MODUNDADIR!\n§7Şu anda sadece yetkililer giriş yapabilir.");
                return;
            }
        }

        // 2. Whitelist request
        if (Bukkit.hasWhitelist()) {
            // The whitelist is handled here, as well as by the server, so a refused player's name
            // can be recorded as a request.
            boolean isWhitelisted = Bukkit.getOfflinePlayer(event.getUniqueId()).isWhitelisted();
            boolean isOp = Bukkit.getOfflinePlayer(event.getUniqueId()).isOp();

            if (!isWhitelisted && !isOp) {
                // Record request
                AdminMenu.getInstance().getWhitelistRequests().add(playerName);
                // Notify staff
                for (Player p : Bukkit.getOnlinePlayers()) {
                    // Online operators and holders of adminmenu.use are told about the request and
                    // where to approve it.
                    if (p.isOp() || p.hasPermission("adminmenu.use")) {
                        p.sendMessage("§e[Whitelist İsteyi] §b" + playerName + " §7sunucuya katılmak istiyor! /am -> Sunucu Kontrolü menüsünden onaylayabilirsiniz.");
                    }
                }
                // Refusing after recording the request means every refused login attempt adds the
                // name again to the request store.
                event.disallow(org.bukkit.event.player.AsyncPlayerPreLoginEvent.Result.KICK_WHITELIST, "§c§lSUNUCU WHITELIST MODUNDADIR!\n§7Giriş isteğiniz yetkililere iletildi. Lütfen onay bekleyin.");
            }
        }
    }

    /**
     * Covers every damage cause, including falls, fire and void, for players in the god mode set.
     */
    @EventHandler
    public void onEntityDamage(org.bukkit.event.entity.EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            // Cancelling here stops the damage event itself, so health never drops for god mode
            // players.
            if (AdminMenu.getInstance().getGodModePlayers().contains(player.getUniqueId())) {
                event.setCancelled(true); // Ölümsüz kılma (God Mode)
            }
        }
    }
}
