// Stand-in for the Bukkit server API: only the members GameModePlus calls.
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
