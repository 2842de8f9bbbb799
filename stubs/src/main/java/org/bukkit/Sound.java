// Stand-in (stubs/) for Bukkit's Sound: the plug-in's sounds and a few a config may name.
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK, ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_NOTE_BLOCK_PLING, ENTITY_ENDER_DRAGON_GROWL
}
