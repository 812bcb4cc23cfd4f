package me.tordavan.kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that answers /dev and /invkit and registers the click handler for the kit
 * menus.
 */
public class Main extends JavaPlugin { // Plugin-Name Deklarieren.

    public void onEnable() {
        getLogger().info("v1.0 has been enabled."); // Nachricht vom starten von dem Plugin.

        // Kits are only handed out by this listener, so without this registration the menus open
        // but clicks do nothing.
        getServer().getPluginManager().registerEvents(new MainListener(), this); // Listener registrieren.

    }

   /**
    * Shared by all players, and each /invkit call replaces it with a fresh inventory.
    */
   Inventory inventar = null; // leeres Inventar deklarieren.

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { // Code für Commands

        // Only a player has an inventory to open, so the console gets a message and nothing else.
        if (!(sender instanceof Player)) { // Code für Spieler ausführbar.
            sender.sendMessage("Nur fuer Spieler!"); // wenn Konsole ausführen will.
            return true;
        }
        Player p = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("dev")) { // Befehl /dev
            p.sendMessage("§8 Das Plugin wurde von §3MaxMuster §8erstellt! Es ist auf Version §31.0!"); // Nachricht am Spieler.

            return true; // wenn alle Bedingungen von oben genügen.
        }

        if (cmd.getName().equalsIgnoreCase("invkit")) { // Befehl /invkit

            // Only the usage text is sent; the branches below need exactly one argument, so no
            // menu opens.
            if (args.length == 0 ) { // Nutzer muss etwas eintippen.
                p.sendMessage("§8Nutze: /invkit §3<Spieler-Premium-Admin>");
                return true;
            }
            // Kit-Auswahl Spieler Inventar
            if (args.length == 1 && p.hasPermission("kit.spieler") && args[0].equalsIgnoreCase("spieler")) {
                // This title must match the string MainListener compares against, or clicks in
                // this menu give no kit. Size 9 is one row, slots 0 to 8.
                inventar = Bukkit.createInventory(null, 9, "§8Kit-Auswahl! §3<SPIELER>"); // Inventar Größe.

                ItemStack sstein = new ItemStack(Material.STONE); // Item welches angezeigt ist. Eintragen.
                ItemMeta mstein = sstein.getItemMeta();

                mstein.setDisplayName("§6Stein-Kit"); // Was soll das Item eigentlich heißen.

                sstein.setItemMeta(mstein);

                inventar.setItem(0, sstein); // setzt den Item in das Inventar an eine bestimmte Bestimmung.

                ItemStack sleder = new ItemStack(Material.LEATHER);
                ItemMeta mleder = sleder.getItemMeta();

                mleder.setDisplayName("§6Leder-Kit");

                sleder.setItemMeta(mleder);

                inventar.setItem(1, sleder);

                p.openInventory(inventar);
                p.sendMessage("§8Du hast die §3Kit-Auswahl §8geöffnet!");
                return true;
            }
            // Kit-Auswahl Admin Inventar
            if (args.length == 1 && p.hasPermission("kit.admin") && args[0].equalsIgnoreCase("admin")) {
                inventar = Bukkit.createInventory(null, 9, "§8Kit-Auswahl! §3<ADMIN>");

                ItemStack sdia = new ItemStack(Material.DIAMOND);
                ItemMeta mdia = sdia.getItemMeta();

                mdia.setDisplayName("§6Admin-Kit");

                sdia.setItemMeta(mdia);

                // Slot 4 is the middle of the 9-slot row.
                inventar.setItem(4, sdia);

                p.openInventory(inventar);
                p.sendMessage("§8Du hast die §3Kit-Auswahl §8geöffnet!");
                return true;
            }
            // Kit-Auswahl Premium Inventar
            if (args.length == 1 && p.hasPermission("kit.premium") && args[0].equalsIgnoreCase("premium")) {
                // This menu stays empty, and the listener gives no kit for this title.
                inventar = Bukkit.createInventory(null, 9, "§8Kit-Auswahl! §3<PREMIUM>");
                p.openInventory(inventar);
                return true;
            }

        }
        // Returning false makes Bukkit print the command's usage text, here when no menu opened.
        return false;

    }
}
