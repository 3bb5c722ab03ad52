package app.asset;

/**
 * Resolver that leaves every filter unchanged, reporting a size of one.
 */
final class DefaultTypeFactory implements Resolver {
    @Override
    public int size() {
        return 1;
    }

    @Override
    public DelegatingFilter resolve(Filter filter) {
        return new IdentityTransform(filter);
    }

    @Override
    public DelegatingFilter resolveAll(Filter filter) {
        return new IdentityTransform(filter);
    }
}
