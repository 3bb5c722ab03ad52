package app.asset;

/**
 * Loads users for one domain at a time through a single shared service call.
 */
class DomainLoader implements DataProvider {

    /** the domain being loaded **/
    private DomainReference domain;

    /** reuse a common service call object **/
    private ServiceCall service = ServiceNames.USER_LIST.newCall();

    /**
     * Constructs the loader.
     */
    public DomainLoader() {
    }

    /**
     * Specifies a new context for the loader.
     *
     * @param domain    the domain reference for the loader
     */
    public void setDomain(DomainReference domain) {
        this.domain = domain;
    }

    /**
     * Indicate whether this data source returns data instantly.
     *
     * @return true if synchronous, false if asynchronous
     */
    @Override
    public boolean isSynchronous() {
        // Reports itself as synchronous, even though results arrive through a service callback.
        return true;
    }

    /**
     * Loads the user list.
     *
     * @param filter the filter to apply
     * @param start the starting row
     * @param end the ending row
     * @param cbk the callback handler
     */
    @Override
    public void load(DataFilter filter, long start, long end, DataLoadCallback cbk) {

        if (domain == null) {
            // With no domain set, it reports zero results at once and makes no request.
            cbk.onLoaded(start, end, 0, null, null);
            return;
        }

        ArgWriter request = SessionManager.newRequest();
        request.put("domain", domain.getName());
        // The service takes a 1-based start and a count, so the range start 0 to end 10 sends idx 1
        // and size 10.
        request.put("idx", start + 1);
        request.put("size", end - start);

        // If the filter is set, then append it to the message
        if (filter != null && filter instanceof StringPrefixFilter) {
            StringPrefixFilter cast = (StringPrefixFilter) filter;
            if (!Strings.isEmpty(cast.getPrefix())) {
                request.put("prefix", cast.getPrefix());
            }
        }

        // Capture the current domain for the callback
        final DomainReference copy = domain;

        String root = request.build();

        // Call the service
        service.invokeWith(root, new DomainLoadCallback(this, copy, cbk, start, end));
    }

}
