// Stand-in for the min3d 3D engine: a box textured from the inside.
package min3d.c;

public class a extends min3d.core.h {
	public void a(d faces, String textureId) {
		f().a(textureId);
	}
}
