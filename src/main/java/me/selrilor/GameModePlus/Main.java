/*
 * Plugin entry point that binds the four command names to the executor on enable and logs start
 * and stop lines to standard output.
 */
package me.selrilor.GameModePlus;

import me.selrilor.GameModePlus.Commands.Commands;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		System.out.println("GameMode+ By ExampleDev WAS SUCESSFULLY LOADED!");
		// Each name must be declared in the plugin descriptor, since getCommand returns null
		// otherwise; separate instances work because Commands keeps no state.
		getCommand("gm").setExecutor(new Commands());
		getCommand("spec").setExecutor(new Commands());
		getCommand("checkgm").setExecutor(new Commands());
		getCommand("gmall").setExecutor(new Commands());
	}

	@Override
	public void onDisable() {
		System.out.println("GameMode+ By ExampleDev is shutting down");
	}
}
