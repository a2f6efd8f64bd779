// Stand-in for the min3d 3D engine: makes model parsers.
package min3d.a;

import android.content.res.Resources;

public class e {
	public static k a(c type, Resources resources, String resourceName) {
		return new k(resources, resourceName);
	}
}
