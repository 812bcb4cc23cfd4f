// Stand-in for the Bukkit server API: a player's 36 slots and the armour worn.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	/**
	 * Armour lies outside the slots here; Bukkit's getItem reaches worn armour at slots 36 to 39.
	 */
	private ItemStack helmet;
	private ItemStack chestplate;
	private ItemStack leggings;
	private ItemStack boots;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	public void setBoots(ItemStack item) {
		boots = item;
	}

	@Override
	public String toString() {
		return "helmet " + helmet + ", chestplate " + chestplate + ", leggings " + leggings + ", boots " + boots
				+ ", " + super.toString();
	}
}
