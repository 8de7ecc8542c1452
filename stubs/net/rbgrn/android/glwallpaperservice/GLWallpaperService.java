/*
 * Stand-in for the outside OpenGL wallpaper library, which no registry serves. A GLEngine hands
 * its surface's creation and size, and each requestRender, to its renderer on the calling thread;
 * it draws nothing before its surface is sized, while paused or once destroyed. There is no GPU:
 * the GL10 it hands on draws nothing and only gives out texture names.
 */
package net.rbgrn.android.glwallpaperservice;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer extends GLSurfaceView.Renderer {
	}

	public class GLEngine extends Engine {
		public static final int RENDERMODE_WHEN_DIRTY = 0;

		private final int[] nextName = { 1 };
		private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int[] names = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							names[(Integer) args[2] + i] = nextName[0]++;
						}
					}
					return method.getReturnType() == int.class ? 0 : null;
				});
		private Renderer renderer;
		private boolean paused;
		private boolean hasSurface;

		public void setRenderer(Renderer renderer) {
			this.renderer = renderer;
		}

		/**
		 * The mode is ignored in this stub, unlike the library, which hands it to its GL thread to
		 * draw continuously or only on requestRender.
		 */
		public void setRenderMode(int renderMode) {
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// The renderer gets a null EGLConfig in this stub, unlike the library, which passes
			// the config it chose.
			renderer.onSurfaceCreated(gl, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(gl, width, height);
			hasSurface = true;
			requestRender();
		}

		public void requestRender() {
			if (hasSurface && !paused) {
				renderer.onDrawFrame(gl);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			hasSurface = false;
		}

		public void onPause() {
			paused = true;
		}

		public void onResume() {
			paused = false;
			requestRender();
		}
	}
}
