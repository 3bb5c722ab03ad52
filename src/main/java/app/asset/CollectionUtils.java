package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helper operations for collections, such as size, emptiness and membership checks.
 */
public class CollectionUtils
{

    public static int sizeOf(final Collection input)
    {
        return input == null ? 0 : input.size();
    }

    public static Object firstElement(final List input)
    {
        // Returns null for a null or empty list, and also when the first element itself is null.
        return isNullOrEmpty(input) ? null : input.get(0);

    }

    public static boolean isNullOrEmpty(final Collection input)
    {
        return input == null ? true : input.isEmpty();
    }

    public static boolean isNotEmpty(final Collection input)
    {
        return input == null ? false : (!input.isEmpty());
    }

    public static boolean isNotEmptyMap(final Map input)
    {
        return input == null ? false : !input.isEmpty();
    }

    public static boolean containsAny(final Collection input, final Collection compareList)
    {
        // Either side being null or empty yields false.
        if (isNullOrEmpty(input) || isNullOrEmpty(compareList)) {
            return false;
        }

        final Iterator iter = compareList.iterator();
        while (iter.hasNext()) {
            if (input.contains(iter.next())) {
                return true;
            }
        }

        return false;

    }

    public static boolean containsAll(final Collection input, final Collection compareList)
    {
        // An empty or null compareList yields false, not true.
        if (isNullOrEmpty(input) || isNullOrEmpty(compareList)) {
            return false;
        }

        final Iterator iter = compareList.iterator();
        while (iter.hasNext()) {
            if (!input.contains(iter.next())) {
                return false;
            }
        }

        return true;

    }

    public static List appendItem(List input, final Object object)
    {
        // Returns the list that was appended to, or a new ArrayList when input is null. Callers
        // must use the return value.
        input = (input == null) ? new ArrayList() : input;
        input.add(object);
        return input;
    }

    public static List appendAll(List input, final Collection assets)
    {
        // null assets leave input unchanged, even when input is null.
        if (assets == null) {
            return input;
        }

        if (input == null) {
            // The new list copies assets, so later changes to assets don't affect it.
            input = new ArrayList(assets);
        } else {
            input.addAll(assets);
        }

        return input;
    }

    /**
     * A new modifiable list of the given items, in their order; null for a null array.
     */
    @SafeVarargs
    public static <T> List<T> asList(final T... items)
    {
        if (items == null) {
            return null;
        }
        final List<T> list = new ArrayList<T>(items.length);
        for (final T item : items) {
            list.add(item);
        }
        return list;
    }

    /**
     * A new modifiable list of the items of a collection, in their order; null for a null collection.
     */
    public static List asList(final Collection items)
    {
        return items == null ? null : new ArrayList(items);
    }

    /**
     * A one-item list holding the object, or null for a null object.
     */
    public static List wrap(final Object object)
    {
        return object == null ? null : asList(object);
    }

    /**
     * The items of the first collection that the second also holds, in the first one's order.
     */
    public static List intersection(final Collection input, final Collection compareList)
    {
        final List result = new ArrayList();
        for (final Object item : input) {
            if (compareList.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

}
