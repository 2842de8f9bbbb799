// Stand-in (stubs/): the item metas that ItemMeta.forMaterial hands out.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

final class Metas {
    private Metas() {}

    /**
     * This meta keeps only a display name and lore, unlike Bukkit's ItemMeta, which also carries
     * enchantments, item flags and more.
     */
    static class Plain implements ItemMeta {
        private String displayName;
        private List<String> lore;

        public String getDisplayName() { return displayName; }
        public void setDisplayName(String name) { this.displayName = name; }
        public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

        @Override
        public Plain clone() {
            try {
                Plain copy = (Plain) super.clone();
                copy.lore = lore == null ? null : new ArrayList<>(lore);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public String toString() {
            return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore);
        }
    }

    /**
     * Only setDamage exists in this stub, unlike Bukkit's Damageable, which also offers getDamage
     * and hasDamage.
     */
    static class Durable extends Plain implements Damageable {
        private int damage;

        public void setDamage(int damage) { this.damage = damage; }

        @Override
        public String toString() { return " damage " + damage + super.toString(); }
    }

    static class Skull extends Plain implements SkullMeta {
        private OfflinePlayer owner;

        public OfflinePlayer getOwningPlayer() { return owner; }

        public boolean setOwningPlayer(OfflinePlayer owner) {
            this.owner = owner == null ? null : Bukkit.getServer().offline(owner.getUniqueId(), owner.getName());
            return true;
        }

        public String getOwner() { return owner == null ? null : owner.getName(); }

        public boolean setOwner(String name) {
            this.owner = name == null ? null : Bukkit.getServer().offline(Bukkit.getOfflinePlayer(name).getUniqueId(), name);
            return true;
        }

        @Override
        public String toString() { return (owner == null ? "" : " (head of " + owner.getName() + ")") + super.toString(); }
    }
}
