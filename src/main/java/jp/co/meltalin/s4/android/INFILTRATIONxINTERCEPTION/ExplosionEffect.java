/*
 * Builds an explosion from three sprites that share one texture registered as "explosion".
 * addToScene creates them with a(false), and placeAt sets them around a point at scale 0.01.
 * animate sets their scale to its argument and adds 0.4 to their y().c on each call, and hide
 * calls a(false) on all three. addToScene must run before the other methods, since the array holds
 * nulls until then.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.graphics.Bitmap;

import min3d.a_2;
import min3d.b_2;

/**
 * explosion effect, represented by series of sprites
 * 
 */
public final class ExplosionEffect {
	
	private min3d.core.h[] sprites = new min3d.core.h[3];

	public final void hide() {
		sprites[0].a(Boolean.valueOf(false));
		sprites[1].a(Boolean.valueOf(false));
		sprites[2].a(Boolean.valueOf(false));
	}
	
	public final void animate(float explodeProgress) { 
		sprites[0].A().a(explodeProgress, explodeProgress, explodeProgress);
		sprites[1].A().a(explodeProgress, explodeProgress, explodeProgress);
		sprites[2].A().a(explodeProgress, explodeProgress, explodeProgress);
		
		sprites[0].y().c += 0.4f;
		sprites[1].y().c += 0.4f;
		sprites[2].y().c += 0.4f;
	}

	public final void placeAt(float x, float y, float z) {
		sprites[0].y().a(x, y, z);
		// Offsets from the given point are (+0.5, -0.5, +1) for sprite 1 and (-0.7, 0, +1) for
		// sprite 2. With the game threads' frameCount * 0.1 argument, the scale then grows by 0.1
		// per frame.
		sprites[1].y().a(x + 0.5f, y - 0.5f, z + 1.0f);
		sprites[2].y().a(x - 0.7f, y, z + 1.0f);
		
		sprites[0].A().a(0.01f, 0.01f, 0.01f);
		sprites[1].A().a(0.01f, 0.01f, 0.01f);
		sprites[2].A().a(0.01f, 0.01f, 0.01f);
		
		sprites[0].a(Boolean.valueOf(true));
		sprites[1].a(Boolean.valueOf(true));
		sprites[2].a(Boolean.valueOf(true));
	}

	public final void addToScene(min3d.core.e scene) {
		Bitmap i = a_2.a(b_2.a(), R.drawable.explosion);
		b_2.c().a(i, "explosion", true);
		// The bitmap is recycled right after the b_2.c().a call, so it must not be used past this
		// line.
		i.recycle();
		
		if (sprites[0] == null) {
			sprites[0] = new min3d.c.c(1.0f, true, true, false);
		}
		sprites[0].f().a("explosion");
		sprites[0].a(Boolean.valueOf(false));
		sprites[0].a(false);
		scene.a(sprites[0]);

		if (sprites[1] == null) {
			sprites[1] = new min3d.c.c(0.7f, true, true, false);
		}
		sprites[1].f().a("explosion");
		sprites[1].a(Boolean.valueOf(false));
		sprites[1].a(false);
		scene.a(sprites[1]);

		if (sprites[2] == null) {
			sprites[2] = new min3d.c.c(0.5f, true, true, false);
		}
		sprites[2].f().a("explosion");
		sprites[2].a(Boolean.valueOf(false));
		sprites[2].a(false);
		scene.a(sprites[2]);
	}
}
