/*
 * Accepts elements whose type name is exactly "date" and creates DateSearchModel criteria for
 * them.
 */
package app.asset;

public class DateFieldType implements NodeFilter {

    @Override
    public boolean accepts(ElementDefinition element) {
        return element.getType().getTypeName().equals("date");
    }

    public DateSearchModel createSearchField(ElementDefinition def) {
        return new DateSearchModel(def);
    }
}
