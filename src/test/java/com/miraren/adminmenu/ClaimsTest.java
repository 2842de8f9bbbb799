/*
 * Exercises land claims end to end: /claim and /unclaim, the personal panel opened by /my, friends
 * and their permissions, the protection listeners, titles, border particles and saving to
 * claims.yml. Each test begins with Alice owning the square 90..110 on x and z, with Bob and Carol
 * online and unclaimed. Checks read claims.yml directly or watch the scripted output for allowed
 * and refused actions.
 */
package com.miraren.adminmenu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** L1 to L9: claims, the personal panel, friends, protection and claims.yml. Alice owns 90..110. */
class ClaimsTest extends StandInTest {

    @BeforeEach
    void aliceClaims() {
        // Alice stands at 100.5, 100.5, and /claim takes a square reaching 10 blocks each way from
        // block 100, giving 90..110 on both axes.
        run("join Alice", "join Bob", "join Carol", "move Alice 100.5 -60 100.5", "Alice /claim");
    }

    /** Alice adds Bob, standing in her claim, as a friend; her permissions menu for him is open. */
    private void befriendBob() {
        run("move Bob 105.5 -60 105.5", "Alice /my", "click Alice 11", "click Alice 4", "click Alice 10");
    }

    @Test
    void l1ClaimASquareAroundThePlayer() throws Exception {
        String claims = file("claims.yml");
        assertTrue(claims.contains("min-x: 90") && claims.contains("max-z: 110") && claims.contains("owner-name: Alice"), claims);
        // At x 120 Bob's square would be 110..130 and share column 110 with Alice's claim, since
        // both edges are inclusive; at x 121 it is 111..131 and succeeds.
        expect("Torpaq sahiplenilemedi", "move Bob 120.5 -60 100.5", "Bob /claim");
        expect("opens \"§8[§cAdmin Menu§8] §bKişisel Panel (/my)\"", "move Bob 121.5 -60 100.5", "Bob /claim");
    }

    @Test
    void l2Unclaim() throws Exception {
        expect("Torpağınız başarıyla silindi", "Alice /unclaim");
        assertFalse(file("claims.yml").contains("Alice"));
        // With the claim gone, the second alias finds nothing to remove.
        expect("Henüz sahiplendiğiniz bir torpaq yok!", "Alice /unclaimland");
    }

    @Test
    void l3PersonalPanel() {
        String panel = run("Bob /menu");
        // Bob is not an operator, so his personal panel shows the admin entry locked and slot 8
        // refuses him.
        assertTrue(panel.contains("§8§lAdmin Panel (Kilitli)") && panel.contains("§c§lTorpaq Sahiplen (/claim)"), panel);
        expect("Bu bölüm sadece yetkililer içindir!", "click Bob 8");
        expect("Bulunduğunuz konum başarıyla sahiplenildi (/claim)!", "move Bob 0.5 -60 0.5", "Bob /panel", "click Bob 10");
        run("Alice /torpaq");
        // In Alice's claim menu slots 12 to 15 switch PvP, public containers, mob spawning and
        // explosions, and 17 opens the expansion menu.
        expect("Torpaq PvP İzni: §aAÇIK", "click Alice 12");
        expect("HERKESE AÇIK", "click Alice 13");
        expect("Canavar Doğması: §aAÇIK", "click Alice 14");
        expect("Patlama İzni: §aSERBEST", "click Alice 15");
        expect("Torpaq Genişlət", "click Alice 17");
        expect("Torpağınız silindi", "click Alice 26", "click Alice 16");
        // With Alice's claim deleted, Bob's claim at 0,0 is first in the /claimmenu list, so slot
        // 0 teleports her there.
        expect("world 0.5 -60.0 0.5", "op Alice", "Alice /claimmenu", "click Alice 0", "state Alice");
        expect("Ana Panel", "Alice /my", "click Alice 8");
    }

    @Test
    void l4ExpandRefusedOnOverlap() throws Exception {
        // Bob's claim centred at z 125 spans z 115..135 across x 90..110.
        run("move Bob 100.5 -60 125.5", "Bob /claim", "Alice /my", "click Alice 17");
        expect("Yukarı (Şimal) yönüne +5 blok genişletildi!", "click Alice 4");
        expect("Sol (Qərb) yönüne +5 blok genişletildi!", "click Alice 12");
        expect("Sağ (Şərq) yönüne +5 blok genişletildi!", "click Alice 14");
        // Each accepted step moves one edge by 5 (min-z 90 to 85, min-x 90 to 85, max-x 110 to
        // 115); south would move max-z to 115, onto Bob's min-z 115, so it is refused and max-z
        // stays 110.
        expect("Torpaq genişletilemedi", "click Alice 22");
        String claims = file("claims.yml");
        assertTrue(claims.contains("min-z: 85") && claims.contains("min-x: 85") && claims.contains("max-x: 115")
                && claims.contains("max-z: 110"), claims);
    }

    @Test
    void l5FriendsAndTheirPermissions() throws Exception {
        run("move Bob 105.5 -60 105.5", "move Carol 200 -60 200", "Alice /my", "click Alice 11");
        // Carol stands at 200, 200, far from the claim, so only Bob is offered as a friend.
        String invite = run("click Alice 4");
        assertTrue(invite.contains("slot 10: PLAYER_HEAD (head of Bob)") && !invite.contains("Carol"), invite);
        String added = run("click Alice 10");
        assertTrue(added.contains("[Bob] chat: §a[AdminMenu] §eAlice §asizi torpağına dost olarak ekledi!")
                && added.contains("İzinler: Bob"), added);
        // Slots 11, 13 and 15 switch off building, chests and interaction, and all three are saved
        // to claims.yml.
        run("click Alice 11", "click Alice 13", "click Alice 15");
        String claims = file("claims.yml");
        assertTrue(claims.contains("can-build: false") && claims.contains("can-chests: false") && claims.contains("can-interact: false"), claims);
        expect("Blok Kırma/Koyma: §cKAPALI", "click Alice 26");
        expect("İzinler: Bob", "click Alice 10");
        expect("§eBob §ctorpağınızdaki dost listesinden çıkarıldı.", "click Alice 22");
        // Removing the last friend leaves no members-data section in the file.
        assertFalse(file("claims.yml").contains("members-data"));
    }

    @Test
    void l6MembersDeniedEachSwitchedOffPermission() {
        run("setblock 103 -60 103 CHEST", "setblock 102 -60 102 OAK_DOOR");
        befriendBob();
        expect("Bob placed STONE", "place Bob STONE 104 -60 104");
        expect("Bob used CHEST", "interact Bob 103 -60 103");
        run("click Alice 11");
        expect("blok koyma izninizi kapattı!", "place Bob STONE 104 -60 105");
        expect("blok kırma izninizi kapattı!", "break Bob 104 -60 104");
        run("click Alice 13");
        expect("sandık açma izninizi kapattı!", "interact Bob 103 -60 103");
        // A door counts as interaction, not a container, so it still works after chests are
        // switched off.
        expect("Bob used OAK_DOOR", "interact Bob 102 -60 102");
        run("click Alice 15");
        expect("etkileşim (kapı/şalter/buton) izninizi kapattı!", "interact Bob 102 -60 102");
    }

    @Test
    void l6OutsidersAreRefusedAndTheBypassPasses() {
        run("setblock 103 -60 103 CHEST", "setblock 102 -60 102 LEVER");
        expect("Blok kıramazsınız.", "break Carol 103 -60 103");
        expect("Blok koyamazsınız.", "place Carol STONE 104 -60 104");
        expect("Etkileşime geçemezsiniz.", "interact Carol 102 -60 102");
        expect("Etkileşime geçemezsiniz.", "interact Carol 103 -60 103");
        run("Alice /my", "click Alice 13");
        // Slot 13 opens containers to everyone, so Carol may use the chest though she is no
        // friend.
        expect("Carol used CHEST", "interact Carol 103 -60 103");
        // Block z 120 lies outside 90..110, so the claim does not apply there.
        expect("Carol broke STONE", "place Carol STONE 99 -60 120", "break Carol 99 -60 120");
        // With the bypass permission the block breaks normally and drops as an item.
        expect("spawned item:STONE", "grant Carol adminmenu.claim.bypass", "place Carol STONE 104 -60 104", "break Carol 104 -60 104");
        // Bob is not a friend in this test; being an operator alone lets him build.
        expect("Bob placed STONE", "op Bob", "place Bob STONE 104 -60 104");
    }

    @Test
    void l6PvpIsDecidedByTheVictimsClaimFirst() {
        run("move Bob 101.5 -60 101.5");
        // Bob hits Alice with both inside her claim, where PvP starts off.
        expect("Bu alanda PvP kapalıdır!", "hit Bob Alice");
        run("move Alice 50 -60 50");
        expect("Bu alanda PvP kapalıdır!", "hit Alice Bob");
        // The victim is outside but the attacker stands in a PvP-off claim, so the hit is still
        // refused; only with both outside (x 50 and 52) does it land.
        expect("Bu alanda PvP kapalıdır!", "hit Bob Alice");
        expect("Alice took 2.0 damage", "move Bob 52 -60 52", "hit Bob Alice");
        run("move Alice 100.5 -60 100.5", "Alice /my", "click Alice 12", "move Bob 0.5 -60 0.5", "Bob /claim");
        // Bob's claim at 0,0 covers x -10..10, so at x 10 he is inside it with PvP off, yet the
        // hit lands because Alice stands in her claim with PvP now on: the victim's claim decides.
        expect("Alice took 2.0 damage", "move Bob 10.5 -60 0.5", "hit Bob Alice");
        run("move Alice 0.5 -60 0.5");
        // Reversed, the victim is in Bob's PvP-off claim, so the hit is refused although the
        // attacker's claim allows PvP.
        expect("Bu alanda PvP kapalıdır!", "move Bob 100.5 -60 100.5", "hit Bob Alice");
    }

    @Test
    void l6AnimalsAndCreatureSpawns() {
        // Mob spawning starts off, so even a passive cow is stopped inside the claim.
        expect("the spawn of cow was cancelled", "spawn cow 104 -60 104");
        run("Alice /my", "click Alice 14", "spawn cow 104 -60 104");
        // Outsiders may neither hit nor shoot animals in the claim, while the owner and a friend
        // may.
        expect("Bu alandaki canlılara zarar veremezsiniz!", "hit Carol cow#2");
        expect("Bu alandaki canlılara zarar veremezsiniz!", "shoot Carol cow#2");
        expect("cow#2 took 2.0 damage", "hit Alice cow#2");
        befriendBob();
        expect("cow#2 took 2.0 damage", "shoot Bob cow#2");
    }

    @Test
    void l6ExplosionsSpareOnlyClaimedBlocks() {
        run("setblock 110 -60 100 STONE", "setblock 111 -60 100 STONE");
        // The stone at x 110 is on the claim's inclusive edge and the one at 111 lies just outside
        // it.
        expect("the explosion broke 1 of 3 blocks", "explode entity 110.5 -60 100.5 1");
        expect("the explosion broke 0 of 2 blocks", "explode block 110.5 -60 100.5 1");
        run("Alice /my", "click Alice 15");
        expect("the explosion broke 2 of 2 blocks", "explode block 110.5 -60 100.5 1");
    }

    @Test
    void l7TitlesOnEnteringAndLeaving() {
        String enter = run("move Bob 95.5 -60 95.5");
        assertTrue(enter.contains("[Bob] title: \"§a§lAlice'in Torpağı\" / \"§7Korumalı Bölge\"")
                && enter.contains("[Bob] actionbar: §e[§aAlice'in Torpağı§e]"), enter);
        // Moving within the same claim sends nothing.
        assertTrue(run("move Bob 96.5 -60 95.5").isEmpty());
        expect("[Bob] actionbar: §cTorpaqdan Çıxdınız", "move Bob 80 -60 80");
        assertTrue(run("move Bob 70 -60 70").isEmpty());
        // The owner gets her own message on entering her claim.
        expect("§eKendi Torpağınızdasınız", "move Alice 0 -60 0", "move Alice 100 -60 100");
    }

    @Test
    void l8BorderParticlesNearTheClaim() {
        expect("{REDSTONE=84, VILLAGER_HAPPY=84}", "tick 20", "state world");
        // At x 160 Alice is 50 blocks from the east edge at 110 and no particles are drawn; at 149
        // she is 39 away and they are.
        expect("{}", "move Alice 160 -60 100", "tick 20", "state world");
        expect("{REDSTONE=84, VILLAGER_HAPPY=84}", "move Alice 149 -60 100", "tick 20", "state world");
    }

    @Test
    void l9ClaimsFlagsAndMembersSurviveARestart() {
        befriendBob();
        // Alice turns Bob's build permission off and her claim's PvP on before the restart.
        run("click Alice 11", "Alice /my", "click Alice 12", "restart", "join Alice", "join Bob", "move Bob 104.5 -60 104.5");
        expect("blok koyma izninizi kapattı!", "place Bob STONE 104 -60 104");
        expect("Alice took 2.0 damage", "hit Bob Alice");
        expect("Blok koyamazsınız.", "join Carol", "place Carol STONE 104 -60 104");
    }

    @Test
    void l9OldMembersListStillLoads() throws Exception {
        String bob = "faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b";
        // Inserts an older members list, holding Bob's UUID and an entry that is not a UUID,
        // before the flags section.
        edit("claims.yml", "    flags:", "    members:\n    - " + bob + "\n    - not-a-uuid\n    flags:");
        run("restart", "join Bob");
        expect("Bob placed STONE", "place Bob STONE 104 -60 104");
        // Bob loads as a friend who may build, and the count of 1 shows the bad entry was skipped.
        expect("Dost Sayısı: §b1 oyuncu", "join Alice", "Alice /my");
    }
}
