/*
 * Checks the plug-in end to end through the stub server. Each test gets a fresh server with alice
 * holding all four permissions, bob none and Carol only gm.use, then loads plugin.yml and runs
 * onEnable. run types one "sender command args" line, captures what players and the console print,
 * and tests compare it exactly before reading game modes back.
 */
package me.selrilor.GameModePlus;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.bukkit.GameMode.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the plug-in as the stand-in server does (plugin.yml -> Main -> onEnable) and types commands. */
class MainTest {

	/**
	 * Redirected System.out. It is not reset after enable, so loadsAndUnloads sees onEnable's
	 * message.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private JavaPlugin plugin;

	@BeforeEach
	void enable() throws Exception {
		// This must come before server.enable, or the load message would escape out.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server("alice:gm.use,gm.spec,gm.check,gm.gmall", "bob", "Carol:gm.use");
		plugin = server.enable(getClass().getClassLoader());
	}

	private String run(String line) {
		// Clearing first leaves only this line's output, so an empty string means the command
		// printed nothing.
		out.reset();
		server.dispatch(line);
		return out.toString(UTF_8);
	}

	private GameMode mode(String name) {
		return server.getPlayer(name).getGameMode();
	}

	private void set(String name, GameMode mode) {
		server.getPlayer(name).setGameMode(mode);
	}

	/**
	 * For example, creative("alice", "Carol", "§aENABLED") gives "[alice] §dGame Mode> §aCarol§7
	 * Creative mode is now §aENABLED\n".
	 */
	private static String creative(String to, String name, String state) {
		return "[" + to + "] §dGame Mode> §a" + name + "§7 Creative mode is now " + state + "\n";
	}

	@Test
	void loadsAndUnloads() {
		assertEquals("GameMode+ By ExampleDev WAS SUCESSFULLY LOADED!\n", out.toString(UTF_8));
		out.reset();
		plugin.onDisable();
		assertEquals("GameMode+ By ExampleDev is shutting down\n", out.toString(UTF_8));
	}

	@Test
	void gmTogglesOwnCreative() {
		// dispatch strips the leading slash.
		assertEquals(creative("alice", "alice", "§aENABLED"), run("alice /gm"));
		assertEquals(CREATIVE, mode("alice"));
		// Two arguments still toggle the sender's own mode, as no argument does.
		assertEquals(creative("alice", "alice", "§cDISABLED"), run("alice gm two words"));
		assertEquals(SURVIVAL, mode("alice"));
		set("alice", ADVENTURE);
		// From ADVENTURE, gm goes to CREATIVE, not SURVIVAL.
		run("alice gm");
		assertEquals(CREATIVE, mode("alice"));
	}

	@Test
	void gmTogglesNamedPlayer() {
		set("Carol", SPECTATOR);
		// The name matches ignoring case, and the target is told before the sender.
		assertEquals(creative("Carol", "Carol", "§aENABLED") + creative("alice", "Carol", "§aENABLED"), run("alice gm cAROL"));
		assertEquals(CREATIVE, mode("Carol"));
		assertEquals(creative("Carol", "Carol", "§cDISABLED") + creative("alice", "Carol", "§cDISABLED"), run("alice gm carol"));
		assertEquals(SURVIVAL, mode("Carol"));
		assertEquals(SURVIVAL, mode("alice"));
		// An unknown player gets no reply.
		assertEquals("", run("alice gm nobody"));
	}

	@Test
	void specTogglesOwnSpectator() {
		set("alice", CREATIVE);
		assertEquals("[alice] §dGame Mode> §aalice§7 Spectator mode is now §aENABLED\n", run("alice spec"));
		assertEquals(SPECTATOR, mode("alice"));
		assertEquals("[alice] §dGame Mode> §aalice§7 Spectator mode is now §cDISABLED\n", run("alice spec"));
		assertEquals(SURVIVAL, mode("alice"));
	}

	@Test
	void checkgmTellsMode() {
		for (GameMode mode : GameMode.values()) {
			set("Carol", mode);
			assertEquals("[alice] §cCarol§d Current gamemode is: §6" + mode + "\n", run("alice checkgm carol"));
		}
		// Only the console is sent here, since alice would pass a permission check and bob would
		// not.
		assertEquals("[console] §cWRONG USAGE! §aCorrect usage: /checkgm (PLAYER)\n", run("console checkgm"));
		assertEquals("", run("alice checkgm nobody"));
	}

	@Test
	void gmallFlipsEachPlayer() {
		set("Carol", ADVENTURE);
		String all = "§dGame Mode> §aAll Player's §7Creative Mode is now ";
		// Players are messaged in list order. Carol, in ADVENTURE, goes to SURVIVAL as DISABLED,
		// unlike gm, which sends ADVENTURE to CREATIVE.
		assertEquals("[alice] " + all + "§aENABLED\n[bob] " + all + "§aENABLED\n[Carol] " + all + "§cDISABLED\n", run("alice gmall"));
		assertEquals(CREATIVE, mode("alice"));
		assertEquals(CREATIVE, mode("bob"));
		assertEquals(SURVIVAL, mode("Carol"));
		// The console holds every permission, so this flips bob back.
		run("console gmall");
		assertEquals(SURVIVAL, mode("bob"));
	}

	@Test
	void deniesWithoutPermission() {
		for (String command : new String[] {"gm", "gm alice", "spec", "checkgm alice", "gmall"}) {
			// bob lacks every permission, so each command gets the same refusal and changes no
			// mode.
			assertEquals("[bob] §cSorry, but you have no access to this command!\n", run("bob " + command));
		}
		assertEquals(SURVIVAL, mode("bob"));
		assertEquals(SURVIVAL, mode("alice"));
		for (String command : new String[] {"gm alice", "spec"}) {
			// The console passes the permission check, but these commands need a player sender,
			// even when one is named.
			assertEquals("[console] §cOnly players can use this command!\n", run("console " + command));
		}
	}
}
