/*
 * Adds time-based expiry to a cached profile. hasExpired reports true when the parent does, when
 * both cache and lastError are null, or when expiresAfter has passed since lastUpdate. With renew
 * it restamps lastUpdate; a zero duration turns timed expiry off.
 */
package dr.dru.gui.profiles.objects.cache;

import java.time.Duration;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

/**
 * Represents Mojang profile that has own expiration duration.
 */
@ApiStatus.Internal
public abstract class TimedCacheableProfileable extends CacheableProfileable {

	private long lastUpdate;

	@NotNull
	protected Duration expiresAfter() {
		return Duration.ofHours(6L);
	}

	@Override
	public final boolean hasExpired(boolean renew) {
		// profile was invalidated
		if (super.hasExpired(renew)) {
			return true;
		}

		if (this.cache == null && this.lastError == null) {
			return true;
		}

		var expiresAfter = this.expiresAfter();
		if (expiresAfter.isZero()) {
			return false;
		}

		long now = System.currentTimeMillis();

		// profile hasn't been updated yet
		if (this.lastUpdate == 0L) {
			if (renew) {
				this.lastUpdate = now;
			}
			return true;
		}

		// With the six-hour default, a profile stamped at time t reports expired from t plus six
		// hours onward.
		long diff = now - this.lastUpdate;
		if (diff >= expiresAfter.toMillis()) {
			if (renew) {
				this.lastUpdate = now;
			}
			return true;
		}
		return false;
	}
}
