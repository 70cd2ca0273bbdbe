// Stand-in for the Bukkit server API: only the members GameModePlus calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
