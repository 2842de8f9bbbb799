// Stand-in (stubs/) for Bukkit's Phantom: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface Phantom extends Enemy {
}
