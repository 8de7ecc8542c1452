/*
 * Keeps objects in insertion order and passes each update or render call to every one in turn, so
 * earlier objects are updated and drawn first; subclasses reach the list directly through objects.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renders and updates a list of objects in the order they were added.
 */
public class ObjectManager {
	ArrayList<sObject> objects = new ArrayList<sObject>();

	public void add(sObject object) {
		objects.add(object);
	}

	public void clearObjects() {
		objects.clear();
	}

	public void render(GL10 gl, TextureManager texMgr, MeshManager meshMgr) {
		for (sObject object : objects) {
			object.render(gl, texMgr, meshMgr);
		}
	}

	public void update(float dt, float fw, float fh, String dpi) {
		for (sObject object : objects) {
			object.update(dt, fw, fh, dpi);
		}
	}
}
