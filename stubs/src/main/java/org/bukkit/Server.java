// Stand-in for the Bukkit server, not the real one: a plain console server. It loads one plug-in by
// its plugin.yml, enables it, runs the commands that players or the console type, and disables it at the end.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	/** Types as "console"; holds every permission. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Each player as "name" or "name:perm1,perm2"; all start in SURVIVAL. */
	public Server(String... players) {
		for (String player : players) {
			List<String> parts = Arrays.asList(player.split("[:,]"));
			this.players.add(new Player(parts.get(0), parts.subList(1, parts.size())));
		}
		Bukkit.server = this;
	}

	/**
	 * Returns the live, modifiable list, where Bukkit servers give an unmodifiable view.
	 */
	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * Matches only the exact, case-sensitive name, unlike Bukkit servers, which ignore case and
	 * also accept a name prefix.
	 */
	public Player getPlayer(String name) {
		return players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin enable(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new Command(name));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		String label = words[1].replaceFirst("^/", "");
		CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
		Command command = getCommand(label);
		if (sender == null || command == null) {
			System.out.println("Unknown player or command: " + line);
			return;
		}
		command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Arrays.copyOfRange(args, 1, args.length));
		URL jar = new File(args[0]).toURI().toURL();
		JavaPlugin plugin = server.enable(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				server.dispatch(line);
			}
		}
		plugin.onDisable();
	}
}
