// Stand-in for the asset server: everything it knows, kept in memory.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Accounts, providers and application properties read from the settings folder; sessions, user settings,
 * event queues and the asset model kept in memory. Not thread-safe: the server runs one call at a time on it.
 */
final class State {

	static final String VERSION = "4.12.019";
	static final int SESSION_TIMEOUT = 600;

	/**
	 * An account of users.properties (DOMAIN:USER=PASSWORD).
	 */
	static final class Account {
		final long id;
		final String domain;
		final String user;
		final String password;
		/** The resources (TYPE:NAME) it may not use, from denied.properties; everything else is granted. */
		final Set<String> denied = new HashSet<>();

		Account(long id, String domain, String user, String password) {
			this.id = id;
			this.domain = domain;
			this.user = user;
			this.password = password;
		}

		/** The actor name, DOMAIN:USER. */
		String name() {
			return domain + ":" + user;
		}
	}

	/**
	 * An authentication provider of providers.properties (DOMAIN:NAME=LABEL).
	 */
	static final class Provider {
		final long id;
		final String domain;
		final String name;
		final String label;

		Provider(long id, String domain, String name, String label) {
			this.id = id;
			this.domain = domain;
			this.name = name;
			this.label = label;
		}
	}

	/**
	 * A signed-in account: its token and, once subscribed, its queue of events.
	 */
	static final class Session {
		final long id;
		final String token;
		final Account account;
		long lastUsed = System.currentTimeMillis();
		Deque<Event> events;
		/** The highest message sequence number (seq) of the calls run so far: those calls are over. */
		long lastSeq;

		Session(long id, String token, Account account) {
			this.id = id;
			this.token = token;
			this.account = account;
		}
	}

	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private final List<Provider> providers = new ArrayList<>();
	private final Map<String, String> properties;
	/** The sinks: name → destination (sinks.properties). */
	final Map<String, String> sinks;
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, String> settings = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private long nextSessionId = 1;

	/** Namespaces, assets and content. */
	final Model model;

	/** The metadata document types, namespace templates and asset models of doctypes.xml. */
	final org.w3c.dom.Element docTypes;

	/**
	 * Reads users.properties, providers.properties, application.properties, seed.xml (the namespaces and
	 * assets to start with) and doctypes.xml (metadata document types) of a folder (a missing file is empty); content goes to contentDir, or stays in
	 * memory when it is null.
	 */
	State(Path settingsDir, Path contentDir) throws IOException {
		for (Map.Entry<String, String> e : readPairs(settingsDir.resolve("users.properties")).entrySet()) {
			String[] du = split(e.getKey());
			accounts.put(e.getKey(), new Account(accounts.size() + 1, du[0], du[1], e.getValue()));
		}
		for (Map.Entry<String, String> e : readPairs(settingsDir.resolve("denied.properties")).entrySet()) {
			Account a = accounts.get(e.getKey());
			if (a == null) {
				throw new IOException("denied.properties: no account " + e.getKey());
			}
			for (String resource : e.getValue().split(",")) {
				a.denied.add(resource.trim());
			}
		}
		for (Map.Entry<String, String> e : readPairs(settingsDir.resolve("providers.properties")).entrySet()) {
			String[] dn = split(e.getKey());
			providers.add(new Provider(providers.size() + 1, dn[0], dn[1], e.getValue()));
		}
		properties = readPairs(settingsDir.resolve("application.properties"));
		sinks = readPairs(settingsDir.resolve("sinks.properties"));
		model = new Model(contentDir);
		Seed.load(model, settingsDir.resolve("seed.xml"));
		docTypes = MetadataServices.load(settingsDir.resolve("doctypes.xml"));
	}

	/**
	 * The account that a domain, user and password sign in as, or null. The user may be PROVIDER:USER: a
	 * provider of the domain keeps the whole name, otherwise the part after the last ':' is the user.
	 */
	/** The account of a domain and user, or null. */
	Account account(String domain, String user) {
		return accounts.get(domain + ":" + user);
	}

	Account authenticate(String domain, String user, String password) {
		int colon = user.lastIndexOf(':');
		if (colon >= 0 && providers(domain).stream().noneMatch(p -> user.startsWith(p.name + ":"))) {
			return authenticate(domain, user.substring(colon + 1), password);
		}
		Account a = accounts.get(domain + ":" + user);
		byte[] given = password.getBytes(StandardCharsets.UTF_8);
		if (a == null || !MessageDigest.isEqual(given, a.password.getBytes(StandardCharsets.UTF_8))) {
			return null;
		}
		return a;
	}

	/** The providers offered for a domain. */
	List<Provider> providers(String domain) {
		List<Provider> list = new ArrayList<>();
		for (Provider p : providers) {
			if (p.domain.equals(domain)) {
				list.add(p);
			}
		}
		return list;
	}

	/** An application property (null app for none), or null when it is not set. */
	String property(String app, String name) {
		return properties.get(app == null ? name : app + ":" + name);
	}

	/** Starts a session with a fresh random token. */
	Session logon(Account a) {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		Session s = new Session(nextSessionId++, HexFormat.of().formatHex(bytes), a);
		sessions.put(s.token, s);
		return s;
	}

	/** The live session of a token, now marked used; null for none, unknown or timed out. */
	Session session(String token) {
		Session s = token == null ? null : sessions.get(token);
		long now = System.currentTimeMillis();
		if (s != null && now - s.lastUsed > SESSION_TIMEOUT * 1000L) {
			sessions.remove(token);
			s = null;
		}
		if (s != null) {
			s.lastUsed = now;
		}
		return s;
	}

	void logoff(Session s) {
		sessions.remove(s.token);
	}

	/** The XML of an account's settings for an app, "" when none were set. */
	String settings(Account a, String app) {
		return settings.getOrDefault(a.name() + " " + app, "");
	}

	void setSettings(Account a, String app, String xml) {
		settings.put(a.name() + " " + app, xml);
	}

	/** Starts queueing events for a session (no-op when it already does). */
	void subscribe(Session s) {
		if (s.events == null) {
			s.events = new ArrayDeque<>();
		}
	}

	void unsubscribe(Session s) {
		s.events = null;
	}

	/** Queues an event for every subscribed session. */
	void post(Event e) {
		for (Session s : sessions.values()) {
			if (s.events != null) {
				s.events.add(e);
			}
		}
	}

	/**
	 * Reads KEY=VALUE lines (split at the first '='; blank lines and # comments skipped) in file order.
	 */
	static Map<String, String> readPairs(Path file) throws IOException {
		Map<String, String> pairs = new LinkedHashMap<>();
		if (!Files.exists(file)) {
			return pairs;
		}
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			line = line.trim();
			int eq = line.indexOf('=');
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (eq < 0) {
				throw new IOException(file + ": no '=' in line: " + line);
			}
			pairs.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
		return pairs;
	}

	/** Splits DOMAIN:NAME at its first ':'. */
	private static String[] split(String key) throws IOException {
		int colon = key.indexOf(':');
		if (colon <= 0) {
			throw new IOException("Expected DOMAIN:NAME, not " + key);
		}
		return new String[] {key.substring(0, colon), key.substring(colon + 1)};
	}
}
