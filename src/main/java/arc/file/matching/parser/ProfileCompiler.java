/*
 * Turns the text of a file compile profile into a CompileProfile tree of Construct2 matchers with
 * their settings. parse reads the whole reader into a string. The constructor splits that string
 * into a linked chain of Tokens ending in EOF, and keeps the lines for error messages. A
 * recursive-descent parser starting at profile() then walks the chain with one token of lookahead,
 * building matchers, ConsumerService, ConstructMetadata and ExpandArchive objects as it goes. The
 * shared state is the field token, the last consumed token, whose next is the token looked at. Any
 * ParseException from tokenizing or parsing becomes an ExSyntaxError with the failing line and
 * column.
 */
package arc.file.matching.parser;

import app.asset.AllOfConstruct;
import app.asset.AlwaysMatchConstruct;
import app.asset.AndConstruct;
import app.asset.ArchiveFileConstruct;
import app.asset.ChildPathConstruct;
import app.asset.CompareConstruct;
import app.asset.CompileProfile;
import app.asset.Construct2;
import app.asset.ContainsFileConstruct;
import app.asset.ContentsConstruct;
import app.asset.DirectoryConstruct;
import app.asset.ExpandArchive;
import app.asset.ExpandExpression;
import app.asset.ExpressionFileSearch;
import app.asset.ExtensionMatcher;
import app.asset.FileGroupConstruct;
import app.asset.LazyConstruct;
import app.asset.MatcherOptions;
import app.asset.MetadataCollector;
import app.asset.MetadataFileReader;
import app.asset.MetadataQuery;
import app.asset.NameFileSearch;
import app.asset.NameRegexConstruct;
import app.asset.NameSuffixConstruct;
import app.asset.NameTypeConstruct;
import app.asset.NegateConstruct;
import app.asset.OrConstruct;
import app.asset.QueryCollector;
import app.asset.RegexFileSearch;
import app.asset.RegularFileConstruct;
import app.asset.SameFileSearch;
import app.asset.TemplateXmlReader;
import app.asset.TemplatedNameSearch;
import app.asset.Token;
import app.asset.XmlContentConstruct;
import arc.file.matching.ArchiveFormat;
import arc.file.matching.ConstructExtractArchive;
import arc.file.matching.ConstructMetadata;
import arc.file.matching.ConsumerService;
import arc.file.matching.metadata.MetadataFormatParserFactory;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Parses a file compile profile: the constructs that files are matched against on import, with
 * their settings, and nested profiles. A profile reads:
 *
 * <pre>
 * profile "images" "Imports pictures" {
 *     construct "jpeg" = suffix "jpg" {
 *         type "image/jpeg";
 *         metadata { file extension "xml" document; }
 *     }
 *     construct "scans" = and(directory, child "index.txt" file) {
 *         archive zip depth 6;
 *     }
 *     construct "raw" = group(suffix "raw" required, suffix "xmp") same-name;
 *     profile "nested" { ... }
 * }
 * </pre>
 *
 * Matchers: any, file, directory, archive, suffix S [ignore-dot] [case-sensitive], name S [file |
 * directory] [ignore-case], regex S [file | directory] [ignore-case], child S [file | directory],
 * contains M, contents S [at N [to N]], xml PATH, depth OP N, and(M, ...), or(M, ...), not M,
 * ref NAME, all(M, ...) into PROFILE, group(M [required], ...) [same-name] [case-sensitive]
 * [pattern S] [output S].
 *
 * Settings: type S; description S; recursive B; directories B; enabled B; consume B;
 * by-reference B; content-type B; archive [zip | aar] [depth N] [max-depth N]; extract REGEX;
 * service NAME [ARGS] { add TARGET [as element | value | xml] [to NAME]; ... };
 * metadata [merge] { file (same | name S [exact] | extension S | regex S | template S S |
 * expression S) [depth N] [base S] [document] [template S]; query REGEX REPLACEMENT [xml | shell]
 * [all] [raw] [case-sensitive]; literal S [xml | shell] [document]; ... };
 * expand { namespace S; suffix S [type S]; expression S [type S]; template S;
 * inherit-licences; }.
 *
 * Strings are double quoted (with \" and \\ escapes); '#' and '//' start comments.
 */
public class ProfileCompiler {

	/**
	 * Each kind value is also the index of its display text in tokenImage, so the two must change
	 * together: tokenImage[SEMICOLON] is the quoted ';'.
	 */
	public static final int EOF = 0;
	public static final int STRING = 1;
	public static final int NUMBER = 2;
	public static final int IDENTIFIER = 3;
	public static final int LBRACE = 4;
	public static final int RBRACE = 5;
	public static final int LPAREN = 6;
	public static final int RPAREN = 7;
	public static final int COMMA = 8;
	public static final int SEMICOLON = 9;
	public static final int EQUALS = 10;
	public static final int OPERATOR = 11;

	/**
	 * Display text per token kind, passed to ParseException for expected-token messages and used
	 * by syntaxError to list the expected tokens.
	 */
	public static final String[] tokenImage = { "<EOF>", "<STRING>", "<NUMBER>", "<IDENTIFIER>", "\"{\"", "\"}\"",
			"\"(\"", "\")\"", "\",\"", "\";\"", "\"=\"", "<OPERATOR>" };

	/**
	 * The lines of the profile, for error messages.
	 */
	private String[] lines;

	/**
	 * The last token consumed; its next is the token looked at.
	 */
	private Token token;

	/**
	 * The whole text is tokenized up front, so an unexpected character fails construction before
	 * any grammar rule runs.
	 */
	private ProfileCompiler(String text) throws ParseException {
		this.lines = text.split("\r\n|\r|\n", -1);
		// A blank sentinel stands for the last consumed token at the start, so peek() returns the
		// first real token without a special case.
		this.token = new Token();
		this.token.next = tokenize(text);
	}

	/**
	 * Parses the profile read from the reader.
	 *
	 * @throws ExSyntaxError
	 *             when the text is not a valid profile.
	 */
	public static CompileProfile parse(Reader reader) throws ExSyntaxError, IOException {
		// The tokenizer needs the whole text and error messages need its lines, so the reader is
		// read to its end here; it is not closed, which stays with the caller.
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[8192];
		int n;
		while ((n = reader.read(buffer)) != -1) {
			sb.append(buffer, 0, n);
		}
		// Stays null when tokenizing fails inside the constructor; the catch then splits the lines
		// itself.
		ProfileCompiler compiler = null;
		try {
			compiler = new ProfileCompiler(sb.toString());
			CompileProfile profile = compiler.profile();
			// Requires that only white space and comments follow the closing brace of the
			// top-level profile.
			compiler.expect(EOF);
			return profile;
		} catch (ParseException e) {
			throw syntaxError(compiler == null ? sb.toString().split("\r\n|\r|\n", -1) : compiler.lines, e);
		}
	}

	/*
	 * Tokens
	 */

	private static Token newToken(int kind, String image, int line, int column, int endColumn) {
		// Every token lies on one line, so its end line is its begin line; columns are 1-based.
		Token t = Token.newToken(kind);
		t.kind = kind;
		t.image = image;
		t.beginLine = line;
		t.beginColumn = column;
		t.endLine = line;
		t.endColumn = endColumn;
		return t;
	}

	/**
	 * Splits the text into a chain of tokens ending with an EOF token.
	 */
	private static Token tokenize(String text) throws ParseException {
		// first and last build the singly linked chain through Token.next.
		Token first = null;
		Token last = null;
		int line = 1;
		int lineStart = 0;
		int i = 0;
		int len = text.length();
		while (true) {
			// white space and comments
			while (i < len) {
				char c = text.charAt(i);
				// Only '\n' advances the line count, and lineStart is the offset where column 1 of
				// that line begins; '\r' is skipped as ordinary white space.
				if (c == '\n') {
					line++;
					lineStart = i + 1;
					i++;
				} else if (Character.isWhitespace(c)) {
					i++;
				} else if (c == '#' || (c == '/' && i + 1 < len && text.charAt(i + 1) == '/')) {
					while (i < len && text.charAt(i) != '\n') {
						i++;
					}
				} else {
					break;
				}
			}
			Token t;
			// Column of the token's first character, 1-based: at offset 10 with lineStart 7 it is
			// 4.
			int column = i - lineStart + 1;
			if (i >= len) {
				t = newToken(EOF, "<EOF>", line, column, column);
			} else {
				char c = text.charAt(i);
				int start = i;
				if (c == '"') {
					StringBuilder sb = new StringBuilder();
					i++;
					while (true) {
						// A string must close on its own line; reaching a raw newline or the end
						// of text is an error whose token spans from the opening quote.
						if (i >= len || text.charAt(i) == '\n') {
							ParseException e = new ParseException("Unterminated string at line " + line + ", column " + column);
							e.currentToken = newToken(STRING, text.substring(start, i), line, column, i - lineStart);
							throw e;
						}
						char s = text.charAt(i);
						if (s == '"') {
							i++;
							break;
						}
						// A backslash takes the next character: n and t become newline and tab,
						// any other character is kept as is, which gives \" and \\. A backslash as
						// the very last character is kept literally and then reaches the
						// unterminated error.
						if (s == '\\' && i + 1 < len) {
							char e = text.charAt(i + 1);
							sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
							i += 2;
						} else {
							sb.append(s);
							i++;
						}
					}
					// The image holds the unescaped contents without quotes, and endColumn is the
					// column of the closing quote: "ab" starting at column 1 ends at 4.
					t = newToken(STRING, sb.toString(), line, column, i - lineStart);
				} else if (Character.isDigit(c) || (c == '-' && i + 1 < len && Character.isDigit(text.charAt(i + 1)))) {
					i++;
					while (i < len && Character.isDigit(text.charAt(i))) {
						i++;
					}
					t = newToken(NUMBER, text.substring(start, i), line, column, i - lineStart);
				} else if (Character.isLetter(c) || c == '_') {
					while (i < len) {
						char s = text.charAt(i);
						// Hyphens and dots continue a word, which is why keywords such as
						// case-sensitive and ignore-dot arrive as single IDENTIFIER tokens.
						if (Character.isLetterOrDigit(s) || s == '_' || s == '-' || s == '.') {
							i++;
						} else {
							break;
						}
					}
					t = newToken(IDENTIFIER, text.substring(start, i), line, column, i - lineStart);
				} else if (c == '>' || c == '<' || (c == '=' && i + 1 < len && text.charAt(i + 1) == '=')) {
					i++;
					if (i < len && text.charAt(i) == '=') {
						i++;
					}
					t = newToken(OPERATOR, text.substring(start, i), line, column, i - lineStart);
				} else {
					int kind;
					switch (c) {
					case '{':
						kind = LBRACE;
						break;
					case '}':
						kind = RBRACE;
						break;
					case '(':
						kind = LPAREN;
						break;
					case ')':
						kind = RPAREN;
						break;
					case ',':
						kind = COMMA;
						break;
					case ';':
						kind = SEMICOLON;
						break;
					case '=':
						kind = EQUALS;
						break;
					default:
						ParseException e = new ParseException("Unexpected character '" + c + "' at line " + line
								+ ", column " + column);
						// The bad character is wrapped in a token with no next, so syntaxError
						// reports at this token itself.
						e.currentToken = newToken(EOF, String.valueOf(c), line, column, column);
						throw e;
					}
					i++;
					t = newToken(kind, String.valueOf(c), line, column, column);
				}
			}
			if (first == null) {
				first = t;
			} else {
				last.next = t;
			}
			last = t;
			// The loop ends right after EOF is linked, so the chain holds exactly one EOF, at its
			// end.
			if (t.kind == EOF) {
				return first;
			}
		}
	}

	/*
	 * Parsing helpers
	 */

	private Token peek() {
		// The token looked at is the one after the last consumed; peek, at and atWord never move
		// token.
		return token.next;
	}

	private boolean at(int kind) {
		return peek().kind == kind;
	}

	private boolean atWord(String word) {
		return peek().kind == IDENTIFIER && peek().image.equals(word);
	}

	/**
	 * On a mismatch the exception's current token is the last consumed one, and syntaxError
	 * reports at its next, the token that failed; on success the consumed token is returned.
	 */
	private Token expect(int kind) throws ParseException {
		if (peek().kind != kind) {
			throw new ParseException(token, new int[][] { { kind } }, tokenImage);
		}
		token = token.next;
		return token;
	}

	private void expectWord(String word) throws ParseException {
		if (!atWord(word)) {
			throw error("Expected '" + word + "'");
		}
		token = token.next;
	}

	/**
	 * Consumes the word when it is next.
	 */
	private boolean acceptWord(String word) {
		// Serves optional flags: when the word is absent nothing is consumed and parsing goes on
		// from the same token.
		if (atWord(word)) {
			token = token.next;
			return true;
		}
		return false;
	}

	private String string() throws ParseException {
		return expect(STRING).image;
	}

	/**
	 * A name: a string or an identifier.
	 */
	private String name() throws ParseException {
		// Both kinds are accepted, so a name needs quotes only when it holds characters an
		// identifier cannot, such as spaces or a colon.
		if (at(IDENTIFIER)) {
			return expect(IDENTIFIER).image;
		}
		if (at(STRING)) {
			return expect(STRING).image;
		}
		throw new ParseException(token, new int[][] { { STRING }, { IDENTIFIER } }, tokenImage);
	}

	private long number() throws ParseException {
		// The tokenizer yields an optional '-' and digits, so "-12" gives -12; digits beyond the
		// range of long make Long.parseLong throw NumberFormatException rather than a
		// ParseException.
		return Long.parseLong(expect(NUMBER).image);
	}

	private boolean bool() throws ParseException {
		// Only the lower-case words true, yes, false and no are accepted.
		if (acceptWord("true") || acceptWord("yes")) {
			return true;
		}
		if (acceptWord("false") || acceptWord("no")) {
			return false;
		}
		throw error("Expected true or false");
	}

	/**
	 * An error at the next token.
	 */
	private ParseException error(String detail) {
		// The message names the position and image of the next token, e.g. found "<EOF>" at the
		// end of text; currentToken is the last consumed token so syntaxError lands on that same
		// next token.
		ParseException e = new ParseException(detail + " at line " + peek().beginLine + ", column "
				+ peek().beginColumn + ", found \"" + peek().image + "\"");
		e.currentToken = token;
		return e;
	}

	/**
	 * The syntax error for the parse failure: the line of the failing token, its position, the
	 * tokens expected and the detail.
	 */
	private static ExSyntaxError syntaxError(String[] lines, ParseException e) {
		// Parser errors point one token before the failure, so its next is used; tokenizer errors
		// carry a token without a next, which is used itself.
		Token at = e.currentToken == null ? null : (e.currentToken.next != null ? e.currentToken.next : e.currentToken);
		// Without a usable line the error carries only the message, with -1 for line and column.
		if (at == null || at.beginLine < 1 || at.beginLine > lines.length) {
			return new ExSyntaxError(null, -1, -1, e.getMessage());
		}
		String input = lines[at.beginLine - 1];
		// Turns the 1-based column into a 0-based index clamped to the line length: column 1
		// becomes 0, and a column past the end becomes the length.
		int column = Math.max(0, Math.min(at.beginColumn - 1, input.length()));
		Vector expected = null;
		// Each expected sequence is flattened into display texts, e.g. a failing name() gives
		// <STRING> and <IDENTIFIER>.
		if (e.expectedTokenSequences != null) {
			expected = new Vector();
			for (int i = 0; i < e.expectedTokenSequences.length; i++) {
				for (int j = 0; j < e.expectedTokenSequences[i].length; j++) {
					expected.add(tokenImage[e.expectedTokenSequences[i][j]]);
				}
			}
		}
		return new ExSyntaxError(input, at.beginLine, column, expected, e.getMessage());
	}

	/*
	 * Grammar
	 */

	/**
	 * profile NAME [DESCRIPTION] { (profile | construct)* }
	 */
	private CompileProfile profile() throws ParseException {
		expectWord("profile");
		String name = name();
		// The description is any string that directly follows the name.
		String description = at(STRING) ? string() : null;
		expect(LBRACE);
		List constructs = new Vector();
		// Stays null unless a nested profile appears, so CompileProfile then receives null rather
		// than an empty list; constructs is a list even when empty.
		List children = null;
		while (!at(RBRACE)) {
			if (atWord("profile")) {
				if (children == null) {
					children = new Vector();
				}
				// Nested profiles recurse here and keep their order among siblings.
				children.add(profile());
			} else if (atWord("construct")) {
				constructs.add(construct());
			} else {
				throw error("Expected 'profile' or 'construct'");
			}
		}
		expect(RBRACE);
		return new CompileProfile(name, description, children, constructs);
	}

	/**
	 * construct NAME = MATCHER [{ SETTING* }] [;]
	 */
	private Construct2 construct() throws ParseException {
		expectWord("construct");
		String name = name();
		expect(EQUALS);
		// Only the top-level matcher of a construct gets its name; nested matchers are built with
		// null.
		Construct2 construct = matcher(name);
		if (at(LBRACE)) {
			expect(LBRACE);
			while (!at(RBRACE)) {
				setting(construct);
			}
			expect(RBRACE);
		}
		// The trailing semicolon is optional, with or without a settings block before it.
		if (at(SEMICOLON)) {
			expect(SEMICOLON);
		}
		return construct;
	}

	/**
	 * 1 for a regular file, 2 for a directory, 0 for either.
	 */
	private int kind() {
		// In child "index.txt" file the word file gives 1; when neither word follows, nothing is
		// consumed and 0 is returned.
		if (acceptWord("file")) {
			return 1;
		}
		if (acceptWord("directory")) {
			return 2;
		}
		return 0;
	}

	private List matchers() throws ParseException {
		List list = new Vector();
		// At least one matcher must appear between the parentheses, separated by commas; empty
		// parentheses fail on the first matcher.
		expect(LPAREN);
		list.add(matcher(null));
		while (at(COMMA)) {
			expect(COMMA);
			list.add(matcher(null));
		}
		expect(RPAREN);
		return list;
	}

	private Construct2 matcher(String name) throws ParseException {
		Token t = peek();
		if (t.kind != IDENTIFIER) {
			throw error("Expected a matcher");
		}
		// Kept so an unknown word can be put back and the error points at that word instead of the
		// token after it.
		Token before = token;
		String word = t.image;
		token = token.next;
		if (word.equals("any")) {
			return new AlwaysMatchConstruct(name);
		} else if (word.equals("file")) {
			return new RegularFileConstruct(name);
		} else if (word.equals("directory")) {
			return new DirectoryConstruct(name);
		} else if (word.equals("archive")) {
			return new ArchiveFileConstruct(name);
		} else if (word.equals("suffix")) {
			String suffix = string();
			// The flags must come in this order: suffix "x" case-sensitive ignore-dot leaves
			// ignore-dot unconsumed, and parsing fails later on it.
			boolean ignoreDot = acceptWord("ignore-dot");
			boolean caseSensitive = acceptWord("case-sensitive");
			return new NameSuffixConstruct(name, suffix, ignoreDot, caseSensitive);
		} else if (word.equals("name")) {
			String n = string();
			// The optional file or directory word is read before ignore-case, as in name "x" file
			// ignore-case.
			NameTypeConstruct c = new NameTypeConstruct(name, kind(), n);
			c.setIgnoreCase(acceptWord("ignore-case"));
			return c;
		} else if (word.equals("regex")) {
			String regex = string();
			NameRegexConstruct c = new NameRegexConstruct(name, kind(), regex);
			c.setIgnoreCase(acceptWord("ignore-case"));
			return c;
		} else if (word.equals("child")) {
			String child = string();
			return new ChildPathConstruct(name, kind(), child);
		} else if (word.equals("contains")) {
			return new ContainsFileConstruct(name, matcher(null));
		} else if (word.equals("contents")) {
			String pattern = string();
			long start = 0;
			// Without at the range starts at 0, and without to the end stays -1; to is only looked
			// for after at.
			long end = -1;
			if (acceptWord("at")) {
				start = number();
				if (acceptWord("to")) {
					end = number();
				}
			}
			return new ContentsConstruct(name, pattern, start, end);
		} else if (word.equals("xml")) {
			return new XmlContentConstruct(name, string());
		} else if (word.equals("depth")) {
			// A lone = arrives as EQUALS and the others as OPERATOR; the final else covers <=, the
			// only operator left that the tokenizer produces.
			String op = at(EQUALS) ? expect(EQUALS).image : expect(OPERATOR).image;
			int operator;
			if (op.equals("=") || op.equals("==")) {
				operator = 1;
			} else if (op.equals(">")) {
				operator = 2;
			} else if (op.equals(">=")) {
				operator = 3;
			} else if (op.equals("<")) {
				operator = 4;
			} else {
				operator = 5;
			}
			return new CompareConstruct(name, (int) number(), operator);
		} else if (word.equals("and")) {
			return new AndConstruct(name, matchers());
		} else if (word.equals("or")) {
			return new OrConstruct(name, matchers());
		} else if (word.equals("not")) {
			return new NegateConstruct(name, matcher(null));
		} else if (word.equals("ref")) {
			return new LazyConstruct(name, name());
		} else if (word.equals("all")) {
			List children = matchers();
			expectWord("into");
			return new AllOfConstruct(name, children, name());
		} else if (word.equals("group")) {
			List children = new Vector();
			expect(LPAREN);
			while (true) {
				Construct2 child = matcher(null);
				// required is read right after each child and before the comma, e.g. suffix "raw"
				// required.
				child.setRequired(acceptWord("required"));
				children.add(child);
				if (!at(COMMA)) {
					break;
				}
				expect(COMMA);
			}
			expect(RPAREN);
			// The trailing group options are each optional but must appear in this order.
			boolean sameName = acceptWord("same-name");
			boolean caseSensitive = acceptWord("case-sensitive");
			String pattern = acceptWord("pattern") ? string() : null;
			String output = acceptWord("output") ? string() : null;
			return new FileGroupConstruct(name, children, sameName, caseSensitive, pattern, output);
		}
		token = before;
		throw error("Unknown matcher '" + word + "'");
	}

	private void setting(Construct2 c) throws ParseException {
		Token t = peek();
		if (t.kind != IDENTIFIER) {
			throw error("Expected a setting");
		}
		Token before = token;
		String word = t.image;
		token = token.next;
		if (word.equals("type")) {
			c.setLabel(string());
		} else if (word.equals("description")) {
			c.setDescription(string());
		} else if (word.equals("recursive")) {
			c.setRecursive(Boolean.valueOf(bool()));
		} else if (word.equals("directories")) {
			c.setAllowDirectories(Boolean.valueOf(bool()));
		} else if (word.equals("enabled")) {
			c.setEnabled(bool());
		} else if (word.equals("consume")) {
			c.setTargeted(bool());
		} else if (word.equals("by-reference")) {
			c.setByReference(bool());
		} else if (word.equals("content-type")) {
			c.setIncludesContentType(bool());
		} else if (word.equals("archive")) {
			// The format word is optional; without it the archive format is left as it was.
			if (acceptWord("zip")) {
				c.setArchiveFormat(ArchiveFormat.ZIP);
			} else if (acceptWord("aar")) {
				c.setArchiveFormat(ArchiveFormat.AAR);
			}
			// An archived construct has a depth (its compression level), 0 unless given.
			c.setDepth(acceptWord("depth") ? (int) number() : 0);
			// max-depth is set only when given, unlike depth, which is set to 0 when absent.
			if (acceptWord("max-depth")) {
				c.setMaxDepth((int) number());
			}
		} else if (word.equals("extract")) {
			// ConstructExtractArchive compiles the string case-insensitively; an invalid
			// expression makes Pattern.compile throw PatternSyntaxException, which is not a
			// ParseException.
			c.setArchiveExtractor(new ConstructExtractArchive(string()));
		} else if (word.equals("service")) {
			// service, metadata and expand read their own terminator, so they return before the
			// shared semicolon; a semicolon after their closing brace fails as Expected a setting,
			// since it is not an identifier.
			service(c);
			return;
		} else if (word.equals("metadata")) {
			metadata(c);
			return;
		} else if (word.equals("expand")) {
			expand(c);
			return;
		} else {
			// Rewinds so the error shows the unknown word.
			token = before;
			throw error("Unknown setting '" + word + "'");
		}
		expect(SEMICOLON);
	}

	/**
	 * service NAME [ARGS] [{ add TARGET [as element | value | xml] [to NAME]; ... }]
	 */
	private void service(Construct2 c) throws ParseException {
		// A quoted name can hold text such as variable:NAME; the arguments are one optional
		// string.
		String name = name();
		String args = at(STRING) ? string() : null;
		ConsumerService service = new ConsumerService(name, args);
		if (at(LBRACE)) {
			expect(LBRACE);
			while (!at(RBRACE)) {
				expectWord("add");
				String target = name();
				// ELEMENT is the default; after as only value, xml or element is allowed, and any
				// other word fails with Expected 'element'.
				ConsumerService.Addition.As as = ConsumerService.Addition.As.ELEMENT;
				if (acceptWord("as")) {
					if (acceptWord("value")) {
						as = ConsumerService.Addition.As.VALUE;
					} else if (acceptWord("xml")) {
						as = ConsumerService.Addition.As.XML;
					} else {
						expectWord("element");
					}
				}
				// Without to the element stays null, and Addition.apply then uses the default
				// element name it is given.
				String element = acceptWord("to") ? name() : null;
				expect(SEMICOLON);
				service.addAddition(new ConsumerService.Addition(target, element, as));
			}
			expect(RBRACE);
		} else {
			// Without an additions block the service line ends with a semicolon; with one it ends
			// at the closing brace.
			expect(SEMICOLON);
		}
		c.setConsumerService(service);
	}

	private MetadataFormatParserFactory.Format format() {
		if (acceptWord("shell")) {
			return MetadataFormatParserFactory.Format.SHELL;
		}
		// The xml word is optional since XML is the default; shell is the only other format.
		acceptWord("xml");
		return MetadataFormatParserFactory.Format.XML;
	}

	/**
	 * metadata [merge] { SOURCE; ... }
	 */
	private void metadata(Construct2 c) throws ParseException {
		ConstructMetadata metadata = new ConstructMetadata(acceptWord("merge"));
		// One MetadataCollector gathers every file line and one QueryCollector every query line;
		// each joins the sources when first met, so sources run in order of first appearance:
		// query; file; literal; file gives queries, files, literal, with both file searches in one
		// collector.
		MetadataCollector files = null;
		QueryCollector queries = null;
		expect(LBRACE);
		while (!at(RBRACE)) {
			if (acceptWord("file")) {
				if (files == null) {
					files = new MetadataCollector();
					metadata.addSource(files);
				}
				fileSearch(files);
			} else if (acceptWord("query")) {
				String regex = string();
				String replacement = string();
				MetadataFormatParserFactory.Format format = format();
				// The grammar takes all, raw, case-sensitive in that order, while MetadataQuery
				// receives them as case-sensitive, all, raw.
				boolean all = acceptWord("all");
				boolean raw = acceptWord("raw");
				boolean caseSensitive = acceptWord("case-sensitive");
				if (queries == null) {
					queries = new QueryCollector();
					metadata.addSource(queries);
				}
				queries.addQuery(new MetadataQuery(regex, replacement, format, caseSensitive, all, raw));
			} else if (acceptWord("literal")) {
				String source = string();
				MetadataFormatParserFactory.Format format = format();
				// Each literal is a source of its own, added at its place among the others.
				metadata.addSource(new MetadataFileReader(source, format, acceptWord("document")));
			} else {
				throw error("Expected 'file', 'query' or 'literal'");
			}
			// Every source line ends with a semicolon; the block itself needs none after its
			// brace.
			expect(SEMICOLON);
		}
		expect(RBRACE);
		c.setConstructMetadata(metadata);
	}

	/**
	 * (same | name S [exact] | extension S | regex S | template S S | expression S) [depth N]
	 * [base S] [document] [template S]
	 */
	private void fileSearch(MetadataCollector files) throws ParseException {
		// The kind word decides which strings follow: name takes one plus an optional exact;
		// extension, regex and expression take one; template takes two; same takes none.
		String kind = expect(IDENTIFIER).image;
		String value = null;
		String template = null;
		boolean exact = false;
		if (kind.equals("name")) {
			value = string();
			exact = acceptWord("exact");
		} else if (kind.equals("extension") || kind.equals("regex") || kind.equals("expression")) {
			value = string();
		} else if (kind.equals("template")) {
			value = string();
			template = string();
		} else if (!kind.equals("same")) {
			throw error("Unknown file search '" + kind + "'");
		}
		// The shared options follow in fixed order: depth (0 when absent), base, document, then
		// template, whose string goes to TemplateXmlReader, apart from the template kind.
		int depth = acceptWord("depth") ? (int) number() : 0;
		String base = acceptWord("base") ? string() : null;
		boolean document = acceptWord("document");
		MatcherOptions parser = acceptWord("template") ? new TemplateXmlReader(string()) : null;
		if (kind.equals("same")) {
			files.addSearch(new SameFileSearch(document, parser));
		} else if (kind.equals("name")) {
			files.addSearch(new NameFileSearch(value, exact, depth, base, document, parser));
		} else if (kind.equals("extension")) {
			files.addSearch(new ExtensionMatcher(value, false, false, depth, base, document, parser));
		} else if (kind.equals("regex")) {
			files.addSearch(new RegexFileSearch(value, true, false, depth, base, document, parser));
		} else if (kind.equals("template")) {
			files.addSearch(new TemplatedNameSearch(value, false, depth, base, document, parser, template));
		} else {
			files.addSearch(new ExpressionFileSearch(value, depth, base, document, parser));
		}
	}

	/**
	 * expand { namespace S; suffix S [type S]; expression S [type S]; template S;
	 * inherit-licences; }
	 */
	private void expand(Construct2 c) throws ParseException {
		ExpandArchive expand = new ExpandArchive();
		expect(LBRACE);
		// Entries may repeat and come in any order, each ending with a semicolon; suffix and
		// expression each take an optional type string.
		while (!at(RBRACE)) {
			if (acceptWord("namespace")) {
				expand.setNamespace(string());
			} else if (acceptWord("suffix")) {
				String value = string();
				expand.addSuffixFilter(new ExpandExpression(value, acceptWord("type") ? string() : null));
			} else if (acceptWord("expression")) {
				String value = string();
				expand.addExpressionFilter(new ExpandExpression(value, acceptWord("type") ? string() : null));
			} else if (acceptWord("template")) {
				expand.setTemplate(string());
			} else if (acceptWord("inherit-licences")) {
				expand.setInheritLicences(true);
			} else {
				throw error("Expected 'namespace', 'suffix', 'expression', 'template' or 'inherit-licences'");
			}
			expect(SEMICOLON);
		}
		expect(RBRACE);
		c.setMetadataParser(expand);
	}

	/*
	 * Signals to a lookahead routine that its lookahead succeeded.
	 */
	final static class LookaheadSuccess extends java.lang.Error {
	}
}
