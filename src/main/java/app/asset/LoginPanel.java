/*
 * Builds a JavaFX sign-in form for transport, server, port, domain, an optional provider, user and
 * password, and wraps it in a styled BorderPane that createContent returns. The constructor first
 * loads recent logins from the "login" element of ServiceManager's current element. It then builds
 * the rows, prefills the form from the first recent server and only afterwards attaches the event
 * handlers, which call back into this panel. signIn gathers the field values and hands them to the
 * abstract onSignIn that subclasses implement. Provider lists arrive from a background lookup
 * through ServerEntry.requestProviders and are applied with Platform.runLater.
 */
package app.asset;

import arc.mf.desktop.server.Transport;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.RowConstraints;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.RadialGradient;
import javafx.scene.paint.Stop;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

public abstract class LoginPanel implements ContentFactory {

    /**
     * Outer wrapper built once by the constructor and handed out by createContent.
     */
    private Region root;

    private ComboBox transportBox;
    private ComboBox serverBox;
    IntegerField portField;
    ComboBox providerBox;
    Text providerLabel;
    RowConstraints providerRow;
    /**
     * Read by prependProvider to turn the provider chosen in providerBox back into a ServerEntry.
     */
    Collection providers;
    private TextField domainField;
    private TextField userField;
    PasswordField passwordField;
    private GridPane credentialsGrid;
    /**
     * Backing list of serverBox, so changes to it show up in the server drop-down.
     */
    private ObservableList recentItems;
    private Button signInButton;
    Text messageText;

    /**
     * ServerConfig entries with the most recent first; stays null when no "login" element exists.
     */
    private List recentLogins;

    public LoginPanel(String prompt, String loginMessage, String logoUrl) {

		// Must run before buildServerRow, which reads recentLogins to fill the server list; a
		// failure is logged and the form is still built without recent entries.
		try {
			loadRecentLogins();
		}
		catch(Throwable t) {
			Log.error(t);
		}

        GridPane root = new GridPane();
        root.setAlignment(Pos.CENTER_LEFT);
        root.setHgap(10);
        root.setVgap(10);
        root.setPadding(new Insets(30, 20, 10, 20));

		// Each add with row++ places the next piece one grid row lower: logo, prompt, server row,
		// credentials, button and message take rows 0 to 5.
		int row = 0;

		// Logo
		Image logo = new Image(logoUrl, 280, 260, true, true);
		ImageView logoImage = new ImageView(logo);
		logoImage.setOpacity(0.9);
		HBox logoBox = new HBox(logoImage);
		logoBox.setAlignment(Pos.CENTER_LEFT);
		GridPane.setMargin(logoBox, new Insets(5, 0, 0, 0));
		// Column 0 with a span of 2, so the logo stretches across both columns.
		root.add(logoBox, 0, row++, 2, 1);

		// Prompt
		Text title = new Text(prompt);
        title.setFont(Font.font("Tahoma", FontWeight.NORMAL, 8));
        title.setFill(Color.SILVER);
		HBox titleBox = new HBox(10);
		titleBox.setAlignment(Pos.BOTTOM_RIGHT);
		titleBox.getChildren().add(title);
		// Column 1 only, so the prompt sits under the right half.
		root.add(titleBox, 1, row++);

		Node serverNode = buildServerRow();
		root.add(serverNode, 0, row++, 2, 1);

        this.credentialsGrid = (GridPane) buildCredentialsPane();
		root.add(this.credentialsGrid, 0, row++, 2, 1);

		// Sign in button
		signInButton = new Button("Sign in");
		HBox signInBox = new HBox();
		signInBox.setAlignment(Pos.BOTTOM_RIGHT);
		signInBox.getChildren().add(signInButton);
		root.add(signInBox, 1, row++);

        messageText = new Text();
		messageText.setWrappingWidth(368);
		messageText.setId("actiontarget");
        root.add(messageText, 0, row++);
		GridPane.setColumnSpan(messageText, 2);
		GridPane.setHalignment(messageText, HPos.RIGHT);

		// Selects the first, most recent server and lets fillFromRecent fill in transport, port,
		// domain and user and move the focus.
		if(CollectionUtils.isNotEmpty(recentItems)) {
			String recentItem = (String)recentItems.get(0);
			serverBox.setValue(recentItem);
			fillFromRecent(recentItem);
		}

        // Runs before the login message is set because updateSignInState clears messageText.
        updateSignInState();
		if(messageText != null) {
			messageText.setText(loginMessage);
		}

		// Handlers are attached only after the prefill above, so the programmatic setValue calls
		// made there do not reach them.
		signInButton.setOnAction(new SignInHandler(this));
		transportBox.setOnAction(new DefaultPortHandler(this));
		serverBox.setOnAction(new ConnectHandler(this));
		portField.valueProperty().addListener(new ChangeValidator(this));
		domainField.setOnKeyReleased(new EnterKeyHandler2(this));
		domainField.focusedProperty().addListener(new ValueChangeHandler(this));
		userField.setOnKeyReleased(new EnterKeyListener(this));
        passwordField.setOnKeyReleased(new EnterKeyHandler2(this));

        root.setMaxSize(460, 260);

		// Style
        DropShadow dropShadow = new DropShadow();
        dropShadow.setOffsetY(8);
        dropShadow.setOffsetX(8);
        dropShadow.setColor(Color.rgb(40, 40, 40, 0.4));
        root.setEffect(dropShadow);
		// Proportional gradient centred at (0.1, 0.1) with radius 1, going from 40% black at stop
		// 0 to solid black at stop 1.
		RadialGradient radialGradient = new RadialGradient(0, 0, 0.1, 0.1, 1, true, CycleMethod.NO_CYCLE, new Stop(1, Color.BLACK), new Stop(0, Color.rgb(0, 0, 0, 0.4)));
		root.setBackground(new Background(new BackgroundFill(radialGradient, new CornerRadii(5.5), Insets.EMPTY)));

		BorderPane wrapper = new BorderPane();
        wrapper.setCenter(root);
		// Fills the area around the centred form, whose size is capped at 460 by 260.
		wrapper.setBackground(new Background(new BackgroundFill(Color.rgb(241, 93, 34), CornerRadii.EMPTY, Insets.EMPTY)));

		this.root = wrapper;
    }

	/**
	 * Does nothing when no recent entry has this exact address. The domain is set before
	 * loadProviders because that method reads it from domainField. The focus goes to the first
	 * empty field among domain and user, or else to the password: a stored domain with no stored
	 * user puts the focus on the user field.
	 */
	protected void fillFromRecent(String recentItem) {
		ServerConfig config = findRecentLogin(recentItem);
		if(config != null) {
			// Lowercased so it matches the combo options "http" and "https".
			transportBox.setValue(config.transport.toLowerCase());
			portField.setValue(config.port);
			boolean focused = false;
			String d = config.domain;
			if(d == null) {
				domainField.requestFocus();
				focused = true;
			}
			else {
				domainField.setText(d);
			}
            String provider = config.authProvider;
            if(provider == null) {
                hideProvider();
            }
            else {
                loadProviders(provider);
            }
            String u = config.user;
			if(u == null) {
				if(!focused) {
					userField.requestFocus();
					focused = true;
				}
			}
			else {
				userField.setText(u);
			}
			if(!focused) {
				passwordField.requestFocus();
			}
		}
	}

    /**
     * providerRow is the constraint for grid row 1 of the credentials pane, so a preferred height
     * of 0 collapses the whole provider row along with hiding its controls.
     */
    void hideProvider() {
        providerBox.setVisible(false);
        providerLabel.setVisible(false);
        providerLabel.setText(null);
        providerRow.setPrefHeight(0);
    }

    /**
     * Uses the form's current values; requestProviders returns without a callback when the domain
     * or host is blank, the transport is null or the port is not positive. The CollectionHandler
     * carries the provider to preselect.
     */
    protected void loadProviders(String provider) {
        String serverName = getServerName();
        Transport transport = getTransport();
        int port = getPort();
        ServerEntry.requestProviders(getDomain(), serverName, transport, port, new CollectionHandler(this, provider));
    }

    /**
     * ListUpdater runs on the JavaFX application thread through runLater, so this can be reached
     * from the worker thread that fetches providers.
     */
    void showProviders(Collection providers, String selectedProvider) {
        Platform.runLater(new ListUpdater(this, providers, selectedProvider));
    }

    /**
     * Maps each "server" child of the "login" element through EntryWrapper; a null result from
     * selectList becomes an empty list.
     */
    private void loadRecentLogins() {
		XmlElement e = ServiceManager.getCurrent();
		if(e != null) {
			e = ServiceManager.getCurrent().findElement("login");
		}
		if(e == null) {
			return;
		}
		this.recentLogins = e.selectList("server", new EntryWrapper(this));
		if(this.recentLogins == null) {
			this.recentLogins = new ArrayList(0);
		}
	}

	/**
	 * Rewrites the "login" element from scratch, creating it if needed: it clears it, builds a
	 * ServerConfig from the current fields (a blank server becomes the local host name), moves it
	 * to the front of recentLogins and saves at most 20 entries before calling
	 * ServiceManager.close. Any failure is dropped without a message.
	 */
	public void saveRecentLogin() {
		try {
			XmlElement e = ServiceManager.getCurrent();
			if(e == null) {
				return;
			}
			e = e.findElement("login");
			if(e == null) {
				e = new XmlElement("login");
				ServiceManager.getCurrent().addChild(e);
			}
			e.clear();
			String server = getServerName();
			if(Strings.isEmpty(server)) {
				server = InetAddress.getLocalHost().getHostName();
			}
            ServerConfig config = new ServerConfig(server, getTransport().name(), getPort(), false, false, true, getDomain(), getUser(), getProvider());
			if(this.recentLogins == null) {
				this.recentLogins = new ArrayList();
			}
			else {
				// Removes an entry equal to the new one, by ServerConfig.equals, so re-using a
				// server moves it to the front rather than listing it twice.
				this.recentLogins.remove(config);
			}
			this.recentLogins.add(0, config);
			this.recentItems.addAll(CollectionUtils3.mapSafe(this.recentLogins, new EntryLabelExtractor(this)));
			int count = 0;
			int max = 20;
			for(Object obj : this.recentLogins) {
				config = (ServerConfig)obj;
				config.save(e);
				// Stops once 20 entries are written; with 25 recent logins, entries 0 to 19 are
				// saved.
				if(++count == max) {
					break;
				}
			}
			ServiceManager.close();
		}
		catch(Throwable t) {
			return;
		}
	}

	/**
	 * Returns the first entry whose address matches host exactly and case-sensitively, or null
	 * when the list is null or empty.
	 */
	private ServerConfig findRecentLogin(String host) {
		if(CollectionUtils.isNullOrEmpty(this.recentLogins)) {
			return null;
		}
		for(Object obj : this.recentLogins) {
			ServerConfig config = (ServerConfig)obj;
			if(config.address.equals(host)) {
				return config;
			}
		}
		return null;
	}

	/**
	 * Case-insensitive match on the enum names; any other text gives null.
	 */
	public Transport getTransport() {
		String text = (String)transportBox.getValue();
		if(text.equalsIgnoreCase(Transport.HTTP.name())) {
			return Transport.HTTP;
		}
		if(text.equalsIgnoreCase(Transport.HTTPS.name())) {
			return Transport.HTTPS;
		}
		return null;
	}

	/**
	 * Prefers the editor text, which holds what the user typed into the editable box, over the
	 * committed value. Whitespace-only input gives null. Surrounding spaces are trimmed and
	 * written back: " host " returns "host" and the box shows "host".
	 */
	public String getServerName() {
		String text = serverBox.getEditor().getText();
		if(Strings.isEmpty(text)) {
			text = (String)serverBox.getValue();
		}
		if(Strings.isBlank(text)) {
			return null;
		}
		String trimmedText = text.trim();
		if(trimmedText.length() != text.length()) {
			serverBox.setValue(trimmedText);
		}
		return trimmedText;
	}

	public String getDomain() {
		return domainField.getText();
	}

	public Integer getPort() {
		return portField.getValue();
	}

	/**
	 * Build pane for transport and server.
	 */
	private Node buildServerRow() {
        // Also creates the port field; recentItems is derived here once from recentLogins.
        GridPane row = new GridPane();
        row.setAlignment(Pos.CENTER_LEFT);
        row.setHgap(10);
        row.setVgap(5);
        row.setPadding(new Insets(5, 10, 5, 5));
		
		// Transport
        ObservableList<String> options = FXCollections.observableArrayList("http", "https");

		transportBox = new ComboBox(options);
		transportBox.setValue("http");
		transportBox.setMinWidth(80);
		row.add(transportBox, 0, 0);

		// Server
        recentItems = FXCollections.observableArrayList(this.recentLogins == null ? new ArrayList(0) : CollectionUtils3.mapSafe(this.recentLogins, new EntryLabelExtractor(this)));
        serverBox = new ComboBox(recentItems);
        serverBox.setEditable(true);
		serverBox.setPrefWidth(460);
		row.add(serverBox, 1, 0);

		// Port
		portField = new IntegerField(1, 0xFFFF);
		portField.setMinWidth(60);
		portField.setMaxWidth(60);
        // Matches the initial "http" transport choice.
        portField.setValue(Transport.HTTP.defaultPort());
		row.add(portField, 2, 0);

		row.setBorder(new Border(new BorderStroke(Color.SILVER, BorderStrokeStyle.SOLID, new CornerRadii(5), new BorderWidths(0.5))));
		row.setPrefWidth(460);

		return row;
	}

	/**
	 * Grid rows are 0 domain, 1 provider, 2 user and 3 password. The provider controls start
	 * hidden.
	 */
	private Node buildCredentialsPane() {
		GridPane grid = new GridPane();
		grid.setAlignment(Pos.CENTER_RIGHT);
		grid.setHgap(10);
		grid.setVgap(5);
		grid.setPadding(new Insets(5, 10, 5, 20));

		int row = 0;

		// Domain
        Text scenetitle = new Text("Domain:");
		scenetitle.setFill(Color.SILVER);
		grid.add(scenetitle, 0, row);
		domainField = new PasteAwareTextField(this);
		grid.add(domainField, 1, row++);

        // Provider
        providerLabel = new Text("Provider:");
        providerLabel.setFill(Color.SILVER);
        providerLabel.setVisible(false);
        grid.add(providerLabel, 0, row);
        // The single-height constructor fixes min, pref and max height to 0, so the provider row
        // starts collapsed.
        providerRow = new RowConstraints(0);
        providerBox = new ComboBox();
        providerBox.setVisible(false);
        grid.add(providerBox, 1, row++);

		// User
        Text userLabel = new Text("User:");
        userLabel.setFill(Color.SILVER);
        grid.add(userLabel, 0, row);
		userField = new PasteAwareTextField(this);
		grid.add(userField, 1, row++);

		// Password
        Text passwordLabel = new Text("Password:");
        passwordLabel.setFill(Color.SILVER);
        grid.add(passwordLabel, 0, row);
        passwordField = new PasteAwarePasswordField(this);
		grid.add(passwordField, 1, row++);

        grid.setBorder(new Border(new BorderStroke(Color.SILVER, BorderStrokeStyle.SOLID, new CornerRadii(5), new BorderWidths(0.5))));
		grid.setBackground(new Background(new BackgroundFill(Color.rgb(51, 51, 51), CornerRadii.EMPTY, Insets.EMPTY)));

        grid.setPrefWidth(460);

        // providerRow must be second in this list so that it governs grid row 1, where the
        // provider controls sit.
        grid.getRowConstraints().setAll(new RowConstraints(), providerRow, new RowConstraints(), new RowConstraints());

		return grid;
	}

    @Override
    public Region createContent() {
        return root;
    }

	/**
	 * Clears any message, enables Sign in only when every field is filled, and returns whether it
	 * did.
	 */
	boolean updateSignInState() {
        messageText.setText(null);
        if(isFormIncomplete()){
			signInButton.setDisable(true);
			return false;
		}
		signInButton.setDisable(false);
		return true;
	}

	/**
	 * Calling getServerName here may also trim the server box's value.
	 */
	private boolean isFormIncomplete(){
		if(Strings.isEmpty((String)transportBox.getValue())){
			return true;
		}
		if(getServerName() == null){
			return true;
		}
		if(!portField.isValid()){
			return true;
		}
		if(Strings.isEmpty(domainField.getText())) {
			return true;
		}
		if(Strings.isEmpty(userField.getText())) {
			return true;
		}
		if(Strings.isEmpty(passwordField.getText())) {
			return true;
		}
		return false;
	}

    /**
     * The user is passed with the provider prefix added; ErrorDisplay receives the connection
     * outcome.
     */
    void signIn() {
        onSignIn(Transport.transport((String) transportBox.getValue()), getServerName(), getPort(), getDomain(), prependProvider(getUser()), getPassword(), new ErrorDisplay(this));
    }

    /**
     * Looks up the chosen provider by display name and prefixes its name: a provider entry named
     * "ldap/corp" and user "user1" give "ldap/corp:user1". With no selection or no match the user
     * is returned unchanged.
     */
    private String prependProvider(String user) {
        if(providerBox == null){
            return user;
        }
        String providerName = (String) providerBox.getValue();
        if(providerName == null){
            return user;
        }
        ServerEntry e = ServerEntry.findByName(this.providers, providerName);
        if(e == null) {
            return user;
        }
        return e.getName()+":"+user;
    }

    private String getUser() {
        return userField.getText();
    }

    private String getProvider() {
        if(this.providerBox == null) {
            return null;
        }
        return (String) providerBox.getValue();
    }

    private String getPassword() {
        return passwordField.getText();
    }

	protected abstract void onSignIn(Transport transport, String host, int port, String domain, String user, String password, ConnectionListener callback);

	/**
	 * Clearing the password makes updateSignInState disable Sign in; the message is set afterwards
	 * because that call clears it.
	 */
	public void lockForm(String message) {
		transportBox.setDisable(true);
		domainField.setDisable(true);
		portField.setDisable(true);
		userField.setDisable(true);
		serverBox.setDisable(true);
        passwordField.setText("");
        updateSignInState();
        if(messageText != null) {
            messageText.setText(message);
        }
	}
}
