// Stand-in (stubs/) for Bukkit's Golem: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface Golem {
}
