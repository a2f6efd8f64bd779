/*
 * Tests RankingStore against the application context. The first test covers the sorted top ten and
 * the place each insert returns. The second covers the lowest score of each rank band and its
 * letter. The third checks that a new instance reloads only saved scores.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankingStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void keepsTheTenHighestInOrderAndTellsThePlace() {
		RankingStore store = new RankingStore(context);
		// An empty row reads score -1.
		assertEquals(-1, store.getEntry(1).score);
		assertEquals(1, store.insertScore(300));
		assertEquals(1, store.insertScore(5000));
		// insertScore returns a 1-based place: 1200 comes after 5000 but before 300.
		assertEquals(2, store.insertScore(1200));
		// This adds 400 to 1000, seven scores, which fills all ten rows: 5000, 1200, 1000 to 400,
		// and 300.
		for (int score = 400; score <= 1000; score += 100) {
			store.insertScore(score);
		}
		// 100 is below all ten rows, so it returns 0 and is not stored. 350 beats 300, takes place
		// 10 and pushes 300 out.
		assertEquals(0, store.insertScore(100));
		assertEquals(10, store.insertScore(350));
		assertEquals(5000, store.getEntry(1).score);
		assertEquals(1200, store.getEntry(2).score);
		assertEquals(350, store.getEntry(10).score);
	}

	@Test
	public void rankBandsAndLetters() {
		int[] lowest = { 0, 1000, 2000, 3000, 5000, 8000, 10000 };
		String[] letters = { "E", "D", "C", "B", "A", "S", "SS" };
		for (int rank = 0; rank < lowest.length; rank++) {
			assertEquals(rank, RankingStore.rankFromScore(lowest[rank]));
			// One below each band's lowest score falls one band down; for 0 this gives -1, which
			// still ranks 0.
			assertEquals(Math.max(rank - 1, 0), RankingStore.rankFromScore(lowest[rank] - 1));
			assertEquals(letters[rank], RankingStore.rankLetter(rank));
		}
		// Rank 7 is past the last letter and gives an empty string.
		assertEquals("", RankingStore.rankLetter(7));
	}

	@Test
	public void aReloadKeepsOnlyWhatWasSaved() {
		RankingStore store = new RankingStore(context);
		store.insertScore(2500);
		store.save();
		// 9000 is never saved, so the reload still has 2500 first, in rank 2 (2000 to 2999).
		store.insertScore(9000);

		RankingStore reloaded = new RankingStore(context);
		assertEquals(2500, reloaded.getEntry(1).score);
		assertEquals(2, reloaded.getEntry(1).rank);
		assertEquals(-1, reloaded.getEntry(2).score);
	}
}
