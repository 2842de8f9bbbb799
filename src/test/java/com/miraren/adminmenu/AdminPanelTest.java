/*
 * Drives the admin panel as an opped player clicking menu slots: each test scripts joins, commands
 * and clicks through run, and checks output through expect, which takes the wanted text first and
 * then the steps that should produce it. Slot numbers refer to whichever menu the previous click
 * opened, so the order of clicks in each script matters. The persistence cases also read
 * config.yml and data.yml and restart the server in between.
 */
package com.miraren.adminmenu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A1 to A8: the admin panel's menus, clicked by a staff player. */
class AdminPanelTest extends StandInTest {

    @BeforeEach
    void players() {
        // Every test starts with Alice as an operator, Bob as a plain player and the main panel
        // open for Alice.
        run("join Alice", "op Alice", "join Bob", "Alice /am");
    }

    /** Opens Bob's action panel from the player list (Bob's head is the second). */
    private void openBob() {
        // Slot 11 of the main panel opens the player list, whose heads start with Alice at slot 0,
        // so Bob's head is slot 1.
        run("Alice /am", "click Alice 11", "click Alice 1");
    }

    /**
     * Gives STAFF to the player whose head sits at slotOfHead: slot 25 of their panel opens the
     * rank menu and slot 13 there picks STAFF, as a5 shows. With Alice, Bob and Carol online,
     * Carol's head is slot 2.
     */
    private void makeStaff(String slotOfHead) {
        run("join Carol", "Alice /am", "click Alice 11", "click Alice " + slotOfHead, "click Alice 25", "click Alice 13");
    }

    @Test
    void a1MainPanelToggles() {
        // Slot 14 toggles god mode, 15 vanish (Bob then loses sight of Alice) and 16 flight.
        expect("Durum: §aAKTİF", "click Alice 14");
        run("click Alice 15");
        expect("does not see [Alice]", "state Bob");
        expect("flight true/true", "click Alice 16", "state Alice");
        expect("§e[AdminMenu] Duyuru yapmak için sohbete §b/bc <mesaj> §eyazın!", "click Alice 18");
        expect("[Bob] chat: §a[AdminMenu] §eSohbet §cAlice §etarafından temizlendi!", "Alice /am", "click Alice 19");
        // A sword with damage 40 comes back with damage 0 once slot 20 repairs the held item.
        expect("IRON_SWORD damage 0", "give Alice IRON_SWORD 1 40", "Alice /am", "click Alice 20", "state Alice");
        expect("[Alice] inventory closed", "click Alice 26");
    }

    @Test
    void a1StaffRefusals() {
        makeStaff("2");
        run("Carol /am");
        expect("STAFF rütbesi Mob Kontrolünü kullanamaz!", "click Carol 12");
        expect("STAFF rütbesi God Mode kullanamaz!", "click Carol 14");
        expect("STAFF rütbesi Vanish (Görünmezlik) kullanamaz!", "click Carol 15");
        expect("STAFF rütbesi Sunucu Duyurusu yapamaz!", "click Carol 18");
        expect("STAFF rütbesi Sohbet Temizleyemez!", "click Carol 19");
        expect("STAFF rütbesi Eşya Tamir edemez!", "click Carol 20");
        // Slot 13 opens the server control menu, where the refusals for time, maintenance and
        // whitelist are checked.
        run("click Carol 13");
        expect("STAFF rütbesi Zaman Akışını değiştiremez!", "click Carol 16");
        expect("STAFF rütbesi Bakım Modunu değiştiremez!", "click Carol 21");
        expect("STAFF rütbesi Whitelist yönetemez!", "click Carol 23");
        // In Bob's panel STAFF is refused ban, heal and rank assignment, yet may pull Bob with
        // slot 13.
        run("Carol /am", "click Carol 11", "click Carol 1");
        expect("STAFF rütbesi oyuncuyu banlayamaz!", "click Carol 24");
        expect("STAFF rütbesi oyuncunun canını/açlığını yenileyemez!", "click Carol 14");
        expect("Sadece sunucu sahipleri (OP/ADMIN) yetki atayabilir!", "click Carol 25");
        expect("§eBob §aoyuncusu yanınıza çekildi.", "click Carol 13");
    }

    @Test
    void a2PlayerListOpensAPlayersPanel() {
        expect("slot 1: PLAYER_HEAD (head of Bob)", "click Alice 11");
        expect("opens \"§8[§cAdmin Menu§8] §3Yönet: Bob\"", "click Alice 1");
        // The list stays open after Bob quits, so the next click on his head must report him
        // offline instead of opening his panel.
        run("click Alice 31", "quit Bob");
        expect("§cOyuncu artık çevrimiçi değil!", "click Alice 1");
        expect("Ana Panel", "click Alice 48");
    }

    @Test
    void a2PagesOf45Heads() {
        // 44 extra players plus Alice and Bob make 46 heads; page 1 holds 45 (slots 0..44) and
        // ends with P42 because Alice and Bob come first, so P43 starts page 2.
        for (int i = 0; i < 44; i++) run("join P" + i);
        String page1 = run("Alice /am", "click Alice 11");
        assertTrue(page1.contains("slot 44: PLAYER_HEAD (head of P42)") && page1.contains("Sonraki Sayfa (2)"), page1);
        String page2 = expect("slot 0: PLAYER_HEAD (head of P43)", "click Alice 51");
        assertTrue(page2.contains("Sayfa: §e2/2") && !page2.contains("Sonraki"), page2);
        // Slot 51 on the last page stays on page 2/2, and slot 47 goes back one page.
        expect("Sayfa: §e2/2", "click Alice 51");
        expect("Sayfa: §e1/2", "click Alice 47");
    }

    @Test
    void a3InventoryViewEditsReachTheTarget() {
        run("give Bob DIAMOND_SWORD");
        openBob();
        expect("slot 0: DIAMOND_SWORD", "click Alice 10");
        run("click Alice 0", "click Alice 5");
        // Right after the clicks Bob's real inventory is unchanged; the edit reaches him only
        // after one tick.
        expect("slot 0: DIAMOND_SWORD", "state inv Bob");
        expect("slot 5: DIAMOND_SWORD", "tick 1", "state inv Bob");
        expect("slot 0: STONE x3", "give Bob STONE 3", "click Alice 8", "tick 1", "state inv Bob");
        expect("Yönet: Bob", "click Alice 44");
    }

    @Test
    void a3PlayerActions() {
        run("move Bob 7.5 -60 7.5");
        openBob();
        expect("spectating Bob", "click Alice 11", "state Alice");
        // /gms takes Alice out of spectator mode before the teleport is checked.
        run("Alice /gms", "move Bob 3.5 -60 3.5");
        openBob();
        expect("world 3.5 -60.0 3.5", "click Alice 12", "state Alice");
        run("move Alice 9.5 -60 9.5");
        expect("world 9.5 -60.0 9.5", "click Alice 13", "state Bob");
        // Heal on slot 14 must undo all three: health back to 20, food to 20 and fire ticks to 0.
        run("damage Bob 6", "food Bob 3", "fire Bob 100");
        expect("health 20.0/20.0, food 20, fire 0", "click Alice 14", "state Bob");
        expect("[Bob] chat: §cEnvanteriniz bir yetkili tarafından temizlendi.", "give Bob STONE 3", "click Alice 18");
        assertFalse(run("state inv Bob").contains("STONE"));
        expect("* Bob died", "click Alice 19");
        expect("[Bob] kicked: §cSunucudan bir yetkili tarafından atıldınız!", "click Alice 22");
    }

    @Test
    void a3BanKeepsTheNameOut() {
        openBob();
        expect("[Bob] kicked: §cSunucudan banlandınız!", "click Alice 24");
        // The ban keeps the name out, so a fresh join is refused.
        expect("[Bob] refused: You are banned from this server!", "join Bob");
    }

    @Test
    void a3TargetWhoLeft() {
        openBob();
        expect("§c[AdminMenu] Oyuncu sunucudan ayrılmış.", "quit Bob", "click Alice 14");
    }

    @Test
    void a4GameModeChooser() {
        openBob();
        // Slot 16 opens the game mode chooser, where 12, 14, 16 and 10 pick creative, spectator,
        // adventure and survival and 22 returns to Bob's panel.
        run("click Alice 16");
        expect("CREATIVE", "click Alice 12", "state Bob");
        expect("SPECTATOR", "click Alice 14", "state Bob");
        expect("ADVENTURE", "click Alice 16", "state Bob");
        expect("SURVIVAL", "click Alice 10", "state Bob");
        expect("Yönet: Bob", "click Alice 22");
    }

    @Test
    void a5RolesAreKeptAcrossARestart() throws Exception {
        openBob();
        run("click Alice 25");
        expect("name tag team role_mod prefix §e", "click Alice 11", "state Bob");
        expect("name tag team role_staff prefix §b", "click Alice 13", "state Bob");
        // After the restart the rank comes from config.yml, and Bob rejoins so his greeting shows
        // it.
        run("restart", "join Alice", "join Bob");
        expect("Rütben: §b[Staff]", "quit Bob", "join Bob");
        assertTrue(file("config.yml").contains("STAFF"));
        run("Alice /am", "click Alice 11", "click Alice 1", "click Alice 25");
        expect("role_player", "click Alice 15", "state Bob");
        run("restart");
        expect("Rütben: §a[Oyuncu]", "join Bob");
        expect("Rütben: §c[Admin]", "join Alice");
    }

    @Test
    void a6MobControl() throws Exception {
        // Slot 12 opens mob control; a right click on 10 or 11 sets the monster or animal limit to
        // 0 and a left click restores it.
        run("spawn zombie 5 -60 5", "spawn cow 6 -60 6", "spawn squid 7 -60 7", "spawnitem STONE 3 -60 3", "click Alice 12");
        expect("monster limit 0", "click Alice 10 right", "state world");
        expect("animal limit 0", "click Alice 10", "click Alice 11 right", "state world");
        expect("doMobSpawning=false", "click Alice 11", "click Alice 12", "state world");
        assertTrue(file("data.yml").contains("mob-spawn-blocked: true"));
        // The zombie counts as one monster, the cow and squid as two passive animals, and the
        // dropped stone stack as one item.
        expect("§e1 §ccanavar silindi!", "click Alice 12 right", "click Alice 14");
        expect("§a2 §epasif hayvan silindi!", "click Alice 15");
        expect("§e1 §6eşya/item temizlendi!", "click Alice 16");
        run("click Alice 17 right");
        assertTrue(file("data.yml").contains("auto-clear-items-enabled: false"));
    }

    @Test
    void a7ServerControl() throws Exception {
        run("click Alice 13");
        expect("storm true, thunder true", "click Alice 11", "state world");
        // Slot 14 sets time 13000 and the clock keeps running (13100 after 100 ticks); a right
        // click on 15 locks it at 18000, and slot 16 frees it so ticks advance it again.
        expect("time 13000", "click Alice 14", "state world");
        expect("time 13100", "tick 100", "state world");
        expect("time 18000", "click Alice 15 right", "tick 100", "state world");
        expect("time 18100", "click Alice 16", "tick 100", "state world");
        expect("storm false", "click Alice 9", "state world");
        run("click Alice 17");
        assertTrue(file("data.yml").contains("weather-locked: true"));
        expect("spawn world 4.5 -60.0 4.5", "move Alice 4.5 -60 4.5", "click Alice 18", "state world");
        run("click Alice 21");
        assertTrue(file("data.yml").contains("maintenance-mode: true"));
    }

    @Test
    void a8WhitelistRequests() {
        // A right click on slot 23 turns the whitelist on, so Dave and Erin are refused and kept
        // as requests; a left click on 23 then lists them.
        run("click Alice 13", "click Alice 23 right", "join Dave", "join Erin");
        expect("slot 1: PLAYER_HEAD (head of Dave)", "click Alice 23");
        // A right click rejects a request and a left click accepts it; after both, the list shows
        // no heads and Erin may join.
        expect("§eDave §cisteği reddedildi ve silindi.", "click Alice 1 right");
        String out = expect("§eErin §aWhitelist'e eklendi ve kabul edildi!", "click Alice 0");
        assertFalse(out.contains("head of"), out);
        expect("Erin joined", "join Erin");
    }
}
