/*
 * Lookup from each Location.Type ordinal to a case number: TIME_RANGE gets 1 and the others 0. A
 * missing TIME_RANGE constant is caught.
 */
package app.asset;

import arc.mf.model.asset.annotation.Location;

public class LocationTypeMap {

    // Maps location types to switch case indices.
    public static final int[] $SwitchMap$arc$mf$model$asset$annotation$Location$Type = new int[Location.Type.values().length];

    static {
        try {
            $SwitchMap$arc$mf$model$asset$annotation$Location$Type[Location.Type.TIME_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
