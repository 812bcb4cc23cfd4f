// Stand-in for the Bukkit server API: only what the kit plug-ins call.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

	private Bukkit() {
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
