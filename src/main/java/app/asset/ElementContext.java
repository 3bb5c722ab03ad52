package app.asset;

/**
 * The XML element that the x* functions (xvalue, xelement, ...) apply a path to when they are
 * given only a path. It is bound to the thread while an expression is evaluated against the
 * element.
 */
public class ElementContext {

	/**
	 * Each thread has its own context; if none has been set, current returns null.
	 */
	private static ThreadLocal current = new ThreadLocal();

	private XmlElement element;

	public ElementContext(XmlElement element) {
		this.element = element;
	}

	public XmlElement getElement() {
		return element;
	}

	/**
	 * Returns the context of this thread, or null.
	 */
	public static ElementContext current() {
		// The cast holds because setCurrent stores only ElementContext values.
		return (ElementContext) current.get();
	}

	/**
	 * Makes the given context current for this thread and returns the previous one, so that the
	 * caller can restore it afterwards; null clears this thread's context.
	 */
	public static ElementContext setCurrent(ElementContext context) {
		// Read before the change so that the caller can restore it, e.g. in a finally block.
		ElementContext previous = (ElementContext) current.get();
		if (context == null) {
			// remove drops this thread's entry, so current() then returns null.
			current.remove();
		} else {
			current.set(context);
		}
		return previous;
	}
}
