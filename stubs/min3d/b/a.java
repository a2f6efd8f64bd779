// Stand-in for the min3d 3D engine: an RGB colour.
package min3d.b;

public class a {
	public int r;
	public int g;
	public int b;

	public a(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
