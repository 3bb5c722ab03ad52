/*
 * The JavaFX application. start configures services, sizes the window to the screen, installs
 * handling for expired sessions and shows the login panel. Views are switched through setView,
 * which posts a SceneSwitcher to the UI thread. connect remembers the current view and any expired
 * request, so that the sign-in callback can restore the view and resend the request. The view
 * provider must be set before the logo or the main view is asked for.
 */
package app.asset;

import java.util.List;
import java.util.Vector;

import javafx.application.Application;
import javafx.geometry.Rectangle2D;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class MainApp extends Application {

	public static String getVersion() {
		return SystemProperties.instance().get("version");
	}

	public static String getBuildTime() {
		return SystemProperties.instance().get("build-time");
	}

	Stage stage;
	ContentFactory currentView;
	ContentFactory previousView;
	LoginPanel serverConnection;
	MenuItem logoutItem;
	/**
	 * The requests that met an expired session; ConnectCallback sends them again after the sign-in.
	 */
	final List expiredRequests = new Vector();

	private ViewProvider viewProvider;
	/**
	 * Runs during construction, so logoutItem exists at once and stays disabled until a successful
	 * sign-in enables it.
	 */
	MenuBar menuBar = createMenuBar();

	public MainApp() {
	}

	public void setViewProvider(ViewProvider viewProvider) {
		this.viewProvider = viewProvider;
	}

	@Override
	public void start(Stage primaryStage) throws Exception {
		try {
			// Any failure, even an Error, is wrapped in an Exception so that start reports it to
			// the JavaFX launcher.
			ServiceManager.configure("adesktop");
		} catch (Throwable e) {
			throw new Exception(e);
		}

		primaryStage.setTitle("Mediaflux\u00AE - Explorer");
		ExitDialogs.installCloseConfirm(primaryStage);
		this.stage = primaryStage;

		Rectangle2D bounds = Screen.getPrimary().getVisualBounds();
		// The window takes 60% by 80% of the visible screen. For example, a 1920 by 1040 area
		// gives a 1152 by 832 window.
		primaryStage.setWidth(bounds.getWidth() * 0.6);
		primaryStage.setHeight(bounds.getHeight() * 0.8);

		// When a request meets an expired session, this handler reopens login through connect and
		// passes the failed request along.
		SessionManager.setInvalidSessionHandler(new SessionExpiredHandler(this));

		this.connect(null, null);
		primaryStage.show();

		StatusBar2.addNode(new ConnectionStatusBar());
	}

	/**
	 * Shows the login panel; the current view is kept in previousView so ConnectCallback can
	 * return to it, and the request, if any, is kept to be sent again.
	 */
	void connect(RequestTask request, String msg) {

		// Overwritten on each call. After logout currentView is null, so previousView becomes null
		// and the next sign-in goes to the default view.
		previousView = currentView;
		if (request != null) {
			expiredRequests.add(request);
		}

		// One login panel is reused across calls. Later calls pass the new message to the existing
		// panel through lockForm.
		if (serverConnection == null) {
			serverConnection = new ServerConnection(this, getVersion(), msg, getLogoUrl());
		} else {
			serverConnection.lockForm(msg);
		}

		this.setView(serverConnection);
	}

	public String getLogoUrl() {
		if (this.viewProvider == null) {
			throw new AssertionError("No scene loader declared");
		}
		return viewProvider.getLogoUrl();
	}

	ContentFactory getDefaultView() {
		if (this.viewProvider == null) {
			throw new AssertionError("No scene loader declared");
		}
		return this.viewProvider.createMainView();
	}

	public void setView(ContentFactory view) {
		// The switch is deferred to the UI thread, so currentView changes only when the posted
		// SceneSwitcher runs.
		UiThread.runLater(new SceneSwitcher(this, view));
	}

	ContentFactory createDefaultView() {
		return new SplashPane();
	}

	private MenuBar createMenuBar() {

		Menu mfMenu = new Menu("Mediaflux");
		MenuItem aboutItem = new MenuItem("About");
		aboutItem.setOnAction(new AboutAction(this));

		MenuItem quitItem = new MenuItem("Quit");
		quitItem.setOnAction(new QuitAction(this));

		logoutItem = new MenuItem("Logout");
		logoutItem.setDisable(true);
		logoutItem.setOnAction(new LogoutAction(this));

		mfMenu.getItems().addAll(aboutItem, quitItem, logoutItem);

		return new MenuBar(mfMenu);
	}

	public MenuBar getMenuBar() {
		return this.menuBar;
	}

	public ContentFactory getCurrentView() {
		return currentView;
	}

}
