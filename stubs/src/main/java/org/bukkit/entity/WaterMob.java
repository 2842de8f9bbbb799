// Stand-in (stubs/) for Bukkit's WaterMob: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface WaterMob {
}
