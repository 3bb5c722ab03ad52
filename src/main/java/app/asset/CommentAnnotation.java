/*
 * Comment annotation built from XML: the base class gets the COMMENT type and the element, then
 * the note text is read.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

public class CommentAnnotation extends Annotation {

    private String note;

    public CommentAnnotation(XmlElement ae) {
        super(Annotation.Type.COMMENT, ae);
        this.note = ae.value("note");
    }
}
