// Stand-in for the min3d 3D engine: texture filters.
package min3d.b;

public enum r {
	LINEAR
}
