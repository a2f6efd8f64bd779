// Stand-in for the min3d 3D engine: the textures of one object.
package min3d.core;

import java.util.ArrayList;

public class TextureList {
	private final ArrayList<min3d.b.q> textures = new ArrayList<min3d.b.q>();

	public void a(String textureId) {
		textures.add(new min3d.b.q(textureId));
	}

	public void a(min3d.b.q texture) {
		textures.add(texture);
	}
}
