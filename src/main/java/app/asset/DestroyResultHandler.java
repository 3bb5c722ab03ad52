/*
 * Turns the combined result of destroying all items into the boolean the dialog's completion
 * callback expects.
 */
package app.asset;

import java.util.List;

class DestroyResultHandler implements ListResultListener3{
	
	final ConfirmDestroyPane pane;
	final ResultCallback2 completion;

	DestroyResultHandler(ConfirmDestroyPane pane, ResultCallback2 completion) {
		this.pane = pane;
		this.completion = completion;
	}

	@Override
	public void onListResult(List list) {
		// A null list counts as failure, and selections are broadcast again before false is
		// reported. Any non-null list, even an empty one, reports true.
		if(list == null) {
			EventPump.sendSelections();
			completion.onResult(false);
		} else {
			completion.onResult(true);
		}
	}

}
