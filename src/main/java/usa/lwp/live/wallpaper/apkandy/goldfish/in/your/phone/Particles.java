/*
 * Runs sObject's update, then moves origin by a fixed speed times dt; for example, dt 0.5 raises a
 * direction-1 particle by 0.4 and shifts a direction-5 one by 0.05.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

/**
 * A particle that lives timeAlive seconds. Direction 1 rises, 5 swims right, 6 swims left and
 * any other direction stays where it was spawned.
 */
public class Particles extends sObject {
	static final float RISE_SPEED = 0.8f;
	static final float SWIM_SPEED = 0.1f;

	public int direction;
	public float timeAlive;

	@Override
	public void update(float dt, float fw, float fh, String dp) {
		super.update(dt, fw, fh, dp);
		if (direction == 1) {
			origin.y += RISE_SPEED * dt;
		} else if (direction == 5) {
			origin.x += SWIM_SPEED * dt;
		} else if (direction == 6) {
			origin.x -= SWIM_SPEED * dt;
		}
	}
}
