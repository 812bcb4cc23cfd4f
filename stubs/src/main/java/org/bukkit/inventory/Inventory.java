// Stand-in for the Bukkit server API: an inventory with a title and its slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Puts each item into the first empty slot and returns, by their index, the items that found none.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int free = Arrays.asList(items).indexOf(null);
			if (free < 0) {
				left.put(i, add[i]);
			} else {
				items[free] = add[i];
			}
		}
		return left;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append(" | ").append(slot).append(": ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
