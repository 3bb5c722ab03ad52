package app.asset;

import arc.gui.form.FormItem;

/**
 * Accepts only element items, then defers to the given matcher if any.
 */
class ElementFilter extends Matcher2 {
	
	final Matcher2 delegate;
	final CompositeField owner;

	ElementFilter(CompositeField owner, Matcher2 delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}
	
	public boolean accepts(FormItem item) {
		if (item.getXmlType().equals(FormItem.XmlType.ELEMENT)) {
			if (delegate == null) {
				return true;
			}
			// Only element items reach the outer matcher.
			return delegate.matches(item);
		}
		return false;
	}

	@Override
	public boolean matches(Object o) {
		return accepts((FormItem)o);
	}

}
