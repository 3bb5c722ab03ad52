package app.asset;

public class NamedRef implements Tag {
    private String name;
    private TextProcessor spec;

    /**
     * A reference to the dictionary named by the text of the element.
     */
    public NamedRef(XmlElement element) {
        this.name = element.value();
    }

    /**
     * Equality and hashCode depend only on name.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NamedRef) {
            NamedRef ref = (NamedRef) obj;
            return this.getName().equals(ref.getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String getName() {
        return name;
    }

    /**
     * Resolves the processor lazily once; synchronized so concurrent calls do not resolve it
     * twice.
     */
    public synchronized TextProcessor getSpec() {
        if (spec == null) {
            spec = DictionaryRegistry.get(name);
            spec.handle(this);
        }
        return spec;
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
