package arc.xml.xpath;

import app.asset.XAttribute;
import app.asset.XNode;
import app.asset.XmlElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed path expression over an XmlElement tree, relative to the element it is applied to.
 * Steps are separated by '/': a child step is a name or '*', with an optional predicate as
 * XmlElement's paths have it ([n], [@attr='v'], [child='v'], [.='v']); '.' is the element itself
 * and '..' its parent; a last step '@name' (or '@*') selects attributes. A leading '/' starts
 * from the root, and a leading '//' looks for the first step among all descendants.
 */
public class XPath {

	private final String expr;
	private final boolean fromRoot;
	private final boolean descendants;
	private final List<String> steps;

	private XPath(String expr, boolean fromRoot, boolean descendants, List<String> steps) {
		this.expr = expr;
		this.fromRoot = fromRoot;
		this.descendants = descendants;
		this.steps = steps;
	}

	public static XPath parse(String expr) {
		String s = normalize(expr);
		// "//" also starts with "/", so a descendant search always starts from the root.
		boolean descendants = s.startsWith("//");
		boolean fromRoot = s.startsWith("/");
		// A lone "/" leaves no steps once its slashes are removed, so it selects the root itself.
		while (s.startsWith("/")) {
			s = s.substring(1);
		}
		List<String> steps = new ArrayList<String>();
		int depth = 0;
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Slashes inside quotes or brackets do not split steps. For example, a[@p='x/y']/b
			// gives the steps a[@p='x/y'] and b.
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted && c == '[') {
				depth++;
			} else if (!quoted && c == ']') {
				depth--;
			} else if (!quoted && depth == 0 && c == '/') {
				steps.add(s.substring(start, i));
				start = i + 1;
			}
		}
		// There is no trailing empty step, because normalize has already dropped a trailing "/".
		if (start < s.length()) {
			steps.add(s.substring(start));
		}
		return new XPath(expr, fromRoot, descendants, steps);
	}

	/**
	 * Trims white space, a leading "./" and a trailing '/'; null gives ".".
	 */
	public static String normalize(String path) {
		if (path == null) {
			return ".";
		}
		String s = path.trim();
		// For example, "./a/b/" becomes "a/b", and blank text becomes ".".
		while (s.startsWith("./")) {
			s = s.substring(2);
		}
		// The length check keeps a lone "/" as the root path.
		while (s.length() > 1 && s.endsWith("/")) {
			s = s.substring(0, s.length() - 1);
		}
		return s.isEmpty() ? "." : s;
	}

	/**
	 * The nodes the path selects from the element, in document order, or null when there are
	 * none.
	 */
	public List selectNodes(XmlElement context) {
		List<XNode> nodes = new ArrayList<XNode>();
		XmlElement start = context;
		if (fromRoot) {
			while (start.getParent() != null) {
				start = start.getParent();
			}
		}
		// Every element from start down, in pre-order, is tried as the context of the first step.
		if (descendants && !steps.isEmpty()) {
			List<XmlElement> all = new ArrayList<XmlElement>();
			all.add(start);
			collectDescendants(start, all);
			for (XmlElement e : all) {
				select(e, 0, nodes);
			}
			// Results come grouped by starting element, so they are put back into document order.
			sortInDocumentOrder(start, nodes);
		} else {
			select(start, 0, nodes);
		}
		// Callers get null for no match, never an empty list.
		return nodes.isEmpty() ? null : nodes;
	}

	/**
	 * The first node the path selects, or null.
	 */
	public XNode selectNode(XmlElement context) {
		List nodes = selectNodes(context);
		return nodes == null ? null : (XNode) nodes.get(0);
	}

	/**
	 * The values of the selected nodes that have one, in order; null when none has. The
	 * collection is new, so the caller may change it.
	 */
	public Collection selectValues(XmlElement context, boolean mutables) {
		List nodes = selectNodes(context);
		if (nodes == null) {
			return null;
		}
		List values = new ArrayList();
		for (Object o : nodes) {
			Object v = ((XNode) o).getValue();
			if (v != null) {
				values.add(v);
			}
		}
		return values.isEmpty() ? null : values;
	}

	@Override
	public String toString() {
		return expr;
	}

	private void select(XmlElement e, int i, List<XNode> out) {
		if (i == steps.size()) {
			out.add(e);
			return;
		}
		String step = steps.get(i);
		// An attribute step adds its nodes without recursing, so any steps after it are not
		// applied.
		if (step.startsWith("@")) {
			selectAttributes(e, step.substring(1), out);
		} else if (step.equals(".")) {
			select(e, i + 1, out);
		} else if (step.equals("..")) {
			// At the top of the tree, ".." selects nothing.
			if (e.getParent() != null) {
				select(e.getParent(), i + 1, out);
			}
		} else if (step.equals("*")) {
			if (e.getChildren() != null) {
				for (Object c : e.getChildren()) {
					select((XmlElement) c, i + 1, out);
				}
			}
		} else {
			List matches = e.childrenMatching(step);
			if (matches != null) {
				for (Object c : matches) {
					select((XmlElement) c, i + 1, out);
				}
			}
		}
	}

	private static void selectAttributes(XmlElement e, String name, List<XNode> out) {
		if (name.equals("*")) {
			if (e.getAttributes() != null) {
				for (Object a : e.getAttributes()) {
					out.add((XAttribute) a);
				}
			}
			return;
		}
		XAttribute a = e.getAttribute(name);
		if (a != null) {
			out.add(a);
		}
	}

	private static void sortInDocumentOrder(XmlElement e, List<XNode> nodes) {
		XmlElement root = e;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		// This is an identity map, so nodes are ranked by object and not by equals.
		final Map<Object, Integer> order = new IdentityHashMap<Object, Integer>();
		numberNodes(root, order);
		Collections.sort(nodes, new Comparator<XNode>() {
			public int compare(XNode a, XNode b) {
				Integer x = order.get(a);
				Integer y = order.get(b);
				// Nodes outside the numbered tree sort last, and since the sort is stable they
				// keep their relative order.
				int i = x == null ? Integer.MAX_VALUE : x.intValue();
				int j = y == null ? Integer.MAX_VALUE : y.intValue();
				return i < j ? -1 : (i == j ? 0 : 1);
			}
		});
	}

	private static void numberNodes(XmlElement e, Map<Object, Integer> order) {
		// An element is numbered before its attributes, and its attributes before its children,
		// which is document order.
		order.put(e, order.size());
		if (e.getAttributes() != null) {
			for (Object a : e.getAttributes()) {
				order.put(a, order.size());
			}
		}
		if (e.getChildren() != null) {
			for (Object c : e.getChildren()) {
				numberNodes((XmlElement) c, order);
			}
		}
	}

	private static void collectDescendants(XmlElement e, List<XmlElement> all) {
		if (e.getChildren() == null) {
			return;
		}
		for (Object c : e.getChildren()) {
			all.add((XmlElement) c);
			collectDescendants((XmlElement) c, all);
		}
	}
}
