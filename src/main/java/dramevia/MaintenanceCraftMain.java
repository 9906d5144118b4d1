/*
 * Keeps an in-memory maintenance flag that the "wartung" command switches and that every player
 * login checks. The command handler picks a branch from the argument count and the first argument,
 * and each branch needs its own permission. "an" sets the flag and "aus" clears it, and each
 * reports an error when the flag is already in that state. The login listener is registered on
 * enable and, while the flag is set, turns away players without the join permission and announces
 * their attempt.
 */
package dramevia;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MaintenanceCraftMain extends JavaPlugin implements Listener {
	
	public String prefix = "§7[§e§lMaintenanceCraft§7] ";
	
	/**
	 * Shared by onCommand and onLogin; it starts false and is never saved, so each load of the
	 * plugin begins with maintenance off.
	 */
	public boolean onMaintenance = false;
	
	/**
	 * Reads the YAML file from disk again on every call and returns the string at the given dotted
	 * path, or null when that key is absent.
	 */
	public String getLanguage(String filepath, String path) {
		File file = new File(filepath);
		YamlConfiguration yamlFile = YamlConfiguration.loadConfiguration(file);
		return yamlFile.getString(path);
	}
	
	public void onEnable() {
		// Registering this instance is what lets onLogin receive login events; without it the flag
		// would never block anyone.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("wartung")) {
			// With no arguments the full help page is shown, guarded by the same permission as the
			// "help" subcommand.
			if (args.length == 0) {
					if (!p.hasPermission("maintenance.help")) {
						p.sendMessage(prefix + "§cKeine Erlaubnis!");
					} else {
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
						p.sendMessage("§6■ §c§lWartungskommandos:");
						p.sendMessage("§6■ §c/wartung help - Zeigt diese Seite an!");
						p.sendMessage("§6■ §c/wartung <an/aus> - Ändere den Wartungsmodus!");
						p.sendMessage("§6■ §c/wartung permissions - Seh alle Permissions!");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
				
					}
			}
			// Only exactly one argument is handled; two or more arguments, or an unknown word,
			// fall through with no reply.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("help")) {
					if (!p.hasPermission("maintenance.help")) {
						p.sendMessage(prefix + "§cKeine Erlaubnis!");
					} else {
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
						p.sendMessage("§6■ §c§lWartungskommandos:");
						p.sendMessage("§6■ §c/wartung <an/aus>");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
					}
				} else if (args[0].equalsIgnoreCase("an")) {
					if (!p.hasPermission("maintenance.switchmaintenance")) {
						p.sendMessage(prefix + "§cKeine Erlaubnis!");
					} else if (onMaintenance == true) {
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
						p.sendMessage("§6■ §cFehler: Wartungsmodus bereits an!");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
					} else {
						onMaintenance = true;
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
						p.sendMessage("§6■ §aDu hast den §4§lWartungsmodus §aaktiviert!");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
					}
				} else if (args[0].equalsIgnoreCase("aus")) {
					if (!p.hasPermission("maintenance.switchmaintenance")) {
						p.sendMessage(prefix + "§cKeine Erlaubnis!");
					} else if (onMaintenance == false) {
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
						p.sendMessage("§6■ §cFehler: Wartungsmodus bereits aus!");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
					} else {
						onMaintenance = false;
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
						p.sendMessage("§6■ §aDu hast den §4§lWartungsmodus §cdeaktiviert!");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
					}
				} else if (args[0].equalsIgnoreCase("permissions")) {
					if (!p.hasPermission("maintenance.seeperms")) {
						p.sendMessage(prefix + "§cKeine Erlaubnis!");
					} else {
						p.sendMessage("");
						p.sendMessage("");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
						p.sendMessage("§6■ §2§lAlle Permissions:");
						p.sendMessage("§6■ §a- §e§lmaintenance.help §a- /maintenance (help)");
						p.sendMessage("§6■ §a- §e§lmaintenance.switchmaintenance §a- /maintenance <on/off>");
						p.sendMessage("§6■ §a- §e§lmaintenance.seeperms §a- /maintenance permissions");
						p.sendMessage("§6■ §a- §e§lmaintenance.joinwhilemaintenance §a- Join on Maintenance-Mode");
						p.sendMessage("§6■ ■ ■ ■ " + prefix + "§6■ ■ ■ ■");
					}
				}
			}
		}
		// Returns true on every path, so Bukkit never prints the command's usage text, even for
		// unrecognised input.
		return true;
	}
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		// While maintenance is off the event is left untouched, so the server's normal login
		// result stands.
		if (onMaintenance == true) {
			if (p.hasPermission("maintenance.joinwhilemaintenance")) {
				// allow() sets the result to allowed, which also replaces any rejection already
				// set on the event, such as a ban or a full server.
				e.allow();
			} else {
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, prefix + "§cDer Server wird gerade gewartet! Wir sind bald wieder da!");
				// Sent to every online player, once for each rejected login attempt.
				Bukkit.broadcastMessage(prefix + "§6" + p.getName() + "§c versuchte, während den Wartungsarbeiten zu joinen!");
			}
		}
	}

}
