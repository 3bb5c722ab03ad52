/*
 * Renders an XML element tree into a styled document, recursing through child elements. A leaf
 * with neither attributes nor children becomes one name and value grid row. Any other element gets
 * a heading, a grid of its attributes, its children inside a nested section, and its own text
 * last. With a definition lookup, labels get tooltip nodes from ElementNodeProvider and values
 * become XmlValueNode instances, both given the path of elements and attributes from the root,
 * tracked on a stack shared by the recursive calls.
 */
package app.asset;

import arc.gui.document.TextStyle;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.text.Text;

public class XmlElementRenderer {
    public static void render(DocumentBuilder builder, StyleSheet styles, XmlElement element) {
        // The short form renders without a lookup, so no stack is needed.
        render(builder, styles, null, element, null);
    }

 

    public static void render(DocumentBuilder builder, StyleSheet styles, ObjectStack stack, XmlElement element, DefinitionLookup handler) {
        TextStyle labelStyle = styles.findStyle("xml.element.label");
        TextStyle valueStyle = styles.findStyle("xml.element.value");
        // A copy of the value style with bottom padding sets an element's own text apart from the
        // children rendered above it.
        TextStyle valueSpacedStyle = new TextStyle(valueStyle);
        valueSpacedStyle.setPaddingBottom(8);
        TextStyle attributeLabelStyle = styles.findStyle("xml.attribute.label");
        TextStyle attributeValueStyle = styles.findStyle("xml.attribute.value");
        TextStyle paragraphStyle = styles.findStyle("xml.element.paragraph");

        if (handler == null)
        {
            // A leaf such as size with text 10 becomes the single grid row size and 10.
            if ((!element.hasAttributes()) && (!element.hasChildren())) {
                StyledGrid table = builder.addGrid(labelStyle, valueStyle);
                table.addRow(element.name(), element.value());
            }
            else {
                builder.addTitledSection(labelStyle, element.name());
                // Everything of this element is placed in a nested section under its heading.
                DocumentBuilder content = builder.addSection(paragraphStyle);

                List attributes = element.attributes();
                if (attributes != null) {
                    // Attributes are listed in one grid before any children.
                    StyledGrid attributeTable = content.addGrid(attributeLabelStyle, attributeValueStyle);

                    for (XAttribute attribute : (List<XAttribute>) attributes) {
                        attributeTable.addRow(attribute.name(), attribute.value());
                    }
                }

                List children = element.elements();
                if (children != null) {
                    for (XmlElement child : (List<XmlElement>) children) {
                        // Children render into this element's section, so nesting follows the XML
                        // depth.
                        render(content, styles, stack, child, handler);
                    }
                }

                if (element.value() != null) {
                    content.addTitledSection(valueSpacedStyle, element.value());
                }
            }
        } else {
            // The stack is created on the top call only; recursive calls share it, so each push
            // must be matched by a pop.
            if (stack == null) {
                stack = new ObjectStack();
            }
            stack.push(element);
            if ((!element.hasAttributes()) && (!element.hasChildren())) {
                Text label = new Text(element.name());
                labelStyle.applyTo(label);
                // The tooltip provider receives stack.copy(), while the value node receives the
                // live stack.
                new ElementNodeProvider(stack.copy(), handler).provide(null, new TextNodeAttacher(label));

                StyledGrid table = builder.addGrid(labelStyle, valueStyle);
                table.addRow(label, new XmlValueNode(element.value(), stack, handler));
            }
            else {
                Text label = new Text(element.name());
                // In this branch the label takes the attribute label style, and the element label
                // style goes on the surrounding node.
                Node styledLabel = attributeLabelStyle.applyTo(label);
                new ElementNodeProvider(stack.copy(), handler).provide(null, new TextNodeAttacher(label));
                builder.addNode(labelStyle, new StyledNode(styledLabel));
                DocumentBuilder content = builder.addSection(paragraphStyle);

                List attributes = element.attributes();
                if (attributes != null) {
                    StyledGrid attributeTable = content.addGrid(attributeLabelStyle, attributeValueStyle);
                    for (XAttribute attribute : (List<XAttribute>) attributes) {
                        // Each attribute sits on top of its element for its own label and value,
                        // then is popped before the next one.
                        stack.push(attribute);
                        Text attributeLabel = new Text(attribute.name());
                        Node styledAttributeLabel = attributeLabelStyle.applyTo(attributeLabel);
                        new ElementNodeProvider(stack.copy(), handler).provide(null, new TextNodeAttacher(attributeLabel));
                        attributeTable.addRow(styledAttributeLabel, new XmlValueNode(attribute.value(), stack, handler));
                        stack.pop();
                    }
                }

                List children = element.elements();
                if (children != null) {
                    for (XmlElement child : (List<XmlElement>) children) {
                        render(content, styles, stack, child, handler);
                    }
                }

                if (element.value() != null) {
                    // The element's own text comes last, after attributes and children.
                    content.addNode(valueSpacedStyle, new StyledNode(new XmlValueNode(element.value(), stack, handler)));
                }
            }

            // Pops this element so the caller's stack is back to its state before this call.
            stack.pop();
        }
    }
}
