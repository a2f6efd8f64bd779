// Stand-in for the min3d 3D engine: model file formats.
package min3d.a;

public enum c {
	OBJ
}
