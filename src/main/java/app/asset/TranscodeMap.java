/*
 * Holds the conversion routes parsed from a transcode description, indexed by source type and then
 * by target type. Every type seen is also kept in types. Each starts with a null value and gets
 * its MimeInfo once the describe request from load returns through TranscodeMapLoader.
 */
package app.asset;

import arc.gui.form.Form;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranscodeMap {
    private Map routes = new HashMap();
    Map types = new HashMap();

    public TranscodeMap(XmlElement args) {
        for (XmlElement transcode : (List<XmlElement>) args.getElements("transcode")) {
            MimeType from = new MimeType(transcode.value("@from"));
            MimeType to = new MimeType(transcode.value("@to"));
            Form form = null;
            XmlElement params = transcode.getChild("parameters");
            if (params != null) {
                // Each parameter element becomes one form field. A transcode with no parameters
                // child keeps a null form.
                form = buildForm(new XPathDefinition(params, "parameter"));
            }
            add(new TranscodeEntry(this, from, to, transcode.value("@description"), form));
        }
    }

    public void add(TranscodeEntry entry) {
        // Null placeholders record the type so that load can ask for its description.
        this.types.put(entry.getFrom(), null);
        this.types.put(entry.getTo(), null);
        Map map = (Map) this.routes.get(entry.getFrom());
        if (map == null) {
            map = new HashMap();
            this.routes.put(entry.getFrom(), map);
        }
        // A second entry for the same source and target pair replaces the first.
        map.put(entry.getTo(), entry);
    }

    /**
     * Returns null for a source type with no routes.
     */
    public Map getTargets(MimeType from) {
        return (Map) this.routes.get(from);
    }

    public Collection getSources() {
        return this.routes.keySet();
    }

    /**
     * The returned future is the describe request with the loader attached. types is filled only
     * after it completes.
     */
    public Future load() {
        return MimeType.describeAll(this.types.keySet()).addListener(new TranscodeMapLoader(this));
    }

    private Form buildForm(XPathDefinition xDef) {
        Form form = new Form();
        for (XPathDefinition def : (List<XPathDefinition>) xDef.getElements()) {
            FieldDescriptor descriptor = new FieldDescriptor(def.getLabel(), def.getName(), def.getType(), def.getHint(), def.getDescription(), def.getMin(), def.getMax());
            form.addItem(new FormField(descriptor));
        }
        return form;
    }
}
