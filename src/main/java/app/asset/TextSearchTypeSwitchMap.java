/*
 * Builds a table indexed by TextSearchConfiguration.Type ordinal in which LITERAL maps to 1, TOKEN
 * to 2 and every other constant to 0.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

// maps TextSearchConfiguration.Type constants to switch case numbers
public class TextSearchTypeSwitchMap {
    
    public static final int[] $SwitchMap$arc$mf$model$asset$search$TextSearchConfiguration$Type = new int[TextSearchConfiguration.Type.values().length];
    
    static {
        // Each entry is filled in its own try, so a constant missing from the enum at run time
        // raises NoSuchFieldError and leaves only its own slot at 0.
        try {
            $SwitchMap$arc$mf$model$asset$search$TextSearchConfiguration$Type[TextSearchConfiguration.Type.LITERAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$arc$mf$model$asset$search$TextSearchConfiguration$Type[TextSearchConfiguration.Type.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
    
}
