/*
 * Accepts only elements whose type name is exactly "date", and builds a RelativeDateField for
 * them.
 */
package app.asset;

import arc.mf.widgets.search.fields.relativedate.RelativeDateField;

public class RelativeDateFieldFactory implements NodeFilter {

    @Override
    public boolean accepts(ElementDefinition e) {
        return e.getType().getName().equals("date");
    }

    public RelativeDateField createField(ElementDefinition e) {
        return new RelativeDateField(e);
    }
}
