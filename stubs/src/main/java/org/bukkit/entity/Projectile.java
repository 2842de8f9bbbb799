// Stand-in (stubs/) for Bukkit's Projectile: something shot, such as an arrow, and who shot it.
package org.bukkit.entity;

public interface Projectile {
    LivingEntity getShooter();
}
