package app.asset;

import java.util.List;

// == Measurement
// a total plus a counter, with start and end times
public class Measurement {

	// == CONST-GROUP
	public static long UNSET = -1;

	// == CARRIER
	private String name;
	private long total;
	private long count;
	private long limit;
	private List items;

	private long startedAt = -1;
	private long endedAt = 0;
	
	/**
	 * Default constructor.
	 */
	public Measurement() {
		this(null, UNSET, 0, 0, null);
	}
	
	public Measurement(String name, long total, long count, long limit, List items) {
		this.name = name;
		this.total = total;
		this.count = count;
		this.limit = limit;
		this.items = items;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getCount() {
		return count;
	}
	
	public void addCount(long count) {
		this.count += count;
	}

	public long getLimit() {
		return limit;
	}

	public List getItems() {
		return items;
	}
	
	/**
	 * Find the first item with the given name in the list.
	 */
	public Resource findItem(String name) {
		final List items2 = getItems();
		if (CollectionUtils.isNullOrEmpty(items2)) {
			return null;
		}
		for (java.lang.Object o1: items2) {
			Resource m = (Resource) o1;
			if (Strings.equalsNullSafe(m.getName(), name)) {
				return m;
			}
		}
		return null;
	}

	public void setItems(List items) {
		this.items = items;
	}
	
	public void markStart() {
		startedAt = Clock.currentTimeMillis();
	}

	/**
	 * startedAt begins at -1, so this is false until markStart.
	 */
	public boolean isStarted() {
		return startedAt > -1;
	}
	
	public void markEnd() {
		endedAt = Clock.currentTimeMillis();
	}
}

// EOF
