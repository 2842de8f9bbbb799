/*
 * Gives a player a private sidebar that shows server and player stats built from config lines.
 * setup makes a new board with one sidebar objective, fills it through updateScoreboard and
 * assigns it to the player. It then reapplies every online player's role team, so the new board
 * gets name tags too. updateScoreboard can be called again with the same board and objective to
 * refresh the values.
 */
package com.miraren.adminmenu.scoreboard;

import com.miraren.adminmenu.AdminMenu;
import com.miraren.adminmenu.roles.RoleManager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CustomScoreboard {

    public static void setup(Player player) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        // If there is no scoreboard manager, the player keeps whatever board they already had.
        if (manager == null) return;
        
        Scoreboard board = manager.getNewScoreboard();
        // The title comes from config with its & codes turned into § colour codes.
        Objective objective = board.registerNewObjective("adminmenu_sb", "dummy", 
                AdminMenu.getInstance().getConfig().getString("scoreboard.title", "&c&lBLOCKHAVEN &7| &fPANEL").replace("&", "§"));
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);

        // Oyuncu için scoreboardu güncelle
        updateScoreboard(player, board, objective);
        
        player.setScoreboard(board);

        // The new board has no role teams yet, so each online player's name tag is set on it too.
        for (Player online : Bukkit.getOnlinePlayers()) {
            RoleManager.updateNameTag(online);
        }
    }

    public static void updateScoreboard(Player player, Scoreboard board, Objective objective) {
        // Mevcut satırları temizle (basit yöntem)
        for (String entry : board.getEntries()) {
            // Clears every line so that values from an earlier refresh don't stay behind as extra
            // rows.
            board.resetScores(entry);
        }

        // The rank here depends only on op status: ops get [Admin] and everyone else gets
        // [Oyuncu].
        String rank = player.isOp() ? "§c[Admin]" : "§a[Oyuncu]";
        int ping = player.getPing();
        // Rounds to one decimal, e.g. 17.46 becomes 174.6, then 175, then 17.5.
        double health = Math.round(player.getHealth() * 10.0) / 10.0;
        int food = player.getFoodLevel();
        int online = Bukkit.getOnlinePlayers().size();
        int max = Bukkit.getMaxPlayers();
        String serverName = AdminMenu.getInstance().getConfig().getString("scoreboard.server-name", "BlockHaven Network").replace("&", "§");
        String ip = AdminMenu.getInstance().getConfig().getString("scoreboard.ip", "play.blockhaven.example").replace("&", "§");

        // Config'den satırları al
        List<String> lines = AdminMenu.getInstance().getConfig().getStringList("scoreboard.lines");
        // The list is empty when the key is missing, so the built-in lines are used.
        if (lines.isEmpty()) {
            // Varsayılan satırlar
            lines = List.of(
                "&7&m-------------------",
                "&fSunucu: &e%server%",
                "&fAktif Oyuncu: &a%online%&7/&f%max%",
                " ",
                "&fOyuncu: &b%player%",
                "&fYetki: %rank%",
                "&fCan: &c❤ %health%",
                "&fAçlık: &6🍗 %food%",
                "&fPing: &e%ping%ms",
                "  ",
                "&e%ip%"
            );
        }

        // Satırları skora ekle (yukarıdan aşağıya)
        int score = lines.size();
        // The score starts at the line count, so with 11 lines the first gets 11 and the last gets
        // 1, and the sidebar shows them top to bottom.
        for (String line : lines) {
            String entry = line.replace("&", "§")
                    .replace("%server%", serverName)
                    .replace("%online%", String.valueOf(online))
                    .replace("%max%", String.valueOf(max))
                    .replace("%player%", player.getName())
                    .replace("%rank%", rank)
                    .replace("%health%", String.valueOf(health))
                    .replace("%food%", String.valueOf(food))
                    .replace("%ping%", String.valueOf(ping))
                    .replace("%ip%", ip);
            
            // Aynı entry olmaması için
            while (board.getEntries().contains(entry)) {
                // A repeated line such as "X" becomes "X§r" and then "X§r§r", which look the same
                // but count as separate entries.
                entry += "§r"; // Gizli karakter ekleyerek benzersiz yap
            }
            
            objective.getScore(entry).setScore(score--);
        }
    }
}
