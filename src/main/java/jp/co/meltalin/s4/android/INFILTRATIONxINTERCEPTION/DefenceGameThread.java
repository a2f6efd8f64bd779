/*
 * Runs the defence game's frame loop every 30 ms, switching on DefenceGameActivity.resumeState.
 * State 1 moves the fighter forward, makes the shadow plane and light follow it, updates the
 * turret from tilt and checks bullet hits. State 2 plays the explosion while bullets still move.
 * State 3 calls postReady once and moves to 4, where the loop only sleeps. Hits are reported to
 * the UI by posting to activity.handler.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

/**
 * Posts movement of the objects to renderer
 * 
 */
public final class DefenceGameThread extends Thread {
	
	private volatile boolean running = true;
	private int frameCount = 0;
	final DefenceGameActivity activity;
	
	public DefenceGameThread(DefenceGameActivity a) {
		activity = a;
	}
	
	private void updateTurret() { 
		float xClip = -1.0f;
		// turn is the negated sine of the difference between atan2(c, b) of the current tilt and
		// activity.tiltAngle. It is 0 at that angle and is scaled by 9 degrees before conversion
		// to radians.
		double turn = -Math.sin(
			Math.atan2(activity.tilt.c, activity.tilt.b) - activity.tiltAngle);

		float xComp = -activity.tilt.a;
		activity.scratchVector.a(activity.a.b().b);
		activity.scratchVector.b((float) Math.toRadians(xComp));
		activity.scratchVector.a((float) Math.toRadians((float) (turn * 9.0)));
		// The scratch result is copied back into activity.a.b().b only when its c value is below
		// xClip (-1); otherwise the stored value is left unchanged.
		if (activity.scratchVector.c < xClip) {
			activity.a.b().b.a(activity.scratchVector);
		}
	}
	
	private void checkHits() {
		for (int i = 0; i < 10; i++) {
			if (activity.bullets[i].object3d.g()) {
				activity.bullets[i].advance();
				
				// Hits are tested only while enemiesLeft is above 0. The bullet's c must be within
				// 1.5 of the fighter's, and a and b each within 1.0. Each hit lowers enemiesLeft
				// by one and posts LifeHideRunnable.
				if (activity.enemiesLeft > 0) {
					if (activity.fighter.y().c - 1.5f < activity.bullets[i].object3d.y().c &&
							activity.bullets[i].object3d.y().c < activity.fighter.y().c + 1.5f) {
						if (Math.abs(activity.bullets[i].object3d.y().a - activity.fighter.y().a) < 1.0f &&
								Math.abs(activity.bullets[i].object3d.y().b - activity.fighter.y().b) < 1.0f) {

							activity.playSound(5);
							if (activity.vibrationOn) {
								activity.vibrator.vibrate(100L);
							}
							
							activity.enemiesLeft--;
							
							activity.bullets[i].object3d.a(Boolean.valueOf(false));
							activity.handler.post(
								new LifeHideRunnable(this));
						}
					}
				}
				// A bullet outside the box (c below -100, |a| above 5, or b outside [-5, 100])
				// gets a(false) whether or not it hit.
				if (activity.bullets[i].object3d.y().c < -100.0f ||
						Math.abs(activity.bullets[i].object3d.y().a) > 5.0f ||
						activity.bullets[i].object3d.y().b < -5.0f ||
						activity.bullets[i].object3d.y().b > 100.0f) {
					activity.bullets[i].object3d.a(Boolean.valueOf(false));
				}
			}
		}
	}
	
	public final void requestStop() {
		running = false;
	}
	
	@Override
	public final void run() {
		while (running) {
			long now = System.currentTimeMillis();
	
			switch (activity.resumeState) {
			case 1:
				updateTurret();
	
				activity.fighter.y().c += activity.moveSpeed * 200.0f;
				activity.shadowPlane.y().c = activity.fighter.y().c;
				activity.light.a.a(activity.fighter.y().c + 5.0f);
				
				float s = (float) (1.0 - (activity.fighter.y().b + 4.0f) * 0.06);
				activity.shadowPlane.A().a(s, s, s);
				
				checkHits();
	
				// The throwSoundPlayed flag keeps the sound to one play when the fighter first
				// passes z = -10.
				if (activity.fighter.y().c > -10.0f) {
					if (!activity.throwSoundPlayed) {
						activity.playSound(2);
						activity.throwSoundPlayed = true;
					}
				}
				// Past c = 30, the break skips the enemiesLeft test, so that frame goes to state 3
				// without an explosion.
				if (activity.fighter.y().c > 30.0f) {
					activity.resumeState = 3;
					break;
				}
				if (activity.enemiesLeft <= 0) {
					activity.explosionEffect.placeAt(
						activity.fighter.y().a, 
						activity.fighter.y().b, 
						activity.fighter.y().c);
	
					activity.fighter.a(Boolean.valueOf(false));
					activity.shadowPlane.a(Boolean.valueOf(false));
	
					activity.resumeState = 2;
					frameCount = 0;
	
					activity.playSound(0);
					if (activity.vibrationOn) {
						activity.vibrator.vibrate(500L);
					}
				}
				break;
			case 2:
				updateTurret();
				checkHits();
	
				activity.explosionEffect.animate(frameCount * 0.1f);
				frameCount++;
	
				// frameCount runs 0 to 30, giving 31 explosion frames, with animate's argument
				// rising from 0 to 3.0 before state 3.
				if (frameCount > 30) {
					activity.resumeState = 3;
					activity.explosionEffect.hide();
				}
				break;
			case 3:
				activity.postReady();
				activity.resumeState = 4;
				break;
			}
	
			// Same 30 ms pacing as the attack loop, with a sleep of at least 1 ms.
			long sleepTime = 30 - (System.currentTimeMillis() - now);
			
			if (sleepTime < 0) {
				sleepTime = 1;
			}
	
			try {
				sleep(sleepTime);
			} catch (InterruptedException e) {
			}
		}
	}

}
