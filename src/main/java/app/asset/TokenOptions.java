package app.asset;

// == Options
// options of the tokenizer
public class TokenOptions {

	// == CARRIER
	public int minLength = 1;
	public int maxLength = 60;

	// accepts tokens made only of digits
	public boolean allowSpecial = true;

	// extra chars which are accepted as token chars besides letters and digits
	public char[] extraChars = null;

}

// EOF
