/*
 * Plain holder for one ranking slot: the raw score, plus the rank that RankingStore computed from
 * it when the entry was created.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

/**
 * ランキング一つ一つを表す構造体みたいなクラス
 */
public final class ScoreEntry {
	public int score;
	public int rank;
	@SuppressWarnings("unused")
	private RankingStore owner;

	/**
	 * コンストラクタ
	 * @param ownerInstance
	 */
	public ScoreEntry(RankingStore ownerInstance) {
		owner = ownerInstance;
	}
}
