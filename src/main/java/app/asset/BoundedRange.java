/*
 * An unnamed Range2 whose bounds are read from min and max child elements and parsed with a given
 * data type.
 */
package app.asset;

public class BoundedRange extends Range2 {

    public BoundedRange(Comparable lower, boolean lowerIncl, Comparable upper,
            boolean upperIncl) {
        super(null, lower, lowerIncl, upper, upperIncl);
    }
    
    /**
     * A missing min or max gives a null, exclusive bound. A present one is parsed by dt and is
     * inclusive unless its inc attribute says false. For example, <min>3</min> with no max gives
     * lower 3 inclusive and a null upper.
     */
    public static BoundedRange parseRange(XmlElement ye, DataType dt) {
        Comparable v;
        boolean incl;
        String s;
        
        s = ye.selectText("min");
        if(s==null) {
            v = null;
            incl = false;
        } else {
            v = (Comparable) dt.parse(s);
            incl = ye.selectBoolean("min/@inc", true);
        }
        
        Comparable u;
        boolean uIncl;
        s = ye.selectText("max");
        if(s==null) {
            u = null;
            uIncl = false;
        } else {
            u = (Comparable) dt.parse(s);
            uIncl = ye.selectBoolean("max/@inc", true);
        }
        return new BoundedRange(v, incl, u, uIncl);
    }

}
