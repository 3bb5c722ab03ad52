package app.asset;

import java.util.List;
import java.util.Objects;

/**
 * {@link ItemView} presenting an {@link AttributeDefinition}. Resolve registers an
 * {@link AttributeListener} on the underlying attribute, which unregister removes again.
 */
public class AttributeItem implements ItemView {

    public static final ImageSource ICON = new ImageResource("/resources/images/xml/attribute.png", 16, 16);

    private AttributeDefinition attribute;
    private boolean expandable;

    public AttributeItem(AttributeDefinition attribute, boolean expandable) {
        this.attribute = attribute;
        this.expandable = expandable;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof AttributeItem) {
            AttributeItem that = (AttributeItem) object;
            // Equality and hashing use only the attribute, so items over the same attribute are
            // equal whatever their expandable flag.
            return attribute.equals(that.getAttribute());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(attribute);
    }

    @Override
    public ImageSource getIcon() {
        return ICON;
    }

    @Override
    public String getLabel() {
        return attribute.getName();
    }

    @Override
    public String getKey() {
        return attribute.getPath();
    }

    @Override
    public String getTitle() {
        return "document:attribute";
    }

    public AttributeDefinition getAttribute() {
        return attribute;
    }

    @Override
    public Object getValue() {
        return attribute;
    }

    @Override
    public Object register(Condition2 condition, RegistrationFanout onMutation) {
        // The returned listener is the token the caller must pass to unregister;
        // any other object fails the cast there.
        AttributeItemListener l = new AttributeItemListener(this, onMutation);
        attribute.addListener(l);
        return l;
    }

    @Override
    public void unregister(Object o) {
        attribute.removeListener((AttributeListener) o);
    }

    @Override
    public List getDecorations() {
        // Attributes show no decoration nodes.
        return null;
    }
}
