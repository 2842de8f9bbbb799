// Stand-in (stubs/) for Bukkit's Animals: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface Animals {
}
