// Stand-in for the min3d 3D engine: kinds of light.
package min3d.b;

public enum h {
	POSITIONAL
}
