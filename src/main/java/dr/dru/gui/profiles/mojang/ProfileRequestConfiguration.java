package dr.dru.gui.profiles.mojang;

/**
 * Allows you to change configuration of the built profile request to Mojang servers.
 */
public interface ProfileRequestConfiguration {

	/**
	 * Configures session of query to Mojang servers.
	 *
	 * @param session to configure.
	 */
	void configure(MinecraftClient.Session session);
}
