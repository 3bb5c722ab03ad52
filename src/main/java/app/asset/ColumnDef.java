/*
 * Name and path pair for one query column, with parsers that turn column elements into instances.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Column Definition component of a Query <code>ColumnSet</code>.
 */
public class ColumnDef {
	
	private String name;
	private String path;
	
	public ColumnDef(String name,String path) {
		this.name=name;
		this.path=path;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Null input gives null, elements with neither name nor path are skipped, and a list with no
	 * usable column also gives null rather than an empty list.
	 */
	public static List parseList(List lxe) {
		List result=null;
		
		if (lxe==null) {
			return null;
		}
		
		for (Iterator i=lxe.iterator();i.hasNext();) {
			XmlElement xe=(XmlElement)i.next();
			ColumnDef cd=parseColumn(xe);
			if (cd!=null) {
				if (result==null) {
					result=new ArrayList();
				}
				
				result.add(cd);
			}
		}
		
		return result;
	}
	
	public static ColumnDef parseColumn(XmlElement xe) {
		String name=xe.selectText("name");
		String path=xe.selectText("path");
		if ((name==null) && (path==null)) {
			return null;
		}
		
		return new ColumnDef(name,path);
	}
}
