/*
 * Declares one operation that maps a style name to a Style.
 */
package app.asset;

import arc.gui.style.Style;

public interface StyleLookup {

    Style findStyle(String name);

}
