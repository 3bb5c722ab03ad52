package app.asset;

/**
 * Transformer that maps importers to options for display in a select
 * field.
 */
class ImporterChoiceMapper implements Transformer2 {

    public Option toChoice(Importer importer) {

        // The importer itself is kept as the option value, which is why the confirm callback can
        // cast the field value back to Importer.
        return new Option(importer.getName(), importer.getDescription(), importer);
    }

    @Override
    public Object transform(Object src) {
        return toChoice((Importer) src);
    }
}
