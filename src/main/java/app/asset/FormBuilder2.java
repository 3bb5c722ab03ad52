/*
 * Walks a layout element tree recursively and builds two structures at once: JavaFX nodes for the
 * layout and a tree of form items for the data. Container tags (form, vertical, horizontal,
 * absolute, xelement) build their children first and then wrap the resulting nodes; xelement
 * creates a composite item that the fields below it join, and field creates a form field and its
 * region. Each build returns a ChainedSource whose parent links let the add and remove buttons of
 * an add-remove row find the enclosing pane later and insert or remove a row. Styles come from the
 * root's style elements, then from an optional shared style lookup.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;
import arc.gui.style.Style;
import arc.mf.xml.defn.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * Constructs a JavaFX widget tree from an XML element tree. Attributes
 * in the XML tree are used to set properties on the gui components such as
 * styles, sizes and positions. {@link arc.gui.form.FormItem}s are simultaneously
 * created and added to the {@link arc.gui.form.Form}. Instances of this class hold
 * a reference to the root of the JavaFX widget tree. Listeners are attached to
 * FormItems so that their widgets are coloured by validity on the GUI thread.
 *
 * @see ChainedSource
 */
public class FormBuilder2 {

    /**
     * Shared style lookup searched after the builder's own styles; null when built with the
     * one-argument constructor.
     */
    private StyleLookup styleSheet;
    /**
     * NamedStyle entries made from the root element's style children, searched by name and by
     * class before the shared lookup.
     */
    private List styles;
    private Node rootNode;
    private Form form;
    /**
     * Composite items made by ensureItemPath, keyed by path prefix such as "a" and "a/b", so
     * fields sharing a prefix share a container; created on first use.
     */
    private Map itemCache;

    /**
     * Defines the colour of a widget when its value fails validation with error severity.
     */
    public static final ColorSpec errorColor = new ColorPalette(252, 134, 148);

    /**
     * Defines the colour of a widget whose value has a validation issue that is not an error.
     */
    public static final ColorSpec warningColor = new ColorPalette(243, 146, 68);
    /**
     * The color applied to the border or underline of a widget holding
     * a valid value.
     */
    public static final ColorSpec validColor = ColorPalette.BORDER;

    /**
     * The border color applied when the widget is not being validated.
     */
    public static final ColorSpec neutralColor = ColorPalette.INACTIVE_BORDER;

    /**
     * Icons of the add-remove buttons and the help marker, each drawn at 16 by 16.
     */
    private static final ImageSource addIcon =
            new ImageResource("/resources/images/add.png", 16, 16);

    private static final ImageSource removeIcon =
            new ImageResource("/resources/images/remove.png", 16, 16);

    private static final ImageSource helpIcon =
            new ImageResource("/resources/images/help.png", 16, 16);

    /**
     * Tags whose children are built before the tag itself; compared ignoring case.
     */
    private static final String[] containerTags = new String[]{
            "form",
            "vertical",
            "horizontal",
            "xelement",
            "absolute"
    };

    public FormBuilder2(XmlElement root) {
        this(null, root);
    }

    /**
     * The config element is expected to build to a source with at least one node, as a form
     * element does; its first node becomes the root.
     */
    public FormBuilder2(StyleLookup styles, XmlElement config) {
        styleSheet = styles;
        // Styles are read before building, since applyStyle looks them up during the build.
        this.styles = config.selectList("style", new StyleFactory(this));
        form = new Form();
        ChainedSource source = buildNode(null, config, null);
        rootNode = (Node) source.getItems().get(0);
    }

    public Form getForm() {
        return form;
    }

    public Node getRootNode() {
        return rootNode;
    }

    private ChainedSource buildNode(CompositeField item, XmlElement node, XmlElement parent) {
        return buildNode(item, node, parent, false, 0);
    }

    private ChainedSource buildNode(CompositeField item, XmlElement node, XmlElement parent, boolean skipValue, int position) {

        Node root;

        List composite = null;
        String tag = node.getName();

        // An xelement makes its composite item first, so every field below it joins that item
        // rather than the outer one; when createItem fails, null is passed down instead.
        if (tag.equalsIgnoreCase("xelement")) {
            item = createItem(item, node);
        }

        if (isContainerTag(tag)) {
            List children = node.getChildren();
            if (CollectionUtils.isNotEmpty(children)) {
                Iterator it = children.iterator();
                while (it.hasNext()) {
                    XmlElement elt = (XmlElement) it.next();

                    // Example: an add-remove whose xelement has three definitions is built three
                    // times, copy i getting position i; other children keep the parent's position.
                    int repeats = countRepeats(elt);
                    for (int i = 0; i < repeats; i++) {

                        // An add-remove element is built once for each
                        // definition of its xelement.

                        ChainedSource src = buildNode(item, elt, node, skipValue, repeats == 1 ? position : i);
                        // Children that build to nothing (unknown tags, fields without
                        // definitions, images without id) are left out.
                        if (src != null) {
                            composite = CollectionUtils.appendItem(composite, src);
                        }
                    }
                }
            }
        }

        // A form wraps one child node directly, several in a VBox, all inside a StackPane; unlike
        // the panels it does not set itself as its children's parent.
        if (tag.equalsIgnoreCase("form")) {
            StackPane pane = new StackPane();
            List nodes = collectNodes(composite);
            if (nodes == null) {
                root = null;
            } else if (nodes.size() == 1) {
                root = (Node) nodes.get(0);
            } else {
                VBox box = new VBox();
                box.getChildren().addAll(nodes);
                root = box;
            }

            // When the form has no children, root is null and the pane is left empty.
            if (root != null) {
                pane.getChildren().add(root);
            }

            applyStyle(pane, node, false); // apply style attribute.
            applySizeAndPosition(pane, node);

            return new NodeListSource(this, pane);
        }

        if (tag.equalsIgnoreCase("vertical")) {
            VBox vpanel = new VBox();
            // -1 means the spacing attribute is absent, leaving the box's default spacing.
            int spacing = node.getInt("@spacing", -1);
            if (spacing != -1) {
                vpanel.setSpacing(spacing);
            }
            List nodes = collectNodes(composite);
            if (CollectionUtils.isNotEmpty(nodes)) {
                vpanel.getChildren().addAll(nodes);
            }
            NodeListSource c = new NodeListSource(this, vpanel);
            // These parent links let an add-remove row inside this panel find the panel later.
            setParentItems(c, composite);

            // Panels also take a nested style element; leaf widgets use only the style attribute
            // and their tag name.
            applyStyle(vpanel, node, true);
            applySizeAndPosition(vpanel, node);

            return c;
        }

        if (tag.equalsIgnoreCase("horizontal")) {
            HBox hpanel = new HBox();
            int spacing = node.getInt("@spacing", -1);
            if (spacing != -1) {
                hpanel.setSpacing(spacing);
            }
            List nodes = collectNodes(composite);
            if (CollectionUtils.isNotEmpty(nodes)) {
                hpanel.getChildren().addAll(nodes);
            }
            NodeListSource c = new NodeListSource(this, hpanel);
            setParentItems(c, composite);
            applyStyle(hpanel, node, true);
            applySizeAndPosition(hpanel, node);
            return c;
        }

        if (tag.equalsIgnoreCase("absolute")) {
            Pane pane = new Pane();
            List nodes = collectNodes(composite);
            if (CollectionUtils.isNotEmpty(nodes)) {
                pane.getChildren().addAll(nodes);
            }
            NodeListSource c = new NodeListSource(this, pane);
            setParentItems(c, composite);
            applyStyle(pane, node, true);
            applySizeAndPosition(pane, node);
            return c;
        }

        if (tag.equalsIgnoreCase("label")) {
            LabelPane lp = new LabelPane(node.getText());
            applyStyle(lp, node, false);
            applySizeAndPosition(lp, node);
            return new NodeListSource(this, lp);
        }

        if (tag.equalsIgnoreCase("text")) {
            LabelPane lp = new LabelPane(node.getText());
            applyStyle(lp, node, false);
            applySizeAndPosition(lp, node);
            return new NodeListSource(this, lp);
        }

        // The buttons keep the current composite item, this row's source and the enclosing XML
        // element, which removeOccurrence and duplicateOccurrence search for the xelement to count
        // and to copy.
        if (tag.equalsIgnoreCase("add-remove")) {
            HBox panel = new HBox(2);
            CompositeField pitem = item;
            NodeListSource c = new NodeListSource(this, panel);
            Node btn = removeIcon.createNode();
            panel.getChildren().add(btn);
            btn.setOnMouseClicked(new RemoveClickHandler(this, pitem, c, parent));
            btn = addIcon.createNode();
            panel.getChildren().add(btn);
            btn.setOnMouseClicked(new DuplicateClickHandler(this, pitem, c, parent));
            panel.setAlignment(Pos.CENTER);
            applyStyle(panel, node, false);
            applySizeAndPosition(panel, node);
            return c;
        }

        if (tag.equalsIgnoreCase("help")) {
            HBox panel = new HBox(5);
            panel.getChildren().add(helpIcon.createNode());
            panel.setAlignment(Pos.CENTER);
            // The help element's text is shown as a tooltip over the icon.
            TooltipUtils.installTooltip(panel, node.getText());
            applyStyle(panel, node, false);
            applySizeAndPosition(panel, node);
            return new NodeListSource(this, panel);
        }

        if (tag.equalsIgnoreCase("instructions")) {
            LabelPane lp = new LabelPane(node.getText());
            applyStyle(lp, node, false);
            applySizeAndPosition(lp, node);
            return new NodeListSource(this, lp);
        }

        if (tag.equalsIgnoreCase("xelement")) {
            // An xelement yields its children's sources grouped, so the enclosing panel lays out
            // their nodes as if they were its own.
            return new CompositeSource(this, composite);
        } else if (tag.equalsIgnoreCase("field")) {

            List nodes = createFieldRegions(item, node, skipValue, position);

            if (CollectionUtils.isNullOrEmpty(nodes)) {
                return null;
            }

            // The field's regions become this source's items, so the enclosing panel adds them.
            return new NodeListSource(this, nodes);

        } else if (tag.equalsIgnoreCase("image")) {
            ImageView view = createImage(node);
            if (view == null) {
                return null;
            }
            applyImagePosition(view, node);
            return new NodeListSource(this, view);
        } else {
            return null;
        }
    }

    /**
     * How many times a child is built: the definition count of an add-remove's xelement, otherwise
     * 1, and also 1 when that xelement or its definitions are missing.
     */
    private int countRepeats(XmlElement node) {
        if (node.hasName("add-remove")) {
            XmlElement xelt = null;
            xelt = findChildNamed(node, "xelement");
            if (xelt == null) {
                return 1;
            }
            List definitions = xelt.selectElements("definition");
            if (CollectionUtils.isNullOrEmpty(definitions)) {
                return 1;
            }
            return definitions.size();
        } else {
            return 1;
        }
    }

    /**
     * The image's id attribute names the picture shown; no id gives no node.
     */
    private ImageView createImage(XmlElement node) {
        String url = node.selectText("@id");
        if (url == null) {
            return null;
        }
        return new AssetImageView(url);
    }

    /**
     * Removes one occurrence of the repeated element that an add-remove row belongs to, from both
     * the item tree and the containing pane.
     */
    void removeOccurrence(CompositeField parent, ChainedSource node, XmlElement spec) {
        if (node == null) {
            return;
        }
        XmlElement xelt = findChildNamed(spec, "xelement");
        if (xelt == null) {
            return;
        }
        String xpath = xelt.selectText("@xpath");
        if (xpath == null) {
            return;
        }
        // Count the existing occurrences of the element
        int index = 0;
        List items;
        // Occurrences are counted among the form's items, or among the parent item's children with
        // the xpath as title.
        if (parent == null) {
            items = form.findItems(xpath);
        } else {
            items = parent.findItemsByTitle(xpath);
        }
        if (CollectionUtils.isNotEmpty(items)) {
            index = items.size();
        }
        int min = xelt.getInt("definition/element/@min-occurs", 0);
        // A min-occurs of 0 or absent counts as 1, so this method keeps at least one occurrence;
        // e.g. min 2 with two items left stops here.
        min = min == 0 ? 1 : min;
        if (index == min) {
            return;
        }
        // The row's source sits two links below the source whose first node is the containing
        // pane.
        ChainedSource parentNode = node.getParent();
        if (parentNode == null) {
            return;
        }
        ChainedSource containerNode = parentNode.getParent();
        if (containerNode == null) {
            return;
        }
        List containerViews = containerNode.getItems();
        if (CollectionUtils.isNullOrEmpty(containerViews)) {
            return;
        }
        Node containerView = (Node) containerViews.get(0);
        if (!(containerView instanceof Pane)) {
            return;
        }
        Pane container = (Pane) containerView;
        List nodeViews = node.getItems();
        Node removeNode = (Node) nodeViews.get(0);
        Parent remove = removeNode.getParent();
        // The row's place in the pane picks which item goes, capped at the last one; e.g. with 2
        // items and the row at index 3, item 1 is removed.
        int removeIndex = container.getChildren().indexOf(remove);
        if (removeIndex >= index) {
            removeIndex = index - 1;
        }
        if (parent == null) {
            form.removeItem((FormItem) items.get(removeIndex));
        } else {
            parent.removeItem((FormItem) items.get(removeIndex));
        }
        container.getChildren().remove(remove);
    }

    private XmlElement findChildNamed(XmlElement node, String name) {
        if (node == null || name == null) {
            return null;
        }
        // One-slot array the visitor writes the found element into; it stays null when nothing
        // matches.
        XmlElement[] result = new XmlElement[1];
        node.acceptVisitor(new ElementFinder(this, name, result));
        return result[0];
    }

    /**
     * Inserts a new copy of an add-remove row's spec right after the row, with its form items
     * added under the parent item.
     */
    void duplicateOccurrence(CompositeField parent, ChainedSource node, XmlElement spec) {
        if (node == null || spec == null) {
            return;
        }
        XmlElement xelt = findChildNamed(spec, "xelement");
        if (xelt == null) {
            return;
        }
        String xpath = xelt.selectText("@xpath");
        if (xpath == null) {
            return;
        }
        // Count the existing occurrences of the element
        int index = 0;
        List items;
        if (parent == null) {
            // Without a parent item the count stays 0.
            items = null;
        } else {
            items = parent.findItemsByTitle(xpath);
        }

        if (CollectionUtils.isNotEmpty(items)) {
            index = items.size();
        }

        // Absent max-occurs means no limit; e.g. max 3 with three items stops here.
        int max = xelt.getInt("definition/element/@max-occurs", Integer.MAX_VALUE);
        if (index == max) {
            return;
        }
        ChainedSource parentNode = node.getParent();
        if (parentNode == null) {
            return;
        }
        ChainedSource containerNode = parentNode.getParent();
        if (containerNode == null) {
            return;
        }
        List containerViews = containerNode.getItems();
        if (CollectionUtils.isNullOrEmpty(containerViews)) {
            return;
        }
        Node containerView = (Node) containerViews.get(0);
        if (!(containerView instanceof Pane)) {
            return;
        }
        Pane container = (Pane) containerView;
        // The spec is built again with skipValue set, so the new fields start without values, and
        // with the parent item, so an xelement in it adds its new item there; it must build to a
        // NodeListSource.
        NodeListSource copyNode = (NodeListSource) buildNode(parent, spec, null, true, 0);
        // Linking the copy to the container lets the copy's own buttons find the pane like the
        // original's.
        copyNode.setParent(containerNode);
        Node copyView = (Node) copyNode.getItems().get(0);
        List nodeViews = node.getItems();
        Node dupNode = (Node) nodeViews.get(0);
        Parent dup = dupNode.getParent();
        int dupIndex = container.getChildren().indexOf(dup);
        // The copy goes right after the row's JavaFX parent in the pane.
        container.getChildren().add(dupIndex + 1, copyView);

    }


    private static boolean isContainerTag(String node) {
        for (String container : containerTags) {
            if (node.equalsIgnoreCase(container)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flattens the nodes of every child source in order; null when there are no child sources.
     */
    private List collectNodes(List chained) {
        if (chained == null) {
            return null;
        }
        List all = null;
        Iterator it = chained.iterator();
        while (it.hasNext()) {
            ChainedSource c = (ChainedSource) it.next();
            all = CollectionUtils.appendAll(all, c.getItems());
        }

        return all;
    }

    private void setParentItems(ChainedSource parent, List chained) {
        if (chained == null) {
            return;
        }
        Iterator it = chained.iterator();
        while (it.hasNext()) {
            ChainedSource c = (ChainedSource) it.next();
            c.setParent(parent);
        }
    }

    /**
     * Builds the item tree for an xelement's xpath from its first element definition and attaches
     * it to the enclosing item, or to the form at top level; null when the xpath or definition is
     * missing.
     */
    private CompositeField createItem(CompositeField item, XmlElement xelt) {
        String xpath = xelt.selectText("@xpath");
        if (xpath == null) {
            return null;
        }
        XmlElement e = xelt.selectElement("definition/element");
        if (e == null) {
            return null;
        }


        XPathDefinition xd = new XPathDefinition(e);

        FieldDescriptor fd = new FieldDescriptor(
                xd.getName(),
                xd.getDataType(),
                xd.getLabel(),
                xd.getHint(),
                xd.getMin(),
                xd.getMax()
        );
        // xpath may be nested, eg thumbnail/width, so the composite
        // tree is built for the entire path.
        CompositeField fi = createPath(xpath, fd);
        if (item == null) {
            form.addItem(fi);
        } else {
            item.addItem(fi);
        }
        return fi;
    }

    /**
     * Example: "a/b" with descriptor d gives item a holding d, containing item b with a generic
     * descriptor named "b"; the first item is returned. A path without '/' gives one item.
     */
    private CompositeField createPath(String xpath, FieldDescriptor fd) {
        String[] elts = xpath.split("/");
        CompositeField container = null;
        CompositeField top = null;
        for (String elt : elts) {
            if (fd == null) {
                fd = new FieldDescriptor(elt, XmlDocumentType.INSTANCE, null, null, 1, 1);
            }
            CompositeField item = new CompositeField(fd);
            if (container == null) {
                top = item;
            } else {
                container.addItem(item);
            }
            container = item;
            fd = null;
        }
        return top;
    }

    /**
     * Builds one field region for the field element's xelement, using the definition at the given
     * position; returns null when the xelement, xpath or definitions are missing.
     */
    private List createFieldRegions(CompositeField item, XmlElement node, boolean skipValue, int position) {

        XmlElement xelt = node.selectElement("xelement");
        if (xelt == null) {
            return null;
        }
        String xpath = xelt.selectText("@xpath");
        if (xpath == null) {
            return null;
        }
        boolean isAttribute = false;
        // Element definitions are preferred; only without them are attribute definitions used, and
        // the field is then marked as an attribute.
        List definitions = xelt.selectElements("definition/element");
        if (CollectionUtils.isNullOrEmpty(definitions)) {
            isAttribute = true;
            definitions = xelt.selectElements("definition/attribute");
        }
        if (CollectionUtils.isNullOrEmpty(definitions)) {
            return null;
        }

        List regions = new ArrayList(definitions.size());

        // Position must be below the number of definitions; it is 0 outside add-remove rows.
        XmlElement element = (XmlElement) definitions.get(position);
        XPathDefinition xd = new XPathDefinition(element);

        // If '.' we don't want to append a named child to the root field.
        FieldDescriptor fd = new FieldDescriptor(
                xpath.equals(".") ? null : xd.getName(),
                xd.getDataType(),
                xd.getLabel(),
                xd.getHint(),
                xd.getMin(),
                xd.getMax()
        );

        FormField fi = new FormField(fd);
        // Copies made by duplicateOccurrence get no value; otherwise a value child wins over the
        // definition's default.
        if (!skipValue) {

            if (node.selectElement("value") != null) {
                applyTextValue(fi, node.selectElement("value"));
            } else {
                applyValue(fi, xd.getDefaultValue(), xd.getDataType());
            }
        }

        // Size and position attributes read as -1 when absent.
        int xsize = node.getInt("@width", -1);
        int ysize = node.getInt("@height", -1);
        int ypos = node.getInt("@ypos", -1);
        int xpos = node.getInt("@xpos", -1);

        if (isAttribute) {
            fi.setXmlType(FormItem.XmlType.ATTRIBUTE);
        }

        // The width and height attributes are also passed on as first and second width, in addition
        // to the preferred size set further down.
        if (xsize != -1) {
            fi.setFirstWidth(xsize);
        }
        if (ysize != -1) {
            fi.setSecondWidth(ysize);
        }

        if (item == null) {
            // Without a parent item, the intermediate items of the
            // xpath are created (or taken from the cache).
            item = ensureItemPath(xpath);
        }

        // Field elements also accept a nested style element.
        Style s = findStyle(node, true);
        if (s != null) {
            fi.setStyle(s);
        }

        if (item == null) {
            form.addItem(fi);
        } else {
            item.addItem(fi);
        }

        // Build the UI element for this item
        Region region = regionFactory.mapFieldType(form, fi, null, null);
        regions.add(region);
        if (xpos != -1) {
            region.setLayoutX(ypos);
        }
        if (ypos != -1) {
            region.setLayoutY(ypos);
        }

        // Colour the region according to the validity of the item.
        form.configureItem(fi, new ValidityListener(this, region));

        applySizeAndPosition(region, node);

        applyStyle(region, node, false);

        return regions;
    }

    /**
     * Formats the definition's default value with its data type; a constant binding makes the
     * field read-only, and a null formatted value leaves the field unset.
     */
    private static void applyValue(FormField fi, Value v, DataType dt) {
        if (v == null) {
            return;
        }

        String valueStr = dt.format(v.getValue());


        if (v.getBinding().toString().equalsIgnoreCase("constant")) {
            fi.setReadOnly();
        }

        if (valueStr != null) {
            fi.setValue(valueStr);
        }
    }

    /**
     * The value element's text becomes the field's value; as="constant" makes the field read-only.
     */
    private static void applyTextValue(FormField fi, XmlElement help) {
        if (help == null) {
            return;
        }

        String valueStr = help.getText();


        if ("constant".equalsIgnoreCase(help.selectText("@as"))) {
            fi.setReadOnly();
        }

        if (valueStr != null) {
            fi.setValue(valueStr);
        }
    }

    /**
     * Border colours: not validating gives the neutral colour, no issue the valid one, an error
     * issue the error colour, any other issue the warning colour.
     */
    void applyValidityStyle(Region region, FormItem.Issue issue, boolean validating) {

        if (!validating) {
            NodeStyles.applyBorderColour(region, neutralColor);
        } else {
            if (issue == null) {
                NodeStyles.applyBorderColour(region, validColor);
            } else if (issue.isError()) {
                NodeStyles.applyBorderColour(region, errorColor);
            } else {
                NodeStyles.applyBorderColour(region, warningColor);
            }
        }
    }

    /**
     * Example: "a/b/c" creates or reuses containers "a" and "a/b" (b inside a) and returns "a/b",
     * leaving the last step for the field. One-step paths return null so the field goes straight
     * on the form.
     */
    private CompositeField ensureItemPath(String xpath) {
        String[] xpathElts = xpath.split("/");
        if (xpathElts.length <= 1) {
            return null;
        }
        if (itemCache == null) {
            itemCache = new HashMap();
        }
        CompositeField root = null;
        String localXpath = null;
        for (int i = 0; i < xpathElts.length - 1; i++) {
            String xpathElt = xpathElts[i];
            if (localXpath == null) {
                localXpath = xpathElt;
            } else {
                localXpath = localXpath + "/" + xpathElt;
            }
            CompositeField container = (CompositeField) itemCache.get(localXpath);
            if (container == null) {
                container = new CompositeField(new FieldDescriptor(xpathElt, XmlDocumentType.INSTANCE, null, null, 1, 1));
                itemCache.put(localXpath, container);
                if (root == null) {
                    form.addItem(container);
                } else {
                    root.addItem(container);
                }
            }
            root = container;
        }

        return root;
    }

    private void applyStyle(Node node, XmlElement help, boolean standFirst) {
        // standFirst: whether a nested style element is also considered.
        Style s = findStyle(help, standFirst);
        // When no style is found the node keeps its defaults.
        if (s != null) {
            StyleApplier.applyStyle(node, s);
        }

    }

    private Style findStyle(XmlElement help, boolean standFirst) {
        Style s = null;

        if (standFirst) {
            XmlElement sh = help.selectElement("style");
            if (sh != null) {
                return Style.create(null, sh);
            }
        }

        String styleId = help.selectText("@style");
        if (styleId != null) {
            s = findStyleByName(styleId);
        }
        if (s != null) {
            return s;
        }

        String styleClass = help.getName();
        if (styleClass != null) {
            s = findStyleByClass(styleClass);
        }
        if (s != null) {
            return s;
        }

        // Finally search the global style sheet first by
        // id, then by class
        if (styleId != null && styleSheet != null) {
            s = styleSheet.findStyle(styleId);
        }
        if (s != null) {
            return s;
        }

        if (styleClass != null && styleSheet != null) {
            s = styleSheet.findStyle(styleClass);
        }

        return s;

    }

    /**
     * The first entry whose name matches wins; names compare null-safely.
     */
    private Style findStyleByName(String styleId) {
        if (CollectionUtils.isNullOrEmpty(styles)) {
            return null;
        }
        Iterator it = styles.iterator();
        while (it.hasNext()) {
            NamedStyle s = (NamedStyle) it.next();
            if (Strings.equalsNullSafe(s.getName(), styleId)) {
                return s.getStyle();
            }
        }

        return null;
    }

    private Style findStyleByClass(String styleClass) {
        if (CollectionUtils.isNullOrEmpty(styles)) {
            return null;
        }
        Iterator it = styles.iterator();
        while (it.hasNext()) {
            NamedStyle s = (NamedStyle) it.next();
            if (Strings.equalsNullSafe(s.getStyleClass(), styleClass)) {
                return s.getStyle();
            }
        }

        return null;
    }

    /**
     * Absent attributes read as -1 and are skipped, so a literal -1 is ignored as well.
     */
    private void applySizeAndPosition(Region region, XmlElement help) {
        double width = help.getDouble("@width", -1);
        if (width != -1) {
            region.setPrefWidth(width);
        }
        double height = help.getDouble("@height", -1);
        if (height != -1) {
            region.setPrefHeight(height);
        }
        double width2 = help.getDouble("@xpos", -1);
        if (width2 != -1) {
            region.setLayoutX(width2);
        }
        double height2 = help.getDouble("@ypos", -1);
        if (height2 != -1) {
            region.setLayoutY(height2);
        }
    }

    /**
     * ImageView is not a Region, so only its layout position is set, not a preferred size.
     */
    private void applyImagePosition(ImageView view, XmlElement node) {
        double width2 = node.getDouble("@xpos", -1);
        if (width2 != -1) {
            view.setLayoutX(width2);
        }
        double height2 = node.getDouble("@ypos", -1);
        if (height2 != -1) {
            view.setLayoutY(height2);
        }
    }

    /**
     * One mapper shared by all builders turns each form field into its JavaFX region.
     */
    private static FormFieldMapper regionFactory;

    static {
        regionFactory = new FormFieldMapper(null);
    }
}
