package arc.mf.widgets.asset.transfer;

import app.asset.TaskListener2;
import app.asset.TaskStateListener;
import arc.mf.client.agent.task.Task;

import java.util.Map;

/**
 * A transfer shown in the transfer list: an upload, a download or a transfer between servers.
 */
public interface TransferTask {

	/**
	 * The label of the transfer.
	 */
	String getId();

	/**
	 * The item being transferred now, or null.
	 */
	String getCurrentFile();

	/**
	 * Uses the same Task.State values as tasks on the server.
	 */
	Task.State getState();

	/**
	 * The failure of the transfer, or null.
	 */
	Throwable getError();

	void start();

	void cancel();

	void addObserver(TaskStateListener observer);

	/**
	 * Reports the progress to the listener at intervals until the transfer finishes.
	 */
	void startPolling(TaskListener2 listener);

	/**
	 * The total quantity (bytes or items) of the transfer; Long.MAX_VALUE when unknown.
	 */
	long getTotalBytes();

	/**
	 * The quantity (bytes or items) transferred so far.
	 */
	long getBytesDone();

	/**
	 * The fraction done of the current item; NaN when unknown.
	 */
	double getProgress();

	/**
	 * The time (milliseconds) at which the transfer started.
	 */
	long getStartTime();

	Direction getDirection();

	/**
	 * Whether the quantities count bytes or items.
	 */
	QuantityType getQuantityType();

	/**
	 * Statistics shown to the user, or null.
	 */
	Map getProperties();

	/**
	 * The direction of a transfer.
	 */
	enum Direction {
		/** From this computer to the server. */
		UP,
		/** From the server to this computer. */
		DOWN,
		/** From the server to another destination. */
		LATERAL
	}

	/**
	 * What the quantities of a transfer count.
	 */
	enum QuantityType {
		/**
		 * With BYTE, getTotalBytes and getBytesDone count bytes; with ITEM, they count items.
		 * Check the total for Long.MAX_VALUE before dividing, or the fraction comes out near zero.
		 */
		BYTE,
		ITEM
	}
}
