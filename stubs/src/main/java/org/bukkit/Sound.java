// Stand-in (stubs/) for Bukkit's Sound: the sounds the plug-in and its config.yml name.
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK, ENTITY_PLAYER_LEVELUP
}
