package dr.dru.gui.profiles.mojang;

/**
 * Client of the profile requests to Mojang servers.
 */
public class MinecraftClient {

	/**
	 * One query to Mojang servers, handed to a ProfileRequestConfiguration.
	 */
	public static class Session {
	}
}
