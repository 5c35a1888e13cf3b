/*
 * A checked exception holding only a message, the base for profile failures.
 */
package dr.dru.gui.profiles.exceptions;

/**
 * Base of the exceptions thrown by profile operations.
 */
public class ProfileException extends Exception {

	public ProfileException(String message) {
		super(message);
	}
}
