/*
 * A textured mesh drawn with OpenGL ES 1.x. update() stores the frame size and density string and
 * advances the elapsed time. render() then moves, rotates, scales, tints and draws the named mesh
 * with the named texture inside a push/pop matrix pair. Both calls advance the phase rad.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import javax.microedition.khronos.opengles.GL10;

public class sObject {
	static final int VERTS = 4;	

	
	public Vector4 angles = new Vector4(0,0,0,0);
	public Vector4 color = new Vector4(1,1,1,1);
	public Vector3 origin = new Vector3(0,0,0);
	public float sTimeElapsed = 0;
	public Vector3 scale = new Vector3(1,1,1);	
	public float globalScaleOffset = 0;
	public float FW; 
	public float FH;
	public String texName = null;
	public String targetName;
	public float fadeIn = 0;
	public float BGPadding = 0.0f;
	public String meshName = null;
	public float rotationSpeed = 0;
	public String DPI = "";


	
	
	float wind = 1;
	/**
	 * Each instance starts at a random phase in [0, 10).
	 */
	float rad = (float)(Math.random()*10);
	float rotation = 0;

	int postcounter = 0;
		
	
	public void render(GL10 gl, TextureManager texMgr, MeshManager meshMgr) {		
		// With wind 1, the phase grows by pi/600, about 0.0052, on every call.
		rad += wind/600 * Math.PI;
		rotation += rotationSpeed;

		postcounter++;		
		
		// A static orientation flag is read each frame: landscape gives -0.5, portrait -0.25.
		if (liveWallpaper2.IS_LANDSCAPE) {
			BGPadding = -0.5f;
		}
		else {
			BGPadding = -0.25f;
		}
		

		// Without a texture nothing is drawn, but the counters above have already advanced.
		if (texName == null) {
			return;
		}
		else {
			if (fadeIn < 1) {
				// Starting from 0, fadeIn reaches 1 after 200 frames.
				fadeIn += 0.005;
			}

			int texIdx = texMgr.getTextureID(gl, texName);
			Mesh m = meshMgr.getMeshByName(gl, meshName);
				 
			gl.glPushMatrix();
			
			gl.glTranslatef(origin.x,origin.y,origin.z);			
			gl.glRotatef(180,0,0,1);

			
			 // The offset shrinks all axes equally: scale 1 with offset 0.2 draws at 0.8.
			 gl.glScalef(scale.x-globalScaleOffset, scale.y-globalScaleOffset, scale.z-globalScaleOffset);
	
			 gl.glBindTexture(GL10.GL_TEXTURE_2D, TextureManager.textures[texIdx]);

			if (color != null) {
				gl.glColor4f(color.x, color.y, color.z, color.a);
			}


			gl.glRotatef(angles.a, angles.x, angles.y, angles.z);
			
			
			m.renderFrame(gl);
			gl.glPopMatrix();				
		}
	}

	
	
	float pulseValueForTime(float sec) {
		// Example: sec 0.75 gives angle -pi/2 and pulse 0; sec 2.25 gives angle pi/2 and pulse
		// 0.08.
		float modded = sec % 3; //run through sine over 3 seconds
		float pulsePoint = modded / 3; //perc of 3 secs passed

		float pulseInTermsOfPI = (float)(2 * pulsePoint * Math.PI - Math.PI);// -pi to +pi
		float sinVal = (float) Math.sin(pulseInTermsOfPI);
		float pulse = (1+sinVal)/25;
		return pulse;										//0 to 2 / 25

	}

	public float getXPosition(float f) {
		// Maps f = 0 to -FW and f = 1 to 1.7 FW.
		return FW * 2 * (1.35f * f) - FW;
	}

	public float getYPosition(float f) {
		// Maps f in [0, 1] onto [-FH, FH].
		return FH * 2 *  f        - FH;
	}
	
	public void update(float dt, float fw, float fh, String dp){
		rad += wind/600 * Math.PI;
		sTimeElapsed += dt;
		
		FW = fw;
		FH = fh;
		DPI = dp;
		
	}

}
