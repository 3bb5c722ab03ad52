/*
 * Holds one import entry's name, file state and size. Equality and hashing use only the name, so
 * two entries with the same name but different state or size are equal in sets and maps. Changing
 * state or size through the setters never changes that identity.
 */
package app.asset;

import arc.mf.client.agent.modules.asset.AssetImportTask;

import java.util.Objects;

public class AssetImportEntry {

    private String name;
    private AssetImportTask.FileState state;
    private long size;

    public AssetImportEntry(final String name, final AssetImportTask.FileState state, final long size) {
        this.name = name;
        this.state = state;
        this.size = size;
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof AssetImportEntry) {
            return this.isSameAs((AssetImportEntry) that);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    /**
     * Throws NullPointerException when this entry's name is null; equals relies on it.
     */
    public boolean isSameAs(AssetImportEntry that) {
        return this.name.equals(that.name);
    }

    public String getName() {
        return name;
    }

    public void setState(AssetImportTask.FileState state) {
        this.state = state;
    }

    public void setSize(long size) {
        this.size = size;
    }

}
