// Stand-in for the Bukkit server API: the base of a plug-in, given its server, description and logger on loading.
package org.bukkit.plugin.java;

import java.io.PrintStream;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private Logger logger;

	/**
	 * Called by the server that loads the plug-in, before onEnable; the logger prints "[name] message".
	 */
	public void init(Server server, PluginDescriptionFile description, final PrintStream out) {
		this.server = server;
		this.description = description;
		logger = new Logger(description.getName(), null) {
			@Override
			public void log(LogRecord record) {
				out.println("[" + getName() + "] " + record.getMessage());
			}
		};
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}
}
