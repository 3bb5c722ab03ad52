/*
 * Three vertical placements, with no associated values or behaviour.
 */
package arc.gui.style;

public enum VerticalAlignment
{
    TOP,
    
    CENTRE,
    
    BOTTOM
}
