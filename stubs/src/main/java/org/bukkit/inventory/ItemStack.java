// Stand-in for the Bukkit server API: a stack of one material with its display name and enchantments.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private String displayName;
	private final Map<Enchantment, Integer> enchantments = new EnumMap<Enchantment, Integer>(Enchantment.class);

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Returns a copy: a change takes effect once it is handed back to setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
	}

	/**
	 * Refuses a level outside 1 to the enchantment's maximum, or an item that it does not fit.
	 */
	public void addEnchantment(Enchantment enchantment, int level) {
		if (level < 1 || level > enchantment.getMaxLevel() || !enchantment.canEnchantItem(this)) {
			throw new IllegalArgumentException(enchantment + " " + level + " does not fit " + type);
		}
		addUnsafeEnchantment(enchantment, level);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		return type + " x" + amount + (durability == 0 ? "" : " data " + durability)
				+ (displayName == null ? "" : " " + displayName) + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
