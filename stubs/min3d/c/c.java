// Stand-in for the min3d 3D engine: a sphere.
package min3d.c;

public class c extends min3d.core.h {
	public c(float radius, boolean useUvs, boolean useNormals, boolean useColors) {
	}
}
