/*
 * After the move query starts, opens a task monitor for the returned job id; a null id shows
 * nothing.
 */
package app.asset;

class MoveJobCallback implements IdListener {

	MoveJobCallback(MoveQueryConfirm moveQueryConfirm) {
		confirm = moveQueryConfirm;
	}

	@Override
	public void onId(Long jobId) {
		if (jobId != null) {
			// The monitor uses the confirmed count as the expected number of items.
			new TaskMonitorDialog(jobId, null, "Asset Move", "moving", confirm.count).start();
		}
	}

	final MoveQueryConfirm confirm;
}
