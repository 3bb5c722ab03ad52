/*
 * Converts NameAndValues entries into FileChooser extension filters, using each name as the
 * description and its values as the patterns; CollectionUtils3.mapSafe calls it through transform.
 */
package app.asset;

import javafx.stage.FileChooser;

class ExtensionFilterMapper implements Transformer2 {

    final FileFormWidgetFactory factory;

    ExtensionFilterMapper(FileFormWidgetFactory factory) {
        this.factory = factory;
    }

    public FileChooser.ExtensionFilter toExtensionFilter(NameAndValues values) {
        return new FileChooser.ExtensionFilter(values.getName(), values.getValues());
    }

    @Override
    public Object transform(Object o) {
        // Elements of any other type fail this cast with ClassCastException.
        NameAndValues values = (NameAndValues) o;
        return toExtensionFilter(values);
    }
}
