// Stand-in (stubs/) for Bukkit's Particle at 1.20.4 names (REDSTONE, VILLAGER_HAPPY).
package org.bukkit;

public enum Particle {
    REDSTONE, VILLAGER_HAPPY;

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        @Override
        public String toString() { return color + " x" + size; }
    }
}
