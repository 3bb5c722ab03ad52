package app.asset;

import java.io.IOException;
import java.io.Reader;

// == Tokenizer
// splits the text of a reader into tokens
public class Tokenizer {

	// == CARRIER
	private Reader reader;
	private TokenOptions options = new TokenOptions();

	/**
	 * pending is set after a token is handed out, so the next read fetches a fresh one.
	 */
	private String token;
	private boolean pending;

	// the no-load constructor
	public Tokenizer() {
		super();
		reader = null;
	}

	/**
	 * Reads the first token right away, so hasToken answers at once.
	 */
	public Tokenizer(Reader reader) throws IOException {
		setReader(reader);
	}

	public void setReader(Reader reader) throws IOException {
		this.reader = reader;
		if (reader == null)
			token = null;
		else {
			readToken(false);
		}
		pending = false;
	}

	/**
	 * A read error here is swallowed and reported as no token.
	 */
	public boolean hasToken() {
		if (pending) {
			pending = false;
			try {
				readToken(false);
			} catch (java.lang.Throwable ignored) {
				return false;
			}
		}
		if (token == null)
			return false;
		return true;
	}

	public String nextToken() throws IOException {
		// not yet stored value?
		if (pending) {
			readToken(false);
		}
		pending = true;
		return token;
	}

	// reads the rest of the line as a value
	public String readNextValue() throws IOException {
		readToken(true);
		return this.token;
	}

	// reads the next token; with 'start' set, reads up to the end of the line
	private void readToken(boolean start) throws IOException {
		// Repeats until a token is accepted or the stream ends; rejected tokens are dropped.
		for (boolean more = true; more;) {
			this.token = null;
			// true while the token consists only of digits
			boolean numstart = true;
			int c;
			for (;;) {
				// we are reading character-by-character...
				c = readChar();
				if (c == -1) {
					return; // end of stream
				}
				// skip up to the first token character
				if (isTokenChar(c, false))
					break;
			}
			StringBuffer sb = new StringBuffer(128);
			boolean hyphenstart = false;
			for (;;) {
				if (!Character.isDigit((char) c)) {
					// clear the flag
					numstart = false;
				}
				sb.append((char) c);
				c = readChar();
				if (c == -1) {
					// we are done...
					more = false;
					break;
				}

				// A hyphen is kept only as a single joiner: "a-b" stays one token, while "a--b"
				// ends at "a".
				if (!start && c == '-') {
					if (!hyphenstart) {
						// first hyphen...
						hyphenstart = true;
						continue;
					}
					// a second hyphen in a row: remove the first one and end the token
					sb.deleteCharAt(sb.length() - 1);
				} else if (!start && c == '.') {
					// a '.' continues a number
					if (numstart) {
						continue;
					}
				} else {
					if (isTokenChar(c, start)) {
						hyphenstart = false;
						continue;
					}
					// remove a trailing hyphen
					if (!start && hyphenstart)
						sb.deleteCharAt(sb.length() - 1);
				}

				// end of the text...
				break;
			}
			// setup the token
			token = sb.toString();
			// accept values, numbers if allowed, and words of an allowed length
			if ((start || numstart || token.length() >= options.minLength && token.length() <= options.maxLength)
					&& (start || !numstart || options.allowSpecial)) {
				more = false;
			}
		}
	}

	// reads the next character from the reader
	protected int readChar() throws IOException {
		return reader.read();
	}

	// checks if the character is a valid token char...
	protected boolean isTokenChar(int c, boolean start) {
		// In line mode every char but CR and LF belongs to the value.
		if (start) {
			if (c == '\r' || c == '\n')
				return false;
			else
				return true;
		}
		// if the special chars are defined, then take them
		else if (options.extraChars != null) {
			for (int i = 0; i < options.extraChars.length; i++) {
				if (c == options.extraChars[i])
					return true;
			}
		}
		return Character.isLetterOrDigit((char) c);
	}

}

// EOF
