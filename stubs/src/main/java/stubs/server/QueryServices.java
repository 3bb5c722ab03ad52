// Stand-in for the asset server: asset.query, evaluated on the model, and text suggestions.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.w3c.dom.Element;

/**
 * asset.query: where (see Where) picks the assets, in id order or sorted by sort/key [order desc]; action
 * says what comes back. asset.text.query.suggest: the words of the matching assets that start with a text.
 */
final class QueryServices {

	/** Milliseconds a piped service waits before each asset (system property standin.pipe.pace, default 0). */
	private static final long PACE = Long.getLong("standin.pipe.pace", 0);

	private final State state;
	private final Model model;
	private final Services services;

	QueryServices(State state, Services services) {
		this.state = state;
		this.model = state.model;
		this.services = services;
	}

	void register(Services s) {
		s.on("asset.query", this::query);
		s.on("asset.text.query.suggest", this::suggest);
	}

	/**
	 * asset.query: where, action, idx (1-based), size, count, xpath*, sort, output-format, service (pipe).
	 * Actions:
	 * <ul>
	 * <li>get-id (the default) → <id version>N</id>*; get-name → <name id>*; get-path → <path id>*</li>
	 * <li>get-values / get-value: per xpath, with @ekey → <asset id version collection><value key>V</value>*,
	 * with @ename → <asset …><ENAME>V</ENAME>*; output-format=csv with an output → a text/csv output</li>
	 * <li>get-meta → the assets as asset.get writes them</li>
	 * <li>count → <value nbe="N">N</value>; sum / min / max of an xpath → <value nbe="values">V</value></li>
	 * <li>get-distinct-values of an xpath → <value nbe="assets">V</value>*</li>
	 * <li>pipe: runs the nested <service name> once per asset, its arguments plus <id>N</id>, as a background task</li>
	 * </ul>
	 * The paged actions end with <cursor><from/><to/><count/><total/>[<next/>]</cursor>.
	 */
	private void query(Call c, Reply r) throws Fault, IOException {
		Where where = new Where(model, c.arg("where"));
		List<Model.Asset> assets = where.select();
		sort(c, where, assets);
		String action = c.arg("action") == null ? "get-id" : c.arg("action");
		switch (action) {
		case "count":
			r.result.add("value", assets.size(), "nbe", String.valueOf(assets.size()));
			return;
		case "sum": case "min": case "max":
			aggregate(c, r, where, assets, action);
			return;
		case "get-distinct-values":
			distinct(c, r, where, assets);
			return;
		case "pipe":
			pipe(c, r, assets);
			return;
		case "get-values": case "get-value":
			if ("csv".equals(c.arg("output-format")) && c.outputsMax > 0) {
				csv(c, r, where, assets);
				return;
			}
			break;
		case "get-id": case "get-name": case "get-path": case "get-meta":
			break;
		default:
			throw Fault.invalid("Unknown asset.query action '" + action + "'");
		}
		long from = Math.max(1, c.number("idx", 1));
		long size = c.number("size", 100);
		int end = (int) Math.min(assets.size(), from - 1 + Math.min(size, Integer.MAX_VALUE));
		for (int i = (int) from - 1; i < end; i++) {
			Model.Asset a = assets.get(i);
			switch (action) {
			case "get-name": r.result.add("name", a.name, "id", String.valueOf(a.id)); break;
			case "get-path": r.result.add("path", model.path(a), "id", String.valueOf(a.id)); break;
			case "get-meta": AssetXml.asset(r.result, model, a, false, null); break;
			case "get-id": r.result.add("id", a.id, "version", String.valueOf(a.version)); break;
			default: values(c, r, where, a);
			}
		}
		cursor(r, from, end, assets.size());
	}

	/** <cursor>: the positions given (from..to, 1-based), the total, and the next position when more remain. */
	private static void cursor(Reply r, long from, int end, int total) {
		r.result.push("cursor").add("from", from).add("to", end).add("count", Math.max(0, end - from + 1)).add("total", total)
			.add("remaining", total - end);
		if (from > 1) {
			r.result.add("prev", Math.max(1, from - 1));
		}
		if (end < total) {
			r.result.add("next", end + 1);
		}
		r.result.pop();
	}

	/** Sorts by the first value of sort/key (numbers, dates or text), order desc reversing it. */
	private void sort(Call c, Where where, List<Model.Asset> assets) throws IOException {
		Element sort = c.element("sort");
		String key = sort == null ? null : Xml.text(sort, "key");
		if (key == null) {
			return;
		}
		Map<Long, String> first = new TreeMap<>();
		for (Model.Asset a : assets) {
			List<String> v = where.xpath(a, key);
			first.put(a.id, v.isEmpty() ? null : v.get(0));
		}
		Comparator<Model.Asset> order = Comparator.comparing(a -> first.get(a.id), Comparator.nullsLast(QueryServices::compare));
		assets.sort("desc".equals(Xml.text(sort, "order")) ? order.reversed() : order);
	}

	private static int compare(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			Date da = AssetXml.parseDate(a);
			Date db = AssetXml.parseDate(b);
			return da != null && db != null ? da.compareTo(db) : a.compareToIgnoreCase(b);
		}
	}

	/** One asset of get-values: <asset id version collection> with a value element per xpath value. */
	private void values(Call c, Reply r, Where where, Model.Asset a) throws IOException {
		r.result.push("asset", "id", String.valueOf(a.id), "version", String.valueOf(a.version),
			"collection", String.valueOf(a.collection));
		int n = 0;
		for (Element x : Xml.children(c.args, "xpath")) {
			String ename = Xml.attribute(x, "ename");
			String key = x.hasAttribute("ekey") ? x.getAttribute("ekey") : ename == null ? String.valueOf(n) : null;
			for (String v : where.xpath(a, x.getTextContent().trim())) {
				r.result.add(ename != null ? ename : "value", v, "key", key);
			}
			n++;
		}
		r.result.pop();
	}

	/** get-values as CSV: a header of the enames (or xpaths), a row per asset; several values joined with ';'. */
	private void csv(Call c, Reply r, Where where, List<Model.Asset> assets) throws IOException {
		List<Element> xpaths = Xml.children(c.args, "xpath");
		StringBuilder csv = new StringBuilder();
		List<String> header = new ArrayList<>();
		for (Element x : xpaths) {
			header.add(x.hasAttribute("ename") ? x.getAttribute("ename") : x.getTextContent().trim());
		}
		row(csv, header);
		for (Model.Asset a : assets) {
			List<String> row = new ArrayList<>();
			for (Element x : xpaths) {
				row.add(String.join(";", where.xpath(a, x.getTextContent().trim())));
			}
			row(csv, row);
		}
		r.output("text/csv", csv.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void row(StringBuilder csv, List<String> cells) {
		for (int i = 0; i < cells.size(); i++) {
			String v = cells.get(i);
			csv.append(i > 0 ? "," : "");
			csv.append(v.matches(".*[,\"\\r\\n].*") ? "\"" + v.replace("\"", "\"\"") + "\"" : v);
		}
		csv.append("\r\n");
	}

	/** sum, min or max of the numbers an xpath selects: <value nbe="how many">V</value>, none for no values. */
	private void aggregate(Call c, Reply r, Where where, List<Model.Asset> assets, String action) throws Fault, IOException {
		String xpath = c.required("xpath");
		long n = 0;
		double result = action.equals("sum") ? 0 : Double.NaN;
		for (Model.Asset a : assets) {
			for (String v : where.xpath(a, xpath)) {
				double d;
				try {
					d = Double.parseDouble(v);
				} catch (NumberFormatException e) {
					continue;
				}
				n++;
				result = action.equals("sum") ? result + d : Double.isNaN(result) ? d
					: action.equals("max") ? Math.max(result, d) : Math.min(result, d);
			}
		}
		if (!Double.isNaN(result)) {
			boolean whole = result == Math.rint(result) && Math.abs(result) < 1e18;
			r.result.add("value", whole ? String.valueOf((long) result) : String.valueOf(result), "nbe", String.valueOf(n));
		}
	}

	/** get-distinct-values of an xpath: each value once, in order, with nbe = the assets having it; paged. */
	private void distinct(Call c, Reply r, Where where, List<Model.Asset> assets) throws Fault, IOException {
		String xpath = c.required("xpath");
		Map<String, Integer> counts = new TreeMap<>();
		for (Model.Asset a : assets) {
			for (String v : new LinkedHashSet<>(where.xpath(a, xpath))) {
				counts.merge(v, 1, Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> list = new ArrayList<>(counts.entrySet());
		long from = Math.max(1, c.number("idx", 1));
		int end = (int) Math.min(list.size(), from - 1 + Math.min(c.number("size", 100), Integer.MAX_VALUE));
		for (int i = (int) from - 1; i < end; i++) {
			r.result.add("value", list.get(i).getKey(), "nbe", String.valueOf(list.get(i).getValue()));
		}
		cursor(r, from, end, list.size());
	}

	/**
	 * pipe: a background task runs the nested <service name> for each asset with its arguments plus <id>N</id>
	 * (skipping one that an earlier run destroyed), one asset at a time between other calls, until it is done
	 * or aborted. With stoponerror (the default) the first error fails the task; otherwise each failure is
	 * kept and it goes on. → <id>TASK</id> (see service.background.describe).
	 */
	private void pipe(Call c, Reply r, List<Model.Asset> assets) throws Fault {
		Element service = c.element("service");
		if (service == null || service.getAttribute("name").isEmpty()) {
			throw Fault.missing("service");
		}
		boolean stop = c.flag("stoponerror", true);
		TaskServices.Task t = services.tasks.start(service.getAttribute("name"));
		Thread worker = new Thread(() -> {
			for (Model.Asset a : assets) {
				try {
					Thread.sleep(PACE);
				} catch (InterruptedException e) {
					return;
				}
				synchronized (state) {
					if (t.abort) {
						t.state = "aborted";
						return;
					}
					if (model.asset(a.id) == null) {
						continue; // gone with an asset before it (a collection's members)
					}
					Element args = (Element) service.cloneNode(true);
					Element id = service.getOwnerDocument().createElement("id");
					id.setTextContent(String.valueOf(a.id));
					args.appendChild(id);
					Reply nested = services.run(c.nested(service.getAttribute("name"), args, List.of(), 0));
					t.processed++;
					if (nested.fault() == null) {
						t.completed++;
						continue;
					}
					t.failures.add("Asset " + a.id + ": " + nested.fault().getMessage());
					if (stop) {
						t.error = nested.fault();
						t.state = "failed";
						return;
					}
				}
			}
			synchronized (state) {
				t.state = t.abort ? "aborted" : "completed";
			}
		}, "stand-in task " + t.id);
		worker.setDaemon(true);
		worker.start();
		r.result.add("id", t.id);
	}

	/**
	 * asset.text.query.suggest: text, where, type* (name, atext, mtext, …), idx, size, count → the words of
	 * those fields of the matching assets that start with the text (ignoring case) as <text matches>WORD</text>*,
	 * most matched first, and <total>.
	 */
	private void suggest(Call c, Reply r) throws Fault, IOException {
		String text = c.arg("text") == null ? "" : c.arg("text").toLowerCase(Locale.ROOT);
		List<String> types = c.all("type");
		if (types.isEmpty()) {
			types = List.of("text");
		}
		Where where = new Where(model, c.arg("where"));
		Map<String, Integer> matches = new TreeMap<>();
		for (Model.Asset a : where.select()) {
			Set<String> words = new TreeSet<>();
			for (String type : types) {
				for (String v : where.fieldValues(a, type)) {
					for (String w : v.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
						if (!w.isEmpty() && w.startsWith(text)) {
							words.add(w);
						}
					}
				}
			}
			for (String w : words) {
				matches.merge(w, 1, Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> list = new ArrayList<>(matches.entrySet());
		list.sort((x, y) -> y.getValue() - x.getValue());
		long from = Math.max(1, c.number("idx", 1));
		int end = (int) Math.min(list.size(), from - 1 + Math.min(c.number("size", 100), Integer.MAX_VALUE));
		for (int i = (int) from - 1; i < end; i++) {
			r.result.add("text", list.get(i).getKey(), "matches", String.valueOf(list.get(i).getValue()));
		}
		r.result.add("total", list.size());
	}
}
