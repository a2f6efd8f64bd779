// Stand-in for the min3d 3D engine: a light.
package min3d.b;

public class d {
	public PositionHolder a = new PositionHolder();
	/** Diffuse colour. */
	public ColorHolder c = new ColorHolder();
	/** Specular colour. */
	public ColorHolder d = new ColorHolder();
	public h type;

	public void a(h lightType) {
		type = lightType;
	}
}
