/*
 * Holds a named resource with its size and hit counter, and takes its identity from the name
 * alone.
 */
package app.asset;

public class Resource {
    private String name;
    private long size;
    private long hits;
    private long generation;
    
    public Resource(String name, 
                    long size) {
        this(name, size, 0);
    }
    
    public Resource(String name, 
                    long size,
                    long hits) {
        this.name = name;
        this.size = size;
        this.hits = hits;
        this.generation = 0;
    }

    public String getName() {
        return name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void incrementHits() {
        ++hits;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Resource) {
            return Strings.equalsNullSafe(name, 
                                          ((Resource)obj).getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the name, with 0 for null, to stay consistent with equals.
        return name == null ? 0 : name.hashCode();
    }
}
