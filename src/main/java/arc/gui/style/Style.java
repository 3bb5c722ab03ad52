/*
 * Holds one style's text, colour, border, margin, padding and alignment settings, which the
 * protected constructor reads once from an XML element when create calls it. Unset values are
 * marked by sentinels: -1 for font size, unsetSize for border widths and null for objects. The
 * font-size and border-width getters resolve these sentinels by searching the parents list from
 * last to first and recursing into each parent. Styles are ranked for overriding by
 * compareSpecificity, first by the specificity of their Type and then by the order number drawn
 * from the StyleBase at construction. compareTo delegates to it so that lists of styles can be
 * sorted.
 */
package arc.gui.style;

import app.asset.BorderSpec;
import app.asset.ColorSpec;
import app.asset.MarginSpec;
import app.asset.PaddingSpec;
import app.asset.RgbaColor;
import app.asset.StyleBase;
import app.asset.XmlElement;

import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;

/**
 * 
 * Arc's internal representation of a 
 * style.
 *
 */
public class Style implements Comparable
{   
    /**
     * For requesting names for anonymous styles.
     */
    private static int anonymousCount = 0;
    
    /**
     * Source of order numbers; the no-argument constructor and the XML constructor both use
     * StyleBase.DEFAULT.
     */
    private StyleBase base;
    
    /**
     * The XML constructor sets it to the style's name; the three-argument constructor takes it as
     * given.
     */
    private Object key;

    /**
     * The style's name, used to build its selector.
     */
    private String selector;
    
    /**
     * Explicit selector; when unset, the selector is built
     * from the name.
     */
    private String displayName;
    
    /**
     * The kind of style, which determines its specificity.
     */
    private Type type = Type.PARENT;
    
    /**
     * Styles that unset values are inherited from, searched
     * from last to first.
     */
    private List parents;
    
    /**
     * toString puts this style's selector in front of the style's own selector, and getParent
     * returns it.
     */
    private Style parent;
    
    private ColorSpec foregroundColour;
    private ColorSpec backgroundColour;
    private String fontFamily;
    /**
     * Exactly -1 means unset, and getFontSize then looks in the parents; the XML constructor also
     * uses -1.0 as the default when font-size is absent.
     */
    private double fontSize = -1;
    /**
     * These defaults hold only until the XML constructor runs, and that constructor stores null
     * for unrecognised posture or weight strings.
     */
    private FontPosture fontPosture = FontPosture.REGULAR;
    private FontWeight fontWeight = FontWeight.NORMAL;
    private TextAlignment textAlignment;
    private double lineHeight = -1;
    
    private MarginSpec margin;
    private PaddingSpec padding;
    
    private BorderSpec borderLeft;
    private BorderSpec borderRight;
    private BorderSpec borderTop;
    private BorderSpec borderBottom;
    
    private double borderTopLeftRadius = 0;
    private double borderTopRightRadius = 0;
    private double borderBottomLeftRadius = 0;
    private double borderBottomRightRadius = 0;
    
    private Pos alignment;
    
    private boolean frozen = false;
    /**
     * Marks a border width that was not found. Double.MIN_VALUE is the smallest positive double,
     * not a negative number, so the width getters and hasBorder test for it with exact equality.
     */
    private double unsetSize = Double.MIN_VALUE;
    private int unsetInt = Integer.MIN_VALUE;
    
    /**
     * Arbitrary style counter. Used when comparing two styles
     * of the same specificity, to determine which should be 
     * used.
     */
    private int order;
    
    public Style() {
        this(StyleBase.DEFAULT, null, null);
    }
    
    /**
     * The given parents list is kept by reference, so later changes to that list change what the
     * inheritance getters find. The order number is drawn from the base once, here.
     */
    protected Style(StyleBase base, Object key, List parents) {
        this.base = base;
        this.key = key;
        this.parents = parents;
        this.order = base.nextOrder();
    }
    
    /**
     * The defined foreground colour.
     */
    public ColorSpec getForegroundColour() {
        return foregroundColour;
    }

    /**
     * Get the defined background colour.
     */
    public ColorSpec getBackgroundColour() {
        return backgroundColour;
    }
    
    /**
     * Get the font size or inherited size; -1 if unset.
     */
    public double getFontSize() {
        // The style's own value wins. Otherwise the parents are tried from last to first, and each
        // parent searches its own parents before an earlier parent is tried. Example: with parents
        // [A, B], where B is unset, B's parent sets 12 and A sets 10, the result is 12.
        if (fontSize != -1) {
            return fontSize;
        }
        else if (parents != null) {
            for (int i = parents.size() - 1; i >= 0; i--) {
                Style s = (Style) parents.get(i);
                double v = s.getFontSize();
                if (v != -1) {
                    return v;
                }
            }
        }
        return -1;
    }
    
    public FontPosture getFontPosture() {
        return fontPosture;
    }
    
    public FontWeight getFontWeight() {
        return fontWeight;
    }
    
    public BorderSpec getBorderTop() {
        return borderTop;
    }
    
    public double getBorderTopWidth() {
        // A side counts as set whenever its BorderSpec is non-null, even if that spec's width is
        // 0. Only a null side falls through to the parents, searched last-to-first and depth-first
        // as in getFontSize.
        if (borderTop == null) {
            if (parents != null) {
                for (int i = parents.size() - 1; i >= 0; i--) {
                    Style s = (Style) parents.get(i);
                    double v = s.getBorderTopWidth();
                    if (v != unsetSize) {
                        return v;
                    }
                }
            }
            return unsetSize;
        }
        return borderTop.getWidth();
    }
    
    public BorderSpec getBorderBottom() {
        return borderBottom;
    }
    
    public double getBorderBottomWidth() {
        if (borderBottom == null) {
            if (parents != null) {
                for (int i = parents.size() - 1; i >= 0; i--) {
                    Style s = (Style) parents.get(i);
                    double v = s.getBorderBottomWidth();
                    if (v != unsetSize) {
                        return v;
                    }
                }
            }
            return unsetSize;
        }
        return borderBottom.getWidth();
    }
    
    public BorderSpec getBorderLeft() {
        return borderLeft;
    }
    
    public double getBorderLeftWidth() {
        if (borderLeft == null) {
            if (parents != null) {
                for (int i = parents.size() - 1; i >= 0; i--) {
                    Style s = (Style) parents.get(i);
                    double v = s.getBorderLeftWidth();
                    if (v != unsetSize) {
                        return v;
                    }
                }
            }
            return unsetSize;
        }
        return borderLeft.getWidth();
    }
    
    public BorderSpec getBorderRight() {
        return borderRight;
    }
    
    public double getBorderRightWidth() {
        if (borderRight == null) {
            if (parents != null) {
                for (int i = parents.size() - 1; i >= 0; i--) {
                    Style s = (Style) parents.get(i);
                    double v = s.getBorderRightWidth();
                    if (v != unsetSize) {
                        return v;
                    }
                }
            }
            return unsetSize;
        }
        return borderRight.getWidth();
    }
    
    public double getBorderTopLeftRadius() {
        return borderTopLeftRadius;
    }
    
    public double getBorderTopRightRadius() {
        return borderTopRightRadius;
    }
    
    public double getBorderBottomLeftRadius() {
        return borderBottomLeftRadius;
    }
    
    public double getBorderBottomRightRadius() {
        return borderBottomRightRadius;
    }
    
    /**
     * True if any side, own or inherited, resolves to a width other than unsetSize. Sides are
     * checked left, right, top, then bottom, and the first hit returns.
     */
    public boolean hasBorder() {
        if (getBorderLeftWidth() != unsetSize) {
            return true;
        }
        if (getBorderRightWidth() != unsetSize) {
            return true;
        }
        if (getBorderTopWidth() != unsetSize) {
            return true;
        }
        if (getBorderBottomWidth() != unsetSize) {
            return true;
        }
        return false;
    }
    
    public MarginSpec getMargin() {
        return margin;
    }
    
    public PaddingSpec getPadding() {
        return padding;
    }
    
    public String getFontFamily() {
        return fontFamily;
    }
    
    public Pos getAlignment() {
        return alignment;
    }
    
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }
    
    public Style getParent() {
        return parent;
    }
    
    public boolean isVariant() {
        // A null type counts as not a variant rather than throwing.
        return type != null && type == Type.VARIANT;
    }
    
    public List getParents() {
        return parents;
    }
    
    public String getSelector() {
        // Without a display name, a class-style selector is built: name "title" gives ".title",
        // and an anonymous style gives ".style_0". A display name is returned unchanged, with no
        // dot added.
        return displayName == null ? "." + selector : displayName;
    }
    
    @Override
    public String toString() {
        // Example: parent selector ".panel" and own selector ".title" give ".panel.title"; with no
        // parent the result is just ".title".
        return (parent != null ? parent.getSelector() : "") + getSelector();
    }
    
    /**
     * Compare this style to another. Return -1 if it
     * is less specific, 1 if it is more specific; styles of
     * equal specificity are compared by their order, and 0
     * is returned if both match.
     */
    public int compareSpecificity(Style oth) {
        // Type specificity decides first and order only breaks ties, so a CHILD style outranks any
        // PARENT style whatever their order numbers.
        if (this.type.specificity() > oth.type.specificity()) {
            return 1;
        }
        else if (this.type.specificity() < oth.type.specificity()) {
            return -1;
        }
        else if (this.order > oth.order) {
            return 1;
        }
        else if (this.order < oth.order) {
            return -1;
        }
        // Reached only when both type specificity and order are equal.
        return 0;
    }
    
    /**
     * Builds a style with no parents, so its inheritance getters see only its own values; its type
     * stays PARENT.
     */
    protected Style(String name, XmlElement r) {
        this.base = StyleBase.DEFAULT;
        this.key = name;
        this.selector = name;
        this.order = base.nextOrder();

        foregroundColour = RgbaColor.read("foreground-colour", r);
        backgroundColour = RgbaColor.read("background-colour", r);
        fontFamily = r.getString("font-family");
        fontSize = r.getDouble("font-size", -1.0);
        // Absent attributes map to the NORMAL and REGULAR defaults. Unrecognised strings give null
        // weight and posture, and both alignments are null when absent or unrecognised.
        fontWeight = parseFontWeight(r.getString("font-weight"));
        fontPosture = parseFontPosture(r.getString("font-style"));
        textAlignment = parseTextAlignment(r.getString("text-align"));
        alignment = parseAlignment(r.getString("alignment"));
        
        // The shorthand border child is applied first so that the per-side children below can
        // override single sides.
        XmlElement e = r.getChild("border");
        BorderSpec spec = parseBorder(e);
        if (spec != null) {
            borderBottom = spec; 
            borderTop = spec; 
            borderLeft = spec; 
            borderRight = spec;
            
            // e is non-null here, because parseBorder returns a spec only for a present child. The
            // radius defaults to 1 when the child gives none.
            int radius = e.getInt("radius", 1);
            borderTopLeftRadius = radius;
            borderTopRightRadius = radius;
            borderBottomLeftRadius = radius;
            borderBottomRightRadius = radius;
        }
        
        spec = parseBorderSide(r, "border-left");
        if (spec != null) {
            borderLeft = spec;
        }

        spec = parseBorderSide(r, "border-right");
        if (spec != null) {
            borderRight = spec;
        }
        
        spec = parseBorderSide(r, "border-top");
        if (spec != null) {
            borderTop = spec;
        }

        spec = parseBorderSide(r, "border-bottom");
        if (spec != null) {
            borderBottom = spec;
        }
        
        // When present, border-radius overrides every corner, including the radius from the border
        // child; -1 means absent. Per-corner values then win, each defaulting to the value already
        // held. Example: border radius 4 with border-top-left-radius 8 gives 8 at top left and 4
        // at the other corners.
        int radius = r.getInt("border-radius", -1);
        if (radius != -1) {
            borderBottomLeftRadius = radius;
            borderTopLeftRadius = radius;
            borderTopRightRadius = radius;
            borderBottomRightRadius = radius;
        }
        
        borderBottomLeftRadius = r.getDouble("border-bottom-left-radius", borderBottomLeftRadius);
        borderTopLeftRadius = r.getDouble("border-top-left-radius", borderTopLeftRadius);
        borderTopRightRadius = r.getDouble("border-top-right-radius", borderTopRightRadius);
        borderBottomRightRadius = r.getDouble("border-bottom-right-radius", borderBottomRightRadius);
        
        // -1 marks an absent value, so a padding of -1 cannot be expressed. The shorthand builds
        // the spec first, and each side value then sets just that side, creating an empty spec if
        // no shorthand was given. Example: padding 5 with padding-left 10 builds PaddingSpec(5)
        // and then calls setLeft(10).
        int sp = r.getInt("padding", -1);
        if (sp != -1) {
            padding = new PaddingSpec(sp);
        }
        
        sp = r.getInt("padding-left", -1);
        if (sp != -1) {
            if (padding == null) {
                padding = new PaddingSpec();
            }
            padding.setLeft(sp);
        }
        
        sp = r.getInt("padding-right", -1);
        if (sp != -1) {
            if (padding == null) {
                padding = new PaddingSpec();
            }
            padding.setRight(sp);
        }
        
        sp = r.getInt("padding-top", -1);
        if (sp != -1) {
            if (padding == null) {
                padding = new PaddingSpec();
            }
            padding.setTop(sp);
        }
        
        sp = r.getInt("padding-bottom", -1);
        if (sp != -1) {
            if (padding == null) {
                padding = new PaddingSpec();
            }
            padding.setBottom(sp);
        }
        
        // Margins follow the same shorthand-then-sides scheme as padding.
        sp = r.getInt("margin", -1);
        if (sp != -1) {
            margin = new MarginSpec(sp);
        }
        
        sp = r.getInt("margin-left", -1);
        if (sp != -1) {
            if (margin == null) {
                margin = new MarginSpec();
            }
            margin.setLeft(sp);
        }
        
        sp = r.getInt("margin-right", -1);
        if (sp != -1) {
            if (margin == null) {
                margin = new MarginSpec();
            }
            margin.setRight(sp);
        }
        
        sp = r.getInt("margin-top", -1);
        if (sp != -1) {
            if (margin == null) {
                margin = new MarginSpec();
            }
            margin.setTop(sp);
        }
        
        sp = r.getInt("margin-bottom", -1);
        if (sp != -1) {
            if (margin == null) {
                margin = new MarginSpec();
            }
            margin.setBottom(sp);
        }
    }

    /**
     * Matching ignores case; null or any unlisted word yields null, which leaves text alignment
     * unset.
     */
    private TextAlignment parseTextAlignment(String s) {
        if (s == null) {
            return null;
        }
        else if (s.equalsIgnoreCase("left")) {
            return TextAlignment.LEFT;
        }
        else if (s.equalsIgnoreCase("right")) {
            return TextAlignment.RIGHT;
        }
        else if (s.equalsIgnoreCase("center")) {
            return TextAlignment.CENTER;
        }
        else if (s.equalsIgnoreCase("justify")) {
            return TextAlignment.JUSTIFY;
        }
        else {
            return null;
        }
    }
    
    /**
     * Accepts hyphenated, case-insensitive names for nine Pos values; any other string yields
     * null.
     */
    private Pos parseAlignment(String s) {
        if (s == null) {
            return null;
        }
        else if (s.equalsIgnoreCase("center")) {
            return Pos.CENTER;
        }
        else if (s.equalsIgnoreCase("bottom-left")) {
            return Pos.BOTTOM_LEFT;
        }
        else if (s.equalsIgnoreCase("bottom-right")) {
            return Pos.BOTTOM_RIGHT;
        }
        else if (s.equalsIgnoreCase("bottom-center")) {
            return Pos.BOTTOM_CENTER;
        }
        else if (s.equalsIgnoreCase("top-left")) {
            return Pos.TOP_LEFT;
        }
        else if (s.equalsIgnoreCase("top-right")) {
            return Pos.TOP_RIGHT;
        }
        else if (s.equalsIgnoreCase("top-center")) {
            return Pos.TOP_CENTER;
        }
        else if (s.equalsIgnoreCase("center-left")) {
            return Pos.CENTER_LEFT;
        }
        else if (s.equalsIgnoreCase("center-right")) {
            return Pos.CENTER_RIGHT;
        }
        
        return null;
    }
    
    /**
     * An absent attribute gives REGULAR, but a present value other than normal or italic, such as
     * "oblique", gives null.
     */
    private FontPosture parseFontPosture(String s) {
        if (s == null) {
            return FontPosture.REGULAR;
        }
        else {
            FontPosture fp = null;
            if (s.equalsIgnoreCase("normal")) {
                fp = FontPosture.REGULAR;
            }
            else if (s.equalsIgnoreCase("italic")) {
                fp = FontPosture.ITALIC;
            }
            return fp;
        }
    }
    
    /**
     * lighter maps to LIGHT and bolder to EXTRA_BOLD. Numeric weights and other words give null,
     * while an absent value gives NORMAL.
     */
    private FontWeight parseFontWeight(String s) {
        if (s == null) {
            return FontWeight.NORMAL;
        }
        else {
            FontWeight fw = null;
            if (s.equalsIgnoreCase("normal")) {
                fw = FontWeight.NORMAL;
            }
            else if (s.equalsIgnoreCase("lighter")) {
                fw = FontWeight.LIGHT;
            }
            else if (s.equalsIgnoreCase("bold")) {
                fw = FontWeight.BOLD;
            }
            else if (s.equalsIgnoreCase("bolder")) {
                fw = FontWeight.EXTRA_BOLD;
            }
            return fw;
        }
    }
    
    /**
     * Returns null when the named child is absent.
     */
    private static BorderSpec parseBorderSide(XmlElement r, String name) {
        return parseBorder(r.getChild(name)); 
    }
    
    /**
     * The stroke style defaults to SOLID when style is missing or unrecognised, and both none and
     * hidden map to NONE.
     */
    private static BorderSpec parseBorder(XmlElement e) {
        if (e == null) {
            return null;
        }
        else {
            int width = e.selectInt("width");
            String borderStyle = e.getString("style");
            ColorSpec colour = RgbaColor.read("colour", e);
            BorderStrokeStyle style = BorderStrokeStyle.SOLID;
            if (borderStyle != null) {
                if (borderStyle.equalsIgnoreCase("none")) {
                    style = BorderStrokeStyle.NONE;
                }
                else if (borderStyle.equalsIgnoreCase("dashed")) {
                    style = BorderStrokeStyle.DASHED;
                }
                else if (borderStyle.equalsIgnoreCase("dotted")) {
                    style = BorderStrokeStyle.DOTTED;
                }
                else if (borderStyle.equalsIgnoreCase("hidden")) {
                    style = BorderStrokeStyle.NONE;
                }
                else if (borderStyle.equalsIgnoreCase("solid")) {
                    style = BorderStrokeStyle.SOLID;
                }
            }
            
            return new BorderSpec(width, style, colour);
        }
    }
    
    /**
     * Create a new Style instance from the given XmlElement. If no
     * name is given, one is generated.
     */
    public static Style create(String name, XmlElement r) {
        // The counter is static, so anonymous names run style_0, style_1 and so on across all
        // styles created this way. Named styles do not advance it.
        if (name == null) {
            name = "style_" + (anonymousCount++);
        }
        return new Style(name, r);
    }

    @Override
    public int compareTo(Object arg0) {
        // The argument is cast, so anything other than a Style throws ClassCastException.
        // Ascending sorts put less specific styles first.
        return compareSpecificity((Style) arg0);
    }

    /**
     * Style kinds ranked by specificity, from PARENT at 0 up to PSEUDO_CLASS at 3;
     * compareSpecificity reads these levels.
     */
    enum Type
    {
        PARENT(0),
        
        VARIANT(1),
        
        CHILD(2),
        
        PSEUDO_CLASS(3);
        
        /**
         * For indicating how "specific" a style is. Styles with higher
         * specificity will override those with a lower specificity.
         */
        private int level;
        
        Type(int level) {
            this.level = level;
        }
        
        public int specificity() {
            return level;
        }
    }
}
