/*
 * Receives the answer to a dictionary membership query for one term.
 */
package app.asset;

public interface ContainsHandler {

    public void onResult(String term, boolean exists);

}
