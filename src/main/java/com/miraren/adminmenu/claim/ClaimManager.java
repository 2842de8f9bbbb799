/*
 * Keeps every land claim both in memory and in claims.yml inside the plugin data folder. init
 * creates the file if needed, loads all claims into a list and into a map keyed by owner UUID,
 * then starts a once-per-second task that draws particle borders around claims that have a player
 * nearby. The list serves location lookups and overlap checks; the map gives one claim per owner.
 * createClaim, expandClaim and deleteClaim update both collections and then rewrite the whole file
 * through saveClaims. Claims are rectangles in X and Z with edges treated as inclusive; Y is not
 * used. init must run first, because until then file and config are null and loading and saving
 * return early.
 */
package com.miraren.adminmenu.claim;

import com.miraren.adminmenu.AdminMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ClaimManager {

    private static File file;
    private static FileConfiguration config;
    /**
     * The map and the list hold the same Claim objects and must change together. If the file has
     * two claims for one owner, the map keeps the later one while both stay in the list.
     */
    private static final Map<UUID, Claim> ownerClaimMap = new HashMap<>();
    private static final List<Claim> claimList = new ArrayList<>();
    /**
     * Kept so that calling init again cancels the previous timer before starting a new one.
     */
    private static BukkitTask particleTask;

    public static void init() {
        file = new File(AdminMenu.getInstance().getDataFolder(), "claims.yml");
        if (!file.exists()) {
            AdminMenu.getInstance().getDataFolder().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                AdminMenu.getInstance().getLogger().severe("claims.yml oluşturulamadı: " + e.getMessage());
            }
        }
        // A newly created empty file loads as an empty configuration, so loadClaims finds no
        // "claims" section and returns early.
        config = YamlConfiguration.loadConfiguration(file);
        loadClaims();
        startParticleTask();
    }

    public static void loadClaims() {
        // Both collections are cleared first, so a second call reloads the claims instead of
        // duplicating them.
        ownerClaimMap.clear();
        claimList.clear();
        if (config == null || !config.isConfigurationSection("claims")) return;

        // Each key under "claims" is a claim id. An entry that throws, for example when owner-uuid
        // is missing and UUID.fromString gets null, is logged and skipped while the rest still
        // load.
        for (String key : config.getConfigurationSection("claims").getKeys(false)) {
            try {
                String path = "claims." + key + ".";
                UUID ownerUUID = UUID.fromString(config.getString(path + "owner-uuid"));
                String ownerName = config.getString(path + "owner-name", "Bilinmiyor");
                String worldName = config.getString(path + "world", "world");
                int minX = config.getInt(path + "min-x");
                int minZ = config.getInt(path + "min-z");
                int maxX = config.getInt(path + "max-x");
                int maxZ = config.getInt(path + "max-z");
                // A claim saved without creation-time takes the time it was loaded.
                long creationTime = config.getLong(path + "creation-time", System.currentTimeMillis());

                Claim claim = new Claim(key, ownerUUID, ownerName, worldName, minX, minZ, maxX, maxZ, creationTime);
                
                // Flagleri yükle
                claim.setPvpAllowed(config.getBoolean(path + "flags.pvp", false));
                claim.setContainersAllowed(config.getBoolean(path + "flags.containers", false));
                claim.setMobSpawnAllowed(config.getBoolean(path + "flags.mob-spawn", false));
                claim.setExplosionsAllowed(config.getBoolean(path + "flags.explosions", false));

                // Üyeleri ve izinlerini yükle
                if (config.isConfigurationSection(path + "members-data")) {
                    ConfigurationSection section = config.getConfigurationSection(path + "members-data");
                    for (String uuidStr : section.getKeys(false)) {
                        try {
                            UUID memberUUID = UUID.fromString(uuidStr);
                            boolean build = section.getBoolean(uuidStr + ".can-build", true);
                            boolean chests = section.getBoolean(uuidStr + ".can-chests", true);
                            boolean interact = section.getBoolean(uuidStr + ".can-interact", true);
                            boolean pvp = section.getBoolean(uuidStr + ".can-pvp", false);
                            claim.addMember(memberUUID, new MemberPermissions(build, chests, interact, pvp));
                        } catch (Exception ignored) {}
                    }
                } else if (config.isList(path + "members")) {
                    // Eski formatla geriye dönük uyumluluk
                    List<String> membersList = config.getStringList(path + "members");
                    for (String uuidStr : membersList) {
                        try {
                            claim.addMember(UUID.fromString(uuidStr), new MemberPermissions());
                        } catch (Exception ignored) {}
                    }
                }

                // Added to the map and the list in the same step, so the two stay in step.
                ownerClaimMap.put(ownerUUID, claim);
                claimList.add(claim);
            } catch (Exception e) {
                AdminMenu.getInstance().getLogger().warning("Claim yüklenirken hata (" + key + "): " + e.getMessage());
            }
        }
    }

    /**
     * Rebuilds the whole "claims" section from claimList. Claims no longer in the list vanish from
     * the file, and members are always written in the members-data format, so a file loaded from
     * the plain list is converted on its first save.
     */
    public static void saveClaims() {
        if (config == null || file == null) return;
        config.set("claims", null); // Temizle
        for (Claim claim : claimList) {
            String path = "claims." + claim.getId() + ".";
            config.set(path + "owner-uuid", claim.getOwnerUUID().toString());
            config.set(path + "owner-name", claim.getOwnerName());
            config.set(path + "world", claim.getWorldName());
            config.set(path + "min-x", claim.getMinX());
            config.set(path + "min-z", claim.getMinZ());
            config.set(path + "max-x", claim.getMaxX());
            config.set(path + "max-z", claim.getMaxZ());
            config.set(path + "creation-time", claim.getCreationTime());

            // Flagleri kaydet
            config.set(path + "flags.pvp", claim.isPvpAllowed());
            config.set(path + "flags.containers", claim.isContainersAllowed());
            config.set(path + "flags.mob-spawn", claim.isMobSpawnAllowed());
            config.set(path + "flags.explosions", claim.isExplosionsAllowed());

            // Üyeleri ve izinlerini kaydet
            for (Map.Entry<UUID, MemberPermissions> entry : claim.getMemberMap().entrySet()) {
                String memberPath = path + "members-data." + entry.getKey().toString() + ".";
                MemberPermissions perms = entry.getValue();
                config.set(memberPath + "can-build", perms.canBuild());
                config.set(memberPath + "can-chests", perms.canOpenChests());
                config.set(memberPath + "can-interact", perms.canInteract());
                config.set(memberPath + "can-pvp", perms.canPvp());
            }
        }
        try {
            // A failed write is only logged; the in-memory claims keep the change.
            config.save(file);
        } catch (IOException e) {
            AdminMenu.getInstance().getLogger().severe("claims.yml kaydedilirken hata: " + e.getMessage());
        }
    }

    /**
     * Linear scan in list order; the first claim containing loc wins. Null is returned for a null
     * location, a null world, or no match.
     */
    public static Claim getClaimAt(Location loc) {
        if (loc == null || loc.getWorld() == null) return null;
        for (Claim claim : claimList) {
            if (claim.contains(loc)) {
                return claim;
            }
        }
        return null;
    }

    public static Claim getClaimByOwner(UUID uuid) {
        return ownerClaimMap.get(uuid);
    }

    public static boolean hasClaim(UUID uuid) {
        return ownerClaimMap.containsKey(uuid);
    }

    /**
     * Two ranges intersect unless one starts after the other ends, so touching edges count as
     * overlap. Example: an existing claim at x 0..20 and a new one at 20..40 give 20 > 20 false
     * and 40 < 0 false, so X overlaps. World names are compared case-insensitively, and exclude is
     * matched by id.
     */
    public static boolean overlaps(String world, int minX, int minZ, int maxX, int maxZ, Claim exclude) {
        for (Claim claim : claimList) {
            if (exclude != null && claim.getId().equals(exclude.getId())) continue;
            if (!claim.getWorldName().equalsIgnoreCase(world)) continue;

            // Kesişim kontrolü
            boolean overlapsX = !(minX > claim.getMaxX() || maxX < claim.getMinX());
            boolean overlapsZ = !(minZ > claim.getMaxZ() || maxZ < claim.getMinZ());
            if (overlapsX && overlapsZ) return true;
        }
        return false;
    }

    public static Claim createClaim(Player player) {
        // Returns null both when the player already owns a claim and when the square would overlap
        // another claim; the caller gets no reason.
        if (hasClaim(player.getUniqueId())) return null;

        Location loc = player.getLocation();
        // The claim is a square of side 2 × radius + 1 centred on the player's block. With the
        // default 10 and the player at x=100, X runs 90..110, which is 21 blocks.
        int radius = AdminMenu.getInstance().getConfig().getInt("claim.radius-blocks", 10);
        int minX = loc.getBlockX() - radius;
        int maxX = loc.getBlockX() + radius;
        int minZ = loc.getBlockZ() - radius;
        int maxZ = loc.getBlockZ() + radius;

        if (overlaps(loc.getWorld().getName(), minX, minZ, maxX, maxZ, null)) {
            return null; // Başkasının claimine giriyor
        }

        // The id is "claim_" followed by the first 8 characters of the owner's UUID string.
        String id = "claim_" + player.getUniqueId().toString().substring(0, 8);
        Claim claim = new Claim(id, player.getUniqueId(), player.getName(),
                loc.getWorld().getName(), minX, minZ, maxX, maxZ, System.currentTimeMillis());

        ownerClaimMap.put(player.getUniqueId(), claim);
        claimList.add(claim);
        saveClaims();
        return claim;
    }

    /**
     * Moves one edge outward by amount: NORTH lowers minZ, SOUTH raises maxZ, WEST lowers minX,
     * EAST raises maxX. Direction is case-insensitive; an unknown direction or amount ≤ 0 returns
     * false. Example: minZ 90 with NORTH and 5 becomes 85. The overlap check excludes the claim
     * itself, and on a conflict no bound changes.
     */
    public static boolean expandClaim(Claim claim, String direction, int amount) {
        if (claim == null || amount <= 0) return false;

        int newMinX = claim.getMinX();
        int newMaxX = claim.getMaxX();
        int newMinZ = claim.getMinZ();
        int newMaxZ = claim.getMaxZ();

        switch (direction.toUpperCase()) {
            case "NORTH": newMinZ -= amount; break;
            case "SOUTH": newMaxZ += amount; break;
            case "WEST": newMinX -= amount; break;
            case "EAST": newMaxX += amount; break;
            default: return false;
        }

        if (overlaps(claim.getWorldName(), newMinX, newMinZ, newMaxX, newMaxZ, claim)) {
            return false; // Genişleyemez
        }

        claim.setMinX(newMinX);
        claim.setMaxX(newMaxX);
        claim.setMinZ(newMinZ);
        claim.setMaxZ(newMaxZ);
        saveClaims();
        return true;
    }

    /**
     * The claim is found through the owner map, then the same object is removed from the list;
     * nothing is saved when the owner has no claim.
     */
    public static boolean deleteClaim(UUID ownerUUID) {
        Claim claim = ownerClaimMap.remove(ownerUUID);
        if (claim != null) {
            claimList.remove(claim);
            saveClaims();
            return true;
        }
        return false;
    }

    private static void startParticleTask() {
        if (particleTask != null) particleTask.cancel();
        particleTask = Bukkit.getScheduler().runTaskTimer(AdminMenu.getInstance(), () -> {
            for (Claim claim : claimList) {
                World w = Bukkit.getWorld(claim.getWorldName());
                if (w == null) continue;
                
                // Oyuncu yakınlarda mı diye kontrol et (Performans için)
                boolean isPlayerNearby = false;
                for (Player p : w.getPlayers()) {
                    // The centre point takes the player's own Y, so distanceSquared measures only
                    // horizontal distance. 2500 is 50², and a player inside a large claim but far
                    // from its centre still counts through contains.
                    if (claim.contains(p.getLocation()) || p.getLocation().distanceSquared(new Location(w, (claim.getMinX() + claim.getMaxX())/2.0, p.getLocation().getY(), (claim.getMinZ() + claim.getMaxZ())/2.0)) <= 2500) { // 50 blok menzil
                        isPlayerNearby = true;
                        break;
                    }
                }
                
                if (isPlayerNearby) {
                    renderClaimParticleBorder(claim, w);
                }
            }
        }, 20L, 20L); // Her 1 saniyede bir güncelle
    }

    /**
     * Loops over all four edges, each bound included, so corner columns are drawn twice. A 21×21
     * claim makes 84 spawnBorderParticle calls per run, each spawning two particles.
     */
    private static void renderClaimParticleBorder(Claim claim, World world) {
        int minX = claim.getMinX();
        int maxX = claim.getMaxX();
        int minZ = claim.getMinZ();
        int maxZ = claim.getMaxZ();

        // Parçacık rengi ve özellikleri (Yeşil Redstone parçacığı)
        Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(0, 255, 120), 1.2F);

        // Sınırları tara ve parçacık gönder
        for (int x = minX; x <= maxX; x++) {
            spawnBorderParticle(world, x, minZ, dustOptions);
            spawnBorderParticle(world, x, maxZ, dustOptions);
        }
        for (int z = minZ; z <= maxZ; z++) {
            spawnBorderParticle(world, minX, z, dustOptions);
            spawnBorderParticle(world, maxX, z, dustOptions);
        }
    }

    private static void spawnBorderParticle(World world, int x, int z, Particle.DustOptions dustOptions) {
        // Zemin yüksekliğini bul
        org.bukkit.block.Block highestBlock = world.getHighestBlockAt(x, z);
        
        // Katı bir bloğa ulaşana kadar aşağı tara
        org.bukkit.block.Block targetBlock = highestBlock;
        // Steps down from the highest block through air and non-solid blocks until it hits a solid
        // block or reaches the world's minimum height, so particles sit on real ground.
        while (targetBlock.getY() > world.getMinHeight() && (targetBlock.getType().isAir() || !targetBlock.getType().isSolid())) {
            targetBlock = targetBlock.getRelative(org.bukkit.block.BlockFace.DOWN);
        }
        
        double targetY = targetBlock.getY() + 1.2; // Zeminin 1.2 blok üstü
        
        // The +0.5 places the particle at the centre of the block column.
        Location particleLoc = new Location(world, x + 0.5, targetY, z + 0.5);
        
        // Yeşil renkli parçacık
        world.spawnParticle(Particle.REDSTONE, particleLoc, 1, 0.0, 0.2, 0.0, 0.0, dustOptions);
        
        // Yanına Villager Happy efekti ekle
        world.spawnParticle(Particle.VILLAGER_HAPPY, particleLoc, 1, 0.1, 0.1, 0.1, 0.0);
    }

    /**
     * Returns the live list, so a caller that changes it alters claimList without touching the
     * owner map.
     */
    public static List<Claim> getAllClaims() {
        return claimList;
    }
}
