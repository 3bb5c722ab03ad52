package app.asset;

import arc.utils.Task;

// == ScheduledTask
// a task with an empty body
public final class ScheduledTask extends Task {

	public ScheduledTask(java.lang.String name, int category, boolean stagger) {
		super(name, category, stagger);
	}

	@Override
	public void compute() {}
}

// EOF
