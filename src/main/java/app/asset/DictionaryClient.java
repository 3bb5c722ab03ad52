/*
 * Sends requests for one named dictionary through RequestTask and hands each reply to a callback
 * object that reports to the caller's handler. describeEntries asks for a page of entries, and
 * containsTerm asks whether a term exists.
 */
package app.asset;

public class DictionaryClient implements DictionaryService {

    private String dictionaryName;
    private boolean caseSensitive;

    public DictionaryClient(String dictionaryName, boolean caseSensitive) {
        this.dictionaryName = dictionaryName;
        this.caseSensitive = caseSensitive;
    }

    @Override
    public void describeEntries(String startingWith, long from, long to, EntriesHandler handler) {
        // Converts the zero-based inclusive range into a one-based index and a count: from 0 and
        // to 9 give idx 1 and size 10.
        long index = from + 1;
        long size = to - from + 1;
        ArgWriter args = SessionManager.newRequest();
        args.add("dictionary", dictionaryName);
        args.add("idx", index);
        args.add("size", size);
        args.addBoolean("count", true);
        if (startingWith != null) {
            args.add("starting-with", startingWith);
            // Case sensitivity is sent only together with a prefix filter; without a prefix the
            // flag is not part of the request.
            args.addBoolean("case-sensitive", caseSensitive);
        }

        RequestTask task = new RequestTask("dictionary.entries.describe");
        task.setArgs(args.build());
        task.setResultHandler(new EntriesCallback(this, handler, from, to));
        task.submit();
    }

    @Override
    public void containsTerm(String term, ContainsHandler handler) {
        ArgWriter args = SessionManager.newRequest();
        args.add("dictionary", dictionaryName);
        args.add("term", term);

        RequestTask task = new RequestTask("dictionary.contains");
        task.setArgs(args.build());
        task.setResultHandler(new ContainsCallback(this, handler, term));
        task.submit();
    }

}
