package stubs.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The asset server stand-in, started in-process on a free port, answers sign-in, session and event calls.
 */
class StandInTest {

	private StandIn server;
	private final HttpClient http = HttpClient.newHttpClient();

	@BeforeEach
	void start() throws Exception {
		server = StandIn.start(0, Path.of("stubs"));
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/** Sends one call and returns the <reply> element of the answer, which must be a single DIME record. */
	private Element call(String service, String session, String args) throws Exception {
		String xml = "<request><service name=\"" + service + "\"" + (session == null ? "" : " session=\"" + session + "\"")
			+ " sgen=\"1\" seq=\"1\" data-out-min=\"0\" data-out-max=\"0\"><args>" + args + "</args></service></request>";
		byte[] body = Dime.write(List.of(new Dime.Record("text/xml", xml.getBytes(StandardCharsets.UTF_8))));
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/"))
			.header("Content-Type", "application/dime").POST(HttpRequest.BodyPublishers.ofByteArray(body)).build();
		HttpResponse<byte[]> response = http.send(request, HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, response.statusCode());
		List<Dime.Record> records = Dime.read(new ByteArrayInputStream(response.body()));
		assertEquals(1, records.size());
		assertEquals("text/xml", records.get(0).type);
		return Xml.child(Xml.parse(records.get(0).data).getDocumentElement(), "reply");
	}

	private String logon(String password) throws Exception {
		Element reply = call("system.logon", null,
			"<host>pc</host><domain>system</domain><user>manager</user><password>" + password + "</password>");
		return reply.getAttribute("type").equals("result") ? Xml.text(Xml.child(reply, "result"), "session")
			: Xml.text(reply, "error");
	}

	@Test
	void signsInAndChecksSessions() throws Exception {
		assertEquals("arc.mf.authentication.Authentication$ExFailure", logon("wrong"));
		String token = logon("change_me");
		Element result = Xml.child(call("actor.self.describe", token, ""), "result");
		assertEquals("system:manager", Xml.child(result, "actor").getAttribute("name"));
		assertEquals("system:manager", result.getAttribute("name"));
		assertEquals("arc.mf.server.Session$ExSessionInvalid", Xml.text(call("actor.self.describe", "x", ""), "error"));
		assertTrue(Xml.text(call("no.such.service", token, ""), "message").contains("no.such.service"));
		call("system.logoff", token, "");
		assertEquals("arc.mf.server.Session$ExSessionInvalid", Xml.text(call("actor.self.describe", token, ""), "error"));
	}

	@Test
	void keepsUserSettings() throws Exception {
		String token = logon("change_me");
		call("user.self.settings.set", token, "<app>a</app><settings><width>300</width></settings>");
		Element settings = Xml.child(Xml.child(call("user.self.settings.get", token, "<app>a</app>"), "result"), "settings");
		assertEquals("300", Xml.text(settings, "width"));
	}

	@Test
	void queuesEventsForSubscribers() throws Exception {
		String token = logon("change_me");
		call("system.events.subscribe", token, "");
		synchronized (server.state()) {
			server.state().post(new Event("namespace", "/a/b").with("action", "create"));
			server.state().post(new Event("asset", "7").with("action", "modify"));
		}
		String select = "<select><type>namespace</type><object descend=\"true\">/a</object></select>";
		List<Element> events = Xml.children(Xml.child(call("system.events.next", token, select), "result"), "event");
		assertEquals(1, events.size());
		assertEquals("create", Xml.text(events.get(0), "action"));
		assertTrue(Xml.children(Xml.child(call("system.events.next", token, select), "result"), "event").isEmpty());
	}
}
