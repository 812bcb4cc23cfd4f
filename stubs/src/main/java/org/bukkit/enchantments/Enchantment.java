// Stand-in for the Bukkit server API: the enchantments that the kit plug-ins use, with their highest level
// and the materials that they fit.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment {
	DAMAGE_ALL(5, ".*_SWORD"), DURABILITY(3, ".*_(SWORD|AXE|PICKAXE|SPADE|HOE|HELMET|CHESTPLATE|LEGGINGS|BOOTS)"),
	FIRE_ASPECT(2, ".*_SWORD"), KNOCKBACK(2, ".*_SWORD"), OXYGEN(3, ".*_HELMET"),
	PROTECTION_ENVIRONMENTAL(4, ".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)"),
	PROTECTION_EXPLOSIONS(4, ".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)"), PROTECTION_FALL(4, ".*_BOOTS"),
	PROTECTION_FIRE(4, ".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)"),
	PROTECTION_PROJECTILE(4, ".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)");

	private final int maxLevel;
	private final String materials;

	Enchantment(int maxLevel, String materials) {
		this.maxLevel = maxLevel;
		this.materials = materials;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public boolean canEnchantItem(ItemStack item) {
		return item.getType().name().matches(materials);
	}
}
