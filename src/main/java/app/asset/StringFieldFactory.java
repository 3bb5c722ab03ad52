/*
 * Accepts only elements whose type name is exactly "string", and builds a StringSearchField for
 * them.
 */
package app.asset;

import java.util.Arrays;

public class StringFieldFactory implements NodeFilter {

    /** The element types supported by the factory */
    private static final String [] supportedTypes = new String[]{"string"};

    @Override
    public boolean accepts(ElementDefinition e) {
        // The match is exact and case-sensitive.
        return Arrays.asList(supportedTypes).contains(e.getType().getName());
    }

    public StringSearchField createField(ElementDefinition e) {
        return new StringSearchField(e);
    }
}
