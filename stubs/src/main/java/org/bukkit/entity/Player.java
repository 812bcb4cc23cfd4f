// Stand-in for the Bukkit server API: a player with permissions, an inventory and the menu open before them.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private double healthScale = 20;

	public Player(String name, PrintStream out) {
		super(name, out);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Returns the menu itself, or null when none is open; in Bukkit, getOpenInventory returns an
	 * InventoryView and never null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory menu) {
		openInventory = menu;
		out.println(getName() + " opens " + menu);
	}

	public void closeInventory() {
		if (openInventory != null) {
			out.println(getName() + " closes " + openInventory.getName());
		}
		openInventory = null;
	}

	public double getHealthScale() {
		return healthScale;
	}

	public void setHealthScale(double scale) {
		healthScale = scale;
	}
}
