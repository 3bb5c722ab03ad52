package app.asset;

/**
 * Resolver that leaves every filter unchanged, for data of kind one.
 */
final class DefaultTypeFactory implements Resolver {
    @Override
    public int getDataKind() {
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
