/*
 * Runs the attack game's frame loop on its own thread at about one frame per 30 ms. It moves the
 * objects held by AttackGameActivity and drives that activity's state field from 0 through 4.
 * States 0 and 1 animate readySprite and then goSprite. State 2 also moves the lifebox, targets
 * and pillars, tests their contact with the fighter and counts score. When lives reach zero, state
 * 3 plays the explosion and then hands over to state 4 and showDialogLater. The loop reads the
 * activity's tilt values and writes its objects without locking, and requestStop ends it after the
 * current frame.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

/**
 * Advances the positions of the targets every frame and checks hits.
 * 
 */
public final class AttackGameThread extends Thread {
	/**
	 * Counts explosion frames in state 3 and is reset to 0 at the moment state 2 switches to 3.
	 */
	private int frameCount = 0;
	/**
	 * Volatile, so the false written by requestStop from another thread is seen by the loop test
	 * in run.
	 */
	private volatile boolean running = true;
	private AttackGameActivity activity;
	
	public AttackGameThread(AttackGameActivity a) {
		activity = a;
	}
	
	public final void requestStop() {
		running = false;
	}
	
	private void scrollLayers() {
		activity.floorTexture.e += 0.005f;
		activity.eastTexture.e += 0.005f;
		activity.westTexture.e += 0.005f;
	}
	
	private void updateFighter() {
		// Each frame adds a tenth of the tilt to the current a and b values, then clamps them to
		// [-3.5, 3.5] and [-4, 4]. For example, a = 3.45 with tiltX = 2 gives 3.65, which is
		// stored as 3.5.
		float newX = activity.fighter.y().a + activity.tiltX * 0.1f;
		float newY = activity.fighter.y().b + activity.tiltY * 0.1f; 
		
		if (newX > 3.5f) {
			newX = 3.5f;
		} else if (newX < -3.5f) {
			newX = -3.5f;
		}
		if (newY > 4.0f) {
			newY = 4.0f;
		} else if (newY < -4.0f) {
			newY = -4.0f;
		}

		activity.fighter.y().a = newX;
		activity.fighter.y().b = newY;

		activity.shadow.y().a = newX;
		// s shrinks the shadow as b rises: b = -4 gives 1.0, b = 0 gives 0.76 and b = 4 gives
		// 0.52. The x scale is further cut by a tenth of |tiltX|.
		float s = (float) (1.0f - (activity.fighter.y().b + 4.0f) * 0.06);
		float shadowScaleX = 1.0f - Math.abs(activity.tiltX) * 0.1f;
		activity.shadow.A().a(s * shadowScaleX, s, s);

		// These z() values are set from the tilt each frame rather than accumulated, so tiltX = 1
		// gives b = 10 and tiltY = 0 gives a = -90.
		activity.fighter.z().b = activity.tiltX * 10.0f;
		activity.fighter.z().a = activity.tiltY * 5.0f - 90.0f;	
	}
	
	private void updateLifebox() {
		activity.lifebox.z().b += 3.0f;
		activity.lifebox.z().a += 2.0f;
		activity.lifebox.z().c += 1.0f;

		activity.lifebox.y().c += 1.0f;
		if (activity.state == 2) {
			if (activity.lifebox.g()) {
				// Contact counts only in state 2, while g() is true and c is inside (-1, 1). With
				// a step of 1 from a respawn at -400, that open window holds only c = 0, giving
				// one test frame per pass.
				if (-1.0f < activity.lifebox.y().c && activity.lifebox.y().c < 1.0f) {
					if (Math.abs(activity.lifebox.y().a - activity.fighter.y().a) < 1.5f &&
							Math.abs(activity.lifebox.y().b - activity.fighter.y().b) < 1.5f) {
						activity.playSound(AttackGameActivity.BGM_LIFE);
						activity.lifeIndicator.resetLives();
						activity.lifebox.a(Boolean.valueOf(false));
					}
				}
			}
		}
		
		// From -400, c passes 10 after 411 frames, and the lifebox is placed again with a and b
		// drawn from [-4, 4).
		if (activity.lifebox.y().c > 10.0f) {
			activity.lifebox.y().a((float) (8 * Math.random() - 4), (float) (8 * Math.random() - 4), -400.0f);
			activity.lifebox.a(Boolean.valueOf(true));
		}
		
	}
	
	private void updateTargets() {
		for (int i = 0; i < 10; i++) {
			// Targets climb 2 per frame, so after a respawn at -200 their c values are even. The
			// (-1.5, 1.5) window then holds only c = 0, giving each target one contact test in a
			// 106-frame pass.
			activity.targets[i].y().c += 2.0f;
			if (activity.state == 2) {
				if (activity.targets[i].g()) {
					if (-1.5f < activity.targets[i].y().c && activity.targets[i].y().c < 1.5f) {
						// Only target 0 plays BGM_LASER, so this sound fires at most once per
						// frame however many targets are in the window.
						if (i == 0) {
							activity.playSound(AttackGameActivity.BGM_LASER);
						}
						if (Math.abs(activity.targets[i].y().a - activity.fighter.y().a) < 1.0f &&
								Math.abs(activity.targets[i].y().b - activity.fighter.y().b) < 1.0f) {
							activity.playSound(AttackGameActivity.BGM_DAMAGE);
							activity.lifeIndicator.loseLife();
							activity.targets[i].a(Boolean.valueOf(false));
						}
					}
				}
			}
			
			if (activity.targets[i].y().c > 10.0f) {
				activity.targets[i].y().a((float) (8 * Math.random() - 4), (float) (8 * Math.random() - 4), -200.0f);
				activity.targets[i].a(Boolean.valueOf(true));
			}
		}
	}
	
	private void updatePillars() {
		for (int i = 0; i < 10; i++) {
			// Pillars and their shadows both climb 1 per frame, so a shadow keeps its pillar's c
			// value. From -200, the (-1.5, 1.5) window holds c = -1, 0 and 1, giving three test
			// frames per pass.
			activity.pillars[i].y().c += 1.0f;
			activity.pillarShadows[i].y().c += 1.0f;
			if (activity.state == 2) {
				if (activity.pillars[i].g()) {
					if (-1.5f < activity.pillars[i].y().c && activity.pillars[i].y().c < 1.5f) {
						float dist = 0.0f;
						// z().c picks the axis compared: 0 compares a, and any other value (90
						// after a respawn) compares b. For example, pillar a = 2 with fighter a =
						// 0.8 gives dist 1.2 and die(), while fighter a = -0.5 gives 2.5 and only
						// BGM_THROW.
						if (activity.pillars[i].z().c == 0.0f) {
							dist = Math.abs(activity.pillars[i].y().a - activity.fighter.y().a);
						} else {
							dist = Math.abs(activity.pillars[i].y().b - activity.fighter.y().b);
						}
						if (dist < 1.5f) {
							activity.lifeIndicator.die();
						} else if (dist < 3.0f) {
							activity.playSound(AttackGameActivity.BGM_THROW);
						}
					}
				}
			}
			
			if (activity.pillars[i].y().c > 10.0f) {
				// A coin flip picks the layout: either z().c = 0 with a random a in [-4, 4) and b
				// = 0, or z().c = 90 with a = 0 and a random b. The shadow goes back to c = -200,
				// with a(false) in the first case and a(true) in the second.
				if (Math.random() > 0.5) {
					activity.pillars[i].z().c = 0.0f;
					activity.pillars[i].y().a((float) (8 * Math.random() - 4), 0.0f, -200.0f);
					
					activity.pillarShadows[i].y().c = -200.0f;
					activity.pillarShadows[i].a(Boolean.valueOf(false));
				} else {
					activity.pillars[i].z().c = 90.0f;
					activity.pillars[i].y().a(0.0f, (float) (8 * Math.random() - 4), -200.0f);
					
					activity.pillarShadows[i].y().c = -200.0f;
					activity.pillarShadows[i].a(Boolean.valueOf(true));
				}
			}
		}
	}
	
	@Override
	public final void run() {
		while (running) {
			long now = System.currentTimeMillis();
			
			switch (activity.state) {
			case 0:
				scrollLayers();
				updateFighter();
				
				// While c is below 2, it jumps 10 per frame, capped at 2. It then creeps 0.02 per
				// frame to 3, taking about 50 frames, then climbs 1 per frame. Once past 10, eight
				// frames after 3, the state moves to 1. Case 1 repeats this for goSprite and then
				// moves to 2.
				float zPos = activity.readySprite.y().c;
				
				if (activity.readySprite.y().c < 2.0f) {
					zPos += 10.0f;
					if (zPos > 2.0f) {
						zPos = 2.0f;
					}
					
					activity.readySprite.y().c = zPos;
				} else if (activity.readySprite.y().c < 3.0f) {
					zPos += 0.02f;
					if (zPos > 3.0f) {
						zPos = 3.0f;
					}

					activity.readySprite.y().c = zPos;
				} else {
					activity.readySprite.y().c += 1.0f;
				}
				if (activity.readySprite.y().c > 10.0f) {
					activity.state = 1;
				}

				break;
			case 1:
				scrollLayers();
				updateFighter();
				
				zPos = activity.goSprite.y().c;
				
				if (activity.goSprite.y().c < 2.0f) {
					zPos += 10.0f;
					if (zPos > 2.0f) {
						zPos = 2.0f;
					}
					
					activity.goSprite.y().c = zPos;
				} else if (activity.goSprite.y().c < 3.0f) {
					zPos += 0.02f;
					if (zPos > 3.0f) {
						zPos = 3.0f;
					}

					activity.goSprite.y().c = zPos;
				} else {
					activity.goSprite.y().c += 1.0f;
				}
				if (activity.goSprite.y().c > 10.0f) {
					activity.state = 2;
				}

				break;
			case 2:
				scrollLayers();
				updateFighter();
				updateLifebox();
				updateTargets();
				updatePillars();
				
				// On zero lives, the break leaves the switch before the score step, so the frame
				// that ends play scores nothing.
				if (activity.lifeIndicator.lives <= 0) {
					activity.playSound(AttackGameActivity.BGM_EXPLOSION);
					activity.explosionEffect.placeAt(activity.fighter.y().a, activity.fighter.y().b, activity.fighter.y().c);
					
					activity.fighter.a(Boolean.valueOf(false));
					activity.shadow.a(Boolean.valueOf(false));
					
					activity.state = 3;
					frameCount = 0;
					break;
				} else {
					// Score rises by one per frame while lives remain and stops at 99999, and each
					// new value is passed to sendMessage.
					if (activity.score < 99999) {
						activity.score++;
						activity.sendMessage(activity.score);
					}
				}


				break;
			case 3:
				scrollLayers();
				updateLifebox();
				updateTargets();
				updatePillars();
				
				activity.explosionEffect.animate(frameCount * 0.1f);
				frameCount++;
				
				// The explosion lasts 21 frames, and showDialogLater runs once, on the move to state 4.
				if (frameCount > 20) {
					activity.state = 4;
					activity.explosionEffect.hide();
					activity.showDialogLater();
				}
				break;
			// State 4 only keeps the scene moving; every contact test in the update methods
			// requires state 2, so nothing is hit here.
			case 4:
				scrollLayers();
				updateLifebox();
				updateTargets();
				updatePillars();
				break;
			}
			
			// Sleeps for the rest of a 30 ms frame: 12 ms of work gives an 18 ms sleep, while 40
			// ms of work gives -10, which is raised to 1.
			long sleepTime = 30 - (System.currentTimeMillis() - now);
			
			if (sleepTime < 0) {
				sleepTime = 1;
			}

			// An interrupt only cuts the sleep short; the loop goes on until running is false.
			try {
				sleep(sleepTime);
			} catch (InterruptedException e) {
			}
		}
	}	
}
