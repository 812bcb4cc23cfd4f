// Stand-in for the Bukkit server API: a potion's effect and the data value that marks it on a POTION stack.
package org.bukkit.potion;

public enum PotionType {
	INVISIBILITY(14);

	private final int damageValue;

	PotionType(int damageValue) {
		this.damageValue = damageValue;
	}

	public int getDamageValue() {
		return damageValue;
	}
}
