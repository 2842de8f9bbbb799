// Stand-in (stubs/) for a Bukkit living entity: an Entity with health. A creature at 0 health dies
// and leaves its world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class LivingEntity extends Entity {
    private double health;
    private final double maxHealth;

    public LivingEntity(String name, UUID uuid, Location location, double maxHealth) {
        super(name, uuid, location);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public double getHealth() { return health; }
    public double getMaxHealth() { return maxHealth; }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        boolean dies = this.health > 0 && health == 0;
        this.health = health;
        if (dies) {
            Bukkit.getServer().print("* " + getName() + " died");
            if (!(this instanceof Player)) remove();
        }
    }
}
