/*
 * Abstract base for definition nodes, holding a name, label, data type, description, instructions,
 * a default value and the visible, active and index flags. Instances are built in one of three
 * ways: from a name alone, from an XML configuration element, or by copying another definition.
 * setName, setType and setDefaultValue each end with notifyChanged, which subclasses implement to
 * tell their own listeners. Whenever a type is attached, a listener is also registered on it, so
 * edits to the type trigger notifyChanged as well.
 */
package app.asset;

import arc.mf.xml.defn.Value;

public abstract class ElementDefinition {

    private String name;
    private String label;
    private DataType type;
    private String description;
    private String instructions;
    private boolean visible;
    private boolean active;
    private boolean index;
    private Value defaultValue;
    private Object typeListener; // TypeListener registered with `type`, for removal

    /**
     * Name-only definitions start visible and active, not indexed, and with no label, type,
     * description or default.
     */
    public ElementDefinition(String name) {
        this.name = name;
        this.label = null;
        this.type = null;
        this.description = null;
        this.visible = true;
        this.active = true;
        this.index = false;
        this.defaultValue = null;
        this.typeListener = null;
    }

    public ElementDefinition(XmlElement config, boolean hasType) {
        name = config.selectText("@name");
        label = config.selectText("@label");
        type = null;
        defaultValue = null;
        index = false;
        if (hasType) {
            // This local holds the type name from @type and shadows the definition's own name
            // field within this block.
            String name = config.selectText("@type");
            if (name != null) {
                type = DataTypeRegistry.create(name, config);
                // The token returned here is kept so that setType can later detach this listener
                // from the type.
                typeListener = type.addListener(new TypeChangeListener(this));
            }
            String defaultText = config.selectText("@default");
            // Text in @default takes precedence over a value child. A value child is parsed
            // against the type created above, which is null when @type is absent.
            if (defaultText == null) {
                XmlElement valueEl = config.findElement("value");
                if (valueEl == null) {
                    defaultValue = null;
                } else {
                    defaultValue = new Value(valueEl, type);
                }
            } else {
                defaultValue = new Value(defaultText, Value.Binding.DEFAULT);
            }
            // The flags are read only for typed definitions; absent attributes give visible true,
            // active true and index false.
            visible = config.selectBoolean("@visible", true);
            active = config.selectBoolean("@active", true);
            index = config.selectBoolean("@index", false);
        }
        // Description and instructions are read whether or not the definition is typed.
        description = config.selectText("description");
        instructions = config.selectText("instructions");
    }

    public ElementDefinition(ElementDefinition that) {
        name = that.getName();
        label = that.getLabel();
        description = that.getDescription();
        instructions = that.getInstructions();
        // Both branches yield the same reference, so the copy shares the source's type object. Its
        // own listener is then registered so that type edits also reach the copy.
        type = that.getType() == null ? null : that.getType();
        if (type != null) {
            typeListener = type.addListener(new CopiedTypeListener(this));
        }
        // The source's default goes through copy(); a null default stays null.
        defaultValue = that.getDefaultValue() == null ? null : that.getDefaultValue().copy();
        visible = that.isVisible();
        active = that.isActive();
        index = that.isIndex();
    }

    public abstract String getPath();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChanged();
    }

    public String getLabel() {
        return label;
    }

    /**
     * Example: with label "Title" and name "title", true gives "Title" and false gives "title"; a
     * null or empty label falls back to the name.
     */
    public String getDisplayName(boolean showLabels) {
        if (showLabels) {
            return Strings.isEmpty(label) ? name : label;
        } else {
            return name;
        }
    }

    public DataType getType() {
        return type;
    }

    public void setType(DataType type) {
        // The listener is detached from the old type first, so that type's later edits no longer
        // notify this definition.
        if (this.type != null && typeListener != null) {
            this.type.removeListener(typeListener);
            typeListener = null;
        }
        this.type = type;
        if (this.type != null) {
            typeListener = this.type.addListener(new ReplacedTypeListener(this));
        }
        // Listeners are notified even when the same type is set again, and also when it is set to
        // null.
        notifyChanged();
    }

    public String getDescription() {
        return description;
    }

    public String getInstructions() {
        return instructions;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isIndex() {
        return index;
    }

    public Value getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Value value) {
        defaultValue = value;
        notifyChanged();
    }

    // The names below are the ones callers use for the members above.

    public String name() {
        return getName();
    }

    public String path() {
        return getPath();
    }

    /** The help text of the definition: its description. */
    public String help() {
        return getDescription();
    }

    public String getHint() {
        return getDescription();
    }

    public String getLabel(boolean showLabels) {
        return getDisplayName(showLabels);
    }

    public DataType dataType() {
        return getType();
    }

    public DataType getDataType() {
        return getType();
    }

    public Value defaultValue() {
        return getDefaultValue();
    }

    /** Notifies registered listeners that this definition has changed. */
    protected abstract void notifyChanged();
}
