/*
 * Greets a joining player whose name contains a fixed developer name, both privately and with a
 * server-wide broadcast.
 */
package Lanvefen.ClickRank.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class DevFeature implements Listener {
	@EventHandler
	public void Dev(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// contains is a substring test, so longer names that include the fixed name also trigger
		// both messages.
		if(player.getName().contains("SampleDev")) {
			player.sendMessage(ChatColor.RED + "[Hi Developer!] " + ChatColor.GREEN + "This server is using ClickRank!");
			Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "[Click" + ChatColor.RED + "Rank]" + ChatColor.GRAY + ": " + ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Dev" + ChatColor.DARK_GRAY + "]" + ChatColor.GREEN + "SampleDev " + ChatColor.GOLD + "has joined the server!");
		}
	}
}
