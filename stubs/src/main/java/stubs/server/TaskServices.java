// Stand-in for the asset server: service descriptions, service.execute, background tasks and input tickets.
package stubs.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * system.service.describe, asset.service.describe, service.execute (which runs another service, now or "in
 * the background": the stand-in runs it to its end at once and keeps a finished task), server.io.write
 * (tickets for inputs), service.background.describe / abort, system.session.task.describe / abort and the
 * named tasks a client reports its own work in (server.task.named.begin / complete / end).
 */
final class TaskServices {

	/**
	 * A background task: one that service.execute ran is finished when it is made; one that asset.query's
	 * pipe started runs on (state "running") and its worker keeps the counts.
	 */
	static final class Task {
		final long id;
		final String service;
		final String key;
		final String description;
		final Date start = new Date();
		Fault error;
		String state;
		long processed;
		long completed;
		final List<String> failures = new ArrayList<>();
		/** Set by service.background.abort: the worker stops before its next item. */
		boolean abort;

		Task(long id, String service, String key, String description, Fault error) {
			this.id = id;
			this.service = service;
			this.key = key;
			this.description = description;
			this.error = error;
			this.state = error == null ? "completed" : "failed";
			this.processed = 1;
			this.completed = error == null ? 1 : 0;
			if (error != null) {
				failures.add(error.getMessage());
			}
		}

		private Task(long id, String service) {
			this.id = id;
			this.service = service;
			this.key = null;
			this.description = null;
			this.state = "running";
		}
	}

	/** The arguments of the services whose definition the client looks into. */
	private static final Map<String, String[]> DEFINITIONS = Map.of(
		"secure.identity.token.create", new String[] {"to", "use-count", "min-token-length", "max-token-length",
			"create-auth-key", "role", "tag", "service", "grant-caller-transient-roles"});

	private final Model model;
	private final Services services;
	private final Map<Long, Task> tasks = new LinkedHashMap<>();
	private final Map<Long, Call.Attachment> tickets = new LinkedHashMap<>();
	private final Map<Long, long[]> named = new LinkedHashMap<>();
	private long nextTask = 1;
	private long nextTicket = 1;

	TaskServices(State state, Services services) {
		this.model = state.model;
		this.services = services;
	}

	void register(Services s) {
		s.on("system.service.describe", this::describe);
		// The services an asset offers for its menu: the stand-in has none.
		s.on("asset.service.describe", (c, r) -> AssetServices.find(model, c.required("id")));
		s.on("service.execute", this::execute);
		s.on("server.io.write", this::write);
		s.on("service.background.describe", this::describeTask);
		s.on("service.background.abort", (c, r) -> task(c).abort = true);
		s.on("system.session.task.describe", this::describeCall);
		s.on("system.session.task.abort", (c, r) -> { });
		s.on("server.task.named.begin", this::beginNamed);
		s.on("server.task.named.complete", (c, r) -> progress(c, false));
		s.on("server.task.named.end", (c, r) -> progress(c, true));
	}

	/** A running task for a service, kept for service.background.describe and abort. */
	Task start(String service) {
		Task t = new Task(nextTask++, service);
		tasks.put(t.id, t);
		return t;
	}

	/**
	 * system.service.describe: service → <service name><description/><definition><element name type/>*
	 * </definition></service> (the definition lists arguments only for the services in DEFINITIONS); without
	 * a service (a look-up by usage) → nothing: the stand-in has no services for menus.
	 */
	private void describe(Call c, Reply r) throws Fault {
		String name = c.arg("service");
		if (name == null) {
			return;
		}
		if (!services.has(name)) {
			throw Fault.notFound("Service '" + name + "'");
		}
		r.result.push("service", "name", name).add("description", "Stand-in for " + name).push("definition");
		for (String arg : DEFINITIONS.getOrDefault(name, new String[0])) {
			r.result.add("element", null, "name", arg, "type", "string");
		}
		r.result.pop().pop();
	}

	/**
	 * service.execute: service[@name] holding the arguments, input-ticket* (inputs written with
	 * server.io.write), opt. background[@key], description. Now: → <reply service><response>…its
	 * result…</response></reply> and its outputs. In the background: → <id>TASK</id>.
	 */
	private void execute(Call c, Reply r) throws Fault {
		Element service = c.element("service");
		if (service == null || service.getAttribute("name").isEmpty()) {
			throw Fault.missing("service");
		}
		List<Call.Attachment> inputs = new ArrayList<>(c.attachments);
		for (String t : c.all("input-ticket")) {
			Call.Attachment a = tickets.remove(Long.parseLong(t));
			if (a == null) {
				throw Fault.notFound("Input ticket " + t);
			}
			inputs.add(a);
		}
		String name = service.getAttribute("name");
		Element background = c.element("background");
		boolean later = background != null && !background.getTextContent().trim().equals("false");
		Reply nested = services.run(c.nested(name, service, inputs, later ? 0 : c.outputsMax));
		if (later) {
			Task t = new Task(nextTask++, name, Xml.attribute(background, "key"), c.arg("description"), nested.fault());
			tasks.put(t.id, t);
			r.result.add("id", t.id);
			return;
		}
		if (nested.fault() != null) {
			throw nested.fault();
		}
		r.result.push("reply", "service", name).push("response").raw(nested.result.toString()).pop().pop();
		r.outputsOf(nested);
	}

	/** server.io.write: type, ext, store, complete + one attachment → <ticket>N</ticket> for service.execute. */
	private void write(Call c, Reply r) throws Fault {
		if (c.attachments.size() != 1) {
			throw Fault.invalid("server.io.write takes one attachment, not " + c.attachments.size());
		}
		Call.Attachment a = c.attachments.get(0);
		String type = c.arg("type");
		tickets.put(nextTicket, type == null ? a : new Call.Attachment(type, a.data));
		r.result.add("ticket", nextTicket++);
	}

	private Task task(Call c) throws Fault {
		Task t = tasks.get(c.number("id", -1));
		if (t == null) {
			throw Fault.notFound("Background service " + c.arg("id"));
		}
		return t;
	}

	/**
	 * service.background.describe: id, nb-failures-to-show → <task id><service name outputs/><key/>
	 * <description/><state>running, completed, failed or aborted</state><processed/><completed/><failed/>
	 * <failure/>*<error/>…</task>.
	 */
	private void describeTask(Call c, Reply r) throws Fault {
		Task t = task(c);
		r.result.push("task", "id", String.valueOf(t.id)).add("service", null, "name", t.service, "outputs", "0");
		if (t.key != null) {
			r.result.add("key", t.key);
		}
		if (t.description != null) {
			r.result.add("description", t.description);
		}
		boolean running = t.state.equals("running");
		r.result.add("state", t.state).add("activity", running ? "executing" : "finished")
			.add("start-time", AssetXml.date(t.start)).add("processed", t.processed).add("completed", t.completed)
			.add("failed", t.failures.size()).add("can-abort", running).add("can-suspend", false);
		long show = c.number("nb-failures-to-show", 0);
		for (int i = 0; i < t.failures.size() && i < show; i++) {
			r.result.add("failure", t.failures.get(i));
		}
		if (t.error != null) {
			r.result.add("error", t.error.getMessage());
		}
		r.result.pop();
	}

	/**
	 * system.session.task.describe: id (a call's message sequence number) → <task id><state>completed</state>
	 * for a call of this session that ran (calls run one at a time, so a call that ran is over), pending for
	 * a later one.
	 */
	private void describeCall(Call c, Reply r) throws Fault {
		long id = c.number("id", -1);
		r.result.push("task", "id", String.valueOf(id))
			.add("state", id <= c.session.lastSeq ? "completed" : "pending").pop();
	}

	/** server.task.named.begin: name, nb (items to do) → <task>N</task>; the task counts what it is told is done. */
	private void beginNamed(Call c, Reply r) throws Fault {
		c.required("name");
		long id = nextTask++;
		named.put(id, new long[] {c.number("nb", -1), 0, 0});
		r.result.add("task", id);
	}

	/** server.task.named.complete / end: id, nb (items done now) → adds them; end finishes the task. */
	private void progress(Call c, boolean end) throws Fault {
		long[] t = named.get(c.number("id", -1));
		if (t == null || t[2] != 0) {
			throw Fault.notFound("Named task " + c.arg("id"));
		}
		t[1] += c.number("nb", 0);
		if (end) {
			t[2] = 1;
		}
	}
}
