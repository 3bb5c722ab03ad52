/*
 * Asynchronous dictionary queries whose answers arrive through handler callbacks.
 */
package app.asset;

public interface DictionaryService {

    public void containsTerm(String term, ContainsHandler handler);

    public void describeEntries(String startingWith, long from, long to, EntriesHandler handler);

}
