/*
 * Drives the wallpaper service end to end under Robolectric with the GL engine from stubs: each
 * test attaches an engine, creates and sizes its surface, then checks frames, touches, offsets,
 * visibility, settings and destroy through the renderer's object lists and the service's static
 * and instance fields. Frames run when the main looper is idled, so the tests move time with its
 * clock.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own service, engine and
	 * renderer.
	 */
	liveWallpaper2 service = Robolectric.setupService(liveWallpaper2.class);
	liveWallpaper2.DeepEngine engine = (liveWallpaper2.DeepEngine) service.onCreateEngine();
	liveWallpaper2.DeepRenderer renderer = engine.renderer;
	Object attachRecord;

	/** Does the system's part: attaches the engine, then creates and sizes its surface. */
	void start(boolean preview, int width, int height) throws Exception {
		// allocateInstance builds the framework's engine wrapper without running its constructor;
		// the engine's isPreview reads this wrapper's mIsPreview, so that field alone sets preview
		// mode.
		Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		attachRecord = ((Unsafe) unsafe.get(null)).allocateInstance(
				Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
		ReflectionHelpers.setField(attachRecord, "mIsPreview", preview);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", attachRecord);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
	}

	void frame() {
		// 17 ms is about one frame at 60 per second; idling runs the looper work due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	int particles() {
		return renderer.particleSystem.objects.size();
	}

	@Test
	public void framesDrawBackgroundAndGlitterThatRisesAndDies() throws Exception {
		start(false, 1080, 1920);
		assertFalse(liveWallpaper2.IS_LANDSCAPE);
		assertEquals(1920f / 1080f, renderer.fh, 1e-4);
		assertEquals(1, renderer.objectManager.objects.size());
		assertEquals("grid", renderer.objectManager.objects.get(0).texName);
		assertEquals(6, TextureManager.textures.length);

		Particles glitter = (Particles) renderer.particleSystem.objects.get(0);
		assertEquals("star2", glitter.texName);
		assertEquals(-1f, glitter.origin.y, 1e-6);
		frame();
		assertTrue(glitter.origin.y > -1f);
		assertTrue(particles() > 1);

		// The test expects three seconds to outlast every star2 particle, so after idle runs the
		// frame none remain.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		shadowOf(Looper.getMainLooper()).idle();
		for (sObject particle : renderer.particleSystem.objects) {
			assertFalse("star2".equals(particle.texName));
		}
	}

	@Test
	public void movesSpawnGlitterAtTheFingerOnlyWithTouchOn() throws Exception {
		start(false, 1080, 1920);
		int before = particles();
		// The expected spark at 0.5, 0.5 fits x = 810/1080*2-1 and y = 1-480/1920*2.
		MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 810, 480, 0);
		engine.onTouchEvent(move);
		assertEquals(before, particles());
		engine.onTouchEvent(move);
		assertEquals(before + 3, particles());
		sObject spark = renderer.particleSystem.objects.get(before);
		assertEquals(0.5f, spark.origin.x, 1e-6);
		assertEquals(0.5f, spark.origin.y, 1e-6);

		// commit writes synchronously, so the service sees touch turned off before the next two
		// moves.
		service.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("pref_touchToggle", false).commit();
		engine.onTouchEvent(move);
		engine.onTouchEvent(move);
		assertEquals(before + 3, particles());
	}

	@Test
	public void offsetsAreKeptOutsideThePreviewAndZeroInIt() throws Exception {
		start(false, 480, 800);
		// On a 480-wide surface the x offset goes to the static off_x and the y offset to the
		// service's off_y.
		engine.onOffsetsChanged(0.25f, 0.5f, 0.25f, 0.5f, -120, 0);
		assertEquals(0.25f, liveWallpaper2.off_x, 0);
		assertEquals(0.5f, service.off_y, 0);

		// At 1080x1920 the test expects off_x to follow the new offset but off_y to be 0.
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onOffsetsChanged(0.75f, 0.5f, 0.25f, 0.5f, -810, 0);
		assertEquals(0.75f, liveWallpaper2.off_x, 0);
		assertEquals(0f, service.off_y, 0);

		// Flipping the wrapper's flag makes the engine report preview without a new attach; off_x
		// is then expected to be 0 while lastxOffset keeps 0.75 from the previous call.
		ReflectionHelpers.setField(attachRecord, "mIsPreview", true);
		engine.onOffsetsChanged(0.5f, 0.5f, 0.25f, 0.5f, -540, 0);
		assertEquals(0f, liveWallpaper2.off_x, 0);
		assertEquals(0.75f, service.lastxOffset, 0);
	}

	@Test
	public void hiddenStopsFramesAndShownRestartsThemWithNewTextures() throws Exception {
		start(false, 1080, 1920);
		// Hidden, the engine is expected to stop drawing, so two frames add no particles.
		engine.onVisibilityChanged(false);
		int hidden = particles();
		frame();
		frame();
		assertEquals(hidden, particles());

		// Kept to show that showing again reloads textures into a new array.
		int[] textures = TextureManager.textures;
		engine.onVisibilityChanged(true);
		frame();
		assertTrue(particles() > hidden);
		assertNotSame(textures, TextureManager.textures);
		assertEquals(6, TextureManager.textures.length);
	}

	@Test
	public void settingsChangesTakeEffect() throws Exception {
		start(false, 1080, 1920);
		// The colour string is split into x y z a, so the asserts expect y 0 and a 0.5, and the
		// background list still to hold one object.
		service.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).edit()
				.putString("pref_performance", "PowerSave").putString("pref_starcolor", "1 0 0 0.5")
				.putString("pref_physics_coresize", "Large").putString("pref_physics_rotation", "Slow")
				.putBoolean("pref_touchRandom", false).commit();
		assertEquals(100, liveWallpaper2.performanceSettings);
		assertEquals(0f, service.pref_starColor.y, 0);
		assertEquals(0.5f, service.pref_starColor.a, 0);
		assertEquals(7000, liveWallpaper2.glitterSizeMin);
		assertEquals(100, liveWallpaper2.frequencyGlitter);
		assertFalse(liveWallpaper2.randomToggle);
		assertEquals(1, renderer.objectManager.objects.size());

		// Unknown values and a colour without four parts keep what was there.
		service.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).edit()
				.putString("pref_performance", "Turbo").putString("pref_starcolor", "0 1")
				.putString("pref_physics_coresize", "Huge").commit();
		assertEquals(100, liveWallpaper2.performanceSettings);
		assertEquals(1f, service.pref_starColor.x, 0);
		assertEquals(7000, liveWallpaper2.glitterSizeMin);
	}

	@Test
	public void destroyReleasesTheRendererAndStopsFrames() throws Exception {
		start(false, 1080, 1920);
		engine.onDestroy();
		// The test's own renderer field still holds the renderer, so particles() keeps working and
		// shows that no frame runs after destroy.
		assertNull(engine.renderer);
		int left = particles();
		frame();
		assertEquals(left, particles());
	}
}
