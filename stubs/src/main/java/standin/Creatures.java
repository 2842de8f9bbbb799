// Stand-in (stubs/): the host's entities. Each creature kind is one of the Bukkit entity types
// that the plug-in tests with instanceof; dropped items and arrows are entities too. No AI.
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

import org.bukkit.Location;
import org.bukkit.entity.Ambient;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Boss;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Golem;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Squid;
import org.bukkit.entity.WaterMob;
import org.bukkit.inventory.ItemStack;

final class Creatures {
    private Creatures() {}

    static class Hostile extends LivingEntity implements Monster {
        Hostile(String name, Location l) { super(name, UUID.randomUUID(), l, 20); }
    }

    static class Animal extends LivingEntity implements Animals {
        /**
         * Every animal gets 10 health here, unlike the game, where a sheep has 8 and a chicken 4.
         */
        Animal(String name, Location l) { super(name, UUID.randomUUID(), l, 10); }
    }

    static class Fish extends LivingEntity implements WaterMob {
        Fish(String name, Location l) { super(name, UUID.randomUUID(), l, 3); }
    }

    static class SquidMob extends LivingEntity implements Squid {
        SquidMob(String name, Location l) { super(name, UUID.randomUUID(), l, 10); }
    }

    static class Bat extends LivingEntity implements Ambient {
        Bat(String name, Location l) { super(name, UUID.randomUUID(), l, 6); }
    }

    static class IronGolem extends LivingEntity implements Golem {
        IronGolem(String name, Location l) { super(name, UUID.randomUUID(), l, 100); }
    }

    static class SlimeMob extends LivingEntity implements Slime {
        /**
         * Every slime gets 16 health here, unlike the game, where slimes spawn in several sizes,
         * each with its own health.
         */
        SlimeMob(String name, Location l) { super(name, UUID.randomUUID(), l, 16); }
    }

    static class GhastMob extends LivingEntity implements Ghast {
        GhastMob(String name, Location l) { super(name, UUID.randomUUID(), l, 10); }
    }

    static class PhantomMob extends LivingEntity implements Phantom {
        PhantomMob(String name, Location l) { super(name, UUID.randomUUID(), l, 20); }
    }

    static class Wither extends LivingEntity implements Monster, Boss {
        Wither(String name, Location l) { super(name, UUID.randomUUID(), l, 300); }
    }

    static class Dropped extends Entity implements Item {
        Dropped(ItemStack stack, Location l) {
            super("item:" + stack.getType(), UUID.randomUUID(), l);
        }
    }

    static class Arrow extends Entity implements Projectile {
        private final LivingEntity shooter;

        Arrow(LivingEntity shooter) {
            super("arrow", UUID.randomUUID(), shooter.getLocation());
            this.shooter = shooter;
        }

        /**
         * The shooter is returned as a LivingEntity here, unlike Bukkit, whose
         * Projectile.getShooter returns a ProjectileSource.
         */
        public LivingEntity getShooter() { return shooter; }
    }

    static final Map<String, BiFunction<String, Location, LivingEntity>> KINDS = Map.ofEntries(
            Map.entry("zombie", Hostile::new), Map.entry("skeleton", Hostile::new), Map.entry("creeper", Hostile::new),
            Map.entry("cow", Animal::new), Map.entry("pig", Animal::new), Map.entry("sheep", Animal::new),
            Map.entry("chicken", Animal::new), Map.entry("cod", Fish::new), Map.entry("squid", SquidMob::new),
            Map.entry("bat", Bat::new), Map.entry("iron_golem", IronGolem::new), Map.entry("slime", SlimeMob::new),
            Map.entry("ghast", GhastMob::new), Map.entry("phantom", PhantomMob::new), Map.entry("wither", Wither::new));
}
