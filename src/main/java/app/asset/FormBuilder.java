/*
 * Builds an XML form description from an XPathDefinition tree, using an XmlDocWriter as a stream
 * of nested start and end calls. buildFormWithValues opens the form element, then writes a
 * heading, a fixed set of named styles and a section for the root definition. writeSection writes
 * one row per attribute and then one per child element, and calls itself for children that have
 * their own children. Each row is a horizontal of label, optional help and add-remove slots, and a
 * field from writeValue. Every start call must be matched by an endElement in nesting order, and
 * writeValue leaves its field open for the caller to close.
 */
package app.asset;

import arc.mf.xml.defn.Value;

import java.util.Collection;

public class FormBuilder {

    /**
     * Uses the definition's own name as the heading label and passes no values, so fields can only
     * show defaults; a null definition gives null.
     */
    public static XmlElement buildForm(XPathDefinition main, String requirement) {
        if (main == null)
            return null;
        return buildFormWithValues(main, main.name(), null, requirement);
    }

    /**
     * The form element carries the document name and the requirement as attributes, and the
     * heading, styles and root section are written inside it in that order. The result is the
     * child named form, taken from the writer's root element.
     */
    public static XmlElement buildFormWithValues(XPathDefinition main, String label, XmlElement values,
            String requirement) {
        if (main == null)
            return null;
        XmlDocWriter w = new XmlDocWriter();
        w.startElement("form", new String[] { "document", main.name(), "requirement", requirement });
        writeHeading(w, label);
        writeStyles(w);
        writeSection(w, main, values);
        return w.getElement().getChild("form");
    }

    /**
     * Wraps the definition in an xelement bound to its name and a bordered vertical box. Two
     * passes are needed: the first scans every attribute and child element to find whether any has
     * help or can repeat, and the widest label, so all rows in this section share one column
     * layout; the second writes the rows.
     */
    private static void writeSection(ArgWriter2 w, XPathDefinition main, XmlElement values) {
        boolean includeAddRemove = false;
        boolean includeHelp = false;
        w.startElement("xelement", new String[] { "xpath", main.name() });
        w.startElement("vertical", new String[] { "spacing", "5" });
        writeBoxStyle(w);
        double maxLen = 0;
        Collection<XPathDefinition> elements = main.getElements();
        if (elements != null) {
            for (XPathDefinition e : (Collection<XPathDefinition>) main.getElements()) {
                if (e.help() != null) {
                    includeHelp = true;
                }
                if (e.getMaxOccurs() > 1) {
                    includeAddRemove = true;
                }
                String l = e.getLabel(true);
                if (l != null) {
                    double len = measureWidth(l + ":");
                    maxLen = len > maxLen ? len : maxLen;
                }
            }
        }
        Collection<AttributeDefinition> attrs = main.getAttributes();
        if (attrs != null) {
            for (AttributeDefinition attr : attrs) {
                if (attr.help() != null) {
                    includeHelp = true;
                }
                if (attr.maxOccurs() > 1) {
                    includeAddRemove = true;
                }
                String l = attr.getLabel(true);
                if (l != null) {
                    double len = measureWidth(l + ":");
                    maxLen = len > maxLen ? len : maxLen;
                }
            }
        }
        // The label column is the widest measured label plus 10, kept as a double. If safeLength
        // of "Name:" is 5, that label measures 40 and the width is the string 50.0; with no labels
        // at all it is 10.0.
        String width = String.valueOf(maxLen + 10);
        // Attribute rows come before element rows, each in the collection's iteration order.
        if (attrs != null) {
            for (AttributeDefinition attr : attrs) {
                writeAttributeRow(attr, w, includeAddRemove, includeHelp, values, width);
            }
        }
        if (elements != null) {
            for (XPathDefinition e : elements) {
                writeRow(e, w, includeAddRemove, includeHelp, values, width);
            }
        }
        // A typed definition also gets a field for its own value, bound to xpath "." The first
        // endElement closes the field opened in writeValue, and the next two close the vertical
        // box and the xelement.
        if (main.isTyped()) {
            writeValue(w, values, main.path(), main.defaultValue(), main.dataType());
            w.writeEmptyElement("xelement", new String[] { "xpath", "." });
            w.endElement();
        }
        w.endElement();
        w.endElement();
    }

    /**
     * Estimates display width as 8 units per unit of safeLength.
     */
    private static double measureWidth(String name) {
        return Strings.safeLength(name) * 8;
    }

    /**
     * A child with its own children gets a single row holding its label and a nested section with
     * its own column widths. A leaf gets one row per required occurrence, at least one: minOccurs
     * 3 gives three identical rows and minOccurs 0 gives one.
     */
    private static void writeRow(XPathDefinition e, ArgWriter2 w, boolean hasRepeat, boolean hasHelp,
            XmlElement values, String col0Width) {
        int min = e.getMinOccurs();
        // The bold required style marks leaves that need at least one occurrence.
        String lstyle = min >= 1 ? "required" : "normal";
        int lines = min == 0 ? 1 : min;
        String xp = e.name();
        String dt = e.path();
        String help = e.help();
        String instructions = e.getInstructions();
        int max = e.getMaxOccurs();
        if (e.hasChildren()) {
            // Nested element: write its own section
            w.startElement("horizontal");
            String label = e.getLabel(true) + ":";
            w.writeElement("label", new String[] { "width", col0Width, "style", lstyle }, label);
            writeRowExtras(w, dt, help, max > 1, hasRepeat, hasHelp);
            writeSection(w, e, values);
            w.endElement();
        } else {
            for (int i = 0; i < lines; i++) {
                w.startElement("horizontal");
                String label = e.getLabel(true) + ":";
                w.writeElement("label", new String[] { "width", col0Width, "style", lstyle }, label);
                writeRowExtras(w, dt, help, max > 1, hasRepeat, hasHelp);
                // With instructions, the field and the instruction text are stacked in a vertical.
                // The first endElement closes the field, the second closes the vertical, and the
                // one after the branch closes the row.
                if (instructions != null) {
                    w.startElement("vertical", new String[] { "spacing", "5" });
                    writeValue(w, values, e.path(), e.defaultValue(), e.dataType());
                    w.writeEmptyElement("xelement", new String[] { "xpath", xp });
                    w.endElement();
                    w.writeElement("instructions", new String[] { "style", "instructions" }, instructions);
                    w.endElement();
                } else {
                    writeValue(w, values, e.path(), e.defaultValue(), e.dataType());
                    w.writeEmptyElement("xelement", new String[] { "xpath", xp });
                    w.endElement();
                }
                w.endElement();
            }
        }
    }

    /**
     * Writes exactly one row per attribute, whatever its minOccurs. The xpath is the attribute
     * name prefixed with @. The attribute's help text also serves as its instructions, so an
     * attribute with help shows it both in the help slot and under its field.
     */
    private static void writeAttributeRow(AttributeDefinition attr, ArgWriter2 w, boolean hasRepeat, boolean hasHelp,
            XmlElement values, String col0Width) {
        String lstyle = "normal-attr";
        int min = attr.minOccurs();
        if (min > 0) {
            lstyle = "required-attr";
        }
        String instructions = attr.help();
        min = attr.minOccurs();
        int lines = min == 0 ? 1 : min;
        String help = attr.help();
        int max = attr.maxOccurs();
        String xp = "@" + attr.name();
        String dt = attr.path();
        w.startElement("horizontal");
        String label = attr.getLabel(true) + ":";
        w.writeElement("label", new String[] { "width", col0Width, "style", lstyle }, label);

        writeRowExtras(w, dt, help, max > 1, hasRepeat, hasHelp);
        if (instructions != null) {
            w.startElement("vertical", new String[] { "spacing", "5" });
            writeValue(w, values, attr.path(), attr.defaultValue(), attr.dataType());
            w.writeEmptyElement("xelement", new String[] { "xpath", xp });
            w.endElement();
            w.writeElement("instructions", new String[] { "style", "instructions" }, instructions);
            w.endElement();
        } else {
            writeValue(w, values, attr.path(), attr.defaultValue(), attr.dataType());
            w.writeEmptyElement("xelement", new String[] { "xpath", xp });
            w.endElement();
        }
        w.endElement();
    }

    /**
     * Opens a field and leaves it open for the caller. With no values, a non-null default is
     * written as="default", formatted by the data type when one is given. With values, the value
     * at dt, which callers pass as the definition's path, is written as="value" and defaults are
     * ignored. A failed lookup is logged, and a null result writes no value element.
     */
    private static void writeValue(ArgWriter2 w, XmlElement values, String dt, Value defValue,
            DataType dataType) {
        w.startElement("field", new String[] { "width", "250", "style", "field" });
        String value = null;
        String as = null;
        if (defValue != null) {
            if (values == null) {
                as = "default";
                if (dataType == null) {
                    value = defValue.toString();
                } else {
                    value = dataType.format(defValue.getValue());
                }
            }
        }
        if (values != null) {
            try {
                value = values.value(dt);
            } catch (Throwable t) {
                Log.error(t);
            }
            as = "value";
        }
        if (value != null) {
            w.writeElement("value", new String[] { "as", as }, value);
        }
    }

    /**
     * Keeps columns aligned within a section. When any row has help, every row gets a 20-wide help
     * slot, left empty where that row has none. When any row repeats, every row gets a 40-wide
     * slot, and only rows with maxOccurs above 1 get an add-remove control bound to dt.
     */
    private static void writeRowExtras(ArgWriter2 w, String dt, String help, boolean isRepeat, boolean hasRepeat,
            boolean hasHelp) {
        if (hasHelp) {
            if (help == null) {
                w.startElement("horizontal", new String[] { "width", "20" });
                w.endElement();
            } else {
                w.writeElement("help", new String[] { "width", "20" }, help);
            }
        }

        if (hasRepeat) {
            if (isRepeat) {
                w.writeEmptyElement("add-remove", new String[] { "width", "40", "xpath", dt });
            } else {
                w.startElement("horizontal", new String[] { "width", "40" });
                w.endElement();
            }
        }
    }

    /**
     * Defines the named styles that rows refer to: required and normal labels, their italic -attr
     * variants for attributes, and the field, instructions and heading styles.
     */
    private static void writeStyles(ArgWriter2 w) {
        w.startElement("style", new String[] { "name", "instructions" });
        w.writeLeaf("font-style", "italic");
        w.writeLeaf("font-family", "arial");
        w.writeLeaf("font-size", "12");
        w.writeLeaf("text-align", "left");
        w.writeLeaf("alignment", "center-left");
        w.endElement();
        w.startElement("style", new String[] { "name", "required" });
        w.writeLeaf("font-weight", "bold");
        w.writeLeaf("font-family", "arial");
        w.writeLeaf("font-size", "12");
        w.writeLeaf("text-align", "left");
        w.writeLeaf("alignment", "center-left");
        w.writeLeaf("padding-left", "5");
        w.endElement();
        w.startElement("style", new String[] { "name", "normal" });
        w.writeLeaf("font-family", "arial");
        w.writeLeaf("font-size", "12");
        w.writeLeaf("text-align", "left");
        w.writeLeaf("alignment", "center-left");
        w.writeLeaf("padding-left", "5");
        w.endElement();
        w.startElement("style", new String[] { "name", "required-attr" });
        w.writeLeaf("font-weight", "bold");
        w.writeLeaf("font-family", "arial");
        w.writeLeaf("font-style", "italic");
        w.writeLeaf("font-size", "12");
        w.writeLeaf("text-align", "left");
        w.writeLeaf("alignment", "center-left");
        w.writeLeaf("padding-left", "5");
        w.endElement();
        w.startElement("style", new String[] { "name", "normal-attr" });
        w.writeLeaf("font-family", "arial");
        w.writeLeaf("font-style", "italic");
        w.writeLeaf("font-size", "12");
        w.writeLeaf("text-align", "left");
        w.writeLeaf("alignment", "center-left");
        w.writeLeaf("padding-left", "5");
        w.endElement();
        w.startElement("style", new String[] { "name", "field" });
        w.writeLeaf("font-family", "arial");
        w.writeLeaf("font-size", "12");
        w.writeLeaf("text-align", "left");
        w.writeLeaf("alignment", "center-left");
        w.endElement();
        w.startElement("style", new String[] { "name", "heading" });
        w.writeLeaf("font-family", "arial");
        w.writeLeaf("font-weight", "bold");
        w.startElement("foreground-colour");
        w.writeLeaf("r", 100);
        w.writeLeaf("g", 10);
        w.writeLeaf("b", 5);
        w.endElement();
        w.writeLeaf("font-size", "14");
        w.writeLeaf("text-align", "left");
        w.writeLeaf("alignment", "center-left");
        w.endElement();
    }

    /**
     * Puts the label in heading style inside a horizontal whose unnamed style adds padding, margin
     * and a grey background.
     */
    private static void writeHeading(ArgWriter2 w, String label) {
        w.startElement("horizontal");
        w.writeElement("label", new String[] { "style", "heading" }, label);
        w.startElement("style");
        w.writeLeaf("alignment", "center-left");
        w.writeLeaf("text-align", "left");
        w.writeLeaf("padding", 15);
        w.writeLeaf("margin", 15);
        w.startElement("background-colour");
        w.writeLeaf("r", 150);
        w.writeLeaf("g", 150);
        w.writeLeaf("b", 150);
        w.endElement();
        w.endElement();
        w.endElement();
    }

    /**
     * This unnamed style applies to the section box it is written into, giving padding and a thin
     * rounded grey border.
     */
    private static void writeBoxStyle(ArgWriter2 w) {
        w.startElement("style");
        w.writeLeaf("padding", 5);
        w.startElement("border");
        w.writeLeaf("radius", 2);
        w.writeLeaf("width", 1);
        w.startElement("colour");
        w.writeLeaf("r", 100);
        w.writeLeaf("g", 100);
        w.writeLeaf("b", 100);
        w.endElement();
        w.endElement();
        w.endElement();
    }

}
