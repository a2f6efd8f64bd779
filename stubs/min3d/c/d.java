// Stand-in for the min3d 3D engine: faces of a box.
package min3d.c;

public enum d {
	All
}
