/*
 * Saves a ranking of 1000 to 10000, then shows a ResultDialog for 500. That score is below every
 * row, so the dialog shows rank E and no new-record image, and the saved tenth row stays 1000.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultDialogTest {
	@Test
	public void aDistanceOutsideTheTopTenShowsNoNewRecordAndLeavesTheRanking() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		RankingStore full = new RankingStore(activity);
		for (int i = 1; i <= 10; i++) {
			full.insertScore(i * 1000);
		}
		full.save();

		ResultDialog dialog = new ResultDialog(activity);
		// show creates the dialog's views first; showScore then fills them.
		dialog.show();
		dialog.showScore(500);
		assertEquals("500 m", ((TextView) dialog.findViewById(R.id.textViewScore)).getText().toString());
		assertEquals("E", ((TextView) dialog.findViewById(R.id.textViewRank)).getText().toString());
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.imageViewNewRec).getVisibility());
		assertEquals(1000, new RankingStore(activity).getEntry(10).score);
	}
}
