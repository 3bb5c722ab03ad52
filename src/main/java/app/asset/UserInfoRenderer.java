/*
 * Type handler for user references. display and bindNode resolve the reference asynchronously, and
 * their callbacks then build a node: a details card for a content target, or a summary used as a
 * tooltip on a title. Both builders share one style sheet made on first use and cached in a static
 * field. Values are never viewable, and watch, drop and drag support return null.
 */
package app.asset;

import arc.gui.document.TextStyle;

import javafx.scene.Node;
import javafx.scene.text.Font;
import javafx.stage.Window;

import util.IncompleteImplementationException;

/**
 * Renders user information as details, summary and title nodes.
 */
public class UserInfoRenderer implements TypeHandler {

    /**
     * Shared instance exposed as a TypeHandler; the class keeps no per-instance state.
     */
    public static final TypeHandler INSTANCE = new UserInfoRenderer();

    /**
     * Null until getStyles first builds it; later calls return the same sheet.
     */
    private static StyleSheet styles = null;

    @Override
    public String getDisplayName(Object value) {
        // value must be a UserReference; anything else throws ClassCastException.
        UserReference reference = (UserReference) value;
        return reference.getUserName();
    }

    @Override
    public Future createActions(Window owner, Object object, ListSupplier items, boolean disabled) {
        // Returns null either way; when not disabled it first reports through
        // IncompleteImplementationException.report.
        if (!disabled) {
            IncompleteImplementationException.report("UserMenu required bu UserGUI");
        }
        return null;
    }

    @Override
    public boolean isViewable(Object value) {
        return false;
    }

    private static StyleSheet getStyles() {
    	if (styles != null) {
    		return styles;
    	}

        // Wraps the default sheet; the document.table.label and document.table.value styles the
        // builders look up are not put here, so they depend on the wrapped sheet.
        StyleSheet styles = new FallbackStyleSheet(StyleSheet.getDefault());
        TextStyle labelStyle = new TextStyle();
        labelStyle.addStyles(new TextStyle.Style[]{TextStyle.Style.BOLD});
        labelStyle.setPaddingTop(0);
        labelStyle.setPaddingBottom(4);
        labelStyle.setPaddingLeft(2);

        // Add all the styles
        TextStyle title = new TextStyle();
        title.addStyles(new TextStyle.Style[]{TextStyle.Style.BOLD});
        title.setPaddingTop(0);
        title.setMargin(2);
        // One bold style serves both section titles and element names.
        styles.putStyle("section.title", title);
        styles.putStyle("element.name", title);
        // Stored in the static field only once both styles are in place.
        UserInfoRenderer.styles = styles;
        return styles;
    }

    /**
     * Loads the user and binds the details to it.
     */
    @Override
    public void display(Object value, ContentTarget binder, boolean isFocused) {
    	// The card is not built here; UserInfoCallback builds it once the reference resolves.
    	UserReference userRef = (UserReference)value;
        userRef.resolve(new UserInfoCallback(this,binder, userRef));
    }

    /**
     * Builds the details form on the fly.
     */
    Node buildDetails(UserEntity entity) {
        // Builds up the card.
        StyleSheet styles = UserInfoRenderer.getStyles();
        TextStyle label = styles.findStyle("document.table.label");
        TextStyle value = styles.findStyle("document.table.value");
        TextStyle title = styles.findStyle("section.title");

        // The key holds the sheet and yields both the section to fill and, at the end, the
        // finished node.
        SheetStyleKey key = new SheetStyleKey(styles);
        key.setPadding(4);
        DocumentBuilder document = key.addSection();
        document.setPaddingLeft(4);

        StyledGrid details = document.addGrid(label, value);
        details.setSpacing(2);
        // Domain and internal flag always appear; the 12-unit spacer separates them from the
        // optional rows, each added only when its value is non-null.
        details.addRow("Domain:", entity.getDomain());
        details.addRow("Internal?", entity.isInternal() ? "Yes" : "No");
        details.addSpacer(12);
        if (entity.getTitle() != null) {
            details.addRow("Title: ", entity.getTitle());
        }
        if (entity.getFirstName() != null) {
            details.addRow("First Name: ", entity.getFirstName());
        }
        if (entity.getLastName() != null) {
            details.addRow("Last Name: ", entity.getLastName());
        }
        if (entity.getEmailAddress() != null) {
            details.addRow("Email: ", entity.getEmailAddress());
        }
        if (entity.getMetaEmail() != null) {
            details.addRow("Other Email: ", entity.getMetaEmail());
        }
        if (entity.getOrganisation() != null) {
            details.addRow("Organisation: ", entity.getOrganisation());
        }
        if (entity.getAddress() != null) {
            details.addRow("Address: ", entity.getAddress());
        }
        return key.getNode();
    }

    /**
     * Builds a summary form on the fly.
     */
    public static Node buildSummary(UserEntity entity) {
        StyleSheet styles = UserInfoRenderer.getStyles();
        SheetStyleKey key = new SheetStyleKey(styles);
        DocumentBuilder document = key.addSection();
        TextStyle label = styles.findStyle("document.table.label");
        TextStyle value = styles.findStyle("document.table.value");

        StyledGrid table = document.addGrid(label, value);
        table.setSpacing(2);
        // Unique ID, domain and user always appear; name and e-mail only when non-null, followed
        // by an XML section when the user has metadata.
        table.addRow("Unique ID:", String.valueOf(entity.getId()));
        table.addSpacer(4);
        table.addRow("Domain:", entity.getDomain());
        table.addRow("User:", entity.getUser());
        if (entity.getFullName() != null) {
            table.addRow("Name:", entity.getFullName());
        }
        if (entity.getEmailAddress() != null) {
            table.addRow("E-mail:", entity.getEmailAddress());
        }
        // Add the meta-data, if any
        XmlElement meta = entity.getMeta();
        if (meta != null) {
            AssetDescriptor.addXmlSection(document, styles, meta);
        }

        return key.getNode();
    }

    /**
     * Builds a title node for the user, with the summary as its tooltip.
     */
    public static Node buildTitle(UserReference reference) {
        CopyableText ui = new CopyableText(reference.getDisplayName());
        ui.setFont(new Font("sans-serif", 11.0));
        ui.setWrappingWidth(0.0);
        LayoutUtils.wrapPadding(ui, 4.0);
        // The tooltip arrives later, when NodeDisplayCallback receives the resolved user, so the
        // title can show before it has one.
        UserInfoRenderer.bindNode(reference, ui);
        return ui;
    }

    public static void bindNode(UserReference reference, Node node) {
        // Returns at once; the node gets its summary tooltip whenever the reference resolves.
        reference.resolve(new NodeDisplayCallback(node));
    }

	@Override
	public Disposable watch(Object value, CollectionChangeListener callback) {
		return null;
	}

	@Override
	public FuzzyEvaluator getDropEvaluator(Object value) {
		return null;
	} 
	
	@Override
	public NodeSnapshot getDragSnapshot(Object value) {
		return null;
	}
	
}
