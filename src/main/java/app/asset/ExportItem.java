package app.asset;

import java.util.Collection;

/**
 * Bundles a record source, its XML element and its child items for export.
 */
public class ExportItem {

    public ContentRecordSource source;
    public XmlElement element;
    public Collection items;

    /**
     * The reply of a service call: its records, its result element and its attachment
     * descriptors.
     */
    public DimeSource stream;
    public XmlElement result;
    public Collection attachments;

    protected ExportItem() {
    }

}
