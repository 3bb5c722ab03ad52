/*
 * Represents one authentication provider taken from a server reply, and holds the static helpers
 * that fetch providers and find one by label. requestProviders checks its arguments and submits a
 * ProviderFetchTask to ExecutorPool. That task calls fetchProviders, which points SessionManager
 * at the given server, asks it for the domain's provider list and passes the resulting entries, or
 * null after any failure, to the callback.
 */
package app.asset;

import arc.mf.desktop.server.Transport;

import java.util.Collection;
import java.util.List;

public class ServerEntry {

	private String name;
	private String label;
	private String id;

	/**
	 * The name is "route/shortname" when both exist: route "r1" and shortname "ldap" give
	 * "r1/ldap". Otherwise it is the shortname alone, which may be null.
	 */
	public ServerEntry(XmlElement e) {
		this.label = e.selectText("label");
		this.id = e.selectText("@id");

		String name = e.selectText("shortname");
		String route = e.selectText("@route");
		if(route != null && name != null) {
			name = route + "/" + name;
		}
		this.name = name;
	}

	/**
	 * Falls back to the name when there is no label, and may still be null.
	 */
	public String getDisplayName() {
		return this.label == null ? this.name : this.label;
	}

	/**
	 * Falls back to the id in brackets: an entry with id "7" and no name gives "[7]".
	 */
	public String getName() {
		return this.name == null ? "[" + this.id + "]" : this.name;
	}

	public static Collection toDisplayNames(Collection c) {
		return CollectionUtils3.mapSafe(c, new LabelMapper());
	}

	/**
	 * Matches on the display name, not on getName, and returns the first match; a null or empty
	 * collection or a null name gives null.
	 */
	public static ServerEntry findByName(Collection c, String name) {
		if(CollectionUtils.isNullOrEmpty(c)) {
			return null;
		}
		if(name == null) {
			return null;
		}
		for(Object obj : c) {
			ServerEntry entry = (ServerEntry)obj;
			if(name.equals(entry.getDisplayName())) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Invalid arguments return silently, and the callback is then never called.
	 */
	public static void requestProviders(String domain, String host, Transport transport, int port, ProviderCallback callback) {
		if(callback == null || Strings.isBlank(domain) || Strings.isBlank(host) || transport == null || port <= 0) {
			return;
		}
		ExecutorPool.submit(new ProviderFetchTask(domain, host, transport, port, callback));
	}

	static void fetchProviders(String domain, String serverName, Transport transport, int port, ProviderCallback callback){
		List providers = null;
		try{
			// Replaces the server held by SessionManager, so later requests made through it also
			// go to this host.
			SessionManager.connect(transport, serverName, port);
			XmlElement e = SessionManager.openSession().invoke("authentication.domain.provider.list",
          "<domain>" + escapeXml(domain) + "</domain>");
			if(e != null){
				providers = e.selectList("provider", new ServerEntryMapper());
			}
		}
		catch(Throwable t) {
			// Do nothing.
		}
		callback.onProviders(providers);
	}

	// Escapes markup characters so the value cannot alter the request arguments.
	private static String escapeXml(String s) {
		if(s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
