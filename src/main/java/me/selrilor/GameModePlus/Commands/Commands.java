/*
 * Handles four chat commands in one executor, picking the branch by comparing the command's name
 * without regard to case. The gm and checkgm commands find their target by scanning online players
 * for a name match. The gmall command walks every online player. Each branch checks its own
 * permission node before it reads or changes a game mode. No fields are kept, so each call stands
 * alone.
 */
package me.selrilor.GameModePlus.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	/**
	 * Every path returns true, so Bukkit never prints the command's usage text, even when the
	 * argument count is wrong.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		//command; gm
		if (cmd.getName().equalsIgnoreCase("gm")) {

			//the player
			if (!(sender instanceof Player)) {
				// Console senders are refused before any argument is read, so the console cannot
				// switch another player through gm either.
				sender.sendMessage("§cOnly players can use this command!");
				return true;
			}
			Player player = (Player) sender;

			//One arg: toggle the named player
			if (args.length == 1) {

				// With exactly one argument, names are compared without case; if no online player
				// matches, the loop ends and nothing is sent back.
				for (Player playerToGM : Bukkit.getServer().getOnlinePlayers()) {

					if (playerToGM.getName().equalsIgnoreCase(args[0])) {

						// Permission is checked only after a name matches, so a sender lacking
						// gm.use gets no refusal for an unknown name.
						if (player.hasPermission("gm.use")) {

							GameMode gamemode = playerToGM.getGameMode();

							// Only CREATIVE goes back to SURVIVAL; any other mode, for example
							// ADVENTURE or SPECTATOR, becomes CREATIVE.
							if (gamemode == GameMode.CREATIVE) {

								playerToGM.setGameMode(GameMode.SURVIVAL);
								playerToGM.sendMessage(ChatColor.LIGHT_PURPLE + "Game Mode> " + ChatColor.GREEN + playerToGM.getName() + ChatColor.GRAY + " Creative mode is now §cDISABLED");
								// When the target is the sender, this repeats the line just sent,
								// so the player sees it twice.
								player.sendMessage(ChatColor.LIGHT_PURPLE + "Game Mode> " + ChatColor.GREEN + playerToGM.getName() + ChatColor.GRAY + " Creative mode is now §cDISABLED");

							} else {

								playerToGM.setGameMode(GameMode.CREATIVE);
								playerToGM.sendMessage(ChatColor.LIGHT_PURPLE + "Game Mode> " + ChatColor.GREEN + playerToGM.getName() + ChatColor.GRAY + " Creative mode is now §aENABLED");
								player.sendMessage(ChatColor.LIGHT_PURPLE + "Game Mode> " + ChatColor.GREEN + playerToGM.getName() + ChatColor.GRAY + " Creative mode is now §aENABLED");
							}

						} else {
							player.sendMessage("§cSorry, but you have no access to this command!");
						}
					}
				}

			} else {

				// Zero arguments, or two or more, land here and switch the sender's own mode;
				// extra arguments are ignored.
				if (player.hasPermission("gm.use")) {

					GameMode gamemode = player.getGameMode();

					if (gamemode == GameMode.CREATIVE) {

						player.setGameMode(GameMode.SURVIVAL);
						player.sendMessage(ChatColor.LIGHT_PURPLE + "Game Mode> " + ChatColor.GREEN + player.getName() + ChatColor.GRAY + " Creative mode is now §cDISABLED");

					} else {

						player.setGameMode(GameMode.CREATIVE);
						player.sendMessage(ChatColor.LIGHT_PURPLE + "Game Mode> " + ChatColor.GREEN + player.getName() + ChatColor.GRAY + " Creative mode is now §aENABLED");
					}

				} else {
					player.sendMessage("§cSorry, but you have no access to this command!");
				}

			}
		}


		//command; spec
		if (cmd.getName().equalsIgnoreCase("spec")) {

			//the player
			if (!(sender instanceof Player)) {
				sender.sendMessage("§cOnly players can use this command!");
				return true;
			}
			Player player = (Player) sender;

			// The spec command ignores its arguments: SPECTATOR returns to SURVIVAL, and any other
			// mode, such as CREATIVE, becomes SPECTATOR.
			if (player.hasPermission("gm.spec")) {

				GameMode gamemode = player.getGameMode();

				if (gamemode == GameMode.SPECTATOR) {

					player.setGameMode(GameMode.SURVIVAL);
					player.sendMessage(ChatColor.LIGHT_PURPLE + "Game Mode> " + ChatColor.GREEN + player.getName() + ChatColor.GRAY + " Spectator mode is now §cDISABLED");

				} else {

					player.setGameMode(GameMode.SPECTATOR);
					player.sendMessage(ChatColor.LIGHT_PURPLE + "Game Mode> " + ChatColor.GREEN + player.getName() + ChatColor.GRAY + " Spectator mode is now §aENABLED");
				}

			} else {
				player.sendMessage("§cSorry, but you have no access to this command!");
			}
		}


		//command; checkgm
		if (cmd.getName().equalsIgnoreCase("checkgm")) {

			// The checkgm command has no Player check, so the console may run it; the permission
			// is tested before the argument count.
			if (sender.hasPermission("gm.check")) {

				if (args.length == 1) {

					for (Player playerToCheck : Bukkit.getServer().getOnlinePlayers()) {

						// An unmatched name produces no reply.
						if (playerToCheck.getName().equalsIgnoreCase(args[0])) {

							GameMode gamemode = playerToCheck.getGameMode();

							if (gamemode == GameMode.CREATIVE) {

								sender.sendMessage(ChatColor.RED + playerToCheck.getName() + ChatColor.LIGHT_PURPLE + " Current gamemode is: §6CREATIVE");

							} else if (gamemode == GameMode.SURVIVAL) {

								sender.sendMessage(ChatColor.RED + playerToCheck.getName() + ChatColor.LIGHT_PURPLE + " Current gamemode is: §6SURVIVAL");

							} else if (gamemode == GameMode.ADVENTURE) {

								sender.sendMessage(ChatColor.RED + playerToCheck.getName() + ChatColor.LIGHT_PURPLE + " Current gamemode is: §6ADVENTURE");

							} else if (gamemode == GameMode.SPECTATOR) {

								sender.sendMessage(ChatColor.RED + playerToCheck.getName() + ChatColor.LIGHT_PURPLE + " Current gamemode is: §6SPECTATOR");
							}
						}
					}

				} else {
					sender.sendMessage("§cWRONG USAGE! §aCorrect usage: /checkgm (PLAYER)");
				}

			} else {
				sender.sendMessage("§cSorry, but you have no access to this command!");
			}
		}


		//command; gmall
		if (cmd.getName().equalsIgnoreCase("gmall")) {

			if (sender.hasPermission("gm.gmall")) {

				for (Player allPlayers : Bukkit.getServer().getOnlinePlayers()) {

					GameMode gamemode = allPlayers.getGameMode();

					// Each player is switched based on their own mode, so a mixed server stays
					// mixed: SURVIVAL becomes CREATIVE, while CREATIVE, ADVENTURE and SPECTATOR
					// all become SURVIVAL, even though everyone gets the same broadcast wording.
					if (gamemode == GameMode.SURVIVAL) {

						allPlayers.setGameMode(GameMode.CREATIVE);
						allPlayers.sendMessage("§dGame Mode> §aAll Player's §7Creative Mode is now §aENABLED");

					} else {

						allPlayers.setGameMode(GameMode.SURVIVAL);
						allPlayers.sendMessage("§dGame Mode> §aAll Player's §7Creative Mode is now §cDISABLED");
					}
				}

			} else {
				sender.sendMessage("§cSorry, but you have no access to this command!");
			}

			return true;
		}

		// Reached after the gm, spec and checkgm branches and for any unmatched command name.
		return true;
	}

}
