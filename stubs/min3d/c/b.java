// Stand-in for the min3d 3D engine: a box.
package min3d.c;

public class b extends min3d.core.h {
	public b(float width, float height, float depth) {
	}

	public b(min3d.b.a color) {
	}
}
