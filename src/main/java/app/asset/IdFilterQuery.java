/*
 * Wraps another QueryFilter: when asset ids are set, buildQuery returns an or of id tests in place
 * of the inner query, and otherwise delegates to it. Search flags, timestamp and sort all come
 * from the inner filter, and change listeners are registered on it as well as kept in a local
 * list.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Wraps a source <code>QueryFilter</code>, and replaces the composed
 * query with a restricted list of asset ids when any are set.
 */
public class IdFilterQuery implements QueryFilter, SortProvider {
	
	private QueryFilter inner;
	private Set ids;
	private List listeners;
	
	/**
	 * Constructs a <code>IdFilterQuery</code> filtering <code>inner</code>.
	 */
	public IdFilterQuery(QueryFilter inner) {
		this.inner=inner;
		// A TreeSet keeps ids in ascending order, so the same set always gives the same query
		// text.
		ids=new TreeSet();
		listeners=null;
	}
	
	@Override
	public long getTimestamp() {
		return inner.getTimestamp();
	}
	
	@Override
	public void addChangeListener(Callback4 cb) {
		inner.addChangeListener(cb);
		
		if (listeners==null) {
			listeners=new ArrayList();
		}
		
		listeners.add(cb);
	}
	
	@Override
	public String buildQuery(boolean useContext) {
		// With ids present, neither the inner query nor useContext is consulted.
		String q=buildIdQuery();
		return (q==null) ? inner.buildQuery(useContext) : q;
	}
	
	private String buildIdQuery() {
		if (ids.isEmpty()) {
			return null;
		}
		
		String q=null;
		
		for (Iterator i=ids.iterator();i.hasNext();) {
			Long id=(Long)i.next();
			
			// Example: ids 7 and 3 give id=3 or id=7.
			if (q==null) {
				q="id="+id;
			} else {
				q+=" or id="+id;
			}
		}
		
		return q;
	}
	
	@Override
	public boolean isSearchMeta() {
		return inner.isSearchMeta();
	}
	
	@Override
	public boolean isSearchNotes() {
		return inner.isSearchNotes();
	}
	
	@Override
	public boolean isSearchDtext() {
		return inner.isSearchDtext();
	}
	
	@Override
	public boolean isSearchContent() {
		return inner.isSearchContent();
	}
	
	@Override
	public boolean isSearchAttributes() {
		return inner.isSearchAttributes();
	}
	
	@Override
	public boolean isSearchName() {
		return inner.isSearchName();
	}
	
	@Override
	public SortSpec getSort() {
		return (inner instanceof SortProvider) ? ((SortProvider)inner).getSort() : null;
	}
}
