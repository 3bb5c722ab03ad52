/*
 * Receives a page of dictionary entries together with the requested range and the total count.
 */
package app.asset;

import java.util.List;

public interface EntriesHandler {

    public void onEntries(long start, long end, long total, List entries);

}
