/*
 * Holds a lookup array, indexed by Value.Binding ordinal, for use by switch statements over
 * bindings.
 */
package app.asset;

import arc.mf.xml.defn.Value;

/**
 * Maps {@link Value.Binding} constants to switch case indices.
 */
public class ValueBindingSwitchMap {
    /**
     * Only CONSTANT is set, to 1; every other binding stays 0.
     */
    public static final int[] $SwitchMap$arc$mf$xml$defn$Value$Binding = new int[Value.Binding.values().length];

    static {
        try {
            $SwitchMap$arc$mf$xml$defn$Value$Binding[Value.Binding.CONSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
