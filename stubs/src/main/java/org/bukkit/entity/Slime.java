// Stand-in (stubs/) for Bukkit's Slime: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface Slime extends Enemy {
}
