package me.tordavan.kit;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reports the plugin's name and version to the statistics address, at once and then every 15 minutes. The
 * address is the system property mcstats.url, or the statistics service's address.
 */
public class mcstats {

	private final JavaPlugin plugin;
	private final URL url;

	public mcstats(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		url = new URL(System.getProperty("mcstats.url", "http://report.mcstats.org/plugin/"));
	}

	/**
	 * Reports on a daemon thread of its own; a report that fails is ignored and the next one is tried.
	 */
	public void start() {
		new Timer("mcstats", true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					report();
				} catch (IOException e) {
					// The next report is tried
				}
			}
		}, 0, 15 * 60 * 1000);
	}

	private void report() throws IOException {
		String body = "plugin=" + URLEncoder.encode(plugin.getDescription().getName(), "UTF-8") + "&version="
				+ URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8");
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		connection.getResponseCode();
		connection.disconnect();
	}
}
