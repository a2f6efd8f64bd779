// Stand-in for the min3d 3D engine: a 3D vector.
package min3d.b;

public class o {
	public float a;
	public float b;
	public float c;

	public o() {
	}

	public o(float x, float y, float z) {
		a(x, y, z);
	}

	public void a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
	}

	public void a(o other) {
		a(other.a, other.b, other.c);
	}

	/** Returns x minus y. */
	public static o a(o x, o y) {
		return new o(x.a - y.a, x.b - y.b, x.c - y.c);
	}

	/** Scales to length 1. */
	public void a() {
		float length = (float) Math.sqrt(a * a + b * b + c * c);
		if (length != 0) {
			a(a / length, b / length, c / length);
		}
	}

	public void a(Float factor) {
		a(a * factor, b * factor, c * factor);
	}

	/** Turns about the y axis by radians. */
	public void b(float radians) {
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		a(a * cos + c * sin, b, c * cos - a * sin);
	}

	/** Turns about the x axis by radians. */
	public void a(float radians) {
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		a(a, b * cos - c * sin, b * sin + c * cos);
	}
}
