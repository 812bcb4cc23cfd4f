package me.tordavan.kit;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Identifies the kit menus by their inventory title and hands out a kit for the item clicked.
 */
public class MainListener implements Listener { // Klasse für den Listener aus Bukkit

    /**
     * Player name mapped to the time of the last kit claimed, in milliseconds. One map serves
     * every kit, so any claim starts the wait for all kits. It is kept only in memory.
     */
    public HashMap<String, Long> cooldowns = new HashMap<String, Long>();


@EventHandler
    public void onklauklick(InventoryClickEvent e) { // Klick in der Kit-Auswahl behandeln.

    // The cast assumes the clicker is a Player.
    Player p = (Player) e.getWhoClicked();

        // Every click while a kit menu is open is cancelled, so nothing is put into the menu or taken
        // out of it, and only the menu's own slots give a kit, not the player's inventory below them.
        if(e.getInventory().getName().startsWith("§8Kit-Auswahl!")) {
            e.setCancelled(true);
            if(e.getRawSlot() >= e.getInventory().getSize()) {
                return;
            }
        }

        // Klick ausserhalb eines Slots hat kein Item.
        if(e.getCurrentItem() == null) {
            // Every check below calls getType on this item, so it must not be null.
            return;
        }

        // Leder-Kit.
        if(e.getInventory().getName().equalsIgnoreCase("§8Kit-Auswahl! §3<SPIELER>")) {
            // The item type picks the kit, so it must match what Main puts into the menu.
            if(e.getCurrentItem().getType() == Material.LEATHER) {

                // cooldwon einbauen.
                int cooldownTime = 300;

                if(cooldowns.containsKey(p.getName())) {
                    // Both times are divided by 10000 before subtracting, so the value counts
                    // 10-second steps. Example: a claim 600000 ms ago gives 300 - 60 = 240, so it
                    // is blocked. Claiming works again after about 3000000 ms. The message shows
                    // the steps in whole minutes, rounded up: 240 steps are 40 minutes.
                    long stepsLeft = (cooldowns.get(p.getName())/10000) + cooldownTime - (System.currentTimeMillis()/10000);
                    if(stepsLeft > 0) {
                        p.sendMessage("§8Du kannst dein Kit erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
                        // Cancelling keeps the menu item from being taken out of the menu.
                        e.setCancelled(true);
                        p.closeInventory();
                        return;
                    }
                }
                // The time is stored before the items are given and also blocks the other kits.
                cooldowns.put(p.getName(), System.currentTimeMillis());

                // was bekommt der Spieler wirklich
                zurueckgeben(p, p.getInventory().getBoots());
                p.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
                // The armor setters replace whatever is already worn in that slot, which goes back
                // into the inventory.
                zurueckgeben(p, p.getInventory().getHelmet());
                p.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
                zurueckgeben(p, p.getInventory().getChestplate());
                p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
                zurueckgeben(p, p.getInventory().getLeggings());
                p.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));

                p.getInventory().addItem(new ItemStack(Material.STONE_SWORD)); // Spieler bekommt ein Schwert
                p.getInventory().addItem(new ItemStack(Material.APPLE, 5)); // Spieler bekommt 5 Äpfel

                p.sendMessage("§8Du hast das §3Leder-Kit §8gewählt!"); // Nachricht für den Spieler wenn er ein Kit ausgewaält hat.

                // Cancelling keeps the clicked menu item in the menu after the kit is given.
                e.setCancelled(true);
                p.closeInventory();
            }

            // Stein-Kit erstellen.
            if(e.getCurrentItem().getType() == Material.STONE) {


                // cooldown einbauen.
                int cooldownTime = 300;

                // Uses the same shared map, so a recent leather kit also blocks this kit.
                if(cooldowns.containsKey(p.getName())) {
                    long stepsLeft = (cooldowns.get(p.getName())/10000) + cooldownTime - (System.currentTimeMillis()/10000);
                    if(stepsLeft > 0) {
                        p.sendMessage("§8Du kannst dein Kit erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
                        e.setCancelled(true);
                        p.closeInventory();
                        return;
                    }
                }
                cooldowns.put(p.getName(), System.currentTimeMillis());

                // dem Spieler geben
                p.getInventory().addItem(new ItemStack(Material.STONE_PICKAXE));
                p.getInventory().addItem(new ItemStack(Material.STONE_AXE));
                p.getInventory().addItem(new ItemStack(Material.STONE_SPADE));
                p.getInventory().addItem(new ItemStack(Material.STONE_SWORD));

                p.getInventory().addItem(new ItemStack(Material.BREAD,32));

                p.sendMessage("§8Du hast das §3Stein-Kit §8gewählt!"); // Nachricht für den Spieler wenn er ein Kit ausgewaält hat.

                e.setCancelled(true);
                p.closeInventory();


            }
        }

        if(e.getInventory().getName().equalsIgnoreCase("§8Kit-Auswahl! §3<ADMIN>")) {
                if(e.getCurrentItem().getType() == Material.DIAMOND){

                    // cooldwon einbauen.
                    int cooldownTime = 5;

                    if(cooldowns.containsKey(p.getName())) {
                        // Five 10-second steps, about 50000 ms. A player kit claimed just before
                        // also blocks this kit.
                        long stepsLeft = (cooldowns.get(p.getName())/10000) + cooldownTime - (System.currentTimeMillis()/10000);
                        if(stepsLeft > 0) {
                            p.sendMessage("§8Du kannst Kits erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
                            e.setCancelled(true);
                            p.closeInventory();
                            return;
                        }
                    }
                    cooldowns.put(p.getName(), System.currentTimeMillis());



                    // Admin-Schwert
                    ItemStack schwert = new ItemStack(Material.DIAMOND_SWORD);
                    ItemMeta schwertname = schwert.getItemMeta();
                    schwertname.setDisplayName("§cAdmin-Schwert");
                    schwert.setItemMeta(schwertname);
                    // addUnsafeEnchantment allows levels above the normal maximum.
                    schwert.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 500);
                    p.getInventory().addItem(schwert);

                    // Stab der Wahrheit
                    ItemStack stick = new ItemStack(Material.STICK);
                    ItemMeta stickname = stick.getItemMeta();
                    stickname.setDisplayName("§cStab der Wahrheit");
                    stick.setItemMeta(stickname);
                    stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 500);
                    p.getInventory().addItem(stick);

                    // goldene Äpfel
                    p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 5));

                    // Admin-Helmet
                    ItemStack krone = new ItemStack(Material.GOLD_HELMET);
                    ItemMeta kronenname = krone.getItemMeta();
                    kronenname.setDisplayName("§cAdmin-Krone");
                    krone.setItemMeta(kronenname);
                    krone.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 5000);
                    krone.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5000);
                    krone.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5000);
                    krone.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 5000);
                    krone.addUnsafeEnchantment(Enchantment.OXYGEN, 5000);
                    krone.addUnsafeEnchantment(Enchantment.DURABILITY, 5000);
                    zurueckgeben(p, p.getInventory().getHelmet());
                    p.getInventory().setHelmet(krone);

                    // Admin - Stiefel
                    ItemStack schuh = new ItemStack(Material.GOLD_BOOTS);
                    ItemMeta schuhname = schuh.getItemMeta();
                    schuhname.setDisplayName("§cAdmin-Schuhe");
                    schuh.setItemMeta(schuhname);
                    schuh.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 10);
                    schuh.addUnsafeEnchantment(Enchantment.DURABILITY, 5000);
                    zurueckgeben(p, p.getInventory().getBoots());
                    p.getInventory().setBoots(schuh);

                    // health
                    p.sendMessage("§8Du hast das §3Admin-Kit §8gewählt!"); // Nachricht für den Spieler wenn er ein Kit ausgewaält hat.
                    // Changes only how health is shown to the client, not actual health. A scale
                    // of 40 shows 20 hearts.
                    p.setHealthScale(40.0);

                    e.setCancelled(true);
                    p.closeInventory();

                }
            }
        }

    /**
     * Puts the armor piece that a kit replaces back into the player's inventory; an empty slot gives nothing.
     */
    private void zurueckgeben(Player p, ItemStack getragen) {
        if(getragen != null) {
            p.getInventory().addItem(getragen);
        }
    }
}
