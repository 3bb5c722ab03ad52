/*
 * Counts the assets it is handed. handle and handleName always return false, and finish does
 * nothing.
 */
package app.asset;

public class CountingConsumeListener implements ExportHandler {

	private long count = 0;

	public long getCount() {

		return count;

	}

	@Override
	public boolean handle(Construct construct, AssetNode asset, ExportOptions context, FileSink file) {

		this.count++;

		return false;

	}

	@Override
	public void finish() {

	}

	@Override
	public boolean handleName(String name) {

		return false;

	}

}
