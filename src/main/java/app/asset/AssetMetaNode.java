/*
 * Builds an asset node from one get-values result element, grouping its value elements by the
 * integer key each one carries. Keys below the registry size name a MetaEntry, and their values
 * collect into a MetaValueHolder indexed both by key and by entry. Higher keys are choice keys
 * that MetaRegistry.writeXpaths assigned, and their values join the holder of the entry that owns
 * that choice. getValue renders the holder for a key, and getValueCount gives the span of keys
 * seen.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Asset node holding the metadata values parsed from a get-values result.
 */
public class AssetMetaNode extends Asset {

    /**
     * Maps an Integer key to its MetaValueHolder; null when the result had no value elements.
     */
    private Map valuesByKey;
    /**
     * Maps each MetaEntry to the same holders, so a choice value can find the holder of its owning
     * entry.
     */
    private Map valuesByEntry;

    protected AssetMetaNode(XmlElement data, MetaRegistry registry) {
        super(
                new Metadata(data.stringValue("@proute")),
                AssetVersion.parse(data.stringValue("@id")).getIndex(),
                data.intValue("@version", 0),
                data.booleanValue("@collection", false) ? Fuzzy.YES : Fuzzy.NO);

        // n separates entry keys (0 to n-1) from choice keys (n and above); with 3 entries, key 2
        // is an entry and key 4 is a choice.
        int n = registry.size();
        List values = data.elements();
        if(values!=null) {
            if(values.size()>0) {
                valuesByKey = new HashMap(n);
                valuesByEntry = new HashMap(n);
                for(Iterator i=values.iterator(); i.hasNext();) {
                    XmlElement v = (XmlElement)i.next();
                    int key = v.intValue("@key");
                    String value = v.value();

                    // Elements with no text are skipped and create no holder.
                    if(value==null) continue;
                    if(key < n) {
                        MetaEntry e = registry.getEntry(key);
                        // A repeated key adds to the existing holder, which turns its MetaValue
                        // into a list.
                        MetaValueHolder h = (MetaValueHolder) valuesByKey.get(key);
                        if(h==null) {
                            h = new MetaValueHolder(e.getName(), new MetaValue(value , e));
                            valuesByKey.put( key, h);
                        } else {
                            h.addValue(value);
                        }
                        valuesByEntry.put( e, h );
                    } else {
                        // A choice value is kept only if a value for its entry came earlier in the
                        // list; otherwise h is null and the value is dropped.
                        MetaEntry e = registry.findByChoiceKey(key);
                        MetaValueHolder h = (MetaValueHolder) valuesByEntry.get(e);
                        if(h!=null) h.addChoice(e.getChoice(key), value);
                    }

                }
            } else {
                // An empty list also leaves no map, so getValue answers null and getValueCount
                // answers 0.
                valuesByKey = null;
            }
        }
    }

    /**
     * Returns the highest key plus one, not the number of keys: keys {0, 3} give 4.
     */
    public int getValueCount() {
        if(valuesByKey==null) return 0;
        if(valuesByKey.keySet().size()==0) return 0;
        int max=0;
        for(Iterator i=valuesByKey.keySet().iterator(); i.hasNext();) {
            int k = ((Integer)i.next()).intValue();
            max = k > max ? k : max;
        }
        return max+1;
    }

    /**
     * Returns the node rendered by the holder, or null when the key had no value.
     */
    public Object getValue(int key) {
        if(valuesByKey==null) return null;
        MetaValueHolder h = (MetaValueHolder) valuesByKey.get(key);
        if(h==null) {
            return null;
        }
        return h.getValue();
    }

}
