/*
 * Runs an OpenGL ES 1.x live wallpaper that draws one full-screen textured plane and a stream of
 * textured quad particles. The service creates a DeepEngine, which records screen size and scroll
 * offsets, turns finger movement into particle spawns, and drives a DeepRenderer in
 * render-when-dirty mode. The renderer copies stored preferences into static settings. Each frame
 * it sleeps to hold a minimum frame time, reloads textures when reloadAssets is set, spawns random
 * particles, draws and advances the object manager and particle system, then posts the next render
 * request 17 ms later. Engine and renderer share the outer instance's screen size, flags and star
 * colour, as well as the static settings.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES10;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.widget.CheckBox;

import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

/**
 * Serves as the wallpaper service; its own preference listener is empty, so the renderer's
 * listener does the preference handling.
 */
public class liveWallpaper2 extends GLWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Log tag passed to every Log.v call here.
	 */
	static final String L = "[Ink-Engine]";

	/**
	 * Static settings written by the renderer's preference readers and read by touch handling and
	 * frame drawing; these initial values last only until the first preference load.
	 */
	static boolean touchToggle = true;
	static boolean randomToggle = true;
	/**
	 * Minimum milliseconds per frame; onDrawFrame sleeps to make up any shortfall.
	 */
	static int performanceSettings = 33;
	
	/**
	 * Set true on each preference change; setupObjects rebuilds the scene only while updateObjects
	 * is true, and then clears it.
	 */
	static boolean updateObjects = true;
	static boolean updateParticles = true;
	
	/**
	 * Touch particle sizes are drawn from this range and divided by 100000, so 3500..6500 gives
	 * scales of 0.035..0.065.
	 */
	static int glitterSizeMin = 3500;
	static int glitterSizeMax = 6500;
	/**
	 * Upper bound of the random roll in createGlitter, which spawns a particle when the roll is
	 * under 60.
	 */
	static int frequencyGlitter = 500;
	/**
	 * Set in onSurfaceChanged; true when width is at least height, so a square surface counts as
	 * landscape.
	 */
	static boolean IS_LANDSCAPE = false;
	

	/**
	 * A single shared colour object; coloured particles keep this reference, so a later preference
	 * change that calls set on it also recolours particles that are already alive.
	 */
	Vector4 pref_starColor = new Vector4(0.0f, 0.0f, 0.0f, 1.0f);

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		
	}

	public int ScreenWidth;
	public int ScreenHeight;

	/**
	 * Last offsets seen outside the preview, replayed by onVisibilityChanged each time the
	 * wallpaper is shown or hidden.
	 */
	float lastxOffset = 0.5f;
	float lastxOffsetStep = 0.0f;
	int lastxPixelOffset = 0;
	float lastyOffset = 0;
	float lastyOffsetStep = 0;
	int lastyPixelOffset = 0;
	float _cameraXOffset = 0.5f;
	float _cameraYOffset = 0.5f;
	float _cameraZOffset = 1.0f;
	float _cameraOffsetDesired = _cameraXOffset;
	float screenRatio = 1f;
	/**
	 * Horizontal offset stored statically on every offset change; it is 0 in the preview.
	 */
	public static float off_x = 0f;
	public float off_y = 0f;
	/**
	 * True when either screen dimension exceeds 1000 pixels; it then forces the vertical offset to
	 * 0.
	 */
	boolean IsqHD = false;

	public float mInitX;
	public float mInitY;

	public boolean SwipeUp;
	public float SaveX;
	public float SaveY;
	public boolean QuickTouch;

	public float mTouchX;
	public float mTouchY;
	/**
	 * Set true by the first touch event handled while touch is enabled; nothing here resets it.
	 */
	public static boolean NewTouch = false;
	public String Amount;

	int xPixOffset;
	int yPixOffset;

	CheckBox checkBox;

	public float cmTouchX;
	public float cmTouchY;

	public boolean Clockwise;

	float cxPixOffset;
	boolean mVisible = false;

	boolean WasPreving = false;
	/**
	 * Set when the wallpaper becomes visible and on any preference change; the next onDrawFrame
	 * then unloads and reloads all textures once and clears the flag.
	 */
	boolean reloadAssets = false;
	
	// Touch events
	 private static final int INVALID_POINTER_ID = -1;
	 private ScaleGestureDetector mScaleDetector;
	 /**
	  * Pinch zoom factor, kept within 0.5..1.25 by ScaleListener.
	  */
	 private float mScaleFactor = 1.25f;
	 private int mActivePointerId = INVALID_POINTER_ID;
     public float mScaleTouchX;
     public float mScaleTouchY;
     

	@Override
	public Engine onCreateEngine() {
		// Registers the service's empty listener on the default preferences, then creates the
		// engine.
		PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.registerOnSharedPreferenceChangeListener(this);
		return new DeepEngine(this);
	}

	/**
	 * Wallpaper engine that owns one renderer, forwards touch movement to it as particle spawns,
	 * and records scroll offsets.
	 */
	class DeepEngine extends GLEngine {


		/**
		 * Counts move events so that only every second one spawns particles.
		 */
		int touchWait = 0;
		
		DeepRenderer renderer;
		

		



		@SuppressLint("NewApi")
		public DeepEngine(GLWallpaperService service) {
			super();

		    // Screen size from the default display; touch-to-screen mapping uses it until
		    // onSurfaceChanged replaces it with the surface size.
		    Display display = ((WindowManager) liveWallpaper2.this
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
		    
		    ScreenWidth  = display.getWidth();
		    ScreenHeight = display.getHeight();

            // The renderer's constructor already loads preferences and runs setupObjects, so the
            // settings exist before any touch or frame arrives.
            renderer = new DeepRenderer(liveWallpaper2.this, this);
            
	        // Create our ScaleGestureDetector
			mScaleDetector = new ScaleGestureDetector(liveWallpaper2.this, new ScaleListener());
			
            setTouchEventsEnabled(true);
            setRenderer(renderer);
			// Frames are drawn only on request; the renderer's handler issues those requests, so
			// drawing continues only while onDrawFrame keeps posting them.
			setRenderMode(RENDERMODE_WHEN_DIRTY);

			mTouchX = -1;
			mTouchY = -1;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Lets the renderer release its resources, then drops the reference.
			if (renderer != null) {
				renderer.release();
			}
			renderer = null;
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Save the data outside of the preview.
			
			if (!isPreview()) {
				// Only real home-screen offsets are kept, so the zeroed preview values never
				// overwrite what onVisibilityChanged replays.
				lastxOffset = xOffset;
				lastyOffset = yOffset;
				lastxOffsetStep = xOffsetStep;
				lastyOffsetStep = yOffsetStep;
				lastxPixelOffset = xPixelOffset;
				lastyPixelOffset = yPixelOffset;
			}

			
			// Recomputed on every offset change because onSurfaceChanged can change the screen
			// size; for example 1080x1920 gives true and 480x800 gives false.
			if (ScreenWidth > 1000 || ScreenHeight > 1000) {
				IsqHD = true;
			} else {
				IsqHD = false;
			}

				// The preview screen does not scroll.
				if (isPreview()){
					yOffset = 0;
					xOffset =0;}

				if (IsqHD)
					yOffset = 0;
				
				// The adjusted offsets are stored: 0 in the preview, and on large screens the
				// vertical offset is zeroed as well.
				_cameraOffsetDesired = xOffset;

				off_x = xOffset;
				off_y = yOffset;

				xPixOffset = xPixelOffset;
				yPixOffset = yPixelOffset;
		}

		@SuppressLint("NewApi")
		@Override
		/*
		 * When the user presses or moves the finger on screen
		 */
		public void onTouchEvent(MotionEvent event) {

			// When touch is turned off in preferences, every event is ignored, including by the
			// pinch detector.
			if (touchToggle) {
				// Let the ScaleGestureDetector inspect all events.
				 mScaleDetector.onTouchEvent(event);

				try {
					// Each touch event blocks the handling thread for 15 ms before it is
					// processed.
					Thread.sleep(15);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			    final int action = event.getAction();

				// Cancel and lift both stop pointer tracking; a lift also saves its raw screen
				// position.
				if (event.getAction() == MotionEvent.ACTION_CANCEL)
					mActivePointerId = INVALID_POINTER_ID;
				 
				 if (event.getAction() == MotionEvent.ACTION_UP) {

						SaveX = event.getRawX();
						SaveY = event.getRawY();

					    mActivePointerId = INVALID_POINTER_ID;
				}

				 
				 if (event.getAction() == MotionEvent.ACTION_POINTER_UP){
					 
					 // The pointer index is packed into the action bits, and masking then shifting
					 // extracts it. If the lifted pointer was the tracked one, the other of the
					 // first two pointers takes over, along with its position.
					 final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                     final int pointerId = event.getPointerId(pointerIndex);
                     if (pointerId == mActivePointerId) {
                         // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
                         final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                         mScaleTouchX = event.getX(newPointerIndex);
                         mScaleTouchY = event.getY(newPointerIndex);
                         mActivePointerId = event.getPointerId(newPointerIndex);
                 }
               }		

				
				// A first touch records its raw position and tracks pointer 0.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Initial touch coords
					mInitX = event.getRawX();
					mInitY = event.getRawY();
					
					 mActivePointerId = event.getPointerId(0);
				}

				// Stage 2, when user performs a swipe.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {

					// touchWait starts at 0. The first move makes it 1 and does nothing; the
					// second makes it 2, spawns, and resets it to 0. Particles therefore appear on
					// every other move event.
					touchWait++;

					if (touchWait > 1) {

						// Final touch coords
						mInitX = event.getRawX();
						mInitY = event.getRawY();

						// Pass them onto the renderer class
						 renderer.createParticle2(mInitX, mInitY, (float) ((glitterSizeMin + (Math.random()*(glitterSizeMax-glitterSizeMin))) / 100000), 1, 3.75f, true);
						 renderer.createParticle2(mInitX, mInitY, (float) ((glitterSizeMin + (Math.random()*(glitterSizeMax-glitterSizeMin))) / 100000), 0, 3.75f, true);
						 renderer.createParticle2(mInitX, mInitY, (float) ((glitterSizeMin + (Math.random()*(glitterSizeMax-glitterSizeMin))) / 100000), 0, 3.75f, true);

						touchWait = 0;

					}

				}

				if (!liveWallpaper2.NewTouch) {
					liveWallpaper2.NewTouch = true;
				}
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Resuming also flags a texture reload, so the next frame loads textures again before
			// drawing.
			if (visible) {
				Log.v(L, "Wallpaper Resume");
				super.onResume();
				reloadAssets = true;
			} else {
				super.onPause();
				Log.v(L, "Wallpaper Paused");
			}
			// Reapply the last known offsets
			onOffsetsChanged(lastxOffset, lastyOffset, lastxOffsetStep,
					lastyOffsetStep, lastxPixelOffset, lastyPixelOffset);
		}
		
		 /**
		  * Multiplies the zoom by each step's factor and then clamps it. For example, 1.0 times
		  * 1.5 is 1.5, clamped to 1.25; 0.6 times 0.5 is 0.3, raised to 0.5.
		  */
		 private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	            @Override
	            @SuppressLint("NewApi")
				public boolean onScale(ScaleGestureDetector detector) {
	                mScaleFactor *= detector.getScaleFactor();
	                // Don't let the object get too small or too large.
	                mScaleFactor = Math.max(0.5f, Math.min(mScaleFactor, 1.25f));
	                return true;
	            }
	 }

	}

	/*
	 * Renders the background object and the particles
	 */
	public class DeepRenderer implements Renderer, SharedPreferences.OnSharedPreferenceChangeListener{

		Random random;

		Context mContext;

		GLWallpaperService.GLEngine gl_surface_view;

		static final int VERTS = 4;

		FloatBuffer vertexBuffer;
		FloatBuffer mTexBuffer;
		FloatBuffer mFVertexBuffer;

		int TTL = 250;
		int SPAWNINTERVAL = 1;
		int SpawnTimeInterval = 5;
		String DTheme = "HMP";
		int SpawnParticalAmount = 250;

		float MAXROTVEL = 0.72f;
		float wind = 0.0f;
		float rad = 0.0f;
		float rotval = 0.0f;
		float bgcolorcounter = 0.5f;

		// FPS
		int startTime = 0;
		int endTime = 0;
		/**
		 * Frame counter state for CalculateFrameRate.
		 */
		long lastFpsTime = 0;
		long dt = 0;
		int frameCounter = 0;

		

		// TextureManager handler
		TextureManager mtextureManager;
		MeshManager mmeshManager;

		// Preferences
		private SharedPreferences mPrefs;

		// Global Time
		final GlobalTime _time = new GlobalTime();
		GlobalTime globalTime = new GlobalTime();
		ObjectManager objectManager = new ObjectManager();
		ParticleSystem particleSystem = new ParticleSystem();

		/**
		 * Aspect factors set in onSurfaceChanged and passed to every update call: the long side
		 * over the short side on the longer axis, and 1 on the other axis.
		 */
		float fw = 1.0f;
		float fh = 1.0f;

		public DeepRenderer(Context context, GLWallpaperService.GLEngine glEngine) {

			mContext = context;

			gl_surface_view = glEngine;

			// Load preferences
			mPrefs = context.getSharedPreferences("WallpaperPrefs",
					Context.MODE_PRIVATE);
			// Registers for changes, then loads every setting at once with a null key, so settings
			// and scene exist before the first frame.
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			onSharedPreferenceChanged(mPrefs, null);

			// The cast keeps only the low 32 bits of the clock, but the int difference of two such
			// values still equals the elapsed milliseconds.
			startTime = (int) System.currentTimeMillis();

			wind = 1.0f;

			rad = 0.0f;
			rotval = 0.0f;

			mtextureManager = new TextureManager(mContext);
			mmeshManager = new MeshManager(mContext);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			Log.v(L, "SurfaceCreated");

			// Textures are loaded as soon as the GL context exists; later reloads happen in
			// onDrawFrame.
			TextureManager.loadTextures(gl);

			GLES10.glDisable(GL10.GL_DITHER);
			GLES10.glEnable(GL10.GL_TEXTURE_2D);
			GLES10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
			GLES10.glClearColor(0, 0, 0, 1); // set background
			GLES10.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
			GLES10.glEnable(GL10.GL_BLEND);
			GLES10.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); // premultiplied alpha blending
			GLES10.glEnable(GL10.GL_COLOR_MATERIAL);
			GLES10.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
			GLES10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); // Enable
																// Texture
																// Coords
																// Attribute
			GLES10.glEnableClientState(GL10.GL_VERTEX_ARRAY); // Enable Vertex
																// Buffers
																// Attribute
			GLES10.glEnableClientState(GL10.GL_NORMAL_ARRAY);

			GLES10.glActiveTexture(GL10.GL_TEXTURE0);

			// Created for the renderer; the spawn code shown here rolls with Math.random instead.
			random = new Random();
			
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			// Any change, whatever its key, reloads every setting and flags objects, particles and
			// textures for refresh. setupObjects then rebuilds the scene because updateObjects has
			// just been set.
			updateObjects = true;
			updateParticles = true;
			reloadAssets = true;
			Log.v(L, "Load Preferences");
			randomToggleFromPrefs(prefs);
			touchToggleFromPrefs(prefs);
			performanceFromPrefs(prefs);
			starColorFromPrefs(prefs);
			glitterSizeFromPrefs(prefs);
			glitterFreqFromPrefs(prefs);
			setupObjects();
	    }
	    
		public void touchToggleFromPrefs(SharedPreferences prefs)
		{		    
		    touchToggle = prefs.getBoolean("pref_touchToggle", true);
		}
		
		public void randomToggleFromPrefs(SharedPreferences prefs)
		{		    
			randomToggle = prefs.getBoolean("pref_touchRandom", true);
		}		
		
		public void performanceFromPrefs(SharedPreferences prefs) {

			// Maps to a minimum frame time in ms: Balanced 75 (about 13 fps), MaxPerformance 50
			// (20 fps), PowerSave 100 (10 fps). Any other string keeps the previous value.
			String performance = prefs.getString("pref_performance",
					"MaxPerformance");

			if (performance.equalsIgnoreCase("Balanced")) {

				performanceSettings = 75;

			} else if (performance.equalsIgnoreCase("MaxPerformance")) {

				performanceSettings = 50;

			} else if (performance.equalsIgnoreCase("PowerSave")) {

				performanceSettings = 100;
			}
		}

		public void starColorFromPrefs(SharedPreferences prefs) {

			// Expects four space-separated floats for r g b a, such as "1 0.5 0 1". A string with
			// a different number of parts is ignored; a part that is not a number makes
			// Float.parseFloat throw NumberFormatException.
			String c = prefs.getString("pref_starcolor", "1 1 1 1");

			String[] colors = c.split(" ");
			if (colors.length == 4) {
				float r = Float.parseFloat(colors[0]);
				float g = Float.parseFloat(colors[1]);
				float b = Float.parseFloat(colors[2]);
				float a = Float.parseFloat(colors[3]);
				pref_starColor.set(r, g, b, a);
			}

		}
		
		
		public void glitterFreqFromPrefs(SharedPreferences prefs) {

			// Slow sets a bound of 100, so 60 of 100 rolls fall under 60 and about 60% of frames
			// spawn. Medium (50) and Fast (35) always roll under 60, so every frame spawns one
			// particle.
			String frequency = prefs.getString("pref_physics_rotation",
					"Medium");

			if (frequency.equalsIgnoreCase("Slow")) {

				frequencyGlitter = 100;

			} else if (frequency.equalsIgnoreCase("Medium")) {

				frequencyGlitter = 50;

			} else if (frequency.equalsIgnoreCase("Fast")) {

				frequencyGlitter = 35;
			}
		}
		
		public void glitterSizeFromPrefs(SharedPreferences prefs) {

			// Each size name sets a range of 3000 units; unknown names keep the previous range.
			String size = prefs.getString("pref_physics_coresize",
					"Medium");

			if (size.equalsIgnoreCase("Small")) {

				glitterSizeMin = 4500;
				glitterSizeMax = 7500;

			} else if (size.equalsIgnoreCase("Medium")) {

				glitterSizeMin = 5500;
				glitterSizeMax = 8500;

			} else if (size.equalsIgnoreCase("Large")) {

				glitterSizeMin = 7000;
				glitterSizeMax = 10000;
			}
		}
		
		
		
		/*
		 * Randomly spawns a particle at the bottom edge of the screen
		 */
		void createGlitter() {
			try {

				// The roll is an int in 0..frequencyGlitter-1 and passes when it is below 60. Any
				// exception during spawning is discarded.
				if((int) (Math.random() * frequencyGlitter) < 60){

				// x falls anywhere across the width; y equals the height, which maps to -1, the
				// bottom edge. The particle gets a scale of 0.045..0.075, direction 1 and a life
				// of 2.5.
				int XCoord = (int) (Math.random() * ScreenWidth);
				int YCoord = ScreenHeight;
				
		        createParticle2(XCoord, YCoord, (float) ((4500 + Math.random()*3000) / 100000), 1, 2.5F, true);

				}
			} catch (Exception e) {
			}
		}
		
		
		
		
		void createGlitter11() {
			try {

                // Only a roll of 0 out of 0..119 passes, so about one call in 120 spawns. The
                // particle goes anywhere on screen with a scale of 0..0.03, direction 5 and a life
                // of 50.5.
                int randomTrailChance = (int)(Math.random() * 120);
					if(randomTrailChance < 1){

				int XCoord = (int) (Math.random() * ScreenWidth);
				int YCoord = (int) (Math.random() * ScreenHeight);
				
				createParticle11(XCoord, YCoord, (float) ((0+Math.random()*3000) / 100000), 5, 50.5F, true);

				}
			} catch (Exception e) {
			}
		}


		
		void createGlitter13() {
			try {

                // Same chance and placement as createGlitter11, with direction 5 and the texture
                // chosen by createParticle13.
                int randomTrailChance = (int)(Math.random() * 120);
					if(randomTrailChance < 1){

				int XCoord = (int) (Math.random() * ScreenWidth);
				int YCoord = (int) (Math.random() * ScreenHeight);

				createParticle13(XCoord, YCoord, (float) ((0+Math.random()*3000) / 100000), 5, 50.5F, true);

				}
			} catch (Exception e) {
			}
		}
		
		
		
		

		void createGlitter12() {
			try {

                // Same chance and placement, but with direction 6.
                int randomTrailChance = (int)(Math.random() * 120);
					if(randomTrailChance < 1){

				int XCoord = (int) (Math.random() * ScreenWidth);
				int YCoord = (int) (Math.random() * ScreenHeight);
				
				createParticle12(XCoord, YCoord, (float) ((0+Math.random()*3000) / 100000), 6, 50.5F, true);

				}
			} catch (Exception e) {
			}
		}
		void createGlitter14() {
			try {

                // Same chance and placement with direction 6, using createParticle14's texture.
                int randomTrailChance = (int)(Math.random() * 120);
					if(randomTrailChance < 1){

				int XCoord = (int) (Math.random() * ScreenWidth);
				int YCoord = (int) (Math.random() * ScreenHeight);
				
				createParticle14(XCoord, YCoord, (float) ((0+Math.random()*3000) / 100000), 6, 50.5F, true);

				}
			} catch (Exception e) {
			}
		}

		
		void createParticle2(float MouseX, float MouseY, float particleSize, int particleDirection, float timeAlive, boolean isColored) {
			

			Particles  particle;

			// Width over height, used below to keep the quad's pixel proportions.
			float ratio = (float) ScreenWidth / (float) ScreenHeight;

			// Converting touch coords to normal window space
			float ScreenCordsX = ((MouseX / (float) ScreenWidth) * 2.0f - 1.0f);
			float ScreenCordsY = ((MouseY / (float) ScreenHeight) * 2.0f - 1.0f) * -1.0f;
			

			particle = new Particles();
			particle.targetName = "glitter";
			particle.meshName = "planef";

			particle.origin.set(ScreenCordsX, ScreenCordsY, 0.5f);
			particle.angles.setAngle(90.0f, 1.0f, 0.0f, 0.0f);
			
			// The y scale is multiplied by width over height, so the quad covers equal pixels on
			// both axes under the -1..1 projection. At 720x1280, size 0.1 gives 0.1*360 = 36 on x
			// and 0.05625*640 = 36 on y.
			particle.scale.set(particleSize, particleSize * ratio,
					particleSize);
			
			particle.direction = particleDirection;

			particle.texName = "star2";
			
			// Coloured particles share pref_starColor itself, not a copy.
			if(isColored) particle.color = pref_starColor;

			particle.timeAlive = timeAlive;
			particleSystem.add(particle);

		}  
		
		
	
		
		/**
		 * Builds a particle exactly as createParticle2 does, except for the texture name.
		 */
		void createParticle11(float MouseX, float MouseY, float particleSize, int particleDirection, float timeAlive, boolean isColored) {
		

			Particles  particle;

			float ratio = (float) ScreenWidth / (float) ScreenHeight;

			// Converting touch coords to normal window space
			float ScreenCordsX = ((MouseX / (float) ScreenWidth) * 2.0f - 1.0f);
			float ScreenCordsY = ((MouseY / (float) ScreenHeight) * 2.0f - 1.0f) * -1.0f;
			

			particle = new Particles();
			particle.targetName = "glitter";
			particle.meshName = "planef";

			particle.origin.set(ScreenCordsX, ScreenCordsY, 0.5f);
			particle.angles.setAngle(90.0f, 1.0f, 0.0f, 0.0f);
			
			particle.scale.set(particleSize, particleSize * ratio,
					particleSize);
			
			particle.direction = particleDirection;

			particle.texName = "shark11";
			
			if(isColored) particle.color = pref_starColor;

			particle.timeAlive = timeAlive;
			particleSystem.add(particle);

		}
		

		
		/**
		 * Same construction as createParticle2, with texture shark22.
		 */
		void createParticle12(float MouseX, float MouseY, float particleSize, int particleDirection, float timeAlive, boolean isColored) {
			

			Particles  particle;

			float ratio = (float) ScreenWidth / (float) ScreenHeight;

			// Converting touch coords to normal window space
			float ScreenCordsX = ((MouseX / (float) ScreenWidth) * 2.0f - 1.0f);
			float ScreenCordsY = ((MouseY / (float) ScreenHeight) * 2.0f - 1.0f) * -1.0f;
			

			particle = new Particles();
			particle.targetName = "glitter";
			particle.meshName = "planef";

			particle.origin.set(ScreenCordsX, ScreenCordsY, 0.5f);
			particle.angles.setAngle(90.0f, 1.0f, 0.0f, 0.0f);
			
			particle.scale.set(particleSize, particleSize * ratio,
					particleSize);
			
			particle.direction = particleDirection;

			particle.texName = "shark22";
			
			if(isColored) particle.color = pref_starColor;

			particle.timeAlive = timeAlive;
			particleSystem.add(particle);

		}
		
		
		
		/**
		 * Same construction as createParticle2, with texture shark33.
		 */
		void createParticle13(float MouseX, float MouseY, float particleSize, int particleDirection, float timeAlive, boolean isColored) {
			

			Particles  particle;

			float ratio = (float) ScreenWidth / (float) ScreenHeight;

			// Converting touch coords to normal window space
			float ScreenCordsX = ((MouseX / (float) ScreenWidth) * 2.0f - 1.0f);
			float ScreenCordsY = ((MouseY / (float) ScreenHeight) * 2.0f - 1.0f) * -1.0f;
			

			particle = new Particles();
			particle.targetName = "glitter";
			particle.meshName = "planef";

			particle.origin.set(ScreenCordsX, ScreenCordsY, 0.5f);
			particle.angles.setAngle(90.0f, 1.0f, 0.0f, 0.0f);
			
			particle.scale.set(particleSize, particleSize * ratio,
					particleSize);
			
			particle.direction = particleDirection;

			particle.texName = "shark33";
			
			if(isColored) particle.color = pref_starColor;

			particle.timeAlive = timeAlive;
			particleSystem.add(particle);

		}
		
		
		
		
		
		/**
		 * Same construction as createParticle2, with texture shark44.
		 */
		void createParticle14(float MouseX, float MouseY, float particleSize, int particleDirection, float timeAlive, boolean isColored) {
			

			Particles  particle;

			float ratio = (float) ScreenWidth / (float) ScreenHeight;

			// Converting touch coords to normal window space
			float ScreenCordsX = ((MouseX / (float) ScreenWidth) * 2.0f - 1.0f);
			float ScreenCordsY = ((MouseY / (float) ScreenHeight) * 2.0f - 1.0f) * -1.0f;
			

			particle = new Particles();
			particle.targetName = "glitter";
			particle.meshName = "planef";

			particle.origin.set(ScreenCordsX, ScreenCordsY, 0.5f);
			particle.angles.setAngle(90.0f, 1.0f, 0.0f, 0.0f);
			
			particle.scale.set(particleSize, particleSize * ratio,
					particleSize);
			
			particle.direction = particleDirection;

			particle.texName = "shark44";
			
			if(isColored) particle.color = pref_starColor;

			particle.timeAlive = timeAlive;
			particleSystem.add(particle);

		}

		void setupObjects() {

			// Rebuilds only after a preference change, so a surface change alone keeps the
			// existing scene.
			if (updateObjects) {

				updateObjects = false;

				objectManager.clearObjects();

				sObject object;

				float size = 1f;
				
				// Full-screen background plane
				object = new sObject();
				// A single plane at the origin with scale 1, turned by the same 90-degree x-axis
				// rotation the particles use.
				object.targetName = "grid";
				object.meshName = "planef";
				object.origin.set(0, 0, 0);
				object.angles.setAngle(90.0f, 1.0f, 0.0f, 0.0f);
				object.scale.set(size, size, size);
				object.texName = "grid";
				objectManager.add(object);

			}

		}

		/**
		 * Maps time onto a 100-unit cycle and returns a value in 0..5. An input of 0 gives sin(-π)
		 * = 0, so 2.5; 25 gives 0 and 75 gives 5.
		 */
		float pulseValueForTime(float sec) {
			float modded = sec % 100.0f;
			float pulsePoint = modded / 100.0f;
			float pulseInTermsOfPI = (float) ((pulsePoint * 2.0f * Math.PI) - (Math.PI));
			float sinVal = (float) Math.sin(pulseInTermsOfPI);
			float normal = (1.0f + sinVal) / 2.0f;
			float desired = normal * 5.0f;
			return desired;
		}

		void CalculateFrameRate() {
			long currentTime = System.currentTimeMillis();
			long delay = currentTime - lastFpsTime;
			frameCounter++;
			if (delay > 1000.0f) {
				// Frames per millisecond scaled to per second; for example, 45 frames over 1500 ms
				// logs 30.
				double FPS = (double) frameCounter / (double) delay * 1000.0f;
				Log.v(L, "FPS: " + FPS);
				frameCounter = 0;
				lastFpsTime = currentTime;
			}
		}

		/**
		 * Built with no Looper argument, so it posts to the looper of the thread that constructed
		 * the renderer.
		 */
		Handler draw_handler = new Handler();

		private final Runnable draw_run = new Runnable() {

			public void run() {
				gl_surface_view.requestRender();
			}

		};
		
        @SuppressLint("NewApi")
		public void onDrawFrame(GL10 gl) {

			// Frame limiting
			endTime = (int) System.currentTimeMillis();
			// dt spans from the previous frame's start, after its sleep, to now. With a 50 ms
			// setting and 20 ms elapsed, the frame sleeps 30 ms, giving about 20 frames per
			// second.
			dt = endTime - startTime;
			if(dt < performanceSettings){
				try {
					Thread.sleep(performanceSettings - dt);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Restarted after the sleep, so the next frame measures from here.
			startTime = (int) System.currentTimeMillis();
			
			if(reloadAssets){
				TextureManager.unload(gl);
	            Log.v(L, "Loading Assets");
				TextureManager.loadTextures(gl);
				reloadAssets = false;
			}

			GlobalTime.updateTime();

			GLES10.glClearColor(0, 0, 0, 0);

			// Schedule the next render request
			draw_handler.removeCallbacks(draw_run);
			// Removing before posting leaves at most one pending render request.
			draw_handler.postDelayed(draw_run, 17);

			GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			GLES10.glMatrixMode(GL10.GL_MODELVIEW);
			GLES10.glLoadIdentity();

            if (QuickTouch){
            	
            	// Cleared on every frame.
            	QuickTouch = false;
            	
            }

			GLES10.glEnable(GL10.GL_TEXTURE_2D);
			
            if(randomToggle) {
            	
            	createGlitter();
            }
            
            // These four low-chance spawns run whether or not randomToggle is set.
            createGlitter11();
            createGlitter13();
            createGlitter12();
            createGlitter14();

			// Each manager draws before it updates, so a frame shows the state left by the
			// previous frame's update.
			objectManager.render(gl, mtextureManager, mmeshManager);
			objectManager.update(GlobalTime.sTimeDelta, fw, fh, getDisplayDensity());
            
			particleSystem.render(gl, mtextureManager, mmeshManager);
			particleSystem.update(GlobalTime.sTimeDelta, fw, fh, getDisplayDensity());
			
			GLES10.glPushMatrix();
			GLES10.glPopMatrix();

			GLES10.glFlush();
			
			endTime =  (int) System.currentTimeMillis();
			
		}
		
		/**
		 * Called twice per frame by the update calls; densities other than 240, 160 and 120 give
		 * null.
		 */
		String getDisplayDensity(){
			// Map the display density to a bucket name, null if unknown
			WindowManager wm = (WindowManager) liveWallpaper2.this.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			String dDensity = null;
			
			if (dm.densityDpi == 240) dDensity = "HDPI";
			else if (dm.densityDpi == 160) dDensity = "MDPI";
			else if (dm.densityDpi == 120) dDensity = "LDPI";
			return dDensity;
				
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int w, int h) {

			screenRatio = w / h;
			ScreenWidth = w;
			ScreenHeight = h;

			// Landscape when width is at least height.
			if(ScreenWidth < ScreenHeight) IS_LANDSCAPE = false;
			else IS_LANDSCAPE = true;
			
			GLES10.glViewport(0, 0, w, h);

			// For 1280x720, fw is about 1.778 and fh is 1; for 720x1280 the values swap.
			if (w > h) {
				fw = (float) w / (float) h;
				fh = 1.0f;
			} else {
				fw = 1.0f;
				fh = (float) h / (float) w;
			}
			
			GLES10.glMatrixMode(GL10.GL_PROJECTION);
			GLES10.glLoadIdentity();

			// The projection stays -1..1 on both axes whatever the aspect; aspect is handled
			// through fw, fh and particle scaling.
			GLES10.glOrthof(-1.0f, 1.0f, -1.0f, 1.0f, -1, 1.0f);
			Log.v(L,"ScreenWidth: " + ScreenWidth);
			Log.v(L,"ScreenHeight: " + ScreenHeight);
			Log.v(L,"ScreenDensity: " + getDisplayDensity());

			GLES10.glMatrixMode(GL10.GL_MODELVIEW);
			// Restarts time after a resize and asks for a scene rebuild, which happens only if
			// updateObjects is set.
			GlobalTime.reset();
			setupObjects();
		}
		
		 public void release() {
		    }
		
	}

}
