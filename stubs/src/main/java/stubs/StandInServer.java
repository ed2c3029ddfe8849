// Stand-in for a Bukkit server with Vault: it loads the plug-in and lets typed lines act as players.
package stubs;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import net.milkbowl.vault.economy.*;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, ServicesManager {
	public final Map<String, BlockState> blocks = new HashMap<>();
	private final Map<String, Person> players = new HashMap<>();
	private final Set<Person> joined = new LinkedHashSet<>();
	private final Map<String, Double> balances = new HashMap<>();
	private final Map<String, List<String>> groups = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;

	private final Economy economy = new Economy() {
		public double getBalance(String name) { return balances.getOrDefault(name, 0.0); }
		public EconomyResponse withdrawPlayer(String name, double amount) {
			balances.put(name, getBalance(name) - amount);
			return new EconomyResponse();
		}
	};
	private final Permission permission = new Permission() {
		public String getPrimaryGroup(Player player) { return groups(player).get(0); }
		public boolean playerAddGroup(Player player, String group) { groups(player).add(0, group); return true; }
		public boolean playerRemoveGroup(Player player, String group) { return groups(player).remove(group); }
	};

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try { server.run(line); } catch (Exception e) { System.out.println(e.getCause() == null ? e : e.getCause()); }
		}
		server.plugin.onDisable();
	}

	public StandInServer(ClassLoader loader) throws Exception {
		description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void run(String line) throws Exception {
		String[] w = line.trim().split(" +", 4);
		if (w.length < 2) return;
		Person p = player(w[1]);
		switch (w[0]) {
		case "join": joined.add(p); call(new PlayerJoinEvent(p)); break;
		case "op": p.op = true; break;
		case "perm": p.nodes.add(w[2]); break;
		case "money": balances.put(p.name, Double.parseDouble(w[2])); break;
		case "sign":
			String[] lines = Arrays.copyOf((w[3] + "|||").split("\\|", -1), 4);
			call(new SignChangeEvent(lines));
			blocks.put(w[2], (Sign) i -> lines[i]);
			break;
		case "click":
			BlockState state = blocks.getOrDefault(w[2], new BlockState() {});
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, () -> state));
			break;
		case "cmd":
			Map<String, Object> command = description.getCommands().get(w[2]);
			if (command != null && !plugin.onCommand(p, new Command(w[2]) {}, w[2], w.length > 3 ? w[3].split(" +") : new String[0]))
				p.sendMessage(String.valueOf(command.get("usage")).replace("<command>", w[2]));
			break;
		default: System.out.println("unknown action: " + w[0]); return;
		}
		System.out.println(p.name + ": balance " + economy.getBalance(p.name) + ", groups " + groups(p));
	}

	public Person player(String name) { return players.computeIfAbsent(name, Person::new); }

	private List<String> groups(Player player) {
		return groups.computeIfAbsent(player.getName(), k -> new ArrayList<>(Collections.singletonList("default")));
	}

	/**
	 * Finds handlers by reflection on each event and calls them in listener and getMethods order,
	 * without Bukkit's priorities or cancellation handling.
	 */
	private void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
	}

	public PluginManager getPluginManager() { return this; }
	public ServicesManager getServicesManager() { return this; }
	/**
	 * Ignores the plugin argument, which Bukkit uses to tie the listener to its plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = service == Economy.class ? economy : service == Permission.class ? permission : null;
		return provider == null ? null : new RegisteredServiceProvider<>((T) provider);
	}

	/**
	 * Reaches only players added by join and returns their count; Bukkit's server also sends the
	 * message to the console.
	 */
	public int broadcastMessage(String message) {
		for (Person p : joined) p.sendMessage(message);
		return joined.size();
	}

	public static class Person implements Player {
		public final List<String> told = new ArrayList<>();
		private final Set<String> nodes = new HashSet<>();
		private final String name;
		private boolean op;

		Person(String name) { this.name = name; }

		public String getName() { return name; }
		public void sendMessage(String message) { told.add(message); System.out.println("[to " + name + "] " + message); }
		public boolean hasPermission(String node) { return op || nodes.contains(node); }
		public boolean isOp() { return op; }
	}
}
