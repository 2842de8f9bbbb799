/*
 * Enforces land claims by cancelling or trimming block, click, damage, explosion and spawn events
 * that fall inside a claim from ClaimManager.getClaimAt, where null means unclaimed ground. Each
 * player-driven handler checks in order: the bypass rule (op, the adminmenu.claim.bypass
 * permission or the ADMIN role), then the owner, then members with their MemberPermissions, and
 * last everyone else, who is refused unless a claim-wide flag allows the action. All handlers run
 * at HIGH priority and skip events that an earlier listener already cancelled.
 */
package com.miraren.adminmenu.claim;

import com.miraren.adminmenu.roles.Role;
import com.miraren.adminmenu.roles.RoleManager;
import com.miraren.adminmenu.utils.MessageManager;

import java.util.Iterator;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.WaterMob;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClaimProtectionListener implements Listener {

    /**
     * Returns false for a null player, so a missing player falls through to the normal claim
     * checks; otherwise any one of the three grants is enough to skip all protection.
     */
    private boolean canBypass(Player player) {
        if (player == null) return false;
        return player.isOp() || player.hasPermission("adminmenu.claim.bypass") || RoleManager.getRole(player) == Role.ADMIN;
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        // Every path that lets the break go ahead sets drops to true, so blocks broken there yield
        // items even if a lower-priority listener had turned drops off.
        if (canBypass(player)) {
            // Yetkililer blok kırdığında da yere eşya düşer
            event.setDropItems(true);
            return;
        }

        Claim claim = ClaimManager.getClaimAt(event.getBlock().getLocation());
        if (claim != null) {
            if (claim.isOwner(player.getUniqueId())) {
                // Sahibi kendi arazisinde kırarken düşürür
                event.setDropItems(true);
                return;
            }

            // A member with no MemberPermissions entry (mp null) is treated as fully allowed; only
            // an explicit canBuild of false stops them.
            if (claim.isMember(player.getUniqueId())) {
                MemberPermissions mp = claim.getMemberPermissions(player.getUniqueId());
                if (mp != null && !mp.canBuild()) {
                    event.setCancelled(true);
                    player.sendMessage(MessageManager.get("claim-member-build-denied", "§c[AdminMenu] Torpaq sahibi bu alanda blok kırma izninizi kapattı!"));
                    return;
                }
                // İzinliyse düşürür
                event.setDropItems(true);
                return;
            }

            // Anyone who is neither owner nor member is refused here, and the owner's name is
            // passed for the %owner% placeholder.
            event.setCancelled(true);
            player.sendMessage(MessageManager.get("claim-block-break-denied", "§c[AdminMenu] Bu alan §e%owner% §ctarafından korunuyor! Blok kıramazsınız.", "%owner%", claim.getOwnerName()));
            return;
        }

        // Korunmayan bir alanda kırıyorsa eşya düşürür
        event.setDropItems(true);
    }

    /**
     * Follows the same order as onBlockBreak but leaves drops alone: bypass users, owners,
     * permitted members and unclaimed ground all return without changing the event.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if (canBypass(player)) return;

        Claim claim = ClaimManager.getClaimAt(event.getBlock().getLocation());
        if (claim != null) {
            if (claim.isOwner(player.getUniqueId())) return;

            if (claim.isMember(player.getUniqueId())) {
                MemberPermissions mp = claim.getMemberPermissions(player.getUniqueId());
                if (mp != null && !mp.canBuild()) {
                    event.setCancelled(true);
                    player.sendMessage(MessageManager.get("claim-member-build-denied", "§c[AdminMenu] Torpaq sahibi bu alanda blok koyma izninizi kapattı!"));
                }
                // This return covers both member outcomes, so a member never gets the non-member
                // message below.
                return;
            }

            event.setCancelled(true);
            player.sendMessage(MessageManager.get("claim-block-place-denied", "§c[AdminMenu] Bu alan §e%owner% §ctarafından korunuyor! Blok koyamazsınız.", "%owner%", claim.getOwnerName()));
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Only clicks on a block are checked, so air clicks and physical triggers pass untouched;
        // left and right clicks are judged alike, so punching a chest counts the same as opening
        // it.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK && event.getAction() != Action.LEFT_CLICK_BLOCK) return;
        Block block = event.getClickedBlock();
        if (block == null) return;

        Player player = event.getPlayer();
        if (canBypass(player)) return;

        Claim claim = ClaimManager.getClaimAt(block.getLocation());
        if (claim == null) return;

        if (claim.isOwner(player.getUniqueId())) return;

        // Blocks are sorted by substring of the material name, so variants match without being
        // listed: ENDER_CHEST and TRAPPED_CHEST contain CHEST, BLAST_FURNACE contains FURNACE,
        // OAK_TRAPDOOR contains DOOR and BREWING_STAND contains STAND.
        String typeName = block.getType().name();
        boolean isContainer = typeName.contains("CHEST") || typeName.contains("SHULKER") ||
                typeName.contains("BARREL") || typeName.contains("FURNACE") ||
                typeName.contains("HOPPER") || typeName.contains("DROPPER") ||
                typeName.contains("DISPENSER") || typeName.contains("ANVIL") ||
                typeName.contains("BEACON");

        // Every container also counts as interactable; a block matching neither list, such as
        // CRAFTING_TABLE, is not restricted for anyone below.
        boolean isInteractable = isContainer || typeName.contains("DOOR") ||
                typeName.contains("GATE") || typeName.contains("TRAPDOOR") ||
                typeName.contains("BUTTON") || typeName.contains("LEVER") ||
                typeName.contains("STAND");

        // For members, containers are judged only by canOpenChests and other interactables only by
        // canInteract; a null permissions object allows both.
        if (claim.isMember(player.getUniqueId())) {
            MemberPermissions mp = claim.getMemberPermissions(player.getUniqueId());
            if (mp != null) {
                if (isContainer && !mp.canOpenChests()) {
                    event.setCancelled(true);
                    player.sendMessage(MessageManager.get("claim-member-chest-denied", "§c[AdminMenu] Torpaq sahibi sandık açma izninizi kapattı!"));
                    return;
                }
                if (!isContainer && isInteractable && !mp.canInteract()) {
                    event.setCancelled(true);
                    player.sendMessage(MessageManager.get("claim-member-interact-denied", "§c[AdminMenu] Torpaq sahibi etkileşim (kapı/şalter/buton) izninizi kapattı!"));
                    return;
                }
            }
            return;
        }

        // Non-members may use containers only when the claim allows containers; doors, buttons and
        // other interactables are always refused to them, and non-interactable blocks pass.
        if (isInteractable) {
            if (isContainer && claim.isContainersAllowed()) {
                return;
            }
            event.setCancelled(true);
            player.sendMessage(MessageManager.get("claim-interact-denied", "§c[AdminMenu] Bu alan §e%owner% §ctarafından korunuyor! Etkileşime geçemezsiniz.", "%owner%", claim.getOwnerName()));
        }
    }

    /**
     * Finds the attacking player from a direct hit or from a projectile a player shot, then
     * applies the PvP rule and the animal rule; damage with no attacking player is never changed.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        Entity target = event.getEntity();
        Entity damager = event.getDamager();
        Player attacker = null;

        if (damager instanceof Player p) {
            attacker = p;
        } else if (damager instanceof Projectile proj && proj.getShooter() instanceof Player p) {
            attacker = p;
        }

        if (target instanceof Player victim && attacker != null) {
            Claim victimClaim = ClaimManager.getClaimAt(victim.getLocation());
            Claim attackerClaim = ClaimManager.getClaimAt(attacker.getLocation());
            // The victim's claim decides when there is one, otherwise the attacker's. Example: a
            // victim on unclaimed ground hit by an attacker standing in a PvP-off claim gives
            // attackerClaim, so the hit is cancelled. The bypass rule is not checked here.
            Claim claim = (victimClaim != null) ? victimClaim : attackerClaim;
            if (claim != null && !claim.isPvpAllowed()) {
                event.setCancelled(true);
                attacker.sendMessage(MessageManager.get("claim-pvp-denied", "§c[AdminMenu] Bu alanda PvP kapalıdır!"));
                return;
            }
        }

        // Animals and water mobs inside a claim can be hurt only by bypass users or players the
        // claim's isAllowed accepts; other entity types get no protection here.
        if ((target instanceof Animals || target instanceof WaterMob) && attacker != null) {
            if (!canBypass(attacker)) {
                Claim claim = ClaimManager.getClaimAt(target.getLocation());
                if (claim != null && !claim.isAllowed(attacker.getUniqueId())) {
                    event.setCancelled(true);
                    attacker.sendMessage(MessageManager.get("claim-animal-denied", "§c[AdminMenu] Bu alandaki canlılara zarar veremezsiniz!"));
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onEntityExplode(EntityExplodeEvent event) {
        List<Block> blocks = event.blockList();
        // Removing entries through the iterator keeps the explosion but spares blocks in claims
        // with explosions off; removing through the list inside the loop would throw
        // ConcurrentModificationException.
        Iterator<Block> it = blocks.iterator();
        while (it.hasNext()) {
            Claim claim = ClaimManager.getClaimAt(it.next().getLocation());
            if (claim != null && !claim.isExplosionsAllowed()) {
                it.remove();
            }
        }
    }

    /**
     * Same filtering for explosions caused by blocks, which Bukkit reports through this separate
     * event.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockExplode(BlockExplodeEvent event) {
        List<Block> blocks = event.blockList();
        Iterator<Block> it = blocks.iterator();
        while (it.hasNext()) {
            Claim claim = ClaimManager.getClaimAt(it.next().getLocation());
            if (claim != null && !claim.isExplosionsAllowed()) {
                it.remove();
            }
        }
    }

    /**
     * Cancels creature spawns for any spawn reason inside a claim whose mob spawning is off.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        Claim claim = ClaimManager.getClaimAt(event.getLocation());
        if (claim != null && !claim.isMobSpawnAllowed()) {
            event.setCancelled(true);
        }
    }
}
