package app.asset;

/**
 * A ResultListener that ignores every result.
 */
class NoOpMenuListener implements ResultListener {
    public void onResult(ItemGroup2 group) {}

    @Override public void onResult(Object o) {
        // A result that is not an ItemGroup2 throws ClassCastException.
        onResult((ItemGroup2) o);
    }
}
