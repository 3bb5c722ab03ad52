/*
 * Turns an XML geoshape element into a GeoShape chosen by its type string. For shapes that accept
 * holes, it then reads the holes/geoshape children recursively and attaches them with setHoles.
 * readPoints builds the point array that polyline-like shapes use. Any construction failure,
 * including an unknown type, is rethrown unchecked through sneakyThrow.
 */
package app.asset;

import arc.mf.model.geo.GeoShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GeoShapeFactory {

	public static GeoShape readShape(String type, XmlElement root) {
		GeoShape shape = buildShape(type, root);
        // setHoles replaces whatever hole list the shape's constructor stored.
        if (shape instanceof HoleBearer) {
            XmlElement parent = root.getChild("holes");
            if (parent != null) {
                List nodes = parent.selectList("geoshape");
                if (nodes != null) {
                    List holes = new ArrayList(nodes.size());
                    XmlElement node;
                    for (Iterator i = nodes.iterator(); i.hasNext();) {
                        node = (XmlElement) i.next();
                        holes.add(readShape(node.attribute("@type"), node));
                    }
                    ((HoleBearer)shape).setHoles(holes);
                }
            }
        }
		return shape;
	}

	private static GeoShape buildShape(String type, XmlElement root) {
		try {
			// type must be non-null; a NullPointerException here is rethrown like any other
			// failure.
			if (type.equals("point")) {
				return new PointShape(root.getChild("point"));
			}
			if (type.equals("rectangle")) {
				return new RectangleShape(root);
			}
			if (type.equals("polygon")) {
				return new PolygonShape(root);
			}
			if (type.equals("polyline")) {
				return new PolylineShape(root);
			}
			if (type.equals("compound")) {
				return new CompoundShape(root);
			}
			// An unknown type string ends here, and sneakyThrow rethrows this checked Exception
			// unchanged.
			throw new Exception("Unmappable shape type: " + type);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static PointShape[] readPoints(XmlElement root) {
		List nodes = root.selectList("point");
		// No point children gives null rather than an empty array; PolylineShape.pointCount counts
		// null as zero.
		if (nodes == null) {
			return null;
		}
		PointShape[] points = new PointShape[nodes.size()];
		for (int i = 0; i < points.length; i++) {
			points[i] = new PointShape((XmlElement) nodes.get(i));
		}
		return points;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
