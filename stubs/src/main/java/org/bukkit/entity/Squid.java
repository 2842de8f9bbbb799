// Stand-in (stubs/) for Bukkit's Squid: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface Squid extends WaterMob {
}
