/*
 * Answers for each candidate by resolving it with the flag given at construction. The error
 * handler is passed into the resolve call, and MembershipResultCallback turns the result into a
 * boolean.
 */
package app.asset;

class MembershipChecker implements ObjectResolveListener {
    final boolean includeDeleted;
    final LogSink errorHandler;

    MembershipChecker(boolean includeDeleted, LogSink errorHandler) {
        this.includeDeleted = includeDeleted;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onObject(NamedObject candidate, ResultCallback2 callback) {
        candidate.resolveInternal(includeDeleted, new MembershipResultCallback(this, callback), errorHandler);
    }
}
