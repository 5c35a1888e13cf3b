/*
 * Checks when a timed profile counts as expired: before its first renewal even with a value
 * cached, after invalidate, and once its 300 ms life has passed. Each of these holds until a
 * renewing call resets it. A profile holding a fetch error stays valid even with zero life.
 */
package dr.dru.gui.profiles.objects.cache;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class ProfileTest {
	static class Profile extends TimedCacheableProfileable {
		Duration life = Duration.ofMillis(300);

		@Override
		protected Duration expiresAfter() {
			return life;
		}
	}

	@Test
	void expiresWhenInvalidatedUnfetchedOrOld() throws InterruptedException {
		Profile p = new Profile();
		assertTrue(p.hasExpired(false));
		p.cache = "profile";
		assertTrue(p.hasExpired(false));
		assertTrue(p.hasExpired(true));
		assertFalse(p.hasExpired(false));
		p.invalidate();
		assertTrue(p.hasExpired(true));
		assertFalse(p.hasExpired(false));
		// 350 ms is past the 300 ms life.
		Thread.sleep(350);
		assertTrue(p.hasExpired(true));
		assertFalse(p.hasExpired(false));

		Profile failed = new Profile();
		failed.lastError = new Exception("offline");
		failed.life = Duration.ZERO;
		assertFalse(failed.hasExpired(false));
	}
}
