/*
 * Keeps textures in static state shared by every instance: the constructor stores the context,
 * loadTextures generates one GL name per NAMES entry, decodes the matching IDS drawable, uploads
 * it with linear filtering and recycles the bitmap, and unload deletes them. A constructor must
 * run before loadTextures, and NAMES and IDS must keep the same length and order.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads the drawables in NAMES as GL textures; textures[i] is the GL name of NAMES[i].
 */
public class TextureManager {
	static final String[] NAMES = { "grid", "star2", "shark11", "shark22", "shark33", "shark44" };
	static final int[] IDS = { R.drawable.grid, R.drawable.star2, R.drawable.shark11,
			R.drawable.shark22, R.drawable.shark33, R.drawable.shark44 };

	/**
	 * Empty before loading and after unload, so a second unload deletes nothing.
	 */
	public static int[] textures = new int[0];
	static Context sContext;

	public TextureManager(Context context) {
		sContext = context;
	}

	public static void loadTextures(GL10 gl) {
		textures = new int[NAMES.length];
		gl.glGenTextures(textures.length, textures, 0);
		for (int i = 0; i < textures.length; i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(sContext.getResources(), IDS[i]);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// texImage2D has already copied the pixels into GL, so the bitmap is no longer needed.
			bitmap.recycle();
		}
	}

	public static void unload(GL10 gl) {
		gl.glDeleteTextures(textures.length, textures, 0);
		textures = new int[0];
	}

	public int getTextureID(GL10 gl, String name) {
		// Gives the index into NAMES, not the GL name, which is textures at that index; an unknown
		// name gives -1.
		return Arrays.asList(NAMES).indexOf(name);
	}
}
