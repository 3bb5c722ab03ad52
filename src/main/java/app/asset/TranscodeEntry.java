/*
 * One conversion route from a source MIME type to a target type, with its description and a
 * parameter form. getParameters returns null when the route declared no parameters.
 */
package app.asset;

import arc.gui.form.Form;

public class TranscodeEntry {
    private MimeType from;
    private MimeType to;
    private String description;
    private Form form;
    final TranscodeMap map;

    public TranscodeEntry(TranscodeMap transcodeMap, MimeType fromType, MimeType toType, String desc, Form formObj) {
        this.map = transcodeMap;
        this.from = fromType;
        this.to = toType;
        this.description = desc;
        this.form = formObj;
    }

    public MimeType getFrom() {
        return this.from;
    }

    public MimeType getTo() {
        return this.to;
    }

    public Form getParameters() {
        return this.form;
    }
}
