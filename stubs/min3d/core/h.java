// Stand-in for the min3d 3D engine: an object of the scene. Flags that only drawing would use
// are taken and dropped.
package min3d.core;

public class h {
	private final min3d.b.o position = new min3d.b.o();
	private final min3d.b.o rotation = new min3d.b.o();
	private final min3d.b.o scale = new min3d.b.o(1, 1, 1);
	private final TextureList textures = new TextureList();
	private boolean visible = true;

	public min3d.b.o y() {
		return position;
	}

	/** Rotation in degrees. */
	public min3d.b.o z() {
		return rotation;
	}

	public min3d.b.o A() {
		return scale;
	}

	public void a(Boolean isVisible) {
		visible = isVisible.booleanValue();
	}

	public boolean g() {
		return visible;
	}

	public TextureList f() {
		return textures;
	}

	public void a(boolean enabled) {
	}

	public void b(Boolean enabled) {
	}

	public void i() {
	}

	public void p() {
	}
}
