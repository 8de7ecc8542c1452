/*
 * Lets every particle update and move first, then removes through the iterator those whose
 * sTimeElapsed now exceeds timeAlive; removing via the iterator avoids a
 * ConcurrentModificationException.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import java.util.Iterator;

/**
 * The particles: each update moves and ages them and drops those older than their timeAlive.
 */
public class ParticleSystem extends ObjectManager {

	@Override
	public void update(float dt, float fw, float fh, String dpi) {
		super.update(dt, fw, fh, dpi);
		for (Iterator<sObject> it = objects.iterator(); it.hasNext();) {
			// The cast requires that only Particles are ever added to this system.
			Particles particle = (Particles) it.next();
			if (particle.sTimeElapsed > particle.timeAlive) {
				it.remove();
			}
		}
	}
}
