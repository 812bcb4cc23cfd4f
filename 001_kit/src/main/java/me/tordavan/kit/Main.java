/*
 * Registers the kit click listener when the plugin is enabled and answers two commands: /dev
 * prints a credit line, and /invkit with one argument builds a 9-slot menu of named kit icons,
 * chosen by that argument and the sender's permissions. MainListener recognises these menus only
 * by their exact titles and the icons only by material, so the titles and icon materials here must
 * stay in step with its checks.
 */
package me.tordavan.kit;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public void onEnable() {
		getLogger().info("v1.0 has been enabled.");
		// One listener instance is created here, and its cooldown map holds the kit state for
		// every player.
		getServer().getPluginManager().registerEvents(new MainListener(), this);
		
		try {
			new mcstats(this).start();
		} catch (IOException e) {
			// Metrics are optional, errors are ignored
		}
	}
	/**
	 * Holds the menu built by the latest /invkit call; each branch assigns a fresh inventory
	 * before filling and opening it, so no icons carry over between calls.
	 */
	Inventory inventar = null;

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A sender that is not a player, such as the console, gets a message and true, so no usage
		// text follows.
		if(!(sender instanceof Player)) {
			sender.sendMessage("Nur fuer Spieler!");
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("dev")) {
			p.sendMessage("§8 Das Plugin wurde von §3KitDev §8erstellt! Es ist auf Version §31.0!");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("invkit")) {
			if(args.length == 0) {
				p.sendMessage("§8Nutze: /invkit §3<Spieler-Premium-Admin>");
				return true;
			}
			// Only exactly one argument is handled; two or more skip every branch and end in
			// false.
			if(args.length == 1) {
				// A branch whose permission or argument does not match falls through to the next
				// check, so a holder of kit.spieler who types admin still reaches the admin check.
				if (p.hasPermission("kit.spieler")) {
					if (args[0].equalsIgnoreCase("spieler")) {
				// A null holder gives a plain 9-slot menu; this title is the string MainListener
				// compares against, ignoring case.
				inventar=Bukkit.createInventory(null, 9, "§8Kit-Auswahl! §3<SPIELER>");
				
				//Stein-Kit
				ItemStack sstein = new ItemStack(Material.STONE);
				ItemMeta mstein = sstein.getItemMeta();
				mstein.setDisplayName("§6Stein-Kit");
				sstein.setItemMeta(mstein);
				inventar.setItem(0, sstein);
				
				//Leder-Kit
				ItemStack sleder = new ItemStack(Material.LEATHER);
				ItemMeta mleder = sleder.getItemMeta();
				mleder.setDisplayName("§6Leder-Kit");
				sleder.setItemMeta(mleder);
				inventar.setItem(1, sleder);
				
				//Farmer-Kit
				ItemStack swheat = new ItemStack(Material.WHEAT);
				ItemMeta mwheat = swheat.getItemMeta();
				mwheat.setDisplayName("§6Farmer-Kit");
				swheat.setItemMeta(mwheat);
				inventar.setItem(2, swheat);
				
				p.openInventory(inventar);
				p.sendMessage("§8Du hast die §3Kit-Auswahl §8geöffnet!");
				return true;
					}
				}
				
				if(p.hasPermission("kit.admin")) {
					if(args[0].equalsIgnoreCase("admin")) {
				inventar=Bukkit.createInventory(null, 9, "§8Kit-Auswahl! §3<ADMIN>");
				
				//Admin-Kit
				ItemStack sdia = new ItemStack(Material.DIAMOND);
				ItemMeta mdia = sdia.getItemMeta();
				mdia.setDisplayName("§6Admin-Kit");
				sdia.setItemMeta(mdia);
				// Slot 4 centres the single icon in the nine-slot row.
				inventar.setItem(4, sdia);
				
				p.openInventory(inventar);
				p.sendMessage("§8Du hast die §3Kit-Auswahl §8geöffnet!");
				return true;
					}
				}
				
				if(p.hasPermission("kit.premium")) {
					if(args[0].equalsIgnoreCase("premium")) {
				inventar=Bukkit.createInventory(null, 9, "§8Kit-Auswahl! §3<PREMIUM>");
				
				//Kämpfer-Kit
				ItemStack siron = new ItemStack(Material.IRON_INGOT);
				ItemMeta miron = siron.getItemMeta();
				miron.setDisplayName("§6Kämpfer-Kit");
				siron.setItemMeta(miron);
				inventar.setItem(0, siron);
				
				//Ghost-Kit
				ItemStack sbottle = new ItemStack(Material.GLASS_BOTTLE);
				ItemMeta mbottle = sbottle.getItemMeta();
				mbottle.setDisplayName("§6Ghost-Kit");
				sbottle.setItemMeta(mbottle);
				inventar.setItem(1, sbottle);
				
				p.openInventory(inventar);
				p.sendMessage("§8Du hast die §3Kit-Auswahl §8geöffnet!");
				return true;
					}
					}
				}
				
			}
		// Only an /invkit call that opened no menu ends here, so Bukkit also prints its usage.
		return false;
		}
	}
