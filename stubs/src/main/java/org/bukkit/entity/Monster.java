// Stand-in (stubs/) for Bukkit's Monster: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface Monster extends Enemy {
}
