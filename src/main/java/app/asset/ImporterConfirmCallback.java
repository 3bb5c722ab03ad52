package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * Callback invoked when the importer choice dialog is confirmed by the user.
 */
class ImporterConfirmCallback implements ResultCallback2 {

    final FormField choiceField;
    final Window window;
    final Named target;
    final List assets;

    ImporterConfirmCallback(FormField choiceField, Window window, Named target, List assets) {
        this.choiceField = choiceField;
        this.window = window;
        this.target = target;
        this.assets = assets;
    }

    @Override
    public void onResult(boolean confirmed) {

        // if the user chose to proceed then kick off the import process using the
        // chosen importer.
        if (confirmed) {

            // get the selected importer.
            Importer importer = (Importer) choiceField.getValue();

            importer.runImport(window, target, assets);
        }
    }
}
