package app.asset;

import arc.mf.desktop.server.Transport;

import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import stubs.server.StandIn;

/**
 * The asset server stand-in, started once on a free port for all the tests of a run, and a
 * signed-in session of the client on it. The JavaFX toolkit is started too, for the classes that
 * hand their results to the UI thread.
 */
final class StandInSession {

	/**
	 * Shared by every test class in the run; the synchronized accessor starts it only once.
	 */
	private static StandIn server;

	static synchronized StandIn server() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port. The data directory is resolved against the
			// working directory.
			server = StandIn.start(0, Path.of("stubs"));
			try {
				// Throws IllegalStateException when the toolkit is already running, which is taken
				// as started.
				Platform.startup(() -> {
				});
			} catch (IllegalStateException alreadyStarted) {
				// started by an earlier test
			}
		}
		return server;
	}

	/**
	 * Signs in as the stand-in's manager; fails when the sign-in does not succeed.
	 */
	static void signIn() throws Exception {
		signIn("manager", "change_me");
	}

	/**
	 * Signs in as a user of the system domain; fails when the sign-in does not succeed.
	 */
	static void signIn(String user, String password) throws Exception {
		CompletableFuture<String> done = new CompletableFuture<>();
		// Any message before success completes the future with that text. The sign-in then counts
		// as failed even if success follows.
		SessionManager.connectAndLogin(Transport.HTTP, "127.0.0.1", server().port(), "system", user, password,
				new ConnectionListener() {
					@Override
					public void onSuccess() {
						done.complete("ok");
					}

					@Override
					public void onMessage(String message) {
						done.complete(message);
					}
				});
		// A connection that never reports fails with a TimeoutException after 10 s.
		if (!"ok".equals(done.get(10, TimeUnit.SECONDS))) {
			throw new IllegalStateException("sign-in failed");
		}
	}

	/**
	 * Runs work on the JavaFX thread and returns its result, or throws what it threw.
	 */
	static <T> T onFx(Callable<T> task) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		// Must not be called on the JavaFX thread. There the task would queue behind the waiting
		// caller, and the call would time out after 10 s.
		Platform.runLater(() -> {
			try {
				result.complete(task.call());
			} catch (Throwable t) {
				// Catches Throwable, so assertion errors in the task reach the caller too, wrapped
				// in an ExecutionException by get.
				result.completeExceptionally(t);
			}
		});
		return result.get(10, TimeUnit.SECONDS);
	}
}
