package app.asset;

import java.util.Collection;

/**
 * Bundles a record source, its XML element and its child items for export.
 */
public class ExportItem {

    public ContentRecordSource source;
    public XmlElement element;
    public Collection items;

    protected ExportItem() {
    }

}
