// Stand-in for the min3d 3D engine: the scene's lights.
package min3d.core;

import java.util.ArrayList;

public class Lights {
	private final ArrayList<min3d.b.d> lights = new ArrayList<min3d.b.d>();

	public void a(min3d.b.d light) {
		lights.add(light);
	}
}
