/*
 * Static helpers that map and filter raw collections into new ArrayLists and leave out any element
 * a transformer maps to null. The map family runs each element through a Transformer2, while
 * filterMap first tests it with a Matcher2. The Safe variants log any Throwable and return null
 * instead of throwing. Null or empty input gives null, except that filterMap returns an empty list
 * for an empty collection.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils3 {

    public static List map(Collection data, Transformer2 transformer) {
        return CollectionUtils3.mapList(data, transformer);
    }
    
    public static List mapSafe(Collection data, Transformer2 transformer) {
        try {
            return CollectionUtils3.mapList(data, transformer);
        }
        catch (Throwable t) {
            Log.error(t);
            return null;
        }
    }
    
    public static List filterMapSafe(Collection data, 
            Matcher2 matcher,
            Transformer2 transformer) {

            try {
                return CollectionUtils3.filterMap(data, matcher, transformer);
            }
            catch (Throwable t) {
                Log.error(t);
                return null;
            }
        }
        

    public static List mapList(Collection data, Transformer2 transformer) {
        // Null and empty input both give null, not an empty list, so callers must check the
        // result.
        if (CollectionUtils.isNullOrEmpty(data)) {
            return null;
        }
        List result = new ArrayList(data.size());
        mapInto(data, transformer, result);
        return result;
    }

    public static List filterMap(Collection data, 
                                 Matcher2 matcher,
                                 Transformer2 transformer) {
        // Only null is checked here, so an empty collection gives an empty list, unlike mapList
        // and filter.
        if (data == null) {
            return null;
        }
        List result = new ArrayList();
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (matcher.matches(obj)) {
                obj = transformer.transform(obj);
                // Matching elements the transformer maps to null are left out, so the result can
                // be shorter than the number of matches.
                if (obj != null) {
                    result.add(obj);
                }
            }
        }
        return result;
    }

    public static void mapInto(Collection data, Transformer2 transformer,
        Collection target)
    {
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            Object mappedObj = transformer.transform(obj);
            // Don't put null values in the collection
            if (mappedObj != null) {
                target.add(mappedObj);
            }
        }
    }

    /*
     * Return list of items matching filter.
     */
    public static List filter(Collection collection, 
        Matcher2 filter) 
    {
        if (CollectionUtils.isNullOrEmpty(collection)) {
            return null;
        }
        // The list is created on the first match only, so a collection with no matching element
        // returns null.
        List target = null;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (filter.matchesOrThrow(next)) {
                if (target == null) {
                    target = new ArrayList(collection.size());
                }
                target.add(next);
            }
        }
        return target;
    }

    /*
     * Return list of items that are instances of the required type.
     */
    public static List filterByType(Collection collection, 
        Class clazz) 
    {
        // ClassFilter turns non-matching elements into null, which mapInto drops. A null element
        // makes getClass throw, so mapSafe logs it and the whole result is null.
        return mapSafe(collection, new ClassFilter(clazz)); 
    }

    /* Test whether one class matches another
     * class by:
     * - same class
     * - subclass
     */
    public static boolean isAssignable(Class to, Class from) {
        if (to.equals(from)) {
            return true;
        }
        // Only the superclass chain is walked, never interfaces. isAssignable(Number.class,
        // Integer.class) recurses to Number and returns true, while an interface target matches
        // only itself.
        Class superClass = from.getSuperclass();
        if (superClass == null) {
            return false;
        }
        return isAssignable(to, superClass);
    }
}
