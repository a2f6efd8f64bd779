/*
 * Comparator that orders ScoreEntry objects by score, highest first, by returning entry2.score -
 * entry1.score. For example, comparing 500 with 800 gives 300, so the 800 entry sorts ahead.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import java.util.Comparator;

/**
 * スコアを降順に並べるコンパレイター
 */
public final class ScoreComparator implements Comparator {

	@SuppressWarnings("unused")
	private RankingStore owner;

	/**
	 * コンストラクタ
	 * @param ownerInstance
	 */
	public ScoreComparator(RankingStore ownerInstance) {
		owner = ownerInstance;
	}

	@Override
	public int compare(Object object1, Object object2) {
		ScoreEntry entry1 = (ScoreEntry)object1;
		ScoreEntry entry2 = (ScoreEntry)object2;
		return entry2.score - entry1.score;
	}

	@Override
	public boolean equals(Object object) {
		return false;
	}

}
