/*
 * Builds Namespace objects from the namespace/namespace values of a reply. Each value is joined
 * onto the queried parent path, and contains checks membership by comparing paths.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class NamespaceList
{
	private List namespaces;
	
	public NamespaceList(String namespace, XmlElement element)
	{
		Collection values = element.selectCollection("namespace/namespace");
		// When no values are found the list is left empty.
		if (values == null) {
			this.namespaces = new Vector();
		} else {
			this.namespaces = new Vector(values.size());
			Iterator iterator = values.iterator();
			while (iterator.hasNext()) {
				// Each value must be a String, otherwise the cast throws ClassCastException.
				String value = (String) iterator.next();
				// With parent "/a" and value "b" the path is "/a/b"; with a root parent it is just
				// "b", which the Namespace constructor turns into "/b".
				String path = joinPath(namespace, value);
				this.namespaces.add(new Namespace(path));
			}
		}
	}
	
	public List getNamespaces()
	{
		return this.namespaces;
	}
	
	public boolean contains(Namespace namespace)
	{
		Iterator iterator = this.namespaces.iterator();
		while (iterator.hasNext()) {
			Namespace ns = (Namespace) iterator.next();
			// Compares paths the same way Namespace.equals does.
			if (ns.getPath().equals(namespace.getPath())) {
				return true;
			}
		}
		return false;
	}
	
	private static String joinPath(String parent, String child)
	{
		if (CollectionSpec.isRootPath(parent)) {
			return child;
		}
		return parent + "/" + child;
	}
}
