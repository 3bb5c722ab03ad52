/*
 * Accepts element definitions whose type name is one of eight listed names, and builds a
 * DistinctValueField for them.
 */
package app.asset;

import java.util.Arrays;

public class DistinctValueFieldFactory implements NodeFilter {

    private static final String[] supportedTypes = new String[]{"boolean", "double", "enumeration", "string", "integer", "float", "long", "dictionary"};

    @Override
    public boolean accepts(ElementDefinition e) {
        // Matching is exact and case-sensitive on the type name.
        return Arrays.asList(supportedTypes).contains(e.getType().getName());
    }

    public DistinctValueField createField(ElementDefinition e) {
        return new DistinctValueField(e);
    }
}
