/*
 * For shapes that accept a list of holes; GeoShapeFactory calls setHoles after building one.
 */
package app.asset;

import java.util.List;

public interface HoleBearer {
    
    public void setHoles(List holes);
}
