package app.asset;

/**
 * A ResultListener that ignores every result.
 */
class NoOpMenuListener implements ResultListener {
    public void onResult(ItemGroup group) {}

    @Override public void onResult(Object o) {
        // A result that is not an ItemGroup throws ClassCastException.
        onResult((ItemGroup) o);
    }
}
