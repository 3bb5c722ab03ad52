/*
 * Chooses and styles the widget for each form item. mapItem sends plain fields to a widget factory
 * picked by the field's type name, and it sends composite items back to FormBuilder3.buildGrid as
 * nested grids. Each field widget gets a FieldValidityListener through the form, so its border
 * colour follows later validity changes. styleIssue sets the initial colour from the item's issue
 * and enabled state.
 */
package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;
import arc.gui.jfx.form.item.TextTypeFormItem;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.layout.Region;

public class FormFieldMapper {

    /**
     * Border colours for error and warning issues. Disabled fields use the plain colour, and
     * enabled fields without an issue have their style cleared, so styleIssue never applies
     * DEFAULT_BORDER_COLOR.
     */
    public static final ColorSpec ENEMY_BORDER_COLOR = new ColorPalette(252, 134, 148);
    public static final ColorSpec WARNING_BORDER_COLOR = new ColorPalette(243, 146, 68);
    public static final ColorSpec DEFAULT_BORDER_COLOR = ColorPalette.BORDER;
    public static final ColorSpec PLAIN_BORDER_COLOR = ColorPalette.INACTIVE_BORDER;

    /**
     * Keys are the type names reported by a descriptor's type; several names share a factory
     * class, but each entry holds its own instance.
     */
    private Map typeMap = new HashMap();
    /**
     * A separate label factory used for read-only fields, independent of the constant entry in
     * typeMap.
     */
    private final LabelFieldFactory constantMapper;
    private FormBuilder3 builder;

    public FormFieldMapper(FormBuilder3 builder) {
        this.builder = builder;
        constantMapper = new LabelFieldFactory();
        registerTypes();
    }

    private void registerTypes() {
        typeMap.put("string", new StringFormItemFactory());
        typeMap.put("file", new FileFormWidgetFactory());
        typeMap.put("text", new TextTypeFormItem());
        typeMap.put("date", new DateTimeFieldFactory());
        typeMap.put("boolean", new BooleanFieldFactory());
        typeMap.put("integer", new NumberFormWidgetFactory());
        typeMap.put("asset", new NumberFieldFactory());
        typeMap.put("password", new PasswordFieldFactory());
        typeMap.put("enumeration", new EnumerationFormItemFactory());
        typeMap.put("long", new NumberFieldFactory());
        typeMap.put("float", new TextFieldFormWidgetFactory());
        typeMap.put("double", new TextFieldFormWidgetFactory());
        typeMap.put("constant", new LabelFieldFactory());
        typeMap.put("identifier", new TextFieldFormWidgetFactory());
        typeMap.put("object", new TextFieldFormWidgetFactory());
        typeMap.put("null", new TextFieldFormWidgetFactory());
        typeMap.put("url", new TextFieldFormWidgetFactory());
        typeMap.put("keyword", new TextFieldFormWidgetFactory());
        typeMap.put("document", new TextFieldFormWidgetFactory());
        typeMap.put("email-address", new EmailFormWidgetFactory());
        typeMap.put("citeable-id", new TextFieldFactory());
        typeMap.put("replica-id", new TextFieldFormWidgetFactory());
        typeMap.put("user", new DomainFormItemFactory());
        typeMap.put("time-duration", new DurationFormItemFactory());
    }

    /**
     * Any other kind of item returns null, which buildLabelledGrid treats as no row.
     */
    public Node mapItem(Form form, FormItem item, FocusHandler handler, EnterKeySubmitHandler keyHandler) {
        if (item instanceof FormField) {
            return buildField(form, (FormField) item, handler, keyHandler);
        } else if (item instanceof CompositeField) {
            return builder.buildGrid(form, (CompositeField) item, true, keyHandler);
        }
        return null;
    }

    /**
     * The listener is handed to the form before the first styling, so the widget both starts with
     * the right border and follows later validity changes.
     */
    private Node buildField(Form form, FormField field, FocusHandler handler, EnterKeySubmitHandler keyHandler) {
        Region fieldNode = mapFieldType(form, field, handler, keyHandler);
        if (fieldNode == null) {
            return null;
        }
        form.configureItem(field, new FieldValidityListener(this, fieldNode));
        styleIssue(fieldNode, field.getIssue(), field.isEnabled());
        return fieldNode;
    }

    /**
     * Only Region nodes can carry the CSS, so other nodes are left unchanged. Both format
     * placeholders receive the same colour, so the box border and the focus ring match, while the
     * faint focus colour stays fixed.
     */
    static void styleIssue(Node node, FormItem.Issue issue, boolean enabled) {
        if (!(node instanceof Region)) {
            return;
        }
        Region region = (Region) node;
        String style = "-fx-text-box-border:%s; -fx-focus-color: %s; -fx-faint-focus-color: rgba(255,0,0,0.2);";
        ColorSpec color;
        // A disabled field always gets the plain border, whatever its issue; an enabled field with
        // no issue has its style cleared.
        if (!enabled) {
            color = PLAIN_BORDER_COLOR;
        } else if (issue == null) {
            region.setStyle(null);
            return;
        } else if (issue.isError()) {
            color = ENEMY_BORDER_COLOR;
        } else {
            color = WARNING_BORDER_COLOR;
        }
        if (color != null) {
            region.setStyle(String.format(style,color.toCss(), color.toCss()));
        }
    }

    /**
     * A read-only field is shown as a constant label unless it is already a constant or a boolean,
     * which keep their own factories. An unmapped type name throws AssertionError rather than
     * returning null. For example, a read-only date field goes to constantMapper, while an
     * editable one goes to DateTimeFieldFactory.
     */
    public Region mapFieldType(Form form, FormField field,
                             FocusHandler handler,
                             EnterKeySubmitHandler keyHandler) {

        String type;
        // Constant fields are mapped as constants rather than by the source's type name.
        boolean constant = field instanceof Labeled;
        if (constant) {
            type = "constant";
        } else {
            // A non-constant field must have a descriptor with a type, and the type name is the
            // typeMap key.
            FieldDescriptor component = field.getDescriptor();
            type = component.getType().getTypeName();
        }
        if (field.isReadOnly(form.getEditMode()) && !constant && !type.equals("boolean")) {
            return constantMapper.create(form, field, null, keyHandler);
        }

        WidgetFactory mapper = (WidgetFactory) typeMap.get(type);
        if (mapper != null) {
            return mapper.create(form, field, handler, keyHandler);
        } else {
            throw new AssertionError("Unknown field type cannot be mapped: " + type);
        }
    }

    /**
     * Convenience form of styleIssue that reads the issue and enabled state from the item itself.
     */
    public static void styleItem(Node field, FormItem item) {
        styleIssue(field, item.getIssue(), item.isEnabled());
    }
}
