/*
 * A mutable triple of public floats; set overwrites all three in place, so every holder of the
 * instance sees the change.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

/**
 * A position or scale in x, y and z.
 */
public class Vector3 {
	public float x;
	public float y;
	public float z;

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
