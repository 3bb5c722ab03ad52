/*
 * Tests the model that reads server replies and writes request arguments. A fixed reply is parsed
 * into an XmlElement and read by paths, attributes, predicates and typed getters, with defaults
 * for absent nodes. ArgWriter output is checked as text, then parsed back to confirm that the
 * escaping round-trips.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.xml.XmlDoc;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Every server reply is read through XmlElement, and every request's arguments are written by
 * ArgWriter.
 */
class XmlModelTest {

	/**
	 * Two inner collections (projects, then album) give the path and list checks their two ordered
	 * matches, and the escaped ampersand in name must come back as "a & b".
	 */
	private static final String REPLY = "<result>\n"
			+ "  <actor id=\"7\" name=\"system:manager\" type=\"user\"/>\n"
			+ "  <collection path=\"/\">\n"
			+ "    <collection type=\"namespace\" id=\"2\" name=\"projects\" leaf=\"false\"/>\n"
			+ "    <collection type=\"asset\" id=\"1001\" name=\"album\" leaf=\"true\"/>\n"
			+ "  </collection>\n"
			+ "  <size>12</size>\n"
			+ "  <created>12-Dec-2024 21:02:11</created>\n"
			+ "  <name>a &amp; b</name>\n"
			+ "</result>";

	@Test
	void readsValuesAttributesAndPathsOfAReply() {
		XmlElement r = new XmlDoc().parse(REPLY);
		assertEquals("system:manager", r.value("actor/@name"));
		assertEquals(7L, r.getLong("actor/@id"));
		assertEquals("a & b", r.getString("name"));
		assertEquals(12, r.getInt("size", -1));
		Date created = r.getDate("created");
		assertTrue(created != null);
		// The [@type='asset'] predicate skips the first inner collection and picks album, whose id
		// is 1001.
		XmlElement album = r.element("collection/collection[@type='asset']");
		assertEquals("album", album.value("@name"));
		assertTrue(album.getBoolean("@leaf", false));
		assertEquals(2, r.selectList("collection/collection").size());
		// The list keeps document order, so projects comes before album.
		assertEquals(List.of("projects", "album"), r.getStringList("collection/collection/@name"));
		// The leading "//" finds the element at any depth, not only below the root.
		assertEquals("1001", r.value("//collection[@name='album']/@id"));
	}

	@Test
	void absentNodesGiveNullOrTheDefaultAndTypedGettersWithoutADefaultThrow() {
		XmlElement r = new XmlDoc().parse(REPLY);
		assertNull(r.value("missing"));
		assertNull(r.element("collection/missing"));
		// No match gives null rather than an empty list.
		assertNull(r.selectList("missing"));
		assertEquals(-1L, r.getLong("missing", -1L));
		assertEquals("dflt", r.getString("missing", "dflt"));
		assertFalse(r.getBoolean("missing", false));
		assertThrows(Exception.class, () -> r.getLong("missing"));
		// The node exists here, but "a & b" is not a number, so the typed getter throws.
		assertThrows(Exception.class, () -> r.getInt("name"));
	}

	@Test
	void writesNestedAttributedAndEscapedArguments() {
		ArgWriter w = new ArgWriter();
		w.add("namespace", "/a&b");
		// A null attribute value drops that attribute: only type="doc" appears in the expected
		// output.
		w.push("meta", new String[] { "type", "doc", "skip", null });
		w.add("title", new String[] { "lang", "en" }, "<x> \"q\"");
		w.pop();
		w.add("size", 3);
		String xml = w.build();
		// build gives sibling elements with no single root, so they are wrapped in <args> before
		// parsing.
		assertEquals("<namespace>/a&amp;b</namespace><meta type=\"doc\"><title lang=\"en\">&lt;x&gt; &quot;q&quot;</title></meta><size>3</size>", xml);
		XmlElement back = new XmlDoc().parse("<args>" + xml + "</args>");
		assertEquals("<x> \"q\"", back.value("meta/title"));
	}
}
