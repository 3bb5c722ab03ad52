package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

/**
 * Registry of data importers. This class manages the data importers that are available
 * to the clients.
 */
public class ImporterRegistry {

    // list containing the registered importers.
    private static List importers = null;

    /**
     * This flag guards only init; register can still be called more than once and adds duplicates.
     */
    private static boolean initialized;

    /**
     * Registers the importers.
     */
    public static void init() {

        // ensure that registration occurs only once
        if (initialized) {
            return;
        }

        initialized = true;

        // register importers.
        register(new GenericImporter());
    }

    /**
     * Registers the supplied importer.
     * @param importer The importer to register.
     */
    public static void register(Importer importer) {

        if (importers == null) {
            // The list is created lazily, so importers stays null until the first registration.
            importers = new ArrayList();
        }

        importers.add(importer);
    }

    /**
     * Finds importers that can import the supplied set of assets.
     * @param assets The list of assets to import.
     * @return The list of valid importers or null otherwise.
     */
    public static List findImporters(List assets) {

        // if no importers are registered, then return null.
        if (importers == null) {
            // Both the no-registrations case and the case where no importer matches return null,
            // never an empty list.
            return null;
        }

        List result = null;

        // loop through the registered importers and determine which can import the
        // supplied set of assets.
        for (Importer importer : (List<Importer>) importers) {
            if (importer.canImport(assets)) {
                if (result == null) {
                    result = new ArrayList();
                }
                result.add(importer);
            }
        }

        return result;
    }

    /**
     * Finds importers and asks the user to select which importer to use. The selected importer
     * is executed, and is used to import the given list of assets.
     *
     * @param target The namespace or collection where the assets will be imported to.
     * @param assets The list of assets to import.
     */
    public static void chooseAndImport(Window window, Named target, List assets) {

        // find the importers that are available that can import the asset types.
        List candidates = findImporters(assets);
        if (candidates == null) {
            // With no matching importer the call returns silently and the user sees nothing.
            return;
        }

        // if there is only one candidate, then kick off the import process.
        if (candidates.size() == 1) {

            ((Importer) candidates.get(0)).runImport(window, target, assets);
            return;
        }

        // if there is more than one candidate, then ask the user to select the
        // importer to use.
        Form form = new Form();

        // build a type enumeration using the list of importers to allow the user
        // to select between them.
        List choices = CollectionUtils3.mapSafe(candidates, new ImporterChoiceMapper());
        EnumerationType enumType = new EnumerationType(choices);

        // add the choice field.
        FormField choiceField = new FormField(new FieldDescriptor("Importer", enumType,
            "The type of importer to use.", null, 1, 1));
        form.addItem(choiceField);

        // set the default value as the first in the list
        List found = findImporters(assets);
        if (found != null && !found.isEmpty()) {
            choiceField.setValue((Importer) found.get(0));
        }

        // show the choice dialog.
        DialogProperties properties = new DialogProperties(DialogProperties.Type.CONFIRM,
            "Choose Importer", form.buildRegion());
        properties.setWidth(440);
        properties.setHeight(200);
        properties.setDismissText("Proceed");

        // The import runs only when the dialog is confirmed, through ImporterConfirmCallback.
        DialogWindow.show(properties, new ImporterConfirmCallback(choiceField, window, target, assets));
    }
}
