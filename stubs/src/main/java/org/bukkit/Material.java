// Stand-in (stubs/) for Bukkit's Material: the plug-in's materials and the blocks and items a player
// uses in the stand-in. true marks a solid block, false a block that is not solid; tools and armour
// get a durability from their name.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), COBBLESTONE(true), BEDROCK(true), DIRT(true), GRASS_BLOCK(true), GRASS(false),
    POPPY(false), TORCH(false), OAK_LOG(true), OAK_PLANKS(true), GLOWSTONE(true), OBSIDIAN(true), ICE(true),
    DIAMOND_BLOCK(true), REDSTONE_BLOCK(true), YELLOW_CONCRETE(true), BLUE_CONCRETE(true), TNT(true),
    SPAWNER(true), RESPAWN_ANCHOR(true), LIGHTNING_ROD(true), BELL(true), ANVIL(true), HOPPER(true),
    CHEST(true), TRAPPED_CHEST(true), BARREL(true), FURNACE(true), SHULKER_BOX(true), DISPENSER(true),
    DROPPER(true), BEACON(true), BREWING_STAND(true), OAK_DOOR(true), OAK_TRAPDOOR(true), OAK_FENCE_GATE(true),
    LEVER(false), STONE_BUTTON(false), BARRIER(true), BLACK_STAINED_GLASS_PANE(true), GRAY_STAINED_GLASS_PANE(true),
    PLAYER_HEAD(false), ZOMBIE_HEAD(false), SUNFLOWER(false),
    ARROW, BOOK, CLOCK, COMPASS, EMERALD, ENDER_EYE, ENDER_PEARL, FEATHER, GOLDEN_APPLE, LAVA_BUCKET,
    WATER_BUCKET, MAP, NAME_TAG, NETHER_STAR, PAPER, PIG_SPAWN_EGG, POTION, STICK, BREAD,
    DIAMOND_SWORD, NETHERITE_SWORD, IRON_SWORD, DIAMOND_PICKAXE, SHEARS, BOW,
    GOLDEN_HELMET, IRON_HELMET, LEATHER_HELMET, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    private final boolean solid;

    Material() { this.solid = false; }

    Material(boolean solid) { this.solid = solid; }

    public boolean isAir() { return this == AIR; }

    public boolean isSolid() { return solid; }

    public short getMaxDurability() {
        String n = name();
        if (n.equals("SHEARS")) return 238;
        if (n.equals("BOW")) return 384;
        if (!n.matches(".*_(SWORD|PICKAXE|AXE|SHOVEL|HOE|HELMET|CHESTPLATE|LEGGINGS|BOOTS)")) return 0;
        if (n.startsWith("NETHERITE")) return 2031;
        if (n.startsWith("DIAMOND")) return 1561;
        if (n.startsWith("IRON")) return 250;
        if (n.startsWith("GOLDEN")) return 32;
        return 59;
    }
}
