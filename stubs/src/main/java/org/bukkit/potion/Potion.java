// Stand-in for the Bukkit server API: a potion of one type, made into a stack of POTION items.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Potion {

	private final PotionType type;

	public Potion(PotionType type) {
		this.type = type;
	}

	public ItemStack toItemStack(int amount) {
		return new ItemStack(Material.POTION, amount, (short) type.getDamageValue());
	}
}
