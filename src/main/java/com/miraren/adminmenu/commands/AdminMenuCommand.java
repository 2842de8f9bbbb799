/*
 * Handles the admin menu command: only an in-game player holding adminmenu.use gets MainAdminGUI
 * opened and a confirmation message, while console senders and players without the permission get
 * an error.
 */
package com.miraren.adminmenu.commands;

import com.miraren.adminmenu.gui.MainAdminGUI;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AdminMenuCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders are refused because MainAdminGUI.open needs a Player to show the menu
        // to.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cBu komut yalnızca oyunda olan yetkili oyuncular tarafından kullanılabilir!");
            // Returning true on every path keeps Bukkit from printing the command's usage text.
            return true;
        }

        // Yetkili mi kontrolü (adminmenu.use yetkisi)
        if (!player.hasPermission("adminmenu.use")) {
            player.sendMessage("§cBu menüyü açmak için yetkiniz (adminmenu.use) bulunmuyor!");
            return true;
        }

        // Ana menüyü aç
        MainAdminGUI.open(player);
        player.sendMessage("§a[AdminMenu] Admin yönetim menüsü açıldı.");

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // An empty list offers no tab suggestions for any argument.
        return new ArrayList<>();
    }
}
