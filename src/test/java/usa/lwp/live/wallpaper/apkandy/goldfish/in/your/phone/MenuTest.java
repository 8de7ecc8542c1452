/*
 * Opens the menu activity and the six info screens under Robolectric and clicks their buttons,
 * checking each started intent. The first test checks every menu button's action and that the
 * package manager resolves it to the matching screen class, then the live wallpaper chooser
 * started for result with request code 1, a store developer page, and that back finishes the menu.
 * The second checks that each screen's button opens a different store listing in the package.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static final String PKG = "usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone.";
	/**
	 * Index i must line up with buttons[i] and actions[i] in the first test and with buttons[i] in
	 * the second.
	 */
	static final Class<?>[] SCREENS = { buttonThree.class, buttonFour.class, buttonFive.class, buttonSix.class,
			buttonNine.class, buttonElevin.class };

	@Test
	public void menuButtonsOpenTheirScreens() {
		VertigoActivity menu = Robolectric.buildActivity(VertigoActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(menu);
		assertFalse(((ScrollView) menu.findViewById(R.id.ScrollView02)).isVerticalScrollBarEnabled());

		int[] buttons = { R.id.Button03, R.id.Button04, R.id.Button05, R.id.Button06, R.id.Button09, R.id.Button11 };
		String[] actions = { "BUTTONTHREE", "BUTTONFOUR", "BUTTONFIVE", "BUTTONSIX", "BUTTONNINE", "BUTTONELEVIN" };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the oldest intent off the queue, so each click's intent
			// is read once, in order.
			Intent intent = shadow.getNextStartedActivity();
			assertEquals(PKG + actions[i], intent.getAction());
			// Resolution uses the manifest's intent filters, so this fails if a screen's filter
			// lists a different action.
			ResolveInfo info = menu.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			assertEquals(SCREENS[i].getName(), info.activityInfo.name);
		}

		menu.findViewById(R.id.Button07).performClick();
		ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.intent.getAction());
		assertEquals(1, chooser.requestCode);

		menu.findViewById(R.id.Button08).performClick();
		Intent store = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().contains("/store/apps/developer?id="));

		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void infoScreenButtonsOpenTheirListings() {
		int[] buttons = { R.id.Button99, R.id.Button98, R.id.Button97, R.id.Button96, R.id.Button93, R.id.Button92 };
		Set<String> listings = new HashSet<String>();
		for (int i = 0; i < SCREENS.length; i++) {
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<Activity>) SCREENS[i]).setup().get();
			screen.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertTrue(intent.getDataString().contains("/store/apps/details?id=usa.lwp.live.wallpaper.apkandy."));
			listings.add(intent.getDataString());
		}
		// Six distinct strings show that no two screens link the same listing.
		assertEquals(6, listings.size());
	}
}
