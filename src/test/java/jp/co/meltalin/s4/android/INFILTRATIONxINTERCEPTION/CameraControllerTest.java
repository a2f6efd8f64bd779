package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A bullet: aimed from a point toward another, it shows and moves two units a step. */
public class CameraControllerTest {
	@Test
	public void aimShowsTheBulletAtTheStartAndAdvanceMovesTwoUnitsTowardTheTarget() {
		CameraController bullet = new CameraController();
		assertFalse(bullet.object3d.g());

		bullet.aimAt(new min3d.b.o(1, 0, 0), new min3d.b.o(11, 0, 0));
		assertTrue(bullet.object3d.g());
		assertEquals(1.0f, bullet.object3d.y().a, 1e-5f);
		assertEquals(-90.0f, bullet.object3d.z().b, 1e-4f);

		// From (1, 0, 0) toward (11, 0, 0), two steps of 2 units give a = 1 + 2 + 2 = 5, with c
		// still 0.
		bullet.advance();
		bullet.advance();
		assertEquals(5.0f, bullet.object3d.y().a, 1e-5f);
		assertEquals(0.0f, bullet.object3d.y().c, 1e-5f);
	}
}
