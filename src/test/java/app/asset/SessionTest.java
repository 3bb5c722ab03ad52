package app.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.mf.client.ServerClient;
import arc.mf.desktop.server.Transport;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.server.StandIn;

/**
 * Signing in, out and calling services through the client's session classes, against the asset
 * server stand-in started on a free port of this machine.
 */
class SessionTest {

	private static StandIn server;

	@BeforeAll
	static void startServer() throws Exception {
		server = StandInSession.server();
	}

	private static List<String> login(String password) {
		List<String> seen = new ArrayList<>();
		SessionManager.connectAndLogin(Transport.HTTP, "127.0.0.1", server.port(), "system", "manager", password,
				new ConnectionListener() {
					@Override
					public void onSuccess() {
						seen.add("ok");
					}

					@Override
					public void onMessage(String message) {
						seen.add(message);
					}
				});
		return seen;
	}

	@Test
	void loginReadsTheUserAndTheServerVersion() {
		assertEquals(List.of("ok"), login("change_me"));
		assertTrue(SessionManager.isAuthenticated());
		assertEquals("system:manager", SessionManager.getUserName());
		assertEquals("4.12.019", SessionManager.getServerVersion());
	}

	@Test
	void aWrongPasswordReachesTheLoginMessage() {
		assertEquals(List.of("Authentication failure"), login("wrong"));
		assertNull(SessionManager.getUserName());
	}

	@Test
	void logoutInvalidatesTheSession() throws Exception {
		login("change_me");
		ServerSession session = SessionManager.openSession();
		session.invoke("actor.self.describe");
		SessionManager.logout();
		assertNull(SessionManager.getSessionToken());
		assertThrows(ServerClient.ExSessionInvalid.class, () -> session.invoke("actor.self.describe"));
	}

	@Test
	void aRequestOnASessionTheServerDroppedGoesToTheExpiryHandler() throws Exception {
		login("change_me");
		SessionManager.openSession().invoke("system.logoff");
		java.util.concurrent.CompletableFuture<RequestTask> retried = new java.util.concurrent.CompletableFuture<>();
		SessionManager.setInvalidSessionHandler(retried::complete);
		try {
			RequestTask task = new RequestTask("actor.self.describe");
			task.submit();
			assertEquals(task, retried.get(10, java.util.concurrent.TimeUnit.SECONDS));
			assertTrue(!SessionManager.isAuthenticated());
		} finally {
			SessionManager.setInvalidSessionHandler(null);
		}
	}

	@Test
	void attachmentsTravelWithTheRequestAndErrorRepliesBecomeExceptions() throws Exception {
		login("change_me");
		ServerSession session = SessionManager.openSession();
		byte[] data = new byte[100 * 1024];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		Attachment a = new Attachment("application/octet-stream", new ByteArrayRecordStream(data), null);
		XmlElement reply = session.invoke("server.ping", null, a, null);
		assertEquals("result", reply.getName());
		ServerClient.ExServer e = assertThrows(ServerClient.ExServer.class, () -> session.invoke("no.such.service"));
		assertTrue(e.getMessage().contains("no.such.service"));
	}
}
