// Stand-in for the asset server: the services it offers, each answered from its state.
package stubs.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * The services by name, and the session check that runs before each of them. Sign-in, sessions, settings
 * and events are here; the asset services are in NamespaceServices, AssetServices, QueryServices,
 * ContentServices, ShareServices, TaskServices and MetadataServices.
 */
final class Services {

	static final String PROPERTY_NOT_FOUND = "arc.mf.server.ApplicationProperty$ExNotFound";

	/**
	 * One service: reads the call, writes the reply or throws a Fault.
	 */
	interface Handler {
		void run(Call call, Reply reply) throws Fault, IOException;
	}

	private final State state;
	/** The background tasks (asset.query's pipe starts them). */
	final TaskServices tasks;
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Set<String> sessionless = new HashSet<>();

	Services(State state) {
		this.state = state;
		sessionless("system.logon", this::logon);
		sessionless("server.ping", (c, r) -> { });
		sessionless("server.version", (c, r) -> r.result.add("version", State.VERSION));
		sessionless("authentication.domain.provider.list", this::providers);
		on("system.logoff", (c, r) -> state.logoff(c.session));
		on("actor.self.describe", this::describeSelf);
		on("actor.self.have", this::have);
		on("user.describe", this::describeUser);
		on("application.property.get", this::properties);
		on("user.self.settings.get", this::getSettings);
		on("user.self.settings.set", this::setSettings);
		on("system.events.subscribe", (c, r) -> state.subscribe(c.session));
		on("system.events.next", this::nextEvents);
		on("system.events.unsubscribe", (c, r) -> state.unsubscribe(c.session));
		on("sink.list", (c, r) -> state.sinks.keySet().forEach(name -> r.result.add("sink", name)));
		new NamespaceServices(state).register(this);
		new AssetServices(state).register(this);
		new QueryServices(state, this).register(this);
		new ContentServices(state).register(this);
		new ShareServices(state).register(this);
		new SinkServices(state).register(this);
		tasks = new TaskServices(state, this);
		tasks.register(this);
		new MetadataServices(state).register(this);
	}

	/** Adds a service that needs a session. */
	void on(String name, Handler h) {
		handlers.put(name, h);
	}

	/** Adds a service that runs without a session. */
	void sessionless(String name, Handler h) {
		handlers.put(name, h);
		sessionless.add(name);
	}

	/**
	 * Runs a call, one at a time: an unknown or missing token fails every service but the sessionless ones.
	 */
	Reply call(Call call) {
		synchronized (state) {
			call.session = state.session(call.token);
			if (call.session == null && !sessionless.contains(call.service)) {
				Reply reply = new Reply(call.outputsMax);
				reply.fail(Fault.sessionInvalid());
				return reply;
			}
			if (call.session != null) {
				call.session.lastSeq = Math.max(call.session.lastSeq, call.seq);
			}
			return run(call);
		}
	}

	/**
	 * Runs a call whose session was checked, or a call that another makes (Call.nested): its reply holds the
	 * result or the error.
	 */
	Reply run(Call call) {
		Reply reply = new Reply(call.outputsMax);
		try {
			Handler h = handlers.get(call.service);
			if (h == null) {
				throw new Fault(Fault.NO_SUCH_SERVICE, "Service '" + call.service + "' does not exist");
			}
			h.run(call, reply);
		} catch (Fault f) {
			reply.fail(f);
		} catch (IOException | RuntimeException e) {
			reply.fail(new Fault(e.getClass().getName(), String.valueOf(e.getMessage())));
		}
		return reply;
	}

	/** Whether a service exists. */
	boolean has(String service) {
		return handlers.containsKey(service);
	}

	/** system.logon: domain, user, password → <session id timeout>TOKEN</session><locale/>. */
	private void logon(Call c, Reply r) throws Fault {
		String domain = c.arg("domain");
		String user = c.arg("user");
		String password = c.arg("password");
		State.Account a = domain == null || user == null || password == null ? null
			: state.authenticate(domain, user, password);
		if (a == null) {
			throw new Fault(Fault.AUTHENTICATION, "Authentication failure");
		}
		State.Session s = state.logon(a);
		r.result.add("session", s.token, "id", String.valueOf(s.id), "timeout", String.valueOf(State.SESSION_TIMEOUT));
		r.result.add("locale", "en-US");
	}

	/** authentication.domain.provider.list: domain → <provider id><shortname/><label/></provider>*. */
	private void providers(Call c, Reply r) throws Fault {
		for (State.Provider p : state.providers(c.required("domain"))) {
			r.result.push("provider", "id", String.valueOf(p.id)).add("shortname", p.name).add("label", p.label).pop();
		}
	}

	/** actor.self.describe → <actor id type name/>, with the same attributes on <result>. */
	private void describeSelf(Call c, Reply r) {
		State.Account a = c.session.account;
		String[] attributes = {"id", String.valueOf(a.id), "type", "user", "name", a.name()};
		for (int i = 0; i < attributes.length; i += 2) {
			r.attribute(attributes[i], attributes[i + 1]);
		}
		r.result.add("actor", null, attributes);
	}

	/** user.describe: domain, user → <user id domain user><name/><access><administer/></access></user>. */
	private void describeUser(Call c, Reply r) throws Fault {
		State.Account a = state.account(c.required("domain"), c.required("user"));
		if (a == null) {
			throw Fault.notFound("user " + c.required("domain") + ":" + c.required("user"));
		}
		r.result.push("user", "id", String.valueOf(a.id), "domain", a.domain, "user", a.user).add("name", a.user)
				.push("access").add("administer", "true").pop().pop();
	}

	/**
	 * actor.self.have: each <perm><access/><resource type/></perm> and <role type/> asked → the same with
	 * text true or false: <perm rtype resource access>…</perm>, <role type name>true</role>. A resource is
	 * granted unless the account's denied.properties entry names it as TYPE:NAME; roles are all granted.
	 */
	private void have(Call c, Reply r) throws Fault {
		for (Element e : Xml.children(c.args, null)) {
			if (e.getNodeName().equals("perm")) {
				Element resource = Xml.child(e, "resource");
				if (resource == null) {
					throw Fault.missing("perm/resource");
				}
				String rtype = resource.getAttribute("type");
				boolean granted = !c.session.account.denied.contains(rtype + ":" + resource.getTextContent().trim());
				r.result.add("perm", granted, "rtype", rtype,
					"resource", resource.getTextContent().trim(), "access", Xml.text(e, "access"));
			} else if (e.getNodeName().equals("role")) {
				r.result.add("role", true, "type", e.getAttribute("type"), "name", e.getTextContent().trim());
			}
		}
	}

	/**
	 * application.property.get: <property app ifexists>NAME</property>* → <property app name>VALUE</property>
	 * for each one set; an unset one is left out with ifexists=true, else an error.
	 */
	private void properties(Call c, Reply r) throws Fault {
		for (Element e : Xml.children(c.args, "property")) {
			String app = Xml.attribute(e, "app");
			String name = e.getTextContent().trim();
			String value = state.property(app, name);
			if (value != null) {
				r.result.add("property", value, "app", app, "name", name);
			} else if (!"true".equals(e.getAttribute("ifexists"))) {
				throw new Fault(PROPERTY_NOT_FOUND, "Application property '" + name + "' is not set");
			}
		}
	}

	/** user.self.settings.get: app → <settings app>…what set stored…</settings>. */
	private void getSettings(Call c, Reply r) throws Fault {
		String app = c.required("app");
		r.result.push("settings", "app", app).raw(state.settings(c.session.account, app)).pop();
	}

	/** user.self.settings.set: app, <settings>…</settings> → stores the children of settings (none: clears). */
	private void setSettings(Call c, Reply r) throws Fault {
		String app = c.required("app");
		state.setSettings(c.session.account, app, Xml.inner(Xml.child(c.args, "settings")));
	}

	/**
	 * system.events.next: <select><type/><object descend/></select>* → the queued events that match a select
	 * (all when none is given) as <event type>…</event>*; the queue is emptied. A session that did not subscribe
	 * is subscribed now.
	 */
	private void nextEvents(Call c, Reply r) {
		state.subscribe(c.session);
		List<Element> selects = Xml.children(c.args, "select");
		for (Event e : c.session.events) {
			if (selects.isEmpty() || selects.stream().anyMatch(e::matches)) {
				e.write(r.result);
			}
		}
		c.session.events.clear();
	}
}
