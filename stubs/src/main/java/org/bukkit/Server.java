/*
 * Stand-in for a Bukkit server, run as a console: it loads one plug-in from its jar (or classes folder) by its
 * plugin.yml, calls onEnable, and reads lines from standard input:
 *   NAME /COMMAND ARGS...   the player NAME (or "console") types a command that plugin.yml registers; when the
 *                           plug-in returns false, the sender gets the usage that plugin.yml gives
 *   NAME perm PERMISSION    the player gets that permission
 *   NAME click SLOT         the player shift-clicks that raw slot of the view: the slots of the inventory open
 *                           before them, then from its size on those of their own inventory
 *   NAME inv                prints the player's armour, inventory and health scale
 * It prints each message as "[NAME] text", each inventory opened or closed, and what the plug-in logs.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PrintStream out;
	private final CommandSender console;
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
		console = new CommandSender("console", out);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new File(args[0]).toURI().toURL());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.run(line);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Loads the plug-in that plugin.yml at this location names, hands it this server and enables it.
	 */
	public JavaPlugin load(URL location) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { location }, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream yaml = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(yaml);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, out);
		plugin.onEnable();
		return plugin;
	}

	public Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(name, out);
			players.put(name, player);
		}
		return player;
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words.length < 2) {
			out.println("unknown input: " + line);
			return;
		}
		CommandSender sender = words[0].equals("console") ? console : player(words[0]);
		if (words[1].startsWith("/")) {
			String label = words[1].substring(1);
			if (plugin.getDescription().getCommands().containsKey(label)) {
				if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage(((Map<?, ?>) plugin.getDescription().getCommands().get(label)).get("usage").toString()
							.replace("<command>", label));
				}
			} else {
				out.println("unknown command: /" + label);
			}
		} else if (words[1].equals("perm")) {
			((Player) sender).addPermission(words[2]);
		} else if (words[1].equals("click")) {
			click((Player) sender, Integer.parseInt(words[2]));
		} else if (words[1].equals("inv")) {
			Player player = (Player) sender;
			out.println(player.getName() + " has " + player.getInventory() + ", health scale " + player.getHealthScale());
		} else {
			out.println("unknown input: " + line);
		}
	}

	/**
	 * Hands the click to the listeners; unless one cancels it, the item moves to the other inventory if it fits there.
	 */
	private void click(Player player, int slot) throws Exception {
		Inventory menu = player.getOpenInventory();
		if (menu == null) {
			out.println(player.getName() + " has no inventory open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player, menu, slot);
		pluginManager.callEvent(event);
		boolean inMenu = slot < menu.getSize();
		Inventory from = inMenu ? menu : player.getInventory();
		int index = inMenu ? slot : slot - menu.getSize();
		ItemStack item = from.getItem(index);
		if (!event.isCancelled() && item != null && (inMenu ? player.getInventory() : menu).addItem(item).isEmpty()) {
			from.setItem(index, null);
		}
	}
}
