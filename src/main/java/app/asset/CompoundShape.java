/*
 * Builds a compound geographic shape from an XML element: an optional bounds child, plus geoshape
 * children that GeoShapeFactory.readShape parses by their @type, nesting as deep as the XML does.
 */
package app.asset;

import arc.mf.model.geo.GeoShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a collection of shapes, possibly of different kinds.
 */
public class CompoundShape implements GeoShape {
	
	private RectangleShape bounds;
	private List shapes;
	
	public CompoundShape(XmlElement root) {
		bounds = RectangleShape.parseBounds(root.getChild("bounds"));
		List nodes = root.selectList("geoshape");
		XmlElement shape;
		// With no geoshape children, shapes stays null and bounds() depends on the explicit bounds
		// child.
		if (nodes != null) {
			shapes = new ArrayList(nodes.size());
			for (Iterator i=nodes.iterator(); i.hasNext(); ) {
				shape = (XmlElement) i.next();
				shapes.add(GeoShapeFactory.readShape(shape.attribute("@type"), shape));
			}
		}
	}
	
	@Override
	public Type type() {
		return Type.COMPOUND;
	}
	
	@Override
	public RectangleShape bounds() {
		if (bounds != null)
			return bounds;
		return unionBounds(shapes);
	}
	
	/**
	 * The first union call has a null result, so it returns that shape's bounds, and each later
	 * call widens them.
	 */
	private static RectangleShape unionBounds(List shapes) {
		RectangleShape result = null;
		for (Iterator i=shapes.iterator(); i.hasNext(); ) {
			result = RectangleShape.union(result, ((GeoShape) i.next()).bounds());
		}
		return result;
	}
}
