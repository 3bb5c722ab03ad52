/*
 * DataProvider backed by a DictionaryService. It reports itself as synchronous and turns each load
 * into a describeEntries call, whose results EnumerationDataCallback converts.
 */
package app.asset;

class EnumerationDataSource implements DataProvider{

  final DictionaryService source;

  EnumerationDataSource(final DictionaryService svc) {
    this.source = svc;
  }

  @Override
  public boolean isSynchronous() {
    return true;
  }

  @Override
  public void load(final DataFilter filter, final long start, final long end, final DataLoadCallback cb) {
    String prefix = null;
    // Only a StringPrefixFilter supplies a prefix; a null filter or any other filter requests
    // entries with a null prefix.
    if(filter instanceof StringPrefixFilter) {
      prefix = ((StringPrefixFilter) filter).getPrefix();
    }
    source.describeEntries(prefix, start, end, new EnumerationDataCallback(this, cb));
  }
}
