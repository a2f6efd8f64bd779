// Stand-in for the min3d 3D engine: a flat rectangle.
package min3d.c;

public class e extends min3d.core.h {
	public e(float width, float height, int segmentsW, int segmentsH, min3d.b.a color) {
	}
}
