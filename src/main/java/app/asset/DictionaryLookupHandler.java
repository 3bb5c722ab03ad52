/*
 * Turns the asynchronous dictionary membership answer into a validation verdict. The original
 * value, not the looked-up term, is accepted when the term exists and rejected with the owner's
 * type name otherwise.
 */
package app.asset;

class DictionaryLookupHandler implements ContainsHandler {

    final ValidationSink next;
    final Object value;
    final EnumerationType owner;

    DictionaryLookupHandler(EnumerationType owner, ValidationSink next, Object value) {
        this.owner = owner;
        this.next = next;
        this.value = value;
    }

    @Override
    public void onResult(String term, boolean exists) {
        if (exists) next.accept(value);
        else
            next.reject(value, "Not a valid " + owner.getTypeName() + " value");
    }
}
