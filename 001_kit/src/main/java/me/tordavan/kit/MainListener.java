/*
 * Reacts to every inventory click and gives kits from the menus Main opens. A click in a menu
 * whose title starts with the shared prefix is cancelled, and a click on a menu slot is then
 * matched by exact title and icon material to one of five kits. Each kit checks the clicker's
 * entry in the cooldown map against its own wait, records the current time, gives its items, sends
 * a message and closes the menu. Kits that set armour first pass the worn piece to zurueckgeben so
 * it goes back into the inventory.
 */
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
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class MainListener implements Listener {

	/**
	 * Maps player name to the millisecond time of the last kit taken. One entry covers all five
	 * kits, so any kit restarts the wait, and each kit measures its own wait from that shared
	 * time; entries are never removed here.
	 */
	public HashMap<String, Long> cooldowns = new HashMap<String, Long>();

	@EventHandler
	public void onklauklick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		// Every click while a kit menu is open is cancelled, so nothing is put into the menu or taken out
		// of it, and only the menu's own slots give a kit, not the player's inventory below them.
		if(e.getInventory().getName().startsWith("§8Kit-Auswahl!")) {
			e.setCancelled(true);
			// Raw slots 0 to 8 are the nine menu slots; 9 and above lie in the player's inventory
			// and end here with the click still cancelled.
			if(e.getRawSlot() >= e.getInventory().getSize()) {
				return;
			}
		}

		// Clicks outside the inventory have no item
		if(e.getCurrentItem() == null) {
			return;
		}

		// Matches the full title built by Main, ignoring case; the colour codes are part of the
		// string.
		if(e.getInventory().getName().equalsIgnoreCase("§8Kit-Auswahl! §3<SPIELER>")) {
			// Icons are told apart by material only, and the three materials differ, so at most
			// one of these ifs runs per click.
			if(e.getCurrentItem().getType() == Material.LEATHER) {
				int cooldownTime=300;
				
				if(cooldowns.containsKey(p.getName())) {
					// Both timestamps are divided by 10000, so the count is in 10-second steps,
					// shown in whole minutes, rounded up. With 300 steps and a kit taken 60 s ago,
					// 300 - 6 = 294 steps are left and 49 is shown; the whole wait is 3000 s.
					long stepsLeft = ((cooldowns.get(p.getName())/10000)+cooldownTime) - (System.currentTimeMillis()/10000);
					// Because each timestamp is floored to 10 s on its own, the wait can end up to
					// 10 s early: for a kit taken at 19,999 ms (step 1), at 3,000,000 ms (step
					// 300) stepsLeft is 1 + 300 - 300 = 1, but at step 301 it is 0 and the kit is
					// given.
					if(stepsLeft>0) {
						
						p.sendMessage("§8Du kannst dein Kit erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
						p.closeInventory();
						return;
					}
				}
				// The time is stored only after the wait check passed and before any item is
				// given, so a refused click leaves the old time in place.
				cooldowns.put(p.getName(), System.currentTimeMillis());
				
				// These calls replace the armour the player is wearing, which goes back into the inventory.
				zurueckgeben(p, p.getInventory().getBoots());
				// Each worn piece is handed back before its slot is overwritten; swapping the two
				// calls would return the new leather piece instead of the old one.
				p.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
				zurueckgeben(p, p.getInventory().getHelmet());
				p.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
				zurueckgeben(p, p.getInventory().getChestplate());
				p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
				zurueckgeben(p, p.getInventory().getLeggings());
				p.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
				// addItem fills matching stacks first, then empty slots.
				p.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
				p.getInventory().addItem(new ItemStack(Material.APPLE, 5));

				p.sendMessage("§8Du hast das §3Leder-Kit §8gewählt!");
				// Cancelling stops the icon from being taken out of the menu; the check at the top
				// already cancels every click in a kit menu.
				e.setCancelled(true);
				p.closeInventory();
			}
			if(e.getCurrentItem().getType() == Material.STONE) {
				int cooldownTime=300;
				
				if(cooldowns.containsKey(p.getName())) {
					long stepsLeft = ((cooldowns.get(p.getName())/10000)+cooldownTime) - (System.currentTimeMillis()/10000);
					if(stepsLeft>0) {
						
						p.sendMessage("§8Du kannst dein Kit erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
						p.closeInventory();
						return;
					}
				}
				cooldowns.put(p.getName(), System.currentTimeMillis());
				
				p.getInventory().addItem(new ItemStack(Material.STONE_PICKAXE));
				p.getInventory().addItem(new ItemStack(Material.STONE_AXE));
				p.getInventory().addItem(new ItemStack(Material.STONE_SPADE));
				p.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
				p.getInventory().addItem(new ItemStack(Material.BREAD, 32));

				p.sendMessage("§8Du hast das §3Stein-Kit §8gewählt!");
				e.setCancelled(true);
				p.closeInventory();
			}
			if(e.getCurrentItem().getType() == Material.WHEAT) {

				int cooldownTime=300;
				
				if(cooldowns.containsKey(p.getName())) {
					long stepsLeft = ((cooldowns.get(p.getName())/10000)+cooldownTime) - (System.currentTimeMillis()/10000);
					if(stepsLeft>0) {
						p.sendMessage("§8Du kannst dein Kit erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
						p.closeInventory();
						return;
					}
				}
				cooldowns.put(p.getName(), System.currentTimeMillis());
				
				p.getInventory().addItem(new ItemStack(Material.IRON_HOE));
				p.getInventory().addItem(new ItemStack(Material.DIRT, 20));
				p.getInventory().addItem(new ItemStack(Material.WATER_BUCKET));
				p.getInventory().addItem(new ItemStack(Material.SEEDS, 64));
				p.getInventory().addItem(new ItemStack(Material.WHEAT, 5));
				p.getInventory().addItem(new ItemStack(Material.EGG, 10));
				p.getInventory().addItem(new ItemStack(Material.BREAD, 5));
				
				p.sendMessage("§8Du hast das §3Farmer-Kit §8gewählt!");
				e.setCancelled(true);
				p.closeInventory();
			}
		}

		if(e.getInventory().getName().equalsIgnoreCase("§8Kit-Auswahl! §3<ADMIN>")) {
			if(e.getCurrentItem().getType() == Material.DIAMOND) {
				
				// Five steps give a wait of about 50 s, which the message rounds up to (5 + 5) / 6
				// = 1 minute.
				int cooldownTime=5;
				
				if(cooldowns.containsKey(p.getName())) {
					long stepsLeft = ((cooldowns.get(p.getName())/10000)+cooldownTime) - (System.currentTimeMillis()/10000);
					if(stepsLeft>0) {
						p.sendMessage("§8Du kannst Kits erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
						p.closeInventory();
						return;
					}
				}
				cooldowns.put(p.getName(), System.currentTimeMillis());
				
				//Schwert Start
				ItemStack schwert=new ItemStack(Material.DIAMOND_SWORD);
				ItemMeta schwertname= schwert.getItemMeta();
				schwertname.setDisplayName("§cAdmin-Schwert");
				schwert.setItemMeta(schwertname);
				// addUnsafeEnchantment accepts levels beyond the normal maximum, such as 500 here,
				// which addEnchantment would refuse.
				schwert.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 500);
				//Schwert Ende
				
				//Stab Start
				ItemStack stick=new ItemStack(Material.STICK);
				ItemMeta stickname= stick.getItemMeta();
				stickname.setDisplayName("§cStab der Wahrheit");
				stick.setItemMeta(stickname);
				stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 500);
				//Stab Ende
				
				//Krone Start
				ItemStack krone = new ItemStack(Material.GOLD_HELMET);
				ItemMeta kronenname= krone.getItemMeta();
				kronenname.setDisplayName("§cAdmin-Krone");
				krone.setItemMeta(kronenname);
				krone.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 5000);
				krone.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 5000);
				krone.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5000);
				krone.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 5000);
				krone.addUnsafeEnchantment(Enchantment.OXYGEN, 5000);
				krone.addUnsafeEnchantment(Enchantment.DURABILITY, 5000);
				//Krone Ende
				
				//Admin-Schuhe Start
				ItemStack schuh = new ItemStack(Material.GOLD_BOOTS);
				ItemMeta schuhname = schuh.getItemMeta();
				schuhname.setDisplayName("§cAdmin-Schuhe");
				schuh.setItemMeta(schuhname);
				schuh.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 10);
				schuh.addUnsafeEnchantment(Enchantment.DURABILITY, 5000);
				//Admin-Schuhe Ende
				
				p.getInventory().addItem(schwert);
				
				p.getInventory().addItem(stick);
				
				p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 5));
				
				// Only helmet and boots are replaced; the worn chestplate and leggings stay on.
				zurueckgeben(p, p.getInventory().getHelmet());
				p.getInventory().setHelmet(krone);

				zurueckgeben(p, p.getInventory().getBoots());
				p.getInventory().setBoots(schuh);
				
				p.sendMessage("§8Du hast das §3Admin-Kit §8gewählt!");
				// Changes the health scale shown to the client to 40 points.
				p.setHealthScale(40);
				e.setCancelled(true);
				p.closeInventory();
			}
		}

		if(e.getInventory().getName().equalsIgnoreCase("§8Kit-Auswahl! §3<PREMIUM>")) {
			if(e.getCurrentItem().getType() == Material.IRON_INGOT) {
				// 100 steps make a wait of up to 1000 s; right after a kit the message shows (100
				// + 5) / 6 = 17 minutes.
				int cooldownTime=100;
				
				if(cooldowns.containsKey(p.getName())) {
					long stepsLeft = ((cooldowns.get(p.getName())/10000)+cooldownTime) - (System.currentTimeMillis()/10000);
					if(stepsLeft>0) {
						p.sendMessage("§8Du kannst Kits erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
						p.closeInventory();
						return;
					}
				}
				cooldowns.put(p.getName(), System.currentTimeMillis());
				
				//Schwert Start
				ItemStack schwert=new ItemStack(Material.IRON_SWORD);
				ItemMeta schwertname= schwert.getItemMeta();
				schwertname.setDisplayName("§ePremium-Schwert");
				schwert.setItemMeta(schwertname);
				// addEnchantment works here because level 1 Fire Aspect is within the normal range
				// for a sword.
				schwert.addEnchantment(Enchantment.FIRE_ASPECT, 1);
				//Schwert Ende
				
				p.getInventory().addItem(schwert);
				
				p.getInventory().addItem(new ItemStack(Material.APPLE, 5));
				
				zurueckgeben(p, p.getInventory().getHelmet());
				p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));

				zurueckgeben(p, p.getInventory().getChestplate());
				p.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
				
				zurueckgeben(p, p.getInventory().getLeggings());
				p.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
				
				zurueckgeben(p, p.getInventory().getBoots());
				p.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));

				p.sendMessage("§8Du hast das §3Kämpfer-Kit §8gewählt!");
				e.setCancelled(true);
				p.closeInventory();
			}
			// This kit sets no armour, so nothing passes through zurueckgeben.
			if(e.getCurrentItem().getType() == Material.GLASS_BOTTLE) {

				int cooldownTime=100;
				
				if(cooldowns.containsKey(p.getName())) {
					long stepsLeft = ((cooldowns.get(p.getName())/10000)+cooldownTime) - (System.currentTimeMillis()/10000);
					if(stepsLeft>0) {
						p.sendMessage("§8Du kannst Kits erst wieder in §3"+((stepsLeft+5)/6)+"§8 Minuten benutzen!");
						p.closeInventory();
						return;
					}
				}
				cooldowns.put(p.getName(), System.currentTimeMillis());
				
				//Stab Start
				ItemStack stick=new ItemStack(Material.STICK);
				ItemMeta stickname= stick.getItemMeta();
				stickname.setDisplayName("§eGhost-Stab");
				stick.setItemMeta(stickname);
				// Level 10 Knockback is above the normal maximum, so the unsafe variant is needed.
				stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
				//Stab Ende
				
				p.getInventory().addItem(stick);
				
				//Trank Start
				// Gives one stack of 3 invisibility potions.
				ItemStack potionstack = new Potion(PotionType.INVISIBILITY).toItemStack(3);
				//Trank Ende
				
				p.getInventory().addItem(potionstack);
				
				p.getInventory().addItem(new ItemStack(Material.APPLE, 5));

				p.sendMessage("§8Du hast das §3Ghost-Kit §8gewählt!");
				e.setCancelled(true);
				p.closeInventory();
			}
		}
	}

	/**
	 * Puts the armour piece that a kit replaces back into the player's inventory; an empty slot gives nothing.
	 */
	private void zurueckgeben(Player p, ItemStack getragen) {
		if(getragen != null) {
			p.getInventory().addItem(getragen);
		}
	}
}
