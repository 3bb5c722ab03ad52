/*
 * Pages entries from the domain list service for a synchronous data view, turning a zero-based
 * start and end into a one-based index and a page size.
 */
package app.asset;

class ComboDataSource implements DataProvider {

	private ServiceCall dataGateway;

	public ComboDataSource() {
		dataGateway = ServiceNames.DOMAIN_LIST.newCall();
	}

	@Override
	public boolean isSynchronous() {
		return true;
	}

	@Override
	public void load(DataFilter filter, long start, long end, DataLoadCallback callback) {
		ArgWriter args = SessionManager.newRequest();
		// the service counts from 1
		args.put("idx", start + 1);
		// Size is the range width: start 0 and end 20 send idx 1 and size 20.
		args.put("size", end - start);
		dataGateway.invokeWith(args.build(), new DataLoadCallback2(this, callback, start, end));
	}
}
