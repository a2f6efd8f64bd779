// Stand-in for the min3d 3D engine: a model parser. It reads the model resource and gives one
// object; with nothing drawn, no mesh is built.
package min3d.a;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class k {
	private final Resources resources;
	private final String resourceName;
	private min3d.core.h object;

	public k(Resources resources, String resourceName) {
		this.resources = resources;
		this.resourceName = resourceName;
	}

	/** Reads the model, a resource named "package:type/name". */
	public void a() {
		int id = resources.getIdentifier(resourceName, null, null);
		if (id == 0) {
			throw new Resources.NotFoundException(resourceName);
		}
		InputStream in = resources.openRawResource(id);
		try {
			byte[] buffer = new byte[1024];
			while (in.read(buffer) != -1) {
			}
			in.close();
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		object = new min3d.core.h();
	}

	public min3d.core.h b() {
		return object;
	}
}
