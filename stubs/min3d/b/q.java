// Stand-in for the min3d 3D engine: a texture as an object uses it.
package min3d.b;

import java.util.ArrayList;

public class q {
	public String textureId;
	public ArrayList<c> f = new ArrayList<c>();
	/** Repeats the texture. */
	public boolean b;
	/** Scroll offset. */
	public float e;

	public q(String textureId) {
		this.textureId = textureId;
		f.add(new c());
	}
}
