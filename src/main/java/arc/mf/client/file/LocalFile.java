/*
 * Describes a local file through its path, name, kind, size, symbolic-link status and a JavaFX
 * thumbnail node. Filter picks files, directories or anything from a text name, then tests
 * java.io.File objects against that choice.
 */
package arc.mf.client.file;

import java.io.File;

import javafx.scene.Node;

/**
 * An abstract representation of a local file
 */
public interface LocalFile
{
    /**
     * Returns the full path.
     */
    public String getPath();
    public String getName();
    public boolean isDirectory();
    public boolean isFile();
    public long getSize();
    public Node createThumbnail(int maxSize);
    public boolean isSymbolicLink();

    public enum Filter
    {
        FILES,
        DIRECTORIES,
        ANY;
        
        /**
         * Null gives ANY, and "directory" in any case gives DIRECTORIES. Every other string gives
         * FILES, including "any" or an empty string.
         */
        public static Filter filter(String name)
        {
            if (name==null)
                return ANY;
            else if (name.equalsIgnoreCase("directory"))
                return Filter.DIRECTORIES;
            else
                return Filter.FILES;
        }

        public boolean include(File file)
        {
            // ANY falls out of the switch and accepts every file.
            switch(this)
            {
                case FILES: return file.isFile();
                case DIRECTORIES: return file.isDirectory();
            }
            return true;
        }
    }
}
