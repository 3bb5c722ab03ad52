package app.asset;

import arc.file.matching.metadata.MetadataFormatParserFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
    Metadata file reader parses a source string in the given format
    and creates the XML for it
*/
public class MetadataFileReader implements PathTransformer
{
    private String  source;
    private MetadataFormatParserFactory.Format  format;
    private boolean keepDocument;
    
    public MetadataFileReader(String _source, MetadataFormatParserFactory.Format _format, boolean _keepDocument)
    {
        source       = _source;
        format       = _format;
        keepDocument = _keepDocument;
    }

    @Override
    public List search(File srcFile, File path)
    {
        // return null if nothing to read
        if (source == null || format == null)
            return(null);

        List metadataList = new ArrayList();

        // parse source in the given format; may return null
        XmlElement element = MetadataFormatParserFactory.create(format).parse(source);
        // A null parse gives an empty list rather than null.
        if (element != null)
        {
            // return either the parsed element, or the element wrapped in a raw-xml element
            if (keepDocument)
                metadataList.add(element);
            else
            {
                // intermediate element
                XmlElement tmpElement = new XmlElement("raw-xml");
                tmpElement.addChild(element);

                // add this to output
                metadataList.add(tmpElement);
            }
        }

        return(metadataList);
    }
}
