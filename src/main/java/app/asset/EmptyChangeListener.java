/*
 * Fuzzy-result callback that holds a table reference but ignores every result it receives.
 */
package app.asset;

class EmptyChangeListener implements FuzzyCallback {

    final DataTable table;

    EmptyChangeListener(final DataTable listgrid) {
        super();
        table = listgrid;
    }

    @Override
    public void accept(final FuzzyResult fuzzyresult) {
    }
}
