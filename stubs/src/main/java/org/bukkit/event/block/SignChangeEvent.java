// Stand-in for the Bukkit API.
package org.bukkit.event.block;

public class SignChangeEvent {
	private final String[] lines;

	/**
	 * Takes only the lines, whereas Bukkit's event also carries the block and the player.
	 */
	public SignChangeEvent(String[] lines) { this.lines = lines; }

	public String getLine(int index) { return lines[index]; }
	public void setLine(int index, String line) { lines[index] = line; }
}
