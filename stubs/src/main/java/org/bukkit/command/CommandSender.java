// Stand-in for the Bukkit server API: the console, or a player, who keeps and prints each message sent.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class CommandSender {

	private final String name;
	private final List<String> messages = new ArrayList<String>();
	protected final PrintStream out;

	public CommandSender(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		out.println("[" + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
