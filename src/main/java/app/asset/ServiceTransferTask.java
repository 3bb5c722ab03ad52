/*
 * Tracks a lateral transfer as a task that observers can follow, and it works in one of two modes.
 * Built with a TransferRunner, start() launches the runner and moves the task to RUNNING. Built
 * with a transfer id, the constructor starts a BackgroundServiceMonitor whose updates arrive in
 * onServiceUpdate and drive the counters, error and state. State changes notify every registered
 * TaskStateListener, and finishing in either mode releases the runner or monitor. Separately,
 * startPolling runs a Timer that reports to a TaskListener2 until the state is finished.
 */
package app.asset;

import arc.mf.client.agent.task.Task;
import arc.mf.model.service.BackgroundService;
import arc.mf.widgets.asset.transfer.TransferTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public class ServiceTransferTask implements TransferTask{
	
	
	private TransferRunner runner;
	private long start;
	private long total;
	private long skipped=0;
	/**
	 * Items processed, copied from each service update; getBytesDone also returns this, as
	 * getQuantityType reports ITEM.
	 */
	private long processed=0;
	private Task.State state = Task.State.INITIAL;
	private Throwable error;
	private Collection listeners = new ArrayList();
	private ParserRegistry target;
	/**
	 * Wall-clock start in milliseconds, 0 until the task first runs; it is set by start() or by
	 * the first RUNNING service update.
	 */
	private long startedAt;
	private BackgroundServiceMonitor poller;
	private Timer timer;
	/**
	 * Non-null only in the service-monitored mode; releaseResources clears it after cancelling the
	 * query.
	 */
	private Long transferId;
	
	public ServiceTransferTask(Destination destination, TransferRunner runner, long start, long total) {
		this.runner = runner;
		// A runner-mode task builds its own ParserRegistry from the destination name, which getId
		// then uses.
		this.target = new ParserRegistry(destination.getName());
		this.start = start;
		this.total = total;
	}

	public ServiceTransferTask(Long transferId, ParserRegistry target, long start, long total) {
		this.target = target;
		this.start = start;
		this.total = total;
		this.transferId = transferId;
		// Monitoring begins here at construction, so an id-based task needs no start() call; a
		// null id leaves it without a monitor.
		this.startPoller(this.transferId);
      }


	@Override
	public Direction getDirection() {
		return Direction.LATERAL;
	}

	public long getSkipped() {
		return this.skipped;
	}

	public long getProcessed() {
		return this.processed;
	}

	@Override
	public String getCurrentFile() {
		return null;
	}

	@Override
	public double getProgress() {
		// No progress fraction is known, so NaN is returned.
		return Double.NaN;
	}

	@Override
	public long getTotalBytes() {
		
		return this.total;
	}

	@Override
	public long getBytesDone() {
		
		return this.processed;
	}

	@Override
	public Task.State getState() {
		return this.state;
	}

	@Override
	public Throwable getError() {
		return this.error;
	}

	@Override
	public String getId() {
		return "transfer to " + this.target.getName();
	}

	@Override
	public void cancel() {
		// In runner mode the runner is cancelled before resources are released. ABORTED is set
		// last, so listeners hear it after cleanup.
		if (this.runner != null) {
			this.runner.cancel();
		}
		releaseResources();
		setState(Task.State.ABORTED);

	}

	private void setState(Task.State state) {
		// Repeated states are dropped, so listeners hear only real changes; several RUNNING
		// service updates notify once.
		if (state == this.state) {
			return;
		}
		this.state = state;
		Iterator it = this.listeners.iterator();
		while (it.hasNext()) {
			TaskStateListener s = (TaskStateListener) it.next();
			s.onStateChanged(this.state);
		}
	}

	private boolean isFinished() {
		return state.finished();
	}

	@Override
	public void startPolling(TaskListener2 listener) {
		// The default interval is 1000 milliseconds, the unit java.util.Timer uses.
		startPolling(1000, listener);
	}

	public void startPolling(long interval, TaskListener2 listener) {
		// Any earlier timer is cancelled first, so restarting polling never leaves two timers. A
		// finished task or a null listener then gets no timer at all.
		cancelTimer();

		if (isFinished()) {
			return;
		}
		if (listener == null) {
			return;
		}

		this.timer = new Timer();
		// A delay of 0 reports at once, then every interval milliseconds on the Timer's own thread
		// via PollTask2.
		this.timer.scheduleAtFixedRate(new PollTask2(this, listener), 0, interval);
	}

	public void cancelTimer() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	void reportTo(TaskListener2 listener) {
		// Progress is reported on every tick. Once finished, the final state is pushed and the
		// timer is cancelled from its own thread, which Timer permits.
		listener.onProgress();
		if (isFinished()) {
			listener.updateState(this.state);
			cancelTimer();
		}
	}

	@Override
	public void addObserver(TaskStateListener observer) {
		listeners.add(observer);
	}

	@Override
	public void start() {
		// A task built from a transfer id has no runner, so start does nothing and state follows
		// the poller.
		if(runner == null) {
			return;
		}
		// The runner receives a LongValueForwarder for this task; startedAt and RUNNING are set
		// only after runner.start returns.
		this.runner.start(new LongValueForwarder(this));
		startedAt = System.currentTimeMillis();
		setState(Task.State.RUNNING);
	}

	void startPoller(Long transferId) {
		if (transferId == null) {
			return;

		}
		// Only one monitor is made, polling with interval 1000; a call while one exists does
		// nothing.
		if (this.poller == null) {
			this.poller = new BackgroundServiceMonitor(transferId, new BackgroundServiceForwarder(this));
			this.poller.start(1000);
		}
	}

	void onServiceUpdate(BackgroundService service) {
		// Updates for an unknown service are ignored entirely, leaving counters, error and state
		// unchanged.
		if (service.isUnknown())
			return;
		if (service.isRunning()) {
			setState(Task.State.RUNNING);

			// startedAt keeps the first RUNNING time; later updates do not move it.
			if (startedAt == 0) {
				startedAt = System.currentTimeMillis();
			}
		}

		this.processed = service.getProcessed();
		
		Collection errors = service.getFailures();
		// The first reported failure becomes the error even while the service is still running or
		// completing, and later updates overwrite it.
		if(CollectionUtils.isNotEmpty(errors)) {
			String es0 = (String) errors.iterator().next();
			this.error = new Throwable(es0);
		}

		if (service.isFailed()) {
			// For a failed service, its own error message wins over the failure list. Error
			// "timeout" with failures ["a","b"] gives "timeout"; with no message it gives "a".
			String em = service.getError();
			if (em != null) {
				this.error = new Throwable(em);
			} else if (CollectionUtils.isNotEmpty(errors)) {
				String es0 = (String) errors.iterator().next();
				error = new Throwable(es0);
			}
			// Resources are released before FAILED or COMPLETED is set, so cleanup is done by the
			// time listeners are told.
			releaseResources();
			setState(Task.State.FAILED);
		} else if (service.isCompleted()) {
			releaseResources();
			setState(Task.State.COMPLETED);
		}
	}

	  private void releaseResources()
	  {
	    if (this.poller != null) {
	      this.poller.stop();
	      this.poller = null;
	    }

	    // A runner is released if there is one. Only without a runner is the transfer id passed to
	    // QueryRequest.cancel, which happens on completion and failure as well as on cancel.
	    if (this.runner != null) {
	      this.runner.release();
	      this.runner = null;
	    }
	    else if (this.transferId != null) {
	      QueryRequest.cancel(this.transferId);
	      this.transferId = null;
	    }
	  }
	

	@Override
	public long getStartTime() {
		return startedAt;
	}

	@Override
	public QuantityType getQuantityType() {
		return TransferTask.QuantityType.ITEM;
	}

	public HashMap getStatistics() {
		// Both counts are stored as decimal strings under the keys processed and skipped, in a new
		// map on every call.
		HashMap Stats = new HashMap();
		Stats.put("processed",String.valueOf(getProcessed()));
		Stats.put("skipped", String.valueOf(getSkipped()));
		return Stats;
		
	}

	@Override
	public Map getProperties() {
		return getStatistics();
	}

}
