package arc.mf.model.geo;

import app.asset.RectangleShape;

/**
 * Every shape exposes its geometry as a RectangleShape, whatever its reported type.
 */
public interface GeoShape {

    public GeoShape$Type getType();

    public RectangleShape getGeometry();
}
