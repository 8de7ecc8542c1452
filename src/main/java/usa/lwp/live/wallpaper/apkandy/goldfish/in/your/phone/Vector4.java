/*
 * A mutable four-float value with public fields that both setters overwrite in place.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

/**
 * Either a colour (x y z a as r g b a) or a rotation of a degrees about the axis x y z.
 */
public class Vector4 {
	public float x;
	public float y;
	public float z;
	public float a;

	public Vector4(float x, float y, float z, float a) {
		set(x, y, z, a);
	}

	public void set(float x, float y, float z, float a) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.a = a;
	}

	/**
	 * The angle comes first here but is stored in a, after the axis.
	 */
	public void setAngle(float angle, float x, float y, float z) {
		set(x, y, z, angle);
	}
}
