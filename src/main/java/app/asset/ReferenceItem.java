package app.asset;

import arc.mf.xml.defn.Reference;

import java.util.List;
import java.util.Objects;

/**
 * {@link ItemView} presenting a {@link Reference}. Resolve registers a
 * {@link ReferenceListener} on the reference, which unregister removes again.
 */
public class ReferenceItem implements ItemView {

    public static final ImageSource ICON = new ImageResource("/resources/images/xml/reference.png", 16, 16);

    private Reference reference;
    private boolean expandable;

    public ReferenceItem(Reference reference, boolean expandable) {
        this.reference = reference;
        this.expandable = expandable;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ReferenceItem) {
            ReferenceItem that = (ReferenceItem) object;
            // Equality and hashing use only the reference, whatever the expandable flag.
            return reference.equals(that.getReference());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(reference);
    }

    @Override
    public ImageSource getIcon() {
        return ICON;
    }

    @Override
    public String getLabel() {
        return reference.getName();
    }

    @Override
    public String getKey() {
        return reference.getPath();
    }

    @Override
    public String getTitle() {
        return "document:reference";
    }

    public Reference getReference() {
        return reference;
    }

    @Override
    public Object getValue() {
        return reference;
    }

    @Override
    public Object register(Condition2 condition, RegistrationFanout onMutation) {
        // The returned listener is the token the caller must pass to unregister;
        // any other object fails the cast.
        ReferenceItemListener l = new ReferenceItemListener(this, onMutation);
        reference.addListener(l);
        return l;
    }

    @Override
    public void unregister(Object o) {
        reference.removeListener((ReferenceListener) o);
    }

    @Override
    public List getDecorations() {
        // References show no decoration nodes.
        return null;
    }
}
