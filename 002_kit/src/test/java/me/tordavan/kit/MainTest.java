/*
 * Tests a kit plugin end to end. It loads the compiled classes into a server built fresh for each
 * test and feeds it lines such as "alex perm kit.admin", "alex /invkit admin" and "alex click 4".
 * Assertions read the captured console output and the player's messages, open menu and inventory.
 * In this module the premium menu opens with no icons and no message, and the spieler menu holds
 * two kits, so the cooldown loop covers three icons. No statistics server is started here.
 */
package me.tordavan.kit;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads the plugin from this module's classes into the stand-in server and drives it as players do.
 */
class MainTest {

    /**
     * This must be the whole message list after the spieler or admin menu opens.
     */
    private static final String OPENED = "§8Du hast die §3Kit-Auswahl §8geöffnet!";
    /**
     * The server sends this whenever onCommand returns false, for a missing permission or an
     * unknown keyword alike.
     */
    private static final String USAGE = "/invkit <spieler|premium|admin>";
    /**
     * This is the armour part of PlayerInventory.toString with nothing worn; the expected slot
     * entries follow it.
     */
    private static final String NOTHING_WORN = "helmet null, chestplate null, leggings null, boots null, Inventory";

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;
    private Player alex;

    @BeforeEach
    void load() throws Exception {
        // A new server per test gives fresh players, permissions and output. UTF-8 with autoflush
        // matches the output.toString("UTF-8") reads.
        server = new Server(new PrintStream(output, true, "UTF-8"));
        // The path is relative to the working directory. A new class loader on each load makes the
        // plugin's static state, such as cooldowns, start over.
        server.load(new File("target/classes").toURI().toURL());
        // The same Player object is returned for every later line naming alex.
        alex = server.player("alex");
    }

    private void run(String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
    }

    /** Alex opens the menu of this keyword with its permission, clicks the slot and shows what he has. */
    private String take(String keyword, int slot) throws Exception {
        // The order matters: without the permission the command opens nothing, and a click without
        // an open menu reaches no listener.
        run("alex perm kit." + keyword, "alex /invkit " + keyword, "alex click " + slot);
        return alex.getInventory().toString();
    }

    private List<String> lastMessage(Player player) {
        // Yields the newest message as a one-element list; it throws when the player has none.
        return player.getMessages().subList(player.getMessages().size() - 1, player.getMessages().size());
    }

    @Test
    void enableLogsTheLine() throws Exception {
        // Loading must print nothing but the enable line.
        assertEquals(String.format("[Kit] v1.0 has been enabled.%n"), output.toString("UTF-8"));
    }

    @Test
    void devNamesTheAuthor() throws Exception {
        run("alex /dev");
        assertEquals(asList("§8 Das Plugin wurde von §3MaxMuster §8erstellt! Es ist auf Version §31.0!"), alex.getMessages());
    }

    @Test
    void consoleIsRefused() throws Exception {
        run("console /dev");
        // Only /dev is tried from the console here, giving one refusal line after the enable line.
        assertEquals(String.format("[Kit] v1.0 has been enabled.%n[console] Nur fuer Spieler!%n"), output.toString("UTF-8"));
    }

    @Test
    void invkitWithoutKeywordShowsTheUsage() throws Exception {
        run("alex /invkit");
        assertEquals(asList("§8Nutze: /invkit §3<Spieler-Premium-Admin>"), alex.getMessages());
        assertNull(alex.getOpenInventory());
    }

    @Test
    void spielerMenu() throws Exception {
        // Only slots 0 and 1 hold icons; slot 2 and above stay empty.
        run("alex perm kit.spieler", "alex /invkit spieler");
        assertEquals("§8Kit-Auswahl! §3<SPIELER> | 0: STONE x1 §6Stein-Kit | 1: LEATHER x1 §6Leder-Kit",
                alex.getOpenInventory().toString());
        assertEquals(asList(OPENED), alex.getMessages());
    }

    @Test
    void adminMenu() throws Exception {
        run("alex perm kit.admin", "alex /invkit admin");
        assertEquals("§8Kit-Auswahl! §3<ADMIN> | 4: DIAMOND x1 §6Admin-Kit", alex.getOpenInventory().toString());
        assertEquals(asList(OPENED), alex.getMessages());
    }

    @Test
    void premiumMenuIsEmpty() throws Exception {
        run("alex perm kit.premium", "alex /invkit premium");
        // The menu opens with its title and no icons, yet no message is sent, unlike the other two
        // menus.
        assertEquals("§8Kit-Auswahl! §3<PREMIUM>", alex.getOpenInventory().toString());
        assertEquals(emptyList(), alex.getMessages());
    }

    @Test
    void keywordWithoutItsPermissionOrUnknownOpensNoMenu() throws Exception {
        // Alex lacks every permission, and bob holds all three but asks for an unknown keyword.
        // Both must end in USAGE with no menu open.
        run("alex /invkit spieler", "alex /invkit admin", "alex /invkit premium");
        run("bob perm kit.spieler", "bob perm kit.admin", "bob perm kit.premium", "bob /invkit kits");
        assertNull(alex.getOpenInventory());
        assertNull(server.player("bob").getOpenInventory());
        assertEquals(asList(USAGE, USAGE, USAGE), alex.getMessages());
        assertEquals(asList(USAGE), server.player("bob").getMessages());
    }

    @Test
    void emptySlotAndClicksInTheirOwnInventoryDoNothing() throws Exception {
        // These fill inventory slots 0 and 1, which a nine-slot menu reaches as raw slots 9 and
        // 10. An uncancelled click would move DIRT into menu slot 2.
        alex.getInventory().addItem(new ItemStack(Material.DIRT), new ItemStack(Material.LEATHER));
        // Slot 8 holds no icon, so no kit and no message may follow.
        take("spieler", 8);
        run("alex click 9", "alex click 10");
        assertEquals(NOTHING_WORN + " | 0: DIRT x1 | 1: LEATHER x1", alex.getInventory().toString());
        assertEquals(asList(OPENED), alex.getMessages());
        assertEquals("§8Kit-Auswahl! §3<SPIELER> | 0: STONE x1 §6Stein-Kit | 1: LEATHER x1 §6Leder-Kit",
                alex.getOpenInventory().toString());
    }

    @Test
    void steinKit() throws Exception {
        // The items fill slots 0 to 4 in the order the plugin adds them.
        assertEquals(NOTHING_WORN + " | 0: STONE_PICKAXE x1 | 1: STONE_AXE x1 | 2: STONE_SPADE x1 | 3: STONE_SWORD x1 | 4: BREAD x32",
                take("spieler", 0));
        assertEquals(asList("§8Du hast das §3Stein-Kit §8gewählt!"), lastMessage(alex));
    }

    @Test
    void lederKitHandsBackTheArmourWorn() throws Exception {
        // The worn helmet must be handed back into inventory slot 0 before the kit's items.
        alex.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        assertEquals("helmet LEATHER_HELMET x1, chestplate LEATHER_CHESTPLATE x1, leggings LEATHER_LEGGINGS x1, "
                + "boots LEATHER_BOOTS x1, Inventory | 0: IRON_HELMET x1 | 1: STONE_SWORD x1 | 2: APPLE x5", take("spieler", 1));
    }

    @Test
    void adminKit() throws Exception {
        // Levels such as 5000 pass only through addUnsafeEnchantment, because addEnchantment
        // rejects any level above the maximum. Entries print in enum order.
        assertEquals("helmet GOLD_HELMET x1 §cAdmin-Krone {DURABILITY=5000, OXYGEN=5000, PROTECTION_ENVIRONMENTAL=5000, "
                + "PROTECTION_EXPLOSIONS=5000, PROTECTION_FIRE=5000, PROTECTION_PROJECTILE=5000}, chestplate null, "
                + "leggings null, boots GOLD_BOOTS x1 §cAdmin-Schuhe {DURABILITY=5000, PROTECTION_FALL=10}, Inventory"
                + " | 0: DIAMOND_SWORD x1 §cAdmin-Schwert {DAMAGE_ALL=500} | 1: STICK x1 §cStab der Wahrheit {KNOCKBACK=500}"
                + " | 2: GOLDEN_APPLE x5", take("admin", 4));
        // The default scale is 20, so this shows the kit changed it.
        assertEquals(40, alex.getHealthScale());
    }

    @Test
    void cooldownRefusesEverySecondKitOfThePlayerButNotAnotherPlayer() throws Exception {
        // This first kit starts the cooldown, and its result is the inventory every refused click
        // must leave unchanged.
        String kit = take("spieler", 0);
        run("alex perm kit.admin");
        // The entries are keyword and icon slot; here only three icons exist across all menus.
        for (String icon : new String[] { "spieler 0", "spieler 1", "admin 4" }) {
            run("alex /invkit " + icon.split(" ")[0]);
            Inventory menu = alex.getOpenInventory();
            String icons = menu.toString();
            run("alex click " + icon.split(" ")[1]);
            // Either wording passes if the minutes are digits; the icon argument labels a failure.
            assertTrue(lastMessage(alex).get(0).matches("§8Du kannst (dein Kit|Kits) erst wieder in §3\\d+§8 Minuten benutzen!"), icon);
            // A refused click must also close the menu.
            assertNull(alex.getOpenInventory(), icon);
            assertEquals(icons, menu.toString(), icon);
            assertEquals(kit, alex.getInventory().toString(), icon);
        }
        // Another player's cooldown is separate, so his first kit still succeeds.
        run("bob perm kit.spieler", "bob /invkit spieler", "bob click 1");
        assertEquals(asList("§8Du hast das §3Leder-Kit §8gewählt!"), lastMessage(server.player("bob")));
    }
}
