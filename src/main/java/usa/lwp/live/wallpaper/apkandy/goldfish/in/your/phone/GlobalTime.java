/*
 * Keeps one process-wide frame clock in static fields read from SystemClock.uptimeMillis; reset
 * zeroes the delta so the next update measures from that moment.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import android.os.SystemClock;

/**
 * The frame clock: sTimeDelta is the time in seconds between the last two updateTime calls.
 */
public class GlobalTime {
	public static float sTimeDelta = 0;
	static long sLastTime = SystemClock.uptimeMillis();

	public static void updateTime() {
		long now = SystemClock.uptimeMillis();
		// For example, calls 17 ms apart give 0.017 seconds.
		sTimeDelta = (now - sLastTime) / 1000f;
		sLastTime = now;
	}

	public static void reset() {
		sLastTime = SystemClock.uptimeMillis();
		sTimeDelta = 0;
	}
}
