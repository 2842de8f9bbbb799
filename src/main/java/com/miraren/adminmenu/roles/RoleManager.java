package com.miraren.adminmenu.roles;

import com.miraren.adminmenu.AdminMenu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class RoleManager {

    // Oyuncuların rollerini hafızada tutacağımız map.
    private static final Map<UUID, Role> playerRoles = new HashMap<>();

    // Bir oyuncunun rolünü döndürür.
    public static Role getRole(Player player) {
        // Op is checked first, so an op always gets ADMIN, whatever role is stored for them.
        if (player.isOp()) {
            return Role.ADMIN; // OP'ler otomatik olarak Admin sayılır.
        }
        // Players with no stored entry count as PLAYER.
        return playerRoles.getOrDefault(player.getUniqueId(), Role.PLAYER);
    }

    // Bir oyuncunun rolünü ayarlar ve config'e kaydeder.
    public static void setRole(Player player, Role role) {
        // PLAYER is never stored; setting the config path to null removes the key, keeping the map
        // and the file in step.
        if (role == Role.PLAYER) {
            playerRoles.remove(player.getUniqueId());
            AdminMenu.getInstance().getConfig().set("roles." + player.getUniqueId(), null);
        } else {
            playerRoles.put(player.getUniqueId(), role);
            AdminMenu.getInstance().getConfig().set("roles." + player.getUniqueId(), role.name());
        }
        // The whole config file is written on every role change.
        AdminMenu.getInstance().saveConfig();
        // Runs after the map update so getRole already returns the new role.
        updateNameTag(player);
    }

    // Sunucu açılışında rolleri config'den yükler.
    public static void loadRoles() {
        if (AdminMenu.getInstance().getConfig().isConfigurationSection("roles")) {
            for (String key : AdminMenu.getInstance().getConfig().getConfigurationSection("roles").getKeys(false)) {
                // Keys that are not valid UUIDs and unknown role names are skipped silently.
                try {
                    UUID uuid = UUID.fromString(key);
                    String roleName = AdminMenu.getInstance().getConfig().getString("roles." + key);
                    if (roleName != null) {
                        playerRoles.put(uuid, Role.valueOf(roleName));
                    }
                } catch (Exception ignored) {}
            }
        }
    }

    // Oyuncunun isim etiketini günceller.
    public static void updateNameTag(Player player) {
        Role role = getRole(player);
        Scoreboard mainScoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        // There is one team per role on the main scoreboard and on each online player's own
        // sidebar board, since a player sees name tags by their own board. E.g. MOD becomes "role_mod".
        String teamName = "role_" + role.name().toLowerCase();
        java.util.Set<Scoreboard> boards = new java.util.HashSet<>();
        boards.add(mainScoreboard);
        for (Player online : Bukkit.getOnlinePlayers()) boards.add(online.getScoreboard());
        for (Scoreboard board : boards) {
            Team team = board.getTeam(teamName);
            if (team == null) {
                team = board.registerNewTeam(teamName);
            }

            team.setPrefix(role.getNameTagPrefix().replace("&", "§"));

            // A team entry is the player's name, not their UUID, so a renamed player needs this to run
            // again.
            if (!team.hasEntry(player.getName())) {
                team.addEntry(player.getName());
            }
        }
    }
}
