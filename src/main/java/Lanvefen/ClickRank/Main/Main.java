/*
 * Plugin entry point: on enable it registers the three listeners and looks up Vault's permission
 * and economy services. It stores those services in static fields that BuySignListener reads when
 * a sign is clicked. It also answers the clickrank command with an info page or, for the help
 * argument, sign-making instructions. Each page is gated by a permission node or operator status.
 */
package Lanvefen.ClickRank.Main;

import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Writes to the shared server logger named Minecraft rather than to the plugin's own logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Main plugin;
	
	/**
	 * Both handles are static and stay null until onEnable finds a Vault provider for each.
	 */
	public static Permission permission = null;
	public static Economy economy = null;
    
	//Vault
	private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        // Returns whether a provider was found, and an absent registration leaves the field as it
        // was.
        return (economy != null);
    }
	private boolean setupPermissions()
    {
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        return (permission != null);
    }
	
    @Override
    public void onDisable() {
    	PluginDescriptionFile pdfFile = this.getDescription();
    	logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " has been disabled!");
    }
    @SuppressWarnings("static-access")
	@Override
    public void onEnable(){
    	PluginDescriptionFile pdfFile = this.getDescription();
    	logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " has been enabled!");
    	
    	PluginManager pm = Bukkit.getServer().getPluginManager();
        // Listeners are registered before the Vault lookups, which works because they read the
        // static handles only when an event fires, not at construction.
        pm.registerEvents(new BuySignListener(this), this);
        pm.registerEvents(new MakeSignListener(this), this);
        pm.registerEvents(new DevFeature(), this);
       
        // The boolean results are discarded, so enabling continues even when Vault supplies no
        // permission or economy provider.
        setupPermissions();
        setupEconomy();
    }
    
	/**
	 * Returns true whenever it handled the input, refusals included. It returns false, which
	 * Bukkit answers with the command's usage text, only for another command name or for arguments
	 * other than none or a single help.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
    	PluginDescriptionFile pdfFile = this.getDescription();
    	// Only players can use this command; any other sender, such as the console, is refused.
    	if(!(sender instanceof Player)) {
    		sender.sendMessage(ChatColor.DARK_RED + "Only players can use this command.");
    		return true;
    	}
    	Player player = (Player) sender;
    	
    	ChatColor gray = ChatColor.GRAY;
    	ChatColor red = ChatColor.RED;
    	ChatColor darkred = ChatColor.DARK_RED;
    	ChatColor darkgray = ChatColor.DARK_GRAY;
    	ChatColor bold = ChatColor.BOLD;
    	
    	if(cmd.getName().equalsIgnoreCase("clickrank")) {
    		//ClickRank Version Command
    		if(args.length == 0) {
    			// Operators see the page even without the permission node.
    			if(player.hasPermission("clickrank.info") || (sender.isOp())) {
	    			player.sendMessage(gray + "--------------------[ " + darkgray + bold + "Click" + red + bold + "Rank" + gray + " ]---------------------");
	    			// getAuthors yields a list, so the authors print in its bracketed form, for
	    			// example [name].
	    			player.sendMessage(gray + "| - " + red + pdfFile.getName() + gray + " v" + pdfFile.getVersion() + red + " developed by " + gray + pdfFile.getAuthors());
	    			player.sendMessage(gray + "| - " + red + "Need help with creating signs? Type " + gray + "/clickrank help");
	    			player.sendMessage(gray + "-----------------------------------------------------");
	    		}
    			else {
	    			player.sendMessage(darkred + "Sorry, you don't have permission to do that.");
	    		}
    			return true;
    		}
    		
    		//ClickRank Help Command
    		if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
    			if(player.hasPermission("clickrank.help") || (sender.isOp())) {
	    			player.sendMessage(gray + "--------------------[ " + darkgray + bold + "Click" + red + bold + "Rank" + gray + " ]---------------------");
	    			player.sendMessage(gray + "| - " + red + "Creating a ClickRank Sign:");
	    			player.sendMessage(gray + "| - " + red + "Place a sign and type below!");
	    			player.sendMessage(gray + "|-------------------------|");
	    			player.sendMessage(gray + "| - " + red + "Line 1: [ClickRank]");
	    			player.sendMessage(gray + "| - " + red + "Line 2: Rank/Group");
	    			player.sendMessage(gray + "| - " + red + "Line 3: Amount or free");
	    			player.sendMessage(gray + "| - " + red + "Line 4: (Leave this blank)");
	    			player.sendMessage(gray + "|-------------------------|");
	    			player.sendMessage(gray + "| - " + red + "Now you're finished!");
	    			player.sendMessage(gray + "-----------------------------------------------------");
	    		}
    			else {
	    			player.sendMessage(darkred + "Sorry, you don't have permission to do that.");
	    		}
    			return true;
    		}
    		
    	}
    	return false;	
    }
}
