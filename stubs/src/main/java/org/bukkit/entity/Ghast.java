// Stand-in (stubs/) for Bukkit's Ghast: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface Ghast extends Enemy {
}
