/*
 * Checks the small shared helpers on their own, with no server involved. Each test pins down one
 * rule a helper keeps on null, empty or ordered input, so a change that breaks the rule shows up
 * here.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.utils.DateTime;

import java.text.ParseException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * The rules that the helpers every job goes through rest on.
 */
class FoundationTest {

	@Test
	void equalityIsNullSafe() {
		assertTrue(ValueUtil.equal(null, null));
		assertFalse(ValueUtil.equal(null, "a"));
		assertFalse(ValueUtil.equal("a", null));
		// A new String instance makes the check prove equality by value, not by identity.
		assertTrue(ValueUtil.equal(new String("a"), "a"));
	}

	@Test
	void listHelpersMakeListsOnNullAndKeepOrder() {
		List l = CollectionUtils.appendItem(null, "a");
		assertEquals(List.of("a"), l);
		// appendItem makes a list only when given null; given a list, it adds to it and returns
		// that same instance.
		assertSame(l, CollectionUtils.appendItem(l, "b"));
		assertEquals(List.of("a", "b", "c"), CollectionUtils.appendAll(l, List.of("c")));
		// appendAll with two nulls stays null instead of making an empty list.
		assertNull(CollectionUtils.appendAll(null, null));
		assertTrue(CollectionUtils.isNullOrEmpty(null));
		assertEquals(0, CollectionUtils.sizeOf(null));
		assertNull(CollectionUtils.firstElement(new ArrayList()));
		List<String> made = CollectionUtils.asList("x", "y");
		// The list from asList must accept further adds, so it cannot be a fixed-size view.
		made.add("z");
		assertEquals(List.of("x", "y", "z"), made);
		assertEquals(List.of("b"), CollectionUtils.intersection(List.of("a", "b"), List.of("b", "c")));
	}

	@Test
	void loggedTaskFailureIsReportedWithItsLabelAndNotThrown() {
		List<String> seen = new ArrayList<>();
		// The listener gets the task label and the exception, seen here as "Loading: broken";
		// runTask must not let the exception escape.
		LogHub.addListener((msg, t) -> seen.add(msg + ": " + t.getMessage()));
		Log.runTask("Loading", new Task2() {
			@Override
			public void run() throws Exception {
				throw new Exception("broken");
			}
		});
		assertEquals(List.of("Loading: broken"), seen);
	}

	@Test
	void listenerListRunsTheListenersAddedAndNotThoseRemoved() {
		List<String> runs = new ArrayList<>();
		ListenerList list = new ListenerList();
		Callback4 a = () -> runs.add("a");
		Callback4 b = () -> runs.add("b");
		list.add(a);
		list.add(b);
		// Removing a after adding it means fire runs only b.
		list.remove(a);
		list.fire();
		assertEquals(List.of("b"), runs);
	}

	@Test
	void serverDatesParseAndFormatInTheServerForm() throws Exception {
		TimeZone utc = TimeZone.getTimeZone("UTC");
		// Server dates use the day, month-name, year form. A date without a time parses as
		// midnight, and an ISO date such as 2024-12-12 is refused.
		Date d = DateTime.parse("12-Dec-2024 21:02:11", utc);
		Calendar c = Calendar.getInstance(utc);
		c.setTime(d);
		assertEquals(2024, c.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
		assertEquals(21, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(11, c.get(Calendar.SECOND));
		assertEquals(DateTime.parse("12-Dec-2024", utc), DateTime.parse("12-Dec-2024 00:00:00", utc));
		// Parsed in the default time zone and formatted back with false, the text comes back
		// unchanged.
		Date local = DateTime.parse("03-Jan-2025 04:05:06");
		assertEquals("03-Jan-2025 04:05:06", DateTime.format(local, false));
		assertThrows(ParseException.class, () -> DateTime.parse("2024-12-12"));
		assertEquals(LocalTime.MIDNIGHT, DateUtils.toLocalTime("12-Dec-2024"));
	}

	@Test
	void pathsJoinWithOneSeparatorAndSplitAtTheLast() {
		// The separator appears once where both sides carry one, and an empty base leaves the
		// second part as it is.
		assertEquals("a/b", PathUtils.joinPath("a/", "/b", "/"));
		assertEquals("/b", PathUtils.joinPath("", "/b", "/"));
		// A trailing separator is dropped before splitting at the last one. A top-level name gets
		// "/" as parent, and a bare name gets no parent.
		PathParts parts = PathUtils.splitPath("/ns/dir/file/", '/', true);
		assertEquals("/ns/dir", parts.parent);
		assertEquals("file", parts.name);
		parts = PathUtils.splitPath("/top", '/', true);
		assertEquals("/", parts.parent);
		assertNull(PathUtils.splitPath("name", '/', true).parent);
	}
}
