// Stand-in for the Bukkit server API: only the members GameModePlus calls.
package org.bukkit;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}
}
