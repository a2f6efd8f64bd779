// Stand-in for the min3d 3D engine: how one texture is applied.
package min3d.b;

public class c {
	/** The GL texture environment mode. */
	public int b;
}
