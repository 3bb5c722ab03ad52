// Stand-in for the asset server: shares (upload and download links) and identity tokens.
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * asset.shareable.* (upload shares into a namespace or collection, download shares of assets) and
 * secure.identity.token.create, all kept in memory. The share links themselves are not served.
 */
final class ShareServices {

	/**
	 * A share.
	 */
	static final class Share {
		final long id;
		final String type;
		final String token;
		final Date created = new Date();
		final String creator;
		String namespace;
		Long pid;
		String name;
		String description;
		Date validFrom;
		Date validTo;
		String password;
		boolean enabled = true;
		final List<String> invitations = new ArrayList<>();
		Long maxSizeMb;
		boolean createParent;
		String targetDirName;
		final List<Long> assets = new ArrayList<>();

		Share(long id, String type, String token, String creator) {
			this.id = id;
			this.type = type;
			this.token = token;
			this.creator = creator;
		}
	}

	/**
	 * An identity token: who it acts for, until when (null: no end), how many uses (-1: any), and the name of
	 * the service it may run.
	 */
	static final class Token {
		final String actor;
		final Date expiry;
		final long uses;
		final String service;
		final String authKey;

		Token(String actor, Date expiry, long uses, String service, String authKey) {
			this.actor = actor;
			this.expiry = expiry;
			this.uses = uses;
			this.service = service;
			this.authKey = authKey;
		}
	}

	private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
	private static final Pattern RELATIVE = Pattern.compile("now\\+(\\d+)(year|month|week|day|hour|min|sec)");

	private final Model model;
	private final Map<Long, Share> shares = new LinkedHashMap<>();
	private final Map<String, Token> tokens = new LinkedHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private long nextId = 1;

	ShareServices(State state) {
		this.model = state.model;
	}

	void register(Services s) {
		s.on("asset.shareable.list", this::list);
		s.on("asset.shareable.describe", this::describe);
		s.on("asset.shareable.upload.create", (c, r) -> create(c, r, "upload"));
		s.on("asset.shareable.download.create", (c, r) -> create(c, r, "download"));
		s.on("asset.shareable.destroy", (c, r) -> shares.remove(share(c).id));
		s.on("asset.shareable.enable", (c, r) -> share(c).enabled = true);
		s.on("asset.shareable.disable", (c, r) -> share(c).enabled = false);
		s.on("asset.shareable.password.set", (c, r) -> share(c).password = c.required("password"));
		s.on("asset.shareable.password.remove", (c, r) -> share(c).password = null);
		s.on("secure.identity.token.create", this::createToken);
	}

	private Share share(Call c) throws Fault {
		Share s = shares.get(c.number("id", -1));
		if (s == null) {
			throw Fault.notFound("Shareable " + c.arg("id"));
		}
		return s;
	}

	/** A random token of letters and digits. */
	private String token(int length) {
		StringBuilder b = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			b.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
		}
		return b.toString();
	}

	/** asset.shareable.list: size → <shareable id type name/>*. */
	private void list(Call c, Reply r) throws Fault {
		long size = c.number("size", 100);
		for (Share s : shares.values()) {
			if (size-- <= 0) {
				break;
			}
			r.result.add("shareable", null, "id", String.valueOf(s.id), "type", s.type, "name", s.name);
		}
	}

	/**
	 * asset.shareable.describe: id, generate-url, get-token → <shareable id type> with token, url, namespace,
	 * parent-asset-id, name, description, valid-from, valid-to, enabled, created, has-password; an upload's
	 * max-size (MB) and parent/@create; a download's target-dir-name, assets/asset/@id and manifest.
	 */
	private void describe(Call c, Reply r) throws Fault {
		Share s = share(c);
		XmlOut x = r.result.push("shareable", "id", String.valueOf(s.id), "type", s.type);
		if (c.flag("get-token", false)) {
			x.add("token", s.token);
		}
		if (c.flag("generate-url", false)) {
			x.add("url", "http://" + (c.host == null ? "127.0.0.1" : c.host) + "/share?_token=" + s.token);
		}
		addIf(x, "namespace", s.namespace);
		addIf(x, "parent-asset-id", s.pid);
		addIf(x, "name", s.name);
		addIf(x, "description", s.description);
		addIf(x, "valid-from", s.validFrom == null ? null : AssetXml.date(s.validFrom));
		addIf(x, "valid-to", s.validTo == null ? null : AssetXml.date(s.validTo));
		x.add("enabled", s.enabled).add("created", AssetXml.date(s.created)).add("has-password", s.password != null);
		AssetXml.user(x, "creator", s.creator);
		for (String email : s.invitations) {
			x.push("invitation").add("email", email).pop();
		}
		if (s.type.equals("upload")) {
			addIf(x, "max-size", s.maxSizeMb);
			x.add("parent", null, "create", String.valueOf(s.createParent));
		} else {
			addIf(x, "target-dir-name", s.targetDirName);
			x.push("assets");
			long total = 0;
			int entries = 0;
			for (long id : s.assets) {
				Model.Asset a = model.asset(id);
				x.add("asset", null, "id", String.valueOf(id));
				if (a != null && a.hasContent()) {
					total += a.contentSize;
					entries++;
				}
			}
			x.pop();
			x.push("manifest").add("prepared-at", AssetXml.date(s.created)).add("entries", entries).add("total-size", total).pop();
		}
		x.pop();
	}

	private static void addIf(XmlOut x, String name, Object value) {
		if (value != null) {
			x.add(name, value);
		}
	}

	/**
	 * asset.shareable.upload.create / download.create: namespace or pid, name, description, valid-from,
	 * valid-to, password, invitation/{email,name}*; upload: max-size ("NMB"), create-parent; download:
	 * target-dir-name, id* (or assets/id*) → <shareable id type><name/></shareable>.
	 */
	private void create(Call c, Reply r, String type) throws Fault {
		Share s = new Share(nextId, type, token(20), c.session.account.name());
		s.namespace = c.arg("namespace");
		if (s.namespace != null && model.namespace(s.namespace) == null) {
			throw Fault.noNamespace(s.namespace);
		}
		if (c.arg("pid") != null) {
			s.pid = AssetServices.find(model, c.arg("pid")).id;
		}
		s.name = c.arg("name");
		s.description = c.arg("description");
		s.validFrom = date(c.arg("valid-from"));
		s.validTo = date(c.arg("valid-to"));
		s.password = c.arg("password");
		for (Element i : Xml.children(c.args, "invitation")) {
			s.invitations.add(Xml.text(i, "email"));
		}
		if (type.equals("upload")) {
			String max = c.arg("max-size");
			try {
				s.maxSizeMb = max == null ? null : Long.parseLong(max.replaceAll("(?i)\\s*MB$", ""));
			} catch (NumberFormatException e) {
				throw Fault.invalid("Bad max-size: " + max);
			}
			s.createParent = c.flag("create-parent", false);
		} else {
			s.targetDirName = c.arg("target-dir-name");
			List<String> ids = new ArrayList<>(c.all("id"));
			ids.addAll(Xml.children(c.element("assets"), "id").stream().map(e -> e.getTextContent().trim()).toList());
			for (String id : ids) {
				s.assets.add(AssetServices.find(model, id).id);
			}
		}
		shares.put(nextId++, s);
		r.result.push("shareable", "id", String.valueOf(s.id), "type", type);
		addIf(r.result, "name", s.name);
		r.result.pop();
	}

	/** A date argument (dd-MMM-yyyy[ HH:mm:ss]) or null; an error when it is neither. */
	private static Date date(String s) throws Fault {
		if (s == null) {
			return null;
		}
		Date d = AssetXml.parseDate(s);
		if (d == null) {
			throw Fault.invalid("Bad date: " + s);
		}
		return d;
	}

	/**
	 * secure.identity.token.create: to (a date or now+N{year,month,week,day,hour,min,sec}), use-count,
	 * min-token-length, max-token-length, create-auth-key[@max-key-length], role[@type], tag, service[@name]
	 * (what it may run) → <token [auth-key]>TOKEN</token>.
	 */
	private void createToken(Call c, Reply r) throws Fault {
		Date expiry = null;
		String to = c.arg("to");
		if (to != null) {
			Matcher m = RELATIVE.matcher(to.trim());
			if (m.matches()) {
				Calendar cal = Calendar.getInstance();
				int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_MONTH,
					Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
				String[] units = {"year", "month", "week", "day", "hour", "min", "sec"};
				cal.add(fields[List.of(units).indexOf(m.group(2))], Integer.parseInt(m.group(1)));
				expiry = cal.getTime();
			} else {
				expiry = date(to);
			}
		}
		int length = (int) Math.max(c.number("min-token-length", 20), Math.min(c.number("max-token-length", 20), 256));
		String token = token(length);
		Element key = c.element("create-auth-key");
		String authKey = null;
		if (key != null && !key.getTextContent().trim().equals("false")) {
			authKey = token(key.hasAttribute("max-key-length") ? Integer.parseInt(key.getAttribute("max-key-length")) : 20);
		}
		Element service = c.element("service");
		tokens.put(token, new Token(c.arg("role") == null ? c.session.account.name() : c.arg("role"), expiry,
			c.number("use-count", -1), service == null ? null : service.getAttribute("name"), authKey));
		r.result.add("token", token, "auth-key", authKey);
	}
}
