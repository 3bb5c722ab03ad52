package arc.utils;

import app.asset.LogHub;
import app.asset.Resource;

import arc.exception.AbortedException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named unit of work that the task runner computes on each sweep, and the per-thread profile
 * of the work in progress (the counters that a long job keeps up to date as it goes).
 */
public abstract class Task {

	/**
	 * The list is copy-on-write, so a sweep walks a snapshot and a task created during a sweep is
	 * first computed on the next one. Tasks are never removed.
	 */
	private static final List tasks = new CopyOnWriteArrayList();

	/**
	 * There is one profile per thread. Counter calls on a thread without a profile are ignored.
	 */
	private static final ThreadLocal profiles = new ThreadLocal();

	private final String name;
	private final int category;
	private final boolean stagger;

	/**
	 * The task is computed on every sweep from now on.
	 */
	protected Task(String name, int category, boolean stagger) {
		this.name = name;
		this.category = category;
		this.stagger = stagger;
		tasks.add(this);
	}

	public abstract void compute() throws Throwable;

	/**
	 * Computes each task once. A failing task is reported and does not stop the others.
	 */
	public static void sweep() {
		for (Object o : tasks) {
			Task task = (Task) o;
			try {
				task.compute();
			} catch (Throwable t) {
				LogHub.reportErrorWithMessage("Task " + task.name, t);
			}
		}
	}

	/**
	 * A point where long work may stop: throws AbortedException when the calling thread has been
	 * interrupted.
	 */
	public static void abortCurrent() {
		// isInterrupted leaves the flag set, so every later check on this thread also aborts.
		if (Thread.currentThread().isInterrupted()) {
			throw new AbortedException();
		}
	}

	/**
	 * Starts a profile for the calling thread, with the given counters.
	 */
	public static void beginProfile(String name, int category, List resources) {
		profiles.set(new Profile(resources));
	}

	public static void endProfile() {
		// The profile is removed so that a reused thread does not carry old counters into its next
		// job.
		profiles.remove();
	}

	/**
	 * Sets the named counter of the calling thread's profile to the running total given.
	 */
	public static void setCurrentCounter(String resource, long total) {
		Profile p = (Profile) profiles.get();
		if (p == null || p.resources == null) {
			return;
		}
		for (Object o : p.resources) {
			Resource r = (Resource) o;
			// Every counter with that name is set, not just the first one.
			if (r.getName().equals(resource)) {
				r.setSize(total);
			}
		}
	}

	/**
	 * Adds to the number of items the calling thread's profile has seen.
	 */
	public static void addCountToCurrent(long n) {
		Profile p = (Profile) profiles.get();
		if (p != null) {
			p.count += n;
		}
	}

	private static class Profile {
		final List resources;
		long count;

		Profile(List resources) {
			this.resources = resources;
		}
	}
}
