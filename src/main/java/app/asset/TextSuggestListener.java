/*
 * Invalidates the owning suggestion query whenever the query builder reports a change.
 */
package app.asset;

class TextSuggestListener implements Callback4 {
    final TextSuggestQuery owner;

    TextSuggestListener(TextSuggestQuery owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.invalidate();
    }
}
