package arc.utils;

/** Bounding for casting */
public enum TypeCast$Bound {
    /**
     * Declaration order fixes the ordinals at 0, 1 and 2.
     */
    ANY, LOWER, UPPER
}
