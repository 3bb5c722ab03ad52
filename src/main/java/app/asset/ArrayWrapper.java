package app.asset;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lets any array, of objects or of primitives, be walked with a for-each loop. Elements that are
 * arrays themselves come out wrapped as well.
 */
public class ArrayWrapper implements Iterable<Object> {

	private final Object array;

	/**
	 * @throws IllegalArgumentException if the object is not an array.
	 */
	public ArrayWrapper(Object array) {
		// Null is refused like any other non-array.
		if (array == null || !array.getClass().isArray()) {
			throw new IllegalArgumentException("Not an array: " + array);
		}
		this.array = array;
	}

	/**
	 * Walks the elements as they are when this is called.
	 */
	@Override
	public Iterator<Object> iterator() {
		// The elements are copied into a list now, so later changes to the array are not seen, and
		// remove acts only on the copy.
		int length = Array.getLength(array);
		List<Object> elements = new ArrayList<Object>(length);
		for (int i = 0; i < length; i++) {
			Object o = Array.get(array, i);
			if (o != null && o.getClass().isArray()) {
				// Nested arrays are wrapped to any depth, because each wrapper wraps its own array
				// elements when walked.
				o = new ArrayWrapper(o);
			}
			elements.add(o);
		}
		return elements.iterator();
	}
}
