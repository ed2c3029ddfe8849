// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Defines only a few of Bukkit's colours and formats.
	 */
	DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
