/*
 * Request-for-change annotation built from XML: the base class gets the REQUEST_FOR_CHANGE type
 * and the element, then the note is read.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public class RequestForChangeAnnotation extends Annotation {

    private String note;

    public RequestForChangeAnnotation(XmlElement ae) {
        super(Annotation.Type.REQUEST_FOR_CHANGE, ae);
        note = ae.value("note");
    }
}
