/*
 * Turns a newly written sign whose first line reads "[ClickRank]", in any letter case, into the
 * coloured ClickRank header; other signs keep their text.
 */
package Lanvefen.ClickRank.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class MakeSignListener implements Listener {

	public static Main plugin;

	public MakeSignListener(Main instance) {
		plugin = instance;
	}

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		if (event.getLine(0).equalsIgnoreCase("[ClickRank]")) {
			event.setLine(0, ChatColor.DARK_GRAY + "[Click" + ChatColor.RED + "Rank]");
		}
	}
}
