/*
 * Converts a dictionary.entries.describe response into a list of Option objects and passes it,
 * with the requested range and the total count, to an EntriesHandler. Each entry's term becomes
 * the option's label and value, and its definitions become the description.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class EntriesCallback implements ValidationHandler {

    final EntriesHandler callback;
    final long start;
    final long end;
    final DictionaryClient owner;

    EntriesCallback(DictionaryClient owner, EntriesHandler callback, long start, long end) {
        this.owner = owner;
        this.callback = callback;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onResult(XmlElement response) {
        if (response == null) {
            // A missing response reports a total of zero and no entries.
            callback.onEntries(start, end, 0, null);
            return;
        }

        // The total is read before the entry list is checked, so the handler still learns the
        // count when there are no entry elements.
        long total = response.longValue("total");
        List entries = response.selectList("entry");
        if (entries == null) {
            callback.onEntries(start, end, total, null);
            return;
        }

        List options = new Vector(entries.size());
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            XmlElement entry = (XmlElement) entryIterator.next();
            String term = entry.value("term");
            String text = null;
            Collection definitions = entry.values("definition");
            // An entry without definitions gets a null description.
            if (definitions != null) {
                if (definitions.size() == 1) {
                    text = (String) definitions.iterator().next();
                } else {
                    // multiple definitions are numbered and separated by line breaks
                    int number = 1;
                    Iterator definitionIterator = definitions.iterator();
                    while (definitionIterator.hasNext()) {
                        String definition = (String) definitionIterator.next();
                        if (text == null) {
                            // Example: the definitions "red" and "blue" become "1. red<br/>2.
                            // blue".
                            text = number + ". " + definition;
                        } else
                            text += "<br/>" + number + ". " + definition;
                        ++number;
                    }

                }

            }

            // The two-argument Option uses the term as its value as well as its label.
            Option option = new Option(term, text);
            options.add(option);
        }

        callback.onEntries(start, end, total, options);
    }

    @Override
    public boolean onError(Throwable error) {
        return false;
    }
}
