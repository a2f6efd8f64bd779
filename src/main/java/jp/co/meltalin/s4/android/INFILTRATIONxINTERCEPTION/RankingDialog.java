/*
 * Shows the ten ranking entries from RankingStore in a dialog built from R.layout.ranking, with a
 * back button that dismisses it. populateScores needs onCreate to have run first, because it uses
 * the content view and scrollView set there.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

public final class RankingDialog extends Dialog implements OnClickListener {

	private ImageButton backButton;
	private ScrollView scrollView;
	
	public RankingDialog(Context c) {
		super(c);
	}
	
	protected final void populateScores() {
		RankingStore store = new RankingStore(getContext()); 
		Resources resources = getContext().getResources();
		
		for (int i = 0; i < 10; i++) {
			ScoreEntry entry = store.getEntry(i + 1);
			// Row views are looked up by name, from textViewScore1 to textViewScore10 and
			// textViewRank1 to textViewRank10, so the layout must define all twenty ids. Entry i +
			// 1 fills row i + 1.
			int scoreResourceId = resources.getIdentifier(
				String.format("textViewScore%d", i + 1), "id", 
				getContext().getPackageName());
			int rankResourceId = resources.getIdentifier(
				String.format("textViewRank%d", i + 1), "id", 
				getContext().getPackageName());
			
			TextView scoreTextView = (TextView) findViewById(scoreResourceId);
			TextView rankTextView = (TextView) findViewById(rankResourceId);
			
			// A score of -1 marks an empty slot and shows "-" in both columns; otherwise a score
			// such as 1234 shows as "1234 m".
			if (entry.score != -1) {
				scoreTextView.setText(String.format("%d m", entry.score));  
				rankTextView.setText(String.format("%s", 
					RankingStore.rankLetter(entry.rank)));
			} else {
				scoreTextView.setText("-");
				rankTextView.setText("-");
			}
		}
		scrollView.fullScroll(View.FOCUS_UP);
	}

	@Override
	public final void onClick(View v) {
		if (v == backButton) {
			dismiss();
		} 
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Android requires requestWindowFeature to be called before setContentView adds the
		// content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ranking);

		backButton = (ImageButton) findViewById(R.id.imageButtonBack);
		backButton.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
	}	
}
