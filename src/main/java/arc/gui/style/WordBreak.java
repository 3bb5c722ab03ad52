/*
 * Word-breaking modes, each mapped by cssValue to its CSS keyword; NORMAL shares the default
 * branch that returns "normal".
 */
package arc.gui.style;

public enum WordBreak
{
    NORMAL,
    
    BREAK_ALL,
    
    KEEP_ALL;
    
    public String cssValue() {
        switch (this) {
            case BREAK_ALL:
                return "break-all";
            case KEEP_ALL:
                return "keep-all";
            case NORMAL:
            default:
                return "normal";
        }
    }
}
