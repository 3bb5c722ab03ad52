package app.asset;

import arc.mf.client.util.Fuzzy;
import arc.mf.xml.defn.Reference;

import java.util.List;
import java.util.Objects;
import java.util.Vector;

/**
 * {@link SearchableView} presenting an {@link XPathDefinition}. Children are the
 * sub-elements, attributes and references of the element. Resolve registers an
 * {@link ElementItemListener} on the element, which {@link #unregister} removes again.
 * <p>
 * When {@code model} is non-null the element and its children are scoped against it via
 * {@link ScopedXPathDefinition} / {@link ScopedAttributeDefinition}.
 */
public class ElementItem implements SearchableView {

    public static final ImageSource ICON = new ImageResource("/resources/images/xml/element.png", 16, 16);

    private XPathDefinition element;
    private boolean expandable;
    private ModelEntity model;

    public ElementItem(XPathDefinition element, boolean expandable) {
        this(null, element, expandable);
    }

    public ElementItem(ModelEntity model, XPathDefinition element, boolean expandable) {
        this.model = model;
        // With a model, the element is wrapped here, so getElement, equality and listeners all
        // work on the wrapper.
        this.element = model == null ? element : new ScopedXPathDefinition(model, element);
        this.expandable = expandable;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ElementItem) {
            ElementItem that = (ElementItem) object;
            return element.equals(that.getElement());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(element);
    }

    public XPathDefinition getElement() {
        return element;
    }

    @Override
    public void search(long offset, long lastElement, ProgressListener listener) {
        List<XPathDefinition> children = element.getElements();
        List<AttributeDefinition> attributes = element.getAttributes();
        List<Reference> references = element.getReferences();
        // When all three lists are null, an empty page is reported with a null list.
        if (children == null && attributes == null && references == null) {
            listener.onProgress(0, 0, 0, null);
            return;
        }
        int childCount = 0;
        if (children != null) {
            childCount = childCount + children.size();
        }
        if (attributes != null) {
            childCount = childCount + attributes.size();
        }
        if (references != null) {
            childCount = childCount + references.size();
        }
        // Items are ordered as elements, then attributes, then references, and offsets index this
        // order.
        List list = new Vector(childCount);
        ElementItem item;
        if (children != null) {
            for (XPathDefinition def : children) {
                if (model == null) {
                    item = new ElementItem(def, isExpandable());
                } else {
                    item = new ElementItem(model, new ScopedXPathDefinition(model, def), isExpandable());
                }
                list.add(item);
            }
        }
        if (attributes != null) {
            for (AttributeDefinition def : attributes) {
                list.add(new AttributeItem(model == null ? def : new ScopedAttributeDefinition(model, def), isExpandable()));
            }
        }
        if (references != null) {
            for (Reference reference : references) {
                list.add(new ReferenceItem(reference, isExpandable()));
            }
        }
        long total = list.size();
        // The whole list is kept when the range covers it. Otherwise offset through lastElement
        // inclusive is taken: 2 and 4 give items 2, 3 and 4. A lastElement at or beyond the
        // item count is cut to the last item.
        if (offset <= 0 && lastElement >= list.size()) {
            // Keep all
        } else {
            list = list.subList((int) Math.min(offset, list.size()), (int) Math.min(lastElement, list.size() - 1) + 1);
        }
        // total is the full count before slicing.
        listener.onProgress(offset, lastElement, total, list);
    }

    @Override
    public ImageSource getIcon() {
        return ICON;
    }

    @Override
    public ImageSource getOpenIcon() {
        return ICON;
    }

    @Override
    public String getLabel() {
        return element.getName();
    }

    @Override
    public String getKey() {
        return element.getPath();
    }

    @Override
    public String getTitle() {
        return "document:element";
    }

    @Override
    public Object getValue() {
        return element;
    }

    @Override
    public Object register(Condition2 condition, RegistrationFanout onMutation) {
        // The returned listener is the token the caller must pass to unregister.
        ElementItemListener l = new ElementItemListener(this, onMutation);
        element.addListener(l);
        return l;
    }

    @Override
    public void unregister(Object o) {
        element.removeListener((ElementListener) o);
    }

    public boolean isExpandable() {
        return expandable;
    }

    @Override
    public Fuzzy getChildrenState() {
        // Attributes count as children here, unlike in hasSubElements.
        return element.hasChildren() ? Fuzzy.YES : Fuzzy.NO;
    }

    @Override
    public List getDecorations() {
        // Elements show no decoration nodes; children are delivered through search.
        return null;
    }
}
