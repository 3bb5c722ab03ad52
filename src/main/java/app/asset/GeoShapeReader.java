/*
 * Reads every geoshape child of a parent element, in document order, into a list of shapes through
 * GeoShapeFactory.readShape.
 */
package app.asset;

import arc.mf.model.geo.GeoShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GeoShapeReader {
    
    public static List readShapes(XmlElement parent) {
        // A missing parent and a parent with no geoshape children both give null, not an empty
        // list.
        if (parent == null) {
            return null;
        }
        List nodes = parent.selectList("geoshape");
        if (nodes == null) {
            return null;
        }
        List result = new ArrayList(nodes.size());
        GeoShape shape;
        XmlElement node;
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            node = (XmlElement) i.next();
            shape = GeoShapeFactory.readShape(node.attribute("@type"),
                    node);
            result.add(shape);
        }
        return result;
    }
}
