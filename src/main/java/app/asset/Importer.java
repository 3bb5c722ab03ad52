package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * Interface to be implemented by classes that implement a data importer.
 */
public interface Importer {

    /**
     * @return The short name of the importer.
     */
    public String getName();

    /**
     * @return The description of the importer.
     */
    public String getDescription();

    /**
     * Determines whether the importer can import the specified list of assets.
     *
     * @param assets The assets to be imported.
     * @return True if the importer can be used. False otherwise.
     */
    public boolean canImport(List assets);

    /**
     * Imports the specified assets into the named object.
     * @param window The current window.
     * @param target The named object where the assets will be imported into.
     * @param assets The list of assets to import.
     */
    public void runImport(Window window, Named target, List assets);
}
