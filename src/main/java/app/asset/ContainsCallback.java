/*
 * Adapts a dictionary.contains response into a ContainsHandler call. A null response reports the
 * term as absent; otherwise the response's "exists" flag is passed on, defaulting to false when it
 * is missing.
 */
package app.asset;

class ContainsCallback implements ValidationHandler {

    final ContainsHandler callback;
    final String term;
    final DictionaryClient owner;

    ContainsCallback(DictionaryClient owner, ContainsHandler callback, String term) {
        this.owner = owner;
        this.callback = callback;
        this.term = term;
    }

    @Override
    public void onResult(XmlElement response) {
        if (response == null) callback.onResult(term, false);
        else {
            callback.onResult(term, response.selectBoolean("exists", false));
        }
    }

    @Override
    public boolean onError(Throwable error) {
        return false;
    }
}
