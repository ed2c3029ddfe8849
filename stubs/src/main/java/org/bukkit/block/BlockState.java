// Stand-in: no registry here serves the Bukkit API.
package org.bukkit.block;

public interface BlockState {
}
