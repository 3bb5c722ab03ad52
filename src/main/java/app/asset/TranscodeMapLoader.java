/*
 * Receives the described MIME types and stores each MimeInfo in the map's types. The key is a
 * MimeType built from the info's type string.
 */
package app.asset;

import java.util.List;

class TranscodeMapLoader implements ResultListener {
    final TranscodeMap map;

    TranscodeMapLoader(TranscodeMap transcodeMap) {
        this.map = transcodeMap;
    }

    public void storeTypes(List types) {
        for (MimeInfo info : (List<MimeInfo>) types) {
            this.map.types.put(new MimeType(info.getMimeType()), info);
        }
    }

    @Override
    public void onResult(Object o) {
        List types = (List) o;
        storeTypes(types);
    }
}
