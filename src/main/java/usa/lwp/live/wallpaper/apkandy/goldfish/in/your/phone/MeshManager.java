/*
 * Builds its one mesh in the constructor and returns it by name from the map; any other name gives
 * null.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import android.content.Context;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the meshes by name. "planef" is a square from -1 to 1 in x and z; turned 90 degrees
 * about x it faces the screen.
 */
public class MeshManager {
	HashMap<String, Mesh> meshes = new HashMap<String, Mesh>();

	public MeshManager(Context context) {
		// Vertices run (-1,-1), (1,-1), (-1,1), (1,1) in x and z, the zig-zag order a strip needs,
		// with texture corners (0,0), (1,0), (0,1), (1,1) and every normal +y.
		meshes.put("planef", new Mesh(
				new float[] { -1, 0, -1,  1, 0, -1,  -1, 0, 1,  1, 0, 1 },
				new float[] { 0, 1, 0,  0, 1, 0,  0, 1, 0,  0, 1, 0 },
				new float[] { 0, 0,  1, 0,  0, 1,  1, 1 }));
	}

	public Mesh getMeshByName(GL10 gl, String name) {
		return meshes.get(name);
	}
}
