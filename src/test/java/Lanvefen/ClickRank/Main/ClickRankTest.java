/*
 * Drives the plug-in through StandInServer with scripted lines, then checks what each player was
 * told, the sign text, and the Vault group and balance. Each test builds its server on first use
 * and then keeps it, so balances, ranks and told messages carry over between calls within a test.
 */
package Lanvefen.ClickRank.Main;

import static java.util.Arrays.asList;
import static org.bukkit.ChatColor.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.block.Sign;
import org.bukkit.command.*;
import org.junit.Test;
import stubs.StandInServer;

public class ClickRankTest {
	/**
	 * NO marks refusals and YES marks successes: each is the sign header, a space, then dark red
	 * or white.
	 */
	static final String HEADER = DARK_GRAY + "[Click" + RED + "Rank]", NO = HEADER + " " + DARK_RED, YES = HEADER + " " + WHITE;
	static final String REFUSED = DARK_RED + "Sorry, you don't have permission to do that.";
	StandInServer server;

	/**
	 * Returns the player's whole told list, so it also holds messages from earlier calls in the
	 * same test.
	 */
	List<String> run(String name, String... lines) throws Exception {
		if (server == null) server = new StandInServer(getClass().getClassLoader());
		for (String line : lines) server.run(line);
		return server.player(name).told;
	}

	String last(String name, String... lines) throws Exception {
		List<String> told = run(name, lines);
		return told.get(told.size() - 1);
	}

	void assertHolds(String name, String group, double balance) {
		assertEquals(group, Main.permission.getPrimaryGroup(server.player(name)));
		assertEquals(balance, Main.economy.getBalance(name), 0);
	}

	@Test
	public void enablingTakesVaultServices() throws Exception {
		run("Bob");
		assertSame(server.getRegistration(Permission.class).getProvider(), Main.permission);
		assertSame(server.getRegistration(Economy.class).getProvider(), Main.economy);
	}

	@Test
	public void typedHeaderMakesSign() throws Exception {
		// Only sign 1 gets the header; clicking the plain sign 2 tells Bob nothing, charges
		// nothing and grants no VIP.
		assertTrue(run("Bob", "sign Ann 1 [clickrank]|VIP|50|", "sign Ann 2 hello|VIP|50|", "perm Bob clickrank.buy.VIP", "money Bob 80", "click Bob 2").isEmpty());
		assertEquals(HEADER, ((Sign) server.blocks.get("1")).getLine(0));
		assertEquals("hello", ((Sign) server.blocks.get("2")).getLine(0));
		assertHolds("Bob", "default", 80);
	}

	@Test
	public void buyingRank() throws Exception {
		// Bob's 30 is short of the 50 price, so nothing changes; with 80 VIP is bought, and 80 -
		// 50 leaves 30.
		assertEquals(NO + "You do not have enough money to rank up!", last("Bob", "sign Ann 1 [ClickRank]|VIP|50|", "sign Ann 2 [ClickRank]|Gold|free|", "perm Bob clickrank.buy.VIP", "money Bob 30", "click Bob 1"));
		assertHolds("Bob", "default", 30);
		assertEquals(YES + "Rank 'VIP' purchased!", last("Bob", "money Bob 80", "click Bob 1"));
		assertHolds("Bob", "VIP", 30);
		assertEquals(NO + "You already have that rank!", last("Bob", "click Bob 1"));
		assertEquals(NO + "You don't have permission to buy that rank!", last("Bob", "click Bob 2"));
		assertEquals(YES + "Rank 'Gold' purchased!", last("Bob", "perm Bob clickrank.buy.Gold", "click Bob 2"));
		assertHolds("Bob", "Gold", 30);
		run("Cy", "perm Cy clickrank.buy.*", "money Cy 50", "click Cy 1");
		assertHolds("Cy", "VIP", 0);
	}

	@Test
	public void versionCommand() throws Exception {
		assertEquals(asList(REFUSED), run("Bob", "cmd Bob clickrank"));
		String about = GRAY + "| - " + RED + "ClickRank" + GRAY + " v1.0" + RED + " developed by " + GRAY + "[SampleDev]";
		assertEquals(about, run("Cy", "perm Cy clickrank.info", "cmd Cy clickrank").get(1));
		assertEquals(about, run("Ann", "op Ann", "cmd Ann clickrank").get(1));
		List<String> told = new ArrayList<>();
		// A proxy sender that is not a Player records the first argument of each call made on it;
		// only the non-player refusal is expected.
		assertTrue(BuySignListener.plugin.onCommand((CommandSender) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CommandSender.class}, (o, m, a) -> told.add((String) a[0])), new Command("clickrank") {}, "clickrank", new String[0]));
		assertEquals(asList(DARK_RED + "Only players can use this command."), told);
	}

	@Test
	public void helpCommand() throws Exception {
		assertEquals(asList(REFUSED), run("Bob", "cmd Bob clickrank help"));
		List<String> help = run("Cy", "perm Cy clickrank.help", "cmd Cy clickrank help");
		assertEquals(GRAY + "| - " + RED + "Line 1: [ClickRank]", help.get(4));
		// The argument matches in any letter case, and ops get the same eleven lines; an unknown
		// argument ends with the usage line.
		assertEquals(help, run("Ann", "op Ann", "cmd Ann clickrank HELP").subList(0, 11));
		assertEquals("/clickrank [help]", last("Ann", "cmd Ann clickrank foo"));
	}

	@Test
	public void developerIsGreeted() throws Exception {
		// Only SampleDev's join greets SampleDev and broadcasts to the players joined so far, so
		// Bob hears it once and Ann, who joins later, hears nothing.
		List<String> dev = run("SampleDev", "join Bob", "join SampleDev", "join Ann");
		assertEquals(RED + "[Hi Developer!] " + GREEN + "This server is using ClickRank!", dev.get(0));
		assertTrue(dev.get(1).endsWith("SampleDev " + GOLD + "has joined the server!"));
		assertEquals(asList(dev.get(1)), run("Bob"));
		assertTrue(run("Ann").isEmpty());
	}
}
