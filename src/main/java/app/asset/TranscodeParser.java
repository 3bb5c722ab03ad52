/*
 * Turns a describe reply into a TranscodeMap, or returns null when the element has no transcode
 * list.
 */
package app.asset;

import java.util.List;

class TranscodeParser implements ServiceHandler {
    TranscodeParser() {
    }

    @Override
    public TranscodeMap handle(XmlElement element, List messages) {
        if (element.getElements("transcode") == null) {
            return null;
        }
        return new TranscodeMap(element);
    }
}
