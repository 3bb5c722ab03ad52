/*
 * Turns a selected tree item into a Namespace built from its collection's path; any other value is
 * cast to Namespace as is.
 */
package app.asset;

class CollectionResolver implements Transformer2
{
	@Override
	public Namespace transform(Object value)
	{
		if(value instanceof LazyTreeItem)
			return(new Namespace(((NamespaceCollection)((LazyTreeItem)value).getItem()).getNamespace().getPath()));

		return((Namespace)value);
	}
}
