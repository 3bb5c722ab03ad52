package app.asset;

import arc.mf.client.util.Fuzzy;

/**
 * Contains the result of an evaluation of a value.
 */
public class FuzzyResult {

	/**
	 * A YES result without text.
	 */
	public static final FuzzyResult YES = new FuzzyResult(Fuzzy.YES);

	/**
	 * A NO result without text.
	 */
	public static final FuzzyResult NO = new FuzzyResult(Fuzzy.NO);

	/**
	 * A MAYBE result without text.
	 */
	public static final FuzzyResult MAYBE = new FuzzyResult(Fuzzy.MAYBE);

	private Fuzzy fuzzy;
	private String text;

	public FuzzyResult(final Fuzzy Fuzzy) {
		this(Fuzzy, null);
	}

	public FuzzyResult(final Fuzzy fuzzy, final String text) {
		this.fuzzy = fuzzy;
		this.text = text;
	}

	/**
	 * A convenience constructor mapping a boolean answer to YES or NO.
	 */
	public FuzzyResult(final boolean yesOrNo, final String text) {
		this((yesOrNo) ? Fuzzy.YES : Fuzzy.NO, text);
	}

	public Fuzzy getFuzzy() {
		return this.fuzzy;
	}

	public String getText() {
		return this.text;
	}
}
