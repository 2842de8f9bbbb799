// Stand-in (stubs/) for Bukkit's Enemy: a kind that the host's creatures can be.
package org.bukkit.entity;

public interface Enemy {
}
