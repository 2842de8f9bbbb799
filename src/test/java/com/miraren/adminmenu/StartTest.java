package com.miraren.adminmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** J0 and the claim rules that the claim jobs rest on. */
class StartTest extends StandInTest {

    @Test
    void enablesFromPluginYmlAndSavesDataAtStop() throws Exception {
        List<String> names = List.of("adminmenu", "am", "home", "gmc", "gms", "gmsp", "gma", "setspawn", "spawn", "clearchat",
                "cc", "repair", "fix", "bc", "broadcast", "revive", "heal", "tp", "tps", "tphere", "feed", "unmute",
                "unfreeze", "my", "claim", "unclaim", "torpaq", "panel", "claimmenu", "menu", "unclaimland", "torpaqsil");
        for (String name : names) {
            // A null plugin lets any owner match; a name with no registered command gives null,
            // and the getExecutor call then throws.
            assertNotNull(host.getServer().getPluginCommand(name, null).getExecutor(), name);
        }
        for (String f : List.of("config.yml", "data.yml", "claims.yml")) {
            assertTrue(new File(dir, "plugins/AdminMenu/" + f).exists(), f);
        }
        expect("actionbar", "join Alice", "op Alice", "join Bob", "move Bob 0.5 -60 5.5", "face Alice 0.5 -59 5.5", "tick 5");
        assertFalse(file("data.yml").contains("maintenance-mode"));
        run("stop");
        // maintenance-mode reaches data.yml only when the server stops, not at enable.
        assertTrue(file("data.yml").contains("maintenance-mode: false"));
    }

    @Test
    void claimContainsItsEdgesInItsWorldOnly() {
        run("join Alice", "Alice /claim");
        expect("Alice'in Torpağı", "join Bob", "move Bob 10.5 -60 -9.5");
        // One block east, from x 10.5 to 11.5, crosses the edge, so block 10 is the last one
        // inside.
        expect("Torpaqdan Çıxdınız", "move Bob 11.5 -60 -9.5");
        expect("Alice'in Torpağı", "move Bob -9.5 -60 10.5");
        expect("Torpaqdan Çıxdınız", "move Bob 0.5 -60 0.5 world_nether");
    }

    @Test
    void oneClaimPerOwner() throws Exception {
        run("join Alice", "Alice /claim", "move Alice 100 -60 100");
        String out = run("Alice /claim");
        assertTrue(out.contains("Kişisel Panel") && !out.contains("sahiplenildi"), out);
        // Counting by split: one owner-uuid key in the file gives two pieces, so exactly one claim
        // was saved.
        assertEquals(1, file("claims.yml").split("owner-uuid").length - 1);
    }
}
