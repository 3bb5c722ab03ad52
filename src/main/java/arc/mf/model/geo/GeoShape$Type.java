package arc.mf.model.geo;

public enum GeoShape$Type {

    POINT, POLYLINE, POLYGON, RECTANGLE, COMPOUND;

    /**
     * Matches names ignoring case. A null or unknown token returns null.
     */
    public static GeoShape$Type typeFor(String token) {
        GeoShape$Type[] options = GeoShape$Type.values();
        for (int i = 0; i < options.length; i++)
            if (options[i].name().equalsIgnoreCase(token))
                return options[i];
        return null;
    }

    /**
     * Lower-case server token for each constant. A constant added without a case falls through to
     * null.
     */
    public String serverValue() {
        switch (this) {
        case POINT:
            return "point";
        case POLYLINE:
            return "polyline";
        case POLYGON:
            return "polygon";
        case RECTANGLE:
            return "rectangle";
        case COMPOUND:
            return "compound";
        }
        return null;
    }
}
