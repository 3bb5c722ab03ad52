package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the {@link TypeHandler} of an object. Handlers are registered per class at start-up; an
 * object gets the handler of its own class or of its nearest registered superclass, else of the
 * first registered type (e.g. an interface) it is an instance of.
 */
public class TypeRegistry implements ItemResolver {

	private static final TypeRegistry INSTANCE = new TypeRegistry();

	/**
	 * Registered types and handlers, in registration order.
	 */
	private final List<Class> types = new ArrayList<>();
	/**
	 * Parallel to types: a type and its handler share an index.
	 */
	private final List<TypeHandler> handlers = new ArrayList<>();

	public static TypeRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers the handler for the type; a second registration of the same type replaces the
	 * first.
	 */
	public synchronized void register(Class type, TypeHandler handler) {
		int ix = types.indexOf(type);
		if (ix >= 0) {
			// Replacing in place keeps the type's first position, and the instance search in find
			// relies on that order.
			handlers.set(ix, handler);
		} else {
			types.add(type);
			handlers.add(handler);
		}
	}

	/**
	 * The handler for the object; null when the object is null or no handler fits.
	 */
	@Override
	public synchronized TypeHandler find(Object object) {
		if (object == null) {
			return null;
		}
		// The class chain is tried first, so the exact class or the nearest superclass wins over
		// an interface registered earlier.
		for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
			int ix = types.indexOf(c);
			if (ix >= 0) {
				return handlers.get(ix);
			}
		}
		// Registration order decides among the supertypes that are not on the chain.
		for (int i = 0; i < types.size(); i++) {
			if (types.get(i).isInstance(object)) {
				return handlers.get(i);
			}
		}
		return null;
	}
}
