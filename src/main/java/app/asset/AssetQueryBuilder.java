/*
 * Composes an asset query string from an optional upstream filter, a context, search text, a type,
 * an extra clause and keyed clauses, joining each part with and. Mutators such as setContext,
 * setApplyContext and putClause mark the builder dirty and run every registered change listener in
 * the order added. buildQuery always goes through buildQueryExcluding, which applies the parts in
 * a fixed order. count sends the basic query to the asset.query service and reports the number
 * through CountCallback2.
 */
package app.asset;

import arc.mf.model.asset.query.AssetQueryClause;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Builds asset query expressions from a context, search text, type
 * and additional clauses.
 */
public class AssetQueryBuilder implements QueryFilter, SortProvider {
	
	/**
	 * Optional upstream filter whose query is the starting point that every later part is joined
	 * onto.
	 */
	private QueryFilter source;
	private Metadata session;
	private Describable context=null;
	private boolean applyContext=true;
	private String text=null;
	private SortSpec sort;
	private String extraClause;
	/**
	 * Keyed extra clauses; created on the first putClause and joined in the map's iteration order.
	 */
	private Map clauses;
	private boolean searchMeta;
	private boolean searchName;
	private boolean searchContent;
	private boolean searchAttributes;
	private boolean searchNotes;
	private boolean searchDtext;
	private String type;
	/**
	 * Returned by getTimestamp; setContext resets it to zero.
	 */
	private long version=0L;
	private boolean dirty;
	private List listeners=null;
	
	private static boolean flag1=false;
	private static boolean flag2=false;
	private static List cache=null;
	private static boolean flag3=false;
	private static boolean flag4=false;
	private static boolean flag5=false;
	private static boolean flag6=false;
	private static boolean flag7=false;
	private static boolean flag8=false;
	
	public AssetQueryBuilder() {
		this((String)null);
	}
	
	/**
	 * All six search scopes start enabled, which makes isFullTextSearch true for a new builder.
	 */
	public AssetQueryBuilder(String extra) {
		extraClause=extra;
		searchMeta=true;
		searchName=true;
		searchContent=true;
		searchAttributes=true;
		searchNotes=true;
		searchDtext=true;
		type=null;
		dirty=false;
	}
	
	@Override
	public long getTimestamp() {
		return version;
	}
	
	/**
	 * Returns false and changes nothing when o equals the current context. Otherwise the session
	 * comes from o's createRequest when o is a PolicyProvider (null otherwise), and the context
	 * becomes o when it is Describable or null otherwise, which fires a change.
	 */
	public boolean updateContext(Object o) {
		if (ValueUtil.equal(context,o)) {
			return false;
		}
		
		if (o instanceof PolicyProvider) {
			session=((PolicyProvider)o).createRequest();
		} else {
			session=null;
		}
		
		if (o instanceof Describable) {
			setContext((Describable)o);
		} else {
			setContext((Describable)null);
		}
		
		return true;
	}
	
	public void setContext(Describable c) {
		context=c;
		version=0L;
		fireChanged();
	}
	
	public void setApplyContext(boolean flag) {
		applyContext=flag;
		fireChanged();
	}
	
	public boolean putDefaultClause(String clause) {
		return putClause("default",clause);
	}
	
	public boolean putClause(String key,String clause) {
		// Returns false without firing when the clause stored for key already matches; a map not
		// yet created is read as holding null.
		if (Strings.equalsNullSafe((clauses==null) ? null : (String)clauses.get(key),clause)) {
			return false;
		}
		
		if (clauses==null) {
			clauses=new HashMap();
		}
		
		clauses.put(key,clause);
		fireChanged();
		
		return true;
	}
	
	/**
	 * True only when all six scopes are on; applySearchText then adds one text contains clause
	 * instead of per-scope alternatives.
	 */
	public boolean isFullTextSearch() {
		if (!searchMeta) {
			return false;
		} else if (!searchName) {
			return false;
		} else if (!searchNotes) {
			return false;
		} else if (!searchAttributes) {
			return false;
		} else if (!searchContent) {
			return false;
		} else if (!searchDtext) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean isSearchDtext() {
		return searchDtext;
	}
	
	@Override
	public boolean isSearchMeta() {
		return searchMeta;
	}
	
	@Override
	public boolean isSearchName() {
		return searchName;
	}
	
	@Override
	public boolean isSearchNotes() {
		return searchNotes;
	}
	
	@Override
	public boolean isSearchAttributes() {
		return searchAttributes;
	}
	
	@Override
	public boolean isSearchContent() {
		return searchContent;
	}
	
	public String getType() {
		return type;
	}
	
	@Override
	public String buildQuery(boolean basic) {
		return buildQueryExcluding(basic,null);
	}
	
	/**
	 * Order: upstream query, context clause, search text (only when basic is true), type, extra
	 * clause, then keyed clauses whose keys are not in exclude. Each step returns its input
	 * untouched when its part is unset, so with nothing set the result is the upstream query or
	 * null.
	 */
	public String buildQueryExcluding(boolean basic,List exclude) {
		String select=null;
		
		if (source!=null) {
			select=source.buildQuery(basic);
		}
		
		String q=applyContextClause(select);
		
		if (basic) {
			q=applySearchText(q);
		}
		
		q=applyType(q);
		q=applyExtra(q);
		return applyClauses(q,exclude);
	}
	
	private String applyContextClause(String query) {
		if (context==null) {
			return query;
		}
		
		// applyContext is handed to the context, which decides what clause to describe; a null
		// clause adds nothing.
		String clause=context.describe(applyContext);
		
		if (clause==null) {
			return query;
		}
		
		return AssetQueryClause.joinClauses(query,clause);
	}
	
	public String applySearchText(String query) {
		if (text==null) {
			return query;
		}
		
		// Single quotes in the text are escaped before it is placed inside quoted literals.
		String t=Strings.escapeSingleQuotes(text);
		
		if (isFullTextSearch()) {
			query=AssetQueryClause.joinAndClauses(query,"text contains '"+t+"'");
		} else {
			// Each enabled scope adds one alternative joined with or, and the group is
			// parenthesised before the and join. For text cat with only name and notes on: (name =
			// ignore-case('cat') or ntext contains 'cat').
			String qt=null;
			
			if (isSearchMeta()) {
				qt=joinOr(qt,"mtext contains '"+t+"'");
			}
			
			if (isSearchName()) {
				qt=joinOr(qt,"name = ignore-case('"+t+"')");
			}
			
			if (isSearchNotes()) {
				qt=joinOr(qt,"ntext contains '"+t+"'");
			}
			
			if (isSearchAttributes()) {
				qt=joinOr(qt,"atext contains '"+t+"'");
			}
			
			if (isSearchDtext()) {
				qt=joinOr(qt,"dtext contains '"+t+"'");
			}
			
			if (isSearchContent()) {
				qt=joinOr(qt,"ctext contains '"+t+"'");
			}
			
			// With every scope off, no text clause is added at all.
			if (qt!=null) {
				query=AssetQueryClause.joinAndClauses(query,"("+qt+")");
			}
		}
		
		return query;
	}
	
	private String applyType(String query) {
		if (type==null) {
			return query;
		}
		
		return AssetQueryClause.joinAndClauses(
			query,"type='"+Strings.escapeSingleQuotes(type)+"'");
	}
	
	private String applyExtra(String query) {
		if (extraClause==null) {
			return query;
		}
		
		return AssetQueryClause.joinAndClauses(query,extraClause);
	}
	
	private String applyClauses(String s,List exclude) {
		if (clauses==null) {
			return s;
		}
		
		for (Iterator i=clauses.entrySet().iterator();i.hasNext();) {
			Map.Entry me=(Map.Entry)i.next();
			// Keys listed in exclude are skipped, so a caller can build the query without selected
			// clauses.
			if ((exclude!=null) && exclude.contains(me.getKey())) {
				continue;
			}
			
			s=AssetQueryClause.joinAndClauses(s,(String)me.getValue());
		}
		
		return s;
	}
	
	/**
	 * Example: joinOr(null, a) gives a; joinOr(a, b) gives a or b.
	 */
	protected static String joinOr(String orig,String add) {
		if (orig==null) {
			return add;
		} else {
			return orig+" or "+add;
		}
	}
	
	@Override
	public void addChangeListener(Callback4 cb) {
		if (listeners==null) {
			listeners=new Vector(4);
		}
		
		listeners.add(cb);
	}
	
	/**
	 * Sets dirty even when no listener is registered; listeners run synchronously in registration
	 * order.
	 */
	protected void fireChanged() {
		dirty=true;
		
		if (listeners==null) {
			return;
		}
		
		for (Iterator i=listeners.iterator();i.hasNext();) {
			((Callback4)i.next()).run();
		}
	}
	
	/**
	 * Built with basic true so the search text is included; a null query sends no where argument.
	 * The submitted task is returned to the caller.
	 */
	public RequestTask count(ByteListener cb) {
		String query=buildQuery(true);
		
		ArgWriter w=SessionManager.newRequest();
		
		if (query!=null) {
			w.add("where",query);
		}
		
		w.add("action","count");
		
		RequestTask rq=new RequestTask("asset.query");
		rq.setArgs(w.build());
		rq.setResultHandler(new CountCallback2(this,cb));
		rq.submit();
		
		return rq;
	}
	
	public Metadata getSession() {
		return session;
	}
	
	@Override
	public SortSpec getSort() {
		return sort;
	}
}
