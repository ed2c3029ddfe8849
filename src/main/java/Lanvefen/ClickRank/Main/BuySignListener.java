/*
 * Turns right-clicks on ClickRank signs into rank changes, with the sign's second line naming the
 * target group and the third holding a price or the word free. The handler checks a per-group or
 * wildcard buy permission and refuses when the primary group already matches. For a priced sign it
 * then compares the price with the Vault balance before swapping groups and withdrawing. It relies
 * on the static permission and economy handles that Main fills in on enable.
 */
package Lanvefen.ClickRank.Main;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class BuySignListener implements Listener {
 
	public static Main plugin;
 
	public BuySignListener(Main instance) {
		plugin = instance;
	}
 
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		final Player player = event.getPlayer();
		Block block = event.getClickedBlock();
 
		String clickrank = ChatColor.DARK_GRAY + "[Click" + ChatColor.RED + "Rank]";
		
		// Only right-clicks on a block count, and the state check filters out every block that is
		// not a sign.
		if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && block.getState() instanceof Sign) {

			Sign sign = (Sign) block.getState();
 
			// The header must match including its color codes, so a sign whose first line is plain
			// text "[ClickRank]" is ignored.
			if ((sign.getLine(0).equalsIgnoreCase(clickrank))) {
				
				//Get the sign's line 1 --> the rank
				String group = sign.getLine(1);
				
				//Check if the player has permission to have that rank
				if((player.hasPermission("clickrank.buy." + group)) || player.hasPermission("clickrank.buy.*")) {
					
					// Only the primary group is compared, case-insensitively, so a player who
					// holds this group as a secondary one can still buy it.
					if(!Main.permission.getPrimaryGroup(player).equalsIgnoreCase(group)) {
					
					if(!sign.getLine(2).equalsIgnoreCase("free")) {
					// A third line that is neither free nor an integer makes parseInt throw
					// NumberFormatException, and nothing changes.
					int price = Integer.parseInt(sign.getLine(2));
				    if(price > Main.economy.getBalance(player.getName())) {
				    		player.sendMessage(ChatColor.DARK_GRAY + "[Click" + ChatColor.RED + "Rank] " + ChatColor.DARK_RED + "You do not have enough money to rank up!");
				    }
				    // For example, a price of 500 with a balance of 300 takes the branch above,
				    // while a balance of 800 swaps the groups and withdraws 500, leaving 300.
				    if(price <= Main.economy.getBalance(player.getName())) {
					    //Remove the player from the previous group and add to new group
					    Main.permission.playerRemoveGroup(player, Main.permission.getPrimaryGroup(player));
					    Main.permission.playerAddGroup(player, group);
					    Main.economy.withdrawPlayer(player.getName(), price);
					    player.sendMessage(ChatColor.DARK_GRAY + "[Click" + ChatColor.RED + "Rank] " + ChatColor.WHITE + "Rank '" + group + "' purchased!");
				    }
					
					} else {
						// Free signs skip the balance check and the withdrawal but swap groups the
						// same way.
						Main.permission.playerRemoveGroup(player, Main.permission.getPrimaryGroup(player));
					    Main.permission.playerAddGroup(player, group);
					    player.sendMessage(ChatColor.DARK_GRAY + "[Click" + ChatColor.RED + "Rank] " + ChatColor.WHITE + "Rank '" + group + "' purchased!");
					}
					
				    } else {
				    	player.sendMessage(ChatColor.DARK_GRAY + "[Click" + ChatColor.RED + "Rank] " + ChatColor.DARK_RED + "You already have that rank!");
				    }
				} else {
					//If not, inform them of this
					player.sendMessage(ChatColor.DARK_GRAY + "[Click" + ChatColor.RED + "Rank] " + ChatColor.DARK_RED + "You don't have permission to buy that rank!");
				} 
			}
		}
	}
}
