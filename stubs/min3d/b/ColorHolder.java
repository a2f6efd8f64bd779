// Stand-in for the min3d 3D engine: a colour setting, as ARGB.
package min3d.b;

public class ColorHolder {
	public long argb;

	public void a(long color) {
		argb = color;
	}
}
