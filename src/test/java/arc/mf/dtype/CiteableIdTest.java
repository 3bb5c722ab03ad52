/*
 * Checks that citeable ids parse from dotted text, report one depth per component and print back
 * unchanged. Null gives null, and malformed text throws. It also checks how hierarchical ids order
 * and compare for equality.
 */
package arc.mf.dtype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Asset ids in replies are citeable ids of the form N.N.N.
 */
class CiteableIdTest {

	@Test
	void parsesDottedIdsAndRejectsOtherText() throws Throwable {
		CiteableId id = CiteableId.parseCiteableId("1.20.3");
		assertEquals(3, id.getDepth());
		assertEquals("1.20.3", id.toString());
		assertNull(CiteableId.parseCiteableId(null));
		// An empty component fails here, and the next line fails on a non-digit one.
		assertThrows(CiteableId.ExNotCiteableId.class, () -> CiteableId.parseCiteableId("1..3"));
		assertThrows(CiteableId.ExNotCiteableId.class, () -> CiteableId.parseCiteableId("1.a"));
	}

	@Test
	void ordersByComponentsThenDepth() {
		// Components compare as numbers: 2 is less than 10, although "10" sorts first as text.
		assertTrue(HierarchicalId.parse("1.2").compareTo(HierarchicalId.parse("1.10")) < 0);
		// A prefix orders before a longer id, even when the extra component is 0.
		assertTrue(HierarchicalId.parse("1.2").compareTo(HierarchicalId.parse("1.2.0")) < 0);
		// The constructor appends one component to a parent id.
		assertEquals(HierarchicalId.parse("4.5"), new HierarchicalId(HierarchicalId.parse("4"), 5));
	}
}
