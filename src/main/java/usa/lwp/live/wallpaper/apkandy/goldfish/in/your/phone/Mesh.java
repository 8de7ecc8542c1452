/*
 * Copies three float arrays into direct native-order buffers once, then renderFrame points GL's
 * vertex, normal and texture-coordinate arrays at them and draws sObject.VERTS vertices as one
 * strip. GL reads these pointers only for client arrays the caller has enabled.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured triangle strip of four vertices.
 */
public class Mesh {
	FloatBuffer vertices;
	FloatBuffer normals;
	FloatBuffer texCoords;

	public Mesh(float[] vertices, float[] normals, float[] texCoords) {
		this.vertices = buffer(vertices);
		this.normals = buffer(normals);
		this.texCoords = buffer(texCoords);
	}

	static FloatBuffer buffer(float[] values) {
		// Four bytes per float; GL needs a direct buffer in the device's byte order.
		FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(values).position(0);
		return b;
	}

	public void renderFrame(GL10 gl) {
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, sObject.VERTS);
	}
}
