package arc.mf.model.geo;

/**
 * Operations to compound geometry fragments.
 */
public enum GeoShape$Operation {

    /**
     * No server form is defined here, unlike GeoShape$Type; name() is the only identifier.
     */
    INSIDE, OUTSIDE, INTERSECTS, COVERS, TYPE_EQUALS, TYPE_NOT_EQUALS;
    
    
    
}
