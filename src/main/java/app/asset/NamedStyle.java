/*
 * Holds a Style built from an XML element, together with that element's name and class attributes,
 * all read once in the constructor.
 */
package app.asset;

import arc.gui.style.Style;

public class NamedStyle {

    private String name;
    private String styleClass;
    private Style style;

    public NamedStyle(XmlElement xe) {
        this.name = xe.attribute("@name");
        this.styleClass = xe.attribute("@class");
        this.style = Style.create(null, xe);
    }

    public String getName() {
        return name;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public Style getStyle() {
        return style;
    }
}
