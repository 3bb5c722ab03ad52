/*
 * Enumerates text-transform choices, and cssValue maps each to its CSS keyword. INHERIT falls to
 * the default branch and returns "inherit".
 */
package arc.gui.style;

public enum TextTransform
{
    NONE,
    
    CAPITALIZE,
    
    LOWERCASE,
    
    UPPERCASE,
    
    INHERIT;
    
    
    public String cssValue() {
        switch (this) {
            case CAPITALIZE:
                return "capitalize";
            case LOWERCASE:
                return "lowercase";
            case NONE:
                return "none";
            case UPPERCASE:
                return "uppercase";
            default:
                return "inherit";
        }
    }
}
