package app.asset;

import static app.asset.StandInSession.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arc.mf.app.AssetExplorer;
import arc.mf.client.ServerClient;
import arc.mf.desktop.server.Transport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.server.StandIn;

/**
 * Signing in, out and calling services through the client's session classes, against the asset
 * server stand-in started on a free port of this machine.
 */
class SessionTest {

	/**
	 * Only its port is read, to point each login at it.
	 */
	private static StandIn server;

	@BeforeAll
	static void startServer() throws Exception {
		server = StandInSession.server();
	}

	/**
	 * Records "ok" on success or the message text otherwise. The list is checked as soon as
	 * connectAndLogin returns, so the reports must already have arrived.
	 */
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
		// The user name joins domain and user with a colon.
		assertEquals("4.12.019", SessionManager.getServerVersion());
	}

	@Test
	void aWrongPasswordReachesTheLoginMessage() {
		assertEquals(List.of("Authentication failure"), login("wrong"));
		// A failed login leaves no user name behind.
		assertNull(SessionManager.getUserName());
	}

	@Test
	void logoutInvalidatesTheSession() throws Exception {
		login("change_me");
		ServerSession session = SessionManager.openSession();
		session.invoke("actor.self.describe");
		SessionManager.logout();
		assertNull(SessionManager.getSessionToken());
		// The session opened before logout is still held, but its next call must raise
		// ExSessionInvalid.
		assertThrows(ServerClient.ExSessionInvalid.class, () -> session.invoke("actor.self.describe"));
	}

	@Test
	void aRequestThatMetAnExpiredSessionIsSentAgainAfterTheSignInAndTheEventPollRunsAgain() throws Exception {
		login("change_me");
		// as the program does: the libraries first (the sign-in's lifecycle), then the view's events
		AssetExplorer.initLibraries();
		NamespaceModule.init();
		// subscribe replies arriving together, as after a sign-in that ended a lost connection
		Thread[] replies = new Thread[8];
		// A single countDown releases all eight threads at once so their onResult calls overlap,
		// and joining every thread means all replies are handled before the clock is read.
		CountDownLatch go = new CountDownLatch(1);
		for (int i = 0; i < replies.length; i++) {
			replies[i] = new Thread(() -> {
				try {
					go.await();
					new SubscribeCallback().onResult(null);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			replies[i].start();
		}
		go.countDown();
		for (Thread t : replies) {
			t.join();
		}
		// The six-second wait below is measured from this moment.
		long subscribed = System.currentTimeMillis();
		ExplorerLifecycle lifecycle = new ExplorerLifecycle(null);
		SessionManager.addListener(lifecycle);
		CompletableFuture<Event2> event = new CompletableFuture<>();
		EventListener listener = EventPump.addSubscription(new EventListener() {
			@Override
			public void onEvent(Event2 e) {
				event.complete(e);
			}

			@Override
			public List getSelections() {
				return List.of(new EventSubscription("namespace", "/"));
			}
		});
		// Logging off on the server ends the session under the client, so the next request meets
		// an expired session.
		SessionManager.openSession().invoke("system.logoff");
		MainApp app = new MainApp();
		app.setViewProvider(new ViewProvider() {
			@Override
			public String getLogoUrl() {
				return "/resources/MF-Explorer-small.png";
			}

			@Override
			public ContentFactory createMainView() {
				return StackPane::new;
			}
		});
		// The stage is created on the JavaFX thread, where stages must be made.
		app.stage = onFx(Stage::new);
		// From here an invalid session reaches this handler, which must set app.serverConnection
		// showing "Session expired".
		SessionManager.setInvalidSessionHandler(new SessionExpiredHandler(app));
		try {
			CompletableFuture<String> reply = new CompletableFuture<>();
			new RequestTask("actor.self.describe").setResultHandler(new ValidationHandler() {
				@Override
				public void onResult(XmlElement e) {
					reply.complete(e.selectText("actor/@name"));
				}
			}).submit();
			// Waits up to ten seconds (500 × 20 ms) for the handler to show the sign-in form.
			for (int i = 0; i < 500 && app.serverConnection == null; i++) {
				Thread.sleep(20);
			}
			assertFalse(SessionManager.isAuthenticated());
			// The request is held, not failed: its reply is still pending while signed out.
			assertFalse(reply.isDone());
			assertEquals("Session expired", app.serverConnection.messageText.getText());
			// the first poll ticks fall while the session is gone
			Thread.sleep(Math.max(0, subscribed + 6000 - System.currentTimeMillis()));
			app.serverConnection.onSignIn(Transport.HTTP, "127.0.0.1", server.port(), "system", "manager", "change_me", null);
			// Signing in through the form must resend the held request, whose reply names the
			// account.
			assertEquals("system:manager", reply.get(10, TimeUnit.SECONDS));
			for (int i = 0; i < 100 && !EventPump.subscribed; i++) {
				Thread.sleep(50);
			}
			// A new namespace under / raises the event the subscription on "/" waits for, showing
			// the poll runs again.
			SessionManager.openSession().invoke("asset.namespace.create", "<namespace>/polled</namespace>");
			assertEquals("namespace", event.get(15, TimeUnit.SECONDS).getKey());
		} finally {
			// Undone whatever the outcome, so later tests do not inherit the handler, the
			// lifecycle listener or the subscription.
			SessionManager.setInvalidSessionHandler(null);
			SessionManager.removeListener(lifecycle);
			EventPump.removeSubscription(listener);
			EventPump.unsubscribe(false);
		}
	}

	@Test
	void attachmentsTravelWithTheRequestAndErrorRepliesBecomeExceptions() throws Exception {
		login("change_me");
		ServerSession session = SessionManager.openSession();
		// 100 KiB of bytes counting 0 to 255 over and over (the byte cast wraps at 256), sent as
		// an attachment to server.ping.
		byte[] data = new byte[100 * 1024];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		Attachment a = new Attachment("application/octet-stream", new ByteArrayRecordStream(data), null);
		XmlElement reply = session.invoke("server.ping", null, a, null);
		assertEquals("result", reply.getName());
		// An error reply for an unknown service arrives as ExServer, with a message naming the
		// service.
		ServerClient.ExServer e = assertThrows(ServerClient.ExServer.class, () -> session.invoke("no.such.service"));
		assertTrue(e.getMessage().contains("no.such.service"));
	}

	@Test
	void aCallInvokedAgainCancelsTheRequestStillPending() throws Exception {
		login("change_me");
		ServiceCall call = new Service("actor.self.describe").newCall();
		List<String> replies = new CopyOnWriteArrayList<>();
		ServiceHandler handler = (xe, prior) -> replies.add(xe.selectText("actor/@name"));
		// The second invokeWith on the same call follows at once, before the first reply, so only
		// one reply may reach the handler.
		call.invokeWith("", handler);
		call.invokeWith("", handler);
		for (int i = 0; i < 100 && replies.isEmpty(); i++) {
			Thread.sleep(100);
		}
		// The extra half second gives a reply to the first request time to arrive if that request
		// had not been cancelled.
		Thread.sleep(500);
		assertEquals(List.of("system:manager"), replies);
	}
}
