/*
 * Keeps a top-ten score list in the private "Ranking" SharedPreferences, under keys Score0 to
 * Score9. The constructor loads all ten slots, filling unset ones with -1, and sorts them highest
 * first. insertScore adds a score, sorts again and drops the eleventh entry. save writes the list
 * back in rank order. Between calls the list holds exactly MAX_ENTRIES entries, and save and
 * getEntry rely on that.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

/**
 * ランキングしまったりするクラス
 */
public final class RankingStore {

	private static final int MAX_ENTRIES = 10;
	private static final String KeyPrefix = "Score";

	private SharedPreferences preferences;
	private ArrayList scores;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public RankingStore(Context context) {
		preferences = context.getSharedPreferences("Ranking", Context.MODE_PRIVATE);
		scores = new ArrayList();
		loadScores();
	}

	/**
	 * 全てのスコアを読み込む
	 */
	private void loadScores() {
		scores.clear();
		for (int i = 0; i < MAX_ENTRIES; ++i) {
			String key = String.format("%s%d", KeyPrefix, i);
			// -1 marks an empty slot; rankFromScore gives it rank 0, and it sorts below any score
			// of 0 or more.
			int score = preferences.getInt(key, -1);
			scores.add(createEntry(score));
		}
		sortScores();
	}

	/**
	 * スコアの配列を長い順でソートする
	 */
	private void sortScores() {
		Collections.sort(scores, new ScoreComparator(this));
	}

	/**
	 * スコアオブジェクトを生成する
	 * @param score スコア
	 * @return ScoreEntryオブジェクト
	 */
	private ScoreEntry createEntry(final int score) {
		ScoreEntry entry = new ScoreEntry(this);
		entry.score = score;
		entry.rank = rankFromScore(score);
		return entry;
	}

	/**
	 * プリファレンスにスコアの配列を保存する
	 */
	public final void save() {
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < MAX_ENTRIES; ++i) {
			String key = String.format("%s%d", KeyPrefix, i);
			ScoreEntry entry = (ScoreEntry)scores.get(i);
			editor.putInt(key, entry.score);
		}
		editor.commit();
	}

	/**
	 * スコアに対応するランクを返す
	 * @param score
	 * @return ランク
	 */
	protected static int rankFromScore(int score) {
		// For example, 8500 fails the 10000 test and passes the 8000 test, giving rank 5; anything
		// below 1000, including -1, is rank 0.
		if (score >= 10000) {
			return 6;
		}
		if (score >= 8000) {
			return 5;
		}
		if (score >= 5000) {
			return 4;
		}
		if (score >= 3000) {
			return 3;
		}
		if (score >= 2000) {
			return 2;
		}
		if (score >= 1000) {
			return 1;
		}
		return 0;
	}

	/**
	 * ランクに対応する文字を返す
	 * @param rank
	 * @return 文字
	 */
	protected static String rankLetter(int rank) {
		String letter = "";
		// Ranks outside 0..6 match no case, so the initial empty letter is returned.
		switch (rank) {
		case 0:
			letter = "E";
			break;
		case 1:
			letter = "D";
			break;
		case 2:
			letter = "C";
			break;
		case 3:
			letter = "B";
			break;
		case 4:
			letter = "A";
			break;
		case 5:
			letter = "S";
			break;
		case 6:
			letter = "SS";
			break;
		}
		return letter;
	}

	/**
	 * idx番目のScoreEntryオブジェクトを返す
	 * @param idx 順位（1始まり）
	 * @return ScoreEntry
	 */
	public final ScoreEntry getEntry(int idx) {
		return (ScoreEntry)scores.get(idx - 1);
	}

	/**
	 * scoreをランキングに追加する
	 * @param score
	 * @return ランキングでの順位
	 */
	public final int insertScore(final int score) {
		ScoreEntry entry = createEntry(score);
		scores.add(entry);
		sortScores();
		// The list now holds eleven entries in descending order, and index 10, the lowest, is
		// removed; this can be the entry that was just added.
		scores.remove(MAX_ENTRIES);

		// 追加したスコアがランキングに残ったかを確認する
		for (int i = 0; i < MAX_ENTRIES; ++i) {
			// Identity comparison finds this exact entry even when an equal score exists.
			// Collections.sort is stable and the new entry was appended last, so on a tie it sorts
			// after the older entries; a tie with the tenth place drops it.
			if (scores.get(i) == entry) {
				// 何位に入ったかを返す
				return i + 1;
			}
		}
		// 0 means the score did not make the top ten.
		return 0;
	}

}
