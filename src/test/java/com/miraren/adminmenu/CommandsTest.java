/*
 * Runs each quick command as a permitted player, an unpermitted one and the console, checking chat
 * text, refusals and the resulting player or world state. Alice, an operator, is the permitted
 * player, while Bob's permissions are granted and revoked step by step. The console is refused
 * where a command needs a player and must name a target where a player may leave it out.
 */
package com.miraren.adminmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** C1 to C12: the quick commands, typed by players and the console. */
class CommandsTest extends StandInTest {

    @BeforeEach
    void players() {
        run("join Alice", "op Alice", "join Bob");
    }

    @Test
    void c1AdminPanelOpensForStaffOnly() {
        expect("opens \"§8[§cAdmin Menu§8] §1Ana Panel\"", "Alice /am");
        // /home opens the same panel as /am once adminmenu.use is granted.
        expect("opens \"§8[§cAdmin Menu§8] §1Ana Panel\"", "grant Bob adminmenu.use", "Bob /home");
        expect("§cBu menüyü açmak için yetkiniz yok!", "revoke Bob adminmenu.use", "Bob /adminmenu");
        expect("[console] §cBu komut sadece oyuncular içindir!", "console /adminmenu");
    }

    @Test
    void c2ReloadReadsMessagesFromConfig() throws Exception {
        expect("§cEklentiyi yeniden yükleme yetkiniz yok!", "Bob /adminmenu reload");
        // The new message is written to config.yml but takes effect only after a reload, so the
        // next /am still shows the old text.
        edit("config.yml", "shortcut:", "messages:\n  no-permission: '&6Yasak!'\nshortcut:");
        expect("§cBu menüyü açmak için yetkiniz yok!", "Bob /am");
        // rl is accepted as the reload argument, from the console too.
        expect("Config.yml ve eklenti ayarları başarıyla yeniden yüklendi", "console /home rl");
        expect("[Bob] chat: §6Yasak!", "Bob /am");
    }

    @Test
    void c3GameModesForSelfAndOthers() {
        expect("§cOyun modunuzu değiştirme yetkiniz yok!", "Bob /gmc");
        expect("CREATIVE", "grant Bob adminmenu.gamemode", "Bob /gmc", "state Bob");
        expect("§cBaşkalarının oyun modunu değiştirme yetkiniz yok!", "Bob /gma Alice");
        // Alice may change another player's mode, while Bob with only adminmenu.gamemode may
        // change just his own.
        expect("§aBob oyuncusunun modu §bSPECTATOR §ayapıldı.", "Alice /gmsp Bob");
        expect("§cOyuncu bulunamadı veya çevrimdışı!", "Alice /gms Nobody");
        expect("§cLütfen bir oyuncu adı belirtin: /gms <oyuncu>", "console /gms");
        // The console must name a target, and with one the change goes through.
        expect("ADVENTURE", "console /gma Alice", "state Alice");
    }

    @Test
    void c4SetSpawnAndSpawn() {
        expect("§cSpawn noktası belirleme yetkiniz yok!", "Bob /setspawn");
        run("move Alice 30.5 -60 40.5", "Alice /setspawn");
        expect("world 30.5 -60.0 40.5", "Bob /spawn", "state Bob");
    }

    @Test
    void c5ClearChat() {
        String out = run("Alice /clearchat");
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
        // "[Bob] chat:" occurrence: 101 chat lines reach Bob.
        assertEquals(101, out.split("\\[Bob\\] chat:", -1).length - 1);
        // The console gets the closing notice as the last output line.
        assertTrue(out.endsWith("[console] §a[AdminMenu] §eSohbet §cAlice §etarafından temizlendi!"), out);
        expect("§cSohbeti temizleme yetkiniz yok!", "Bob /cc");
    }

    @Test
    void c6RepairTheItemInHand() {
        expect("DIAMOND_SWORD damage 0", "give Alice DIAMOND_SWORD 1 300", "Alice /repair", "state Alice");
        expect("§cBu eşya tamir edilebilir bir eşya değil!", "give Alice STONE", "Alice /fix");
        // Giving AIR empties Alice's hand.
        expect("§cElinizde tamir edilecek bir eşya yok!", "give Alice AIR", "Alice /fix");
        // Bob holds a damaged sword yet is refused for lacking permission.
        expect("§cEşya tamir etme yetkiniz yok!", "give Bob IRON_SWORD 1 9", "Bob /repair");
    }

    @Test
    void c7HealRestoresHealthFoodAndFire() {
        run("damage Bob 7", "food Bob 3", "fire Bob 100");
        expect("§cBu komutu kullanma yetkiniz yok!", "Bob /heal");
        // /revive heals a named target like /heal.
        expect("health 20.0/20.0, food 20, fire 0", "Alice /revive Bob", "state Bob");
        run("damage Alice 5", "food Alice 4", "fire Alice 60");
        expect("health 20.0/20.0, food 20, fire 0", "Alice /heal", "state Alice");
        expect("§cOyuncu bulunamadı veya çevrimdışı.", "Alice /heal Nobody");
        expect("§cLütfen bir oyuncu adı girin: /revive <isim>", "console /heal");
    }

    @Test
    void c8TeleportAndPull() {
        run("move Bob 5.5 -60 5.5");
        expect("world 5.5 -60.0 5.5", "Alice /tp Bob", "state Alice");
        run("move Alice 9.5 -60 9.5");
        expect("world 9.5 -60.0 9.5", "Alice /tphere Bob", "state Bob");
        expect("§cIşınlanma yetkiniz yok!", "Bob /tp Alice");
        expect("§cOyuncu çekme yetkiniz yok!", "Bob /tps Alice");
        expect("§cOyuncu bulunamadı veya çevrimdışı.", "Alice /tp Nobody");
    }

    @Test
    void c8StaffMayPullButNotTeleport() {
        // Gives Bob STAFF through his panel: slot 25 opens the rank menu and 13 picks STAFF.
        run("Alice /am", "click Alice 11", "click Alice 1", "click Alice 25", "click Alice 13");
        expect("§c[AdminMenu] STAFF rütbesi oyuncunun yanına ışınlanamaz!", "Bob /tp Alice");
        expect("§a[AdminMenu] §eAlice §aoyuncusu yanınıza çekildi.", "Bob /tps Alice");
    }

    @Test
    void c9Feed() {
        run("food Bob 5");
        expect("§a[AdminMenu] Açlığınız dindirildi!", "Bob /feed");
        expect("food 20", "state Bob");
        run("food Bob 2");
        // The console must name a player and feeds that player.
        expect("§a[AdminMenu] §eBob §aoyuncusunun açlığı dindirildi.", "console /feed Bob");
        expect("food 20", "state Bob");
        expect("§cOyuncu bulunamadı.", "console /feed");
    }

    @Test
    void c10UnmuteAndUnfreeze() {
        // Slot 20 mutes Bob and slot 15 freezes him.
        run("Alice /am", "click Alice 11", "click Alice 1", "click Alice 20", "click Alice 15");
        // Bob lacks the permission, so his own /unmute leaves him muted.
        expect("§cSusturulduğunuz için mesaj gönderemezsiniz!", "Bob /unmute Bob", "Bob selam");
        expect("[Alice] chat: §aBob§8: §7selam", "Alice /unmute Bob", "Bob selam");
        // Likewise his own /unfreeze changes nothing.
        expect("move was cancelled", "Bob /unfreeze Bob", "move Bob 3 -60 3");
        String out = run("Alice /unfreeze Bob", "move Bob 3 -60 3");
        assertFalse(out.contains("cancelled"), out);
        expect("§cLütfen bir oyuncu adı girin: /unmute <isim>", "Alice /unmute Nobody");
    }

    @Test
    void c11Broadcast() {
        // The &a in the message is turned into §a before it is sent.
        String out = run("Alice /bc Merhaba &aherkese");
        for (String who : new String[] {"[Alice]", "[Bob]", "[console]"}) {
            // The console line carries no "chat:" prefix, unlike the players' lines.
            assertTrue(out.contains(who + (who.equals("[console]") ? "" : " chat:") + " §c§l[DUYURU] §rMerhaba §aherkese"), out);
        }
        assertTrue(out.contains("[Bob] title: \"§c§lDUYURU\" / \"Merhaba §aherkese\""), out);
        expect("§cKullanım: /broadcast <mesaj>", "Alice /broadcast");
        expect("§cDuyuru yapma yetkiniz yok!", "Bob /bc selam");
    }

    @Test
    void c12TabCompletion() {
        expect("[Alice] tab: [reload]", "tab Alice /adminmenu re");
        // A space after /home asks for the first argument, and reload is the one completion
        // offered.
        expect("[Alice] tab: [reload]", "tab Alice /home ");
        // Matching is by name prefix ignoring case, so "b" gives Bob.
        expect("[Alice] tab: [Bob]", "tab Alice /heal b");
        expect("[Alice] tab: [Alice, Bob]", "tab Alice /gmc ");
    }
}
