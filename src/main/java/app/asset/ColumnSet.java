/*
 * Parses column elements through ColumnDef and keeps them keyed by column name, the first one of a
 * name winning.
 */
package app.asset;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Collection of <code>ColumnDef</code> keyed by
 * Column name.
 */
public class ColumnSet {
	
	private Map columns;
	
	public ColumnSet() {
		columns=null;
	}
	
	/**
	 * The map exists only after the first addColumn; parse adds at least one column before
	 * returning a set.
	 */
	public Collection getColumns() {
		return columns.values();
	}
	
	public void addColumn(ColumnDef col) {
		if (columns==null) {
			columns=new HashMap();
		}
		
		// Example: adding columns a then a keeps the first; a null name is stored under the null
		// key.
		if (!columns.containsKey(col.getName())) {
			columns.put(col.getName(),col);
		}
	}
	
	public static ColumnSet parse(XmlElement xe) {
		List defs=ColumnDef.parseList(xe.selectList("column"));
		if (defs==null) {
			return null;
		}
		
		ColumnSet result=new ColumnSet();
		
		for (Iterator i=defs.iterator();i.hasNext();) {
			ColumnDef cd=(ColumnDef)i.next();
			result.addColumn(cd);
		}
		
		return result;
	}
}
