/*
 * Checks particle movement and pruning on a bare ParticleSystem, and texture loading through a
 * GL10 proxy whose every call does nothing and returns null.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RenderingTest {

	static Particles particle(ParticleSystem system, int direction, float timeAlive) {
		Particles particle = new Particles();
		particle.direction = direction;
		particle.timeAlive = timeAlive;
		system.add(particle);
		return particle;
	}

	@Test
	public void particlesMoveByDirectionAndDropAfterTimeAlive() {
		ParticleSystem system = new ParticleSystem();
		Particles rising = particle(system, 1, 2.5f);
		Particles right = particle(system, 5, 50.5f);
		Particles left = particle(system, 6, 50.5f);
		Particles still = particle(system, 0, 3.75f);

		// After one second every particle is below its timeAlive, so all four stay; the still one
		// is expected to remain at x and y of zero.
		system.update(1f, 1f, 1f, null);
		assertTrue(rising.origin.y > 0);
		assertTrue(right.origin.x > 0);
		assertTrue(left.origin.x < 0);
		assertEquals(0f, still.origin.x + still.origin.y, 0);
		assertEquals(4, system.objects.size());

		// The total reaches 3 seconds, past 2.5 for the rising particle but under 3.75 and 50.5
		// for the others, so only the rising one is dropped.
		system.update(2f, 1f, 1f, null);
		assertFalse(system.objects.contains(rising));
		assertTrue(system.objects.contains(still));
		assertEquals(3, system.objects.size());
	}

	@Test
	public void textureIdsNameTheirOwnTextureAfterAReload() {
		// glGenTextures through this proxy leaves the array at zeros, so only its length and the
		// NAMES indices are checked.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> null);
		TextureManager manager = new TextureManager(RuntimeEnvironment.getApplication());
		TextureManager.loadTextures(gl);
		TextureManager.unload(gl);
		TextureManager.loadTextures(gl);
		assertEquals(6, TextureManager.textures.length);
		assertEquals(0, manager.getTextureID(gl, "grid"));
		assertEquals(1, manager.getTextureID(gl, "star2"));
		assertEquals(5, manager.getTextureID(gl, "shark44"));
	}
}
