/*
 * Keeps a fetched value, or the error of that fetch, for subclasses, plus an invalidation mark;
 * hasExpired reports the mark and, when told to renew, clears it so the next check reads false.
 */
package dr.dru.gui.profiles.objects.cache;

/**
 * Represents Mojang profile that keeps its last fetched value, or the error of that fetch.
 */
public abstract class CacheableProfileable {

	protected Object cache;
	protected Exception lastError;
	private boolean invalidated;

	public void invalidate() {
		this.invalidated = true;
	}

	/**
	 * True once the profile was invalidated. Renewing clears the mark, as the caller fetches anew.
	 */
	public boolean hasExpired(boolean renew) {
		boolean expired = this.invalidated;
		if (renew) {
			this.invalidated = false;
		}
		return expired;
	}
}
