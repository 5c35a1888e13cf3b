package dr.dru.gui.profiles.exceptions;

/**
 * A kind of exception that is thrown in attempt to make
 * some changes in profile.
 */
public final class ProfileChangeException extends ProfileException {

	/**
	 * The message is passed unchanged to ProfileException.
	 */
	public ProfileChangeException(String message) {
		super(message);
	}
}
