// Stands in for the Bukkit API's Server; main, and no more, for a Minecraft server's console.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	/**
	 * Reaches every joined player regardless of permission and returns nothing; Bukkit's sends
	 * only to holders of bukkit.broadcast.user and returns the recipient count.
	 */
	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		System.out.println(message);
	}
	
	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, String> commands = new HashMap<>();
		((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, command) -> {
			commands.put(name, name);
			command.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, name));
		});
		Server server = Bukkit.server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split("\\s+");
			if (words[0].equals("join") && words.length > 1) {
				Player player = new Sender(words[1], List.of(Arrays.copyOfRange(words, 2, words.length)));
				PlayerLoginEvent event = new PlayerLoginEvent(player);
				server.pluginManager.callEvent(event);
				if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
					server.players.put(words[1], player);
				}
				System.out.println(words[1] + (server.players.get(words[1]) == player ? " logged in" : " was refused: " + event.getKickMessage()));
			} else {
				int start = words.length > 1 && server.players.containsKey(words[0]) ? 1 : 0;
				CommandSender sender = start == 1 ? server.players.get(words[0]) : new Sender(null, null);
				String label = words[start];
				if (commands.containsKey(label)) {
					// The boolean result is dropped; Bukkit sends the command's plugin.yml usage
					// when onCommand returns false.
					plugin.onCommand(sender, new Command(commands.get(label)), label, Arrays.copyOfRange(words, start + 1, words.length));
				} else {
					sender.sendMessage("Unknown command: " + label);
				}
			}
		}
	}
	
	// with no name the console, holding every permission
	private record Sender(String name, List<String> permissions) implements Player {
		
		public String getName() {
			return name;
		}
		
		public void sendMessage(String message) {
			System.out.println(name == null ? message : "[" + name + "] " + message);
		}
		
		public boolean hasPermission(String permission) {
			return permissions == null || permissions.contains(permission);
		}
	
	}

}
