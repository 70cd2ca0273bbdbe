// Stand-in for the Bukkit server API: only the members GameModePlus calls.
package org.bukkit;

public enum ChatColor {
	LIGHT_PURPLE('d'), GREEN('a'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
