/*
 * Reduces a resolution result to a boolean for the caller: a null result reports false and any
 * other result reports true.
 */
package app.asset;

class MembershipResultCallback implements ResultCallback {
    final ResultCallback2 callback;
    final MembershipChecker owner;

    MembershipResultCallback(MembershipChecker owner, ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        if (result == null) {
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }
    }
}
