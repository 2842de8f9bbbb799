/*
 * Shows a title and an action bar when a player walks into a claim owned by someone other than the
 * claim they were last recorded in, and exit messages when they walk out of all claims. A static
 * map records, per player, the owner UUID of the claim they are currently in; moves update it and
 * quitting removes the entry.
 */
package com.miraren.adminmenu.claim;

import com.miraren.adminmenu.utils.MessageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ClaimMovementListener implements Listener {

    /**
     * Static, so every listener instance shares one record; entries are removed only on exit from
     * claims or on quit.
     */
    private static final Map<UUID, UUID> currentClaimMap = new HashMap<>();

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Location from = event.getFrom();
        Location to = event.getTo();
        if (to == null) return;

        // Eğer blok değişikliği olmadıysa dur
        if (from.getBlockX() == to.getBlockX()
                && from.getBlockY() == to.getBlockY()
                && from.getBlockZ() == to.getBlockZ()) {
            return;
        }

        Player player = event.getPlayer();
        UUID pUuid = player.getUniqueId();

        Claim toClaim = ClaimManager.getClaimAt(to);
        UUID previousClaimOwner = currentClaimMap.get(pUuid);

        // Giriş Kontrolü
        if (toClaim != null) {
            UUID toOwner = toClaim.getOwnerUUID();
            // Entries are keyed by owner, and ClaimManager keeps one claim per owner. Walking
            // straight from one owner's claim into another's therefore shows the new enter title
            // with no exit message in between.
            if (!toOwner.equals(previousClaimOwner)) {
                // Oyuncu yeni bir torpağa girdi
                currentClaimMap.put(pUuid, toOwner);

                String enterTitle = MessageManager.get("claim-enter-title", "§a§l%owner%'in Torpağı", "%owner%", toClaim.getOwnerName());
                String enterSubtitle = toClaim.isOwner(pUuid) ? 
                        MessageManager.get("claim-enter-subtitle-self", "§eKendi Torpağınızdasınız") :
                        MessageManager.get("claim-enter-subtitle", "§7Korumalı Bölge", "%owner%", toClaim.getOwnerName());
                String actionBarText = MessageManager.get("claim-enter-actionbar", "§e[§a%owner%'in Torpağı§e]", "%owner%", toClaim.getOwnerName());

                // Title timings are in ticks: 10 to fade in, 70 to stay, 20 to fade out.
                player.sendTitle(enterTitle, enterSubtitle, 10, 70, 20);
                player.sendActionBar(actionBarText);
            }
        } else {
            // Çıkış Kontrolü
            if (previousClaimOwner != null) {
                currentClaimMap.remove(pUuid);

                String exitTitle = MessageManager.get("claim-exit-title", "");
                String exitSubtitle = MessageManager.get("claim-exit-subtitle", "§cTorpaqdan Çıxdınız");
                String exitActionBar = MessageManager.get("claim-exit-actionbar", "§cTorpaqdan Çıxdınız");

                player.sendTitle(exitTitle, exitSubtitle, 5, 30, 15);
                player.sendActionBar(exitActionBar);
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Drops the record so that on the next login the first claim the player enters shows its
        // enter title again.
        currentClaimMap.remove(event.getPlayer().getUniqueId());
    }
}
