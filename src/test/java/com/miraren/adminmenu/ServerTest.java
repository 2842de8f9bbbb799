/*
 * Checks the server-wide listeners and repeating tasks: chat formatting and muting, the menu
 * shortcut modes, freeze, join handling, spawn, weather and time rules, pre-login gates, god mode,
 * the target HUD, item auto-clear and the sidebar. States set from the admin panel are read back
 * from data.yml and restored after a restart. Timed behaviour is driven by advancing ticks, so the
 * tick counts in each test line up with the task intervals.
 */
package com.miraren.adminmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** S1 to S13: the server listeners, the timed tasks and data.yml. */
class ServerTest extends StandInTest {
    /**
     * The output that shows the main admin panel opening, used to tell whether a shortcut fired.
     */
    private static final String MENU = "opens \"§8[§cAdmin Menu§8] §1Ana Panel\"";

    @BeforeEach
    void players() {
        run("join Alice", "op Alice", "join Bob");
    }

    @Test
    void s1ChatColouredByRoleAndMutedPlayersSilenced() {
        String out = run("Alice selam");
        // Alice, an operator, is coloured §4 in chat, and the console gets the same formatted
        // line.
        assertTrue(out.contains("[Bob] chat: §4Alice§8: §7selam") && out.contains("[console] §4Alice§8: §7selam"), out);
        run("Alice /am", "click Alice 11", "click Alice 1", "click Alice 20");
        out = run("Bob selam");
        // A muted player's message only comes back to him as a refusal, and Alice's output holds
        // none of it.
        assertTrue(out.contains("[Bob] chat: §cSusturulduğunuz için mesaj gönderemezsiniz!") && !out.contains("[Alice]"), out);
    }

    @Test
    void s2ShortcutModes() throws Exception {
        // The default SHIFT_F mode needs sneaking, so a bare F does nothing for Alice, while Bob,
        // not staff, keeps the normal hand swap.
        assertFalse(run("f Alice").contains(MENU));
        expect("Bob swapped hands", "f Bob");
        expect(MENU, "sneak Alice on", "f Alice");
        edit("config.yml", "mode: SHIFT_F", "mode: F");
        // Each mode change is written to config.yml and applied by a reload; closing the menu and
        // releasing sneak keep the next step from starting with the panel open or Alice sneaking.
        run("console /am reload", "close Alice", "sneak Alice off");
        expect("§eF §aqısayolu ilə menü açıldı!", "f Alice");
        edit("config.yml", "mode: F", "mode: Q");
        // Q drops the held item, so Alice needs something in hand.
        run("console /am reload", "close Alice", "give Alice STONE 2");
        expect("§eQ §aqısayolu ilə menü açıldı!", "q Alice");
        expect("spawned item:STONE", "give Bob STONE", "q Bob");
        edit("config.yml", "mode: Q", "mode: SHIFT_Q");
        run("console /am reload", "close Alice");
        // Without sneaking, SHIFT_Q lets the stone drop as usual.
        expect("spawned item:STONE", "q Alice");
        expect("§eShift + Q §aqısayolu ilə menü açıldı!", "give Alice STONE", "sneak Alice on", "q Alice");
        edit("config.yml", "mode: SHIFT_Q", "mode: STICK");
        run("console /am reload", "close Alice");
        // In STICK mode, using an empty hand opens nothing.
        assertFalse(run("use Alice").contains(MENU));
        expect("§eÇubuk Sağ Tık §aqısayolu ilə menü açıldı!", "give Alice STICK", "use Alice");
        edit("config.yml", "mode: STICK", "mode: RIGHT_CLICK_AIR");
        run("console /am reload", "close Alice");
        // The menu opens for Alice's interaction but not for Bob's, even with a stick.
        expect(MENU, "interact Alice 3 -61 3");
        assertFalse(run("give Bob STICK", "use Bob").contains(MENU));
    }

    @Test
    void s3FrozenPlayersCannotMoveSideways() {
        run("Alice /am", "click Alice 11", "click Alice 1", "click Alice 15");
        // Freezing cancels a sideways step, but a move only in height (y -60 to -58) goes through
        // and is kept.
        expect("Bob's move was cancelled", "move Bob 0.5 -60 1.5");
        assertEquals("", run("move Bob 0.5 -58 0.5"));
        expect("world 0.5 -58.0 0.5", "state Bob");
    }

    @Test
    void s4JoinTeamVanishAndWelcome() {
        run("Alice /am", "click Alice 15");
        String out = run("join Carol");
        // Alice, Bob and Carol make 3 online players out of 20.
        assertTrue(out.contains("[Carol] title: \"§a§lBLOCKHAVEN SERVER\" / \"§eSunucuya hoş geldin, §bCarol§e!\"")
                && out.contains("[Carol] chat: §fAktif Oyuncu: §a3§7/§f20") && out.contains("[Carol] sound: ENTITY_PLAYER_LEVELUP"), out);
        // The vanished Alice is hidden from Carol, who lands in the role_player team.
        expect("does not see [Alice], name tag team role_player prefix §a", "state Carol");
        expect("sees name tags [§cAlice, §aBob, §aCarol]", "state Bob");
        // An operator joining sees the vanished Alice and is placed in role_admin.
        expect("does not see [], name tag team role_admin", "op Dave", "join Dave", "state Dave");
    }

    @Test
    void s5SpawnRules() {
        run("Alice /am", "click Alice 12", "click Alice 10 right");
        // With the monster limit at 0 a slime is stopped while a cow still spawns.
        expect("the spawn of slime was cancelled", "spawn slime 1 -60 1");
        expect("spawned cow#2", "spawn cow 1 -60 1");
        run("click Alice 10", "click Alice 11 right");
        // With the animal limit at 0 an iron golem is stopped while zombies spawn again, until mob
        // spawning is switched off as a whole.
        expect("the spawn of iron_golem was cancelled", "spawn iron_golem 1 -60 1");
        expect("spawned zombie#4", "spawn zombie 1 -60 1");
        expect("the spawn of zombie was cancelled", "click Alice 11", "click Alice 12", "spawn zombie 1 -60 1");
    }

    @Test
    void s6WeatherLock() {
        expect("weather in world: rain", "weather rain");
        run("Alice /am", "click Alice 13", "click Alice 17");
        // The locked weather refuses the change, and unlocking with the same slot lets it through.
        expect("was cancelled", "weather clear");
        expect("weather in world: clear", "click Alice 17", "weather clear");
    }

    @Test
    void s7PreLogin() {
        run("quit Bob", "Alice /am", "click Alice 13", "click Alice 21");
        // Maintenance refuses non-operators, while an operator like Carol still joins.
        expect("[Bob] refused: §c§lSUNUCU BAKIM MODUNDADIR!", "join Bob");
        expect("Carol joined", "op Carol", "join Carol");
        run("click Alice 21", "click Alice 23 right");
        String out = run("join Bob");
        assertTrue(out.contains("[Bob] refused: §c§lSUNUCU WHITELIST MODUNDADIR!")
                && out.contains("[Carol] chat: §e[Whitelist İsteyi] §bBob"), out);
        expect("Eve joined", "op Eve", "join Eve");
        expect("slot 0: PLAYER_HEAD (head of Bob)", "click Alice 23");
    }

    @Test
    void s8GodMode() {
        expect("health 17.0", "damage Alice 3");
        run("Alice /am", "click Alice 14");
        // God mode cancels both plain damage and a player's hit.
        expect("the damage to Alice was cancelled", "damage Alice 3");
        expect("the hit on Alice was cancelled", "hit Bob Alice");
    }

    @Test
    void s9TargetHudForStaffOnPlayers() {
        // Bob stands 6 blocks from Alice along z and each faces the other's head.
        run("move Bob 0.5 -60 6.5", "face Alice 0.5 -59 6.5", "face Bob 0.5 -59 0.5");
        String out = run("tick 5");
        assertTrue(out.contains("[Alice] actionbar: §c§l§a[Oyuncu] Bob §7| §c❤ 20.0/20.0 §7| §6🍗 20 §7| §bSURVIVAL §7| §a0ms"), out);
        // Bob has no adminmenu.use, so he gets no HUD for Alice until it is granted.
        assertFalse(out.contains("[Bob] actionbar"), out);
        expect("[Bob] actionbar: §c§l§c[Admin] Alice", "grant Bob adminmenu.use", "tick 5");
        run("spawn zombie 0.5 -60 3.5");
        // A zombie between them blocks the view, so no HUD is sent.
        assertFalse(run("tick 5").contains("actionbar"));
        run("move Bob 0.5 -60 40.5", "face Alice 0.5 -59 40.5", "face Bob 0.5 -59 0.5");
        // At 40 blocks apart no HUD is sent either.
        assertFalse(run("tick 5").contains("actionbar"));
    }

    @Test
    void s10AutoClearOfGroundItems() throws Exception {
        run("spawnitem STONE 5 -60 5", "spawnitem DIRT 5 -60 5 world_nether");
        // The default interval of 30 minutes is 36000 ticks at 20 per second, so nothing happens
        // at 35999 and the clear runs on the next tick.
        assertFalse(run("tick 35999").contains("temizlendi"));
        expect("[Bob] chat: §a[AdminMenu] §eYerdeki §c2 §eücretsiz/boşta duran eşya temizlendi!", "tick 1");
        // The clear covers every world: one stone here and one dirt in the nether make 2, and only
        // the players remain.
        expect("entities: [Alice at 0 -60 0, Bob at 0 -60 0]", "state world");
        run("spawnitem STONE 5 -60 5", "Alice /am", "click Alice 12", "click Alice 17 right");
        assertFalse(run("tick 36000").contains("temizlendi"));
        edit("config.yml", "interval-minutes: 30", "interval-minutes: 1");
        edit("config.yml", "notify-players: true", "notify-players: false");
        // At 1 minute the interval is 1200 ticks, but auto-clear was switched off before the
        // restart and stays off, so the stone survives.
        run("restart", "join Bob", "tick 1200");
        expect("item:STONE", "state world");
        assertFalse(run("op Bob", "Bob /am", "click Bob 12", "click Bob 17", "tick 1200").contains("temizlendi"));
        // Once slot 17 switches it back on, the next run clears the stone without a message
        // because notify-players is false.
        assertFalse(run("state world").contains("item:STONE"));
    }

    @Test
    void s11TimeLockInNormalWorldsOnly() {
        run("Alice /am", "click Alice 13", "click Alice 15 right", "tick 100");
        expect("time 18000", "state world");
        // The nether is not a normal world, so its clock runs on to 100 while the overworld stays
        // at 18000.
        expect("time 100", "state world world_nether");
        run("click Alice 12");
        // Slot 12 sets time 1000, and the lock still holds it there after 40 ticks.
        expect("time 1000", "state world");
        expect("time 1000", "tick 40", "state world");
    }

    @Test
    void s12DataYmlAcrossARestart() throws Exception {
        // Sets god mode, vanish, Bob's freeze and mute, then server and mob settings including the
        // weather lock and a zero monster limit, before stopping.
        run("Alice /am", "click Alice 14", "click Alice 15", "click Alice 11", "click Alice 1", "click Alice 15", "click Alice 20",
                "Alice /am", "click Alice 13", "click Alice 10", "click Alice 17", "click Alice 14 right", "click Alice 26",
                "click Alice 12", "click Alice 10 right");
        run("stop");
        // An entry that is not a UUID is added to the muted list; loading must skip it and still
        // mute Bob.
        edit("data.yml", "muted-players:\n", "muted-players:\n- not-a-uuid\n");
        String data = file("data.yml");
        assertTrue(data.contains("time-locked: true") && data.contains("locked-weather-type: RAIN"), data);
        run("restart");
        // The world time, storm and stopped daylight cycle are restored before anyone joins.
        expect("time 13000, storm true, thunder false, rules {doDaylightCycle=false", "state world");
        run("join Alice", "join Bob");
        expect("Susturulduğunuz için", "Bob hi");
        expect("move was cancelled", "move Bob 2 -60 2");
        expect("the damage to Alice was cancelled", "damage Alice 1");
        expect("the spawn of zombie was cancelled", "spawn zombie 1 -60 1");
        expect("was cancelled", "weather clear");
        expect("does not see [Alice]", "join Carol", "state Carol");
    }

    @Test
    void s13Sidebar() {
        String out = run("state Bob");
        assertTrue(out.contains("sidebar \"§c§lBLOCKHAVEN §7| §fPANEL\"") && out.contains("7 §fOyuncu: §bBob")
                && out.contains("5 §fCan: §c❤ 20.0"), out);
        run("damage Bob 3.5");
        expect("5 §fCan: §c❤ 20.0", "state Bob");
        // The sidebar's health line refreshes on a timer, so it shows 16.5 only after 20 ticks.
        expect("5 §fCan: §c❤ 16.5", "tick 20", "state Bob");
    }
}
