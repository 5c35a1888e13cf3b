package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for Bukkit's object stream: Java serialization of server objects.
 */
public class BukkitObjectOutputStream extends ObjectOutputStream {
	public BukkitObjectOutputStream(OutputStream out) throws IOException {
		// This is plain Java serialization, without Bukkit's ConfigurationSerializable wrapping.
		super(out);
	}
}
