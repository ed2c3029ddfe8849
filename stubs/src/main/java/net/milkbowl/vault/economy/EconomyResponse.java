// Stand-in: no registry here serves the Vault API.
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
