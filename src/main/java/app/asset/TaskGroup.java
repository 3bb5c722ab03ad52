package app.asset;

import arc.utils.Task;

import java.util.List;

// == TaskGroup
public class TaskGroup {

	private List tasks;

	/**
	 * The group starts with the given task, and add puts more in that same list.
	 */
	public TaskGroup(Task task) {
		tasks = CollectionUtils.asList(new Task[] { task });
	}

	public void add(Task task) {
		tasks.add(task);
	}

	/**
	 * Returns true only when this removal empties the group; a task that was not there gives
	 * false.
	 */
	public boolean removeTask(Task task) {
		// remove the task, return true if we have nothing left
		if (tasks.remove(task)) {
			if (tasks.isEmpty())
				return true;
		}
		return false;
	}

}

// EOF
