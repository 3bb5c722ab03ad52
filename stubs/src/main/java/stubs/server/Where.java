// Stand-in for the asset server: the where clauses of asset.query, parsed and evaluated on the model.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * A where clause: terms joined with and, or, not(...) and parentheses. Terms:
 * <ul>
 * <li>asset in collection N | asset in collection or subcollection of N | asset in collection (W)</li>
 * <li>asset is collection | asset has content | asset has posix-symlink | asset collection has unique name index</li>
 * <li>id in {1,2} | name in {'a','b'}</li>
 * <li>FIELD OP VALUE, FIELD one of namespace, id, name, type, text, mtext, ntext, atext, dtext, ctext,
 * xpath(PATH[,…]) or a path into the asset (ctime, content/size, …); OP one of = != &lt;&gt; &lt; &lt;= &gt; &gt;=,
 * contains [literal], starts with, ends with, has value; VALUE 'text', a number, ignore-case('text') or
 * literal('text'). namespace&gt;='/a' means /a and below.</li>
 * </ul>
 * Unknown "asset has …" terms are false.
 */
final class Where {

	/** A parsed clause. */
	interface Term {
		boolean test(Where w, Model.Asset a) throws IOException;
	}

	private final Model model;
	private final Term term;
	private final Map<Long, Element> doms = new HashMap<>();

	/** Parses a clause; null or blank matches every asset. */
	Where(Model model, String clause) throws Fault {
		this.model = model;
		this.term = clause == null || clause.isBlank() ? (w, a) -> true : new Parser(clause).parse();
	}

	/** Whether an asset matches. */
	boolean test(Model.Asset a) throws IOException {
		return term.test(this, a);
	}

	/** The assets that match, in id order. */
	List<Model.Asset> select() throws IOException {
		List<Model.Asset> list = new ArrayList<>();
		for (Model.Asset a : model.assets()) {
			if (test(a)) {
				list.add(a);
			}
		}
		return list;
	}

	/** An asset's <asset> element, built once per clause. */
	Element dom(Model.Asset a) throws IOException {
		Element e = doms.get(a.id);
		if (e == null) {
			e = AssetXml.dom(model, a);
			doms.put(a.id, e);
		}
		return e;
	}

	/**
	 * The values a path selects in an asset's <asset> element; a bare name that is no child element but an
	 * attribute of it (id, version) selects the attribute.
	 */
	List<String> xpath(Model.Asset a, String path) throws IOException {
		Element e = dom(a);
		List<String> v = AssetXml.select(e, path);
		if (v.isEmpty() && path.matches("[\\w-]+") && e.hasAttribute(path)) {
			v.add(e.getAttribute(path));
		}
		return v;
	}

	/** The values of a field (name, text, mtext, atext, …, or a path) of an asset. */
	List<String> fieldValues(Model.Asset a, String field) throws IOException {
		return values(a, field, false);
	}

	/** The values of a field of an asset (see the class comment). */
	private List<String> values(Model.Asset a, String field, boolean xpath) throws IOException {
		List<String> v = new ArrayList<>();
		if (xpath) {
			// A path into the asset, else into its metadata.
			v = xpath(a, field);
			if (v.isEmpty()) {
				Element meta = Xml.child(dom(a), "meta");
				v = meta == null ? v : AssetXml.select(meta, field);
			}
			return v;
		}
		switch (field) {
		case "id": v.add(String.valueOf(a.id)); break;
		case "namespace": v.add(a.namespace); break;
		case "name": add(v, a.name); break;
		case "type": add(v, a.type); break;
		case "ntext": add(v, a.name); break;
		case "dtext": add(v, a.description); break;
		case "mtext": add(v, metaText(a)); break;
		case "atext": add(v, a.name); add(v, a.type); add(v, a.description); add(v, a.namespace); break;
		case "ctext": add(v, contentText(a)); break;
		case "text":
			for (String f : new String[] {"atext", "mtext", "ctext"}) {
				v.addAll(values(a, f, false));
			}
			break;
		default: return values(a, field, true);
		}
		return v;
	}

	private static void add(List<String> list, String value) {
		if (value != null) {
			list.add(value);
		}
	}

	private String metaText(Model.Asset a) throws IOException {
		Element meta = Xml.child(dom(a), "meta");
		return meta == null ? null : meta.getTextContent();
	}

	/** The content of a text or XML asset as text, else null. */
	private String contentText(Model.Asset a) throws IOException {
		String t = a.contentType;
		if (t == null || !(t.startsWith("text/") || t.contains("xml") || t.contains("json"))) {
			return null;
		}
		return new String(model.content(a), StandardCharsets.UTF_8);
	}

	/** Compares a value with an operator's operand. */
	private static boolean compare(String value, String op, String operand, boolean ignoreCase) {
		switch (op) {
		case "contains": return wildcard(operand).matcher(value).find();
		case "contains literal": return value.toLowerCase(Locale.ROOT).contains(operand.toLowerCase(Locale.ROOT));
		case "starts with": return value.toLowerCase(Locale.ROOT).startsWith(operand.toLowerCase(Locale.ROOT));
		case "ends with": return value.toLowerCase(Locale.ROOT).endsWith(operand.toLowerCase(Locale.ROOT));
		default:
		}
		int c = order(value, operand, ignoreCase);
		switch (op) {
		case "=": return c == 0;
		case "!=": return c != 0;
		case "<": return c < 0;
		case "<=": return c <= 0;
		case ">": return c > 0;
		case ">=": return c >= 0;
		default: return false;
		}
	}

	/** Orders two values as numbers, else as dates, else as text. */
	private static int order(String a, String b, boolean ignoreCase) {
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			// not numbers
		}
		Date da = AssetXml.parseDate(a);
		Date db = AssetXml.parseDate(b);
		if (da != null && db != null) {
			return da.compareTo(db);
		}
		return ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
	}

	/** A case-insensitive pattern for contains: the text anywhere, '*' standing for any characters. */
	private static Pattern wildcard(String text) {
		StringBuilder p = new StringBuilder();
		for (String part : text.split("\\*", -1)) {
			if (p.length() > 0) {
				p.append(".*");
			}
			p.append(Pattern.quote(part));
		}
		return Pattern.compile(p.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}

	/**
	 * A recursive descent parser over the clause's tokens.
	 */
	private static final class Parser {
		private final List<String> tokens = new ArrayList<>();
		private final String clause;
		private int at;

		Parser(String clause) throws Fault {
			this.clause = clause;
			tokenize(clause);
		}

		Term parse() throws Fault {
			Term t = or();
			if (at < tokens.size()) {
				throw bad("unexpected '" + tokens.get(at) + "'");
			}
			return t;
		}

		private Term or() throws Fault {
			Term left = and();
			while (word("or")) {
				Term l = left;
				Term r = and();
				left = (w, a) -> l.test(w, a) || r.test(w, a);
			}
			return left;
		}

		private Term and() throws Fault {
			Term left = unary();
			while (word("and")) {
				Term l = left;
				Term r = unary();
				left = (w, a) -> l.test(w, a) && r.test(w, a);
			}
			return left;
		}

		private Term unary() throws Fault {
			if (word("not")) {
				Term t = unary();
				return (w, a) -> !t.test(w, a);
			}
			if (word("(")) {
				Term t = or();
				expect(")");
				return t;
			}
			return term();
		}

		private Term term() throws Fault {
			if (word("asset")) {
				return assetTerm();
			}
			String field = next();
			boolean xpath = field.startsWith("xpath(");
			if (xpath) {
				field = field.substring(6, field.length() - 1);
				int comma = field.indexOf(',');
				field = comma < 0 ? field : field.substring(0, comma);
			}
			String f = field;
			if (word("in")) {
				List<String> set = set();
				return (w, a) -> w.values(a, f, xpath).stream().anyMatch(set::contains);
			}
			if (word("has")) {
				expect("value");
				return (w, a) -> w.values(a, f, xpath).stream().anyMatch(v -> !v.isEmpty());
			}
			String op = operator();
			boolean ignoreCase = word("ignore-case");
			boolean literal = op.equals("contains") && word("literal");
			String operand;
			if (ignoreCase || literal) {
				expect("(");
				operand = value();
				expect(")");
			} else {
				operand = value();
			}
			String o = literal ? "contains literal" : op;
			if (f.equals("namespace") && !xpath && (o.equals(">=") || o.equals("="))) {
				String ns = Model.normal(operand);
				boolean below = o.equals(">=");
				return (w, a) -> below ? Model.within(a.namespace, ns) : a.namespace.equals(ns);
			}
			return (w, a) -> {
				for (String v : w.values(a, f, xpath)) {
					if (compare(v, o, operand, ignoreCase)) {
						return true;
					}
				}
				return false;
			};
		}

		/** After "asset": in collection …, is collection, has …, collection has unique name index. */
		private Term assetTerm() throws Fault {
			if (word("in")) {
				expect("collection");
				boolean deep = false;
				if (peek("or") && at + 1 < tokens.size() && tokens.get(at + 1).equals("subcollection")) {
					at += 2;
					expect("of");
					deep = true;
				}
				boolean d = deep;
				if (word("(")) {
					Term inner = or();
					expect(")");
					return (w, a) -> {
						for (long p : new ArrayList<>(a.parents)) {
							Model.Asset c = w.model.asset(p);
							if (c != null && inner.test(w, c)) {
								return true;
							}
						}
						return false;
					};
				}
				long id = number(next());
				return (w, a) -> w.model.inCollection(a, id, d);
			}
			if (word("is")) {
				expect("collection");
				return (w, a) -> a.collection;
			}
			if (word("collection")) {
				expect("has");
				expect("unique");
				expect("name");
				expect("index");
				return (w, a) -> a.collection && a.uniqueNameIndex;
			}
			expect("has");
			String what = next();
			switch (what) {
			case "content": return (w, a) -> a.hasContent();
			case "posix-symlink": return (w, a) -> a.link != null;
			default: return (w, a) -> false;
			}
		}

		private String operator() throws Fault {
			String t = next();
			switch (t) {
			case "=": case "!=": case "<": case "<=": case ">": case ">=": case "contains": return t;
			case "<>": return "!=";
			case "starts": case "ends":
				expect("with");
				return t + " with";
			default: throw bad("unknown operator '" + t + "'");
			}
		}

		/** A quoted text (its token starts with a quote) or a bare word such as a number. */
		private String value() throws Fault {
			String t = next();
			return t.startsWith("'") ? t.substring(1) : t;
		}

		/** {v1, v2, …} */
		private List<String> set() throws Fault {
			expect("{");
			List<String> set = new ArrayList<>();
			while (!word("}")) {
				set.add(value());
				word(",");
			}
			return set;
		}

		private long number(String t) throws Fault {
			try {
				return Long.parseLong(t);
			} catch (NumberFormatException e) {
				throw bad("expected an asset id, not '" + t + "'");
			}
		}

		private boolean peek(String t) {
			return at < tokens.size() && tokens.get(at).equalsIgnoreCase(t);
		}

		/** Takes the next token when it is t (words ignore case). */
		private boolean word(String t) {
			if (peek(t)) {
				at++;
				return true;
			}
			return false;
		}

		private void expect(String t) throws Fault {
			if (!word(t)) {
				throw bad("expected '" + t + "'");
			}
		}

		private String next() throws Fault {
			if (at >= tokens.size()) {
				throw bad("unexpected end");
			}
			return tokens.get(at++);
		}

		private Fault bad(String why) {
			return new Fault(Fault.BAD_ARGUMENTS, "Bad where clause (" + why + "): " + clause);
		}

		/**
		 * Splits a clause into tokens: 'quoted' (kept with its leading quote, \ escapes the next character),
		 * xpath(…) whole, ( ) { } , the operators, and words.
		 */
		private void tokenize(String s) throws Fault {
			int i = 0;
			while (i < s.length()) {
				char c = s.charAt(i);
				if (Character.isWhitespace(c)) {
					i++;
				} else if (c == '\'') {
					StringBuilder b = new StringBuilder("'");
					i++;
					while (i < s.length() && s.charAt(i) != '\'') {
						if (s.charAt(i) == '\\' && i + 1 < s.length()) {
							i++;
						}
						b.append(s.charAt(i++));
					}
					if (i >= s.length()) {
						throw bad("unclosed quote");
					}
					i++;
					tokens.add(b.toString());
				} else if ("(){},".indexOf(c) >= 0) {
					tokens.add(String.valueOf(c));
					i++;
				} else if ("=<>!".indexOf(c) >= 0) {
					int j = i + 1;
					while (j < s.length() && "=<>".indexOf(s.charAt(j)) >= 0) {
						j++;
					}
					tokens.add(s.substring(i, j));
					i = j;
				} else {
					int j = i;
					while (j < s.length() && !Character.isWhitespace(s.charAt(j)) && "(){},'=<>!".indexOf(s.charAt(j)) < 0) {
						j++;
					}
					String w = s.substring(i, j);
					if (w.equalsIgnoreCase("xpath") && j < s.length() && s.charAt(j) == '(') {
						int depth = 0;
						int k = j;
						do {
							char d = s.charAt(k);
							depth += d == '(' ? 1 : d == ')' ? -1 : 0;
							k++;
						} while (depth > 0 && k < s.length());
						if (depth > 0) {
							throw bad("unclosed xpath(");
						}
						w = "xpath(" + s.substring(j + 1, k - 1).trim() + ")";
						j = k;
					}
					tokens.add(w);
					i = j;
				}
			}
		}
	}
}
