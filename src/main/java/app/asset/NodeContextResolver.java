/*
 * Turns a function's raw arguments into an element-and-path pair, and converts values into XML
 * elements. resolve looks at the type of the first argument to find the calling form. If it is an
 * element, the path follows it. Otherwise it is the path, and the element comes from the second
 * argument or, if there is none, from the current element context. Null arguments make it return
 * null rather than throw.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.xml.XmlDoc;

import java.text.ParseException;

public class NodeContextResolver {
    /**
     * Resolves the arguments (xml, path), (path, xml) or (path) with the current element context.
     */
    public static ElementPath resolve(NamedFunction function) throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
        // Only the first argument is evaluated up front; its type picks the branch, and a path
        // string such as "a/b" falls to the last one.
        Object or = function.evaluateArgument(0);
        XmlElement element;
        String path;
        if (or instanceof XmlElement) {
            element = (XmlElement) or;
            // An element with no second argument yields null rather than an error, because the
            // constructors allow a single argument.
            if (function.getArgumentCount() < 2) {
                return null;
            }
            Object pathValue = function.evaluateArgument(1);
            if (pathValue == null) {
                return null;
            }
            path = pathValue.toString();
        } else if (or == null) {
            return null;
        } else {
            path = or.toString();
            if (function.getArgumentCount() > 1) {
                Object xmlValue = function.evaluateArgument(1);
                if (xmlValue == null) {
                    return null;
                }
                element = toElement(xmlValue);
            }
            else {
                // With only a path, the element comes from the ambient context, so calling this
                // outside one throws MissingElementContextException.
                ElementContext elementContext = ElementContext.current();
                if (elementContext == null || elementContext.getElement() == null) {
                    throw new MissingElementContextException();
                }
                element = toElement(elementContext.getElement());
            }
        }
        return new ElementPath(element, path);
    }

    public static XmlElement toElement(Object xmlValue) {
        if (xmlValue instanceof XmlElement) {
            return (XmlElement) xmlValue;
        }
        else if (xmlValue instanceof String) {
            XmlDoc doc = new XmlDoc();
            doc.parse((String) xmlValue);
            return doc.getRoot();
        }
        else {
            throw new AssertionError("Cannot cast to XML element: " + xmlValue);
        }
    }
}
