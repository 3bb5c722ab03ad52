/*
 * Keeps an ordered list of MetaEntry objects, where each list index is the key used in get-values
 * queries and results. writeXpaths writes each entry's xpath and, unless names are used, appends
 * xpaths for choice items with further keys, recording which entry owns each. AssetMetaNode later
 * reads values back through getEntry and findByChoiceKey.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MetaRegistry {

    /**
     * The index is the entry key; entries are only appended, so keys stay stable.
     */
    private List entries;
    private Map entriesByChoice;

    public MetaRegistry() {
        entries = new ArrayList();
    }

    /**
     * The property's converter becomes the entry's choices.
     */
    public int add(AssetProperty entry) {
        return this.add (
                entry.getName(),
                entry.getType(),
                entry.getXmlPath(),
                entry.getDescription(),
                entry.getRenderer(),
                entry.getConverter());
    }

    public int add(String name, DataType type, String xpath, String description, CellRenderer renderer, MetaChoices choices) {
        return this.add(null, name, type, xpath,description,renderer,choices);
    }

    public int add(String namespace,String name, DataType type, String xpath, String description, CellRenderer renderer, MetaChoices choices) {

        entries.add(new MetaEntry(namespace, name, type, xpath, description, -1, renderer, choices));

        // The returned index is the new entry's key.
        return entries.size()-1;
    }

    /**
     * A null collection adds nothing; each element must be an AssetProperty.
     */
    public void addAll(Collection entries) {
        if(entries==null) return;
        for(Iterator i = entries.iterator(); i.hasNext(); ) {
            AssetProperty entry = (AssetProperty)i.next();
            this.add(entry);
        }
    }

    public int size() {
        return entries.size();
    }

    /**
     * key must be below size(), or List.get throws.
     */
    public MetaEntry getEntry(int key) {
        return (MetaEntry) entries.get(key);
    }

    public String getName(int key) {
        return ((MetaEntry)entries.get(key)).getName();
    }

    public String getDescription(int key) {
        return ((MetaEntry)entries.get(key)).getDescription();
    }

    public DataType getType(int key) {
        return ((MetaEntry)entries.get(key)).getFormatter();
    }

    /**
     * With useEnames, xpaths are labelled by entry name and no choice xpaths are sent; otherwise
     * they are labelled by index.
     */
    public void writeXpaths(ArgWriter2 query, boolean useEnames) {

        int sizeEntries = entries.size();
        for(int i=0; i < sizeEntries; i++) {
            MetaEntry e = (MetaEntry) entries.get(i);
            if(useEnames) {
                query.add("xpath", new String [] { "ename", e.getName() }, e.getXPath());
            } else {
                query.add("xpath", new String [] { "ekey", String.valueOf(i) }, e.getXPath());
            }
        }

        // Name-labelled queries stop here and leave entriesByChoice as it was.
        if(useEnames) return;

        // Choice xpaths get keys following the entry keys.
        int child=sizeEntries;

        // Choice keys are rebuilt from scratch on each keyed write: with 3 entries where entry 1
        // has two choices, those choices get keys 3 and 4.
        entriesByChoice = new HashMap();
        for(int i=0; i < sizeEntries; i++) {
            MetaEntry e = (MetaEntry) entries.get(i);
            MetaChoices c = e.getChoices();
            if(c==null) continue;
            Collection items = c.getItems();
            if(items==null) continue;
            for(Iterator m = items.iterator(); m.hasNext();) {
                ChoiceItem item = (ChoiceItem)m.next();
                // The item's value is sent as the xpath itself.
                query.add("xpath", new String [] {"ekey", String.valueOf(child) }, item.getValue());
                this.entriesByChoice.put(child, e);
                // The entry keeps the item as well, so AssetMetaNode can look it up by the same
                // key.
                e.putChoice(child, item);
                child++;
            }
        }
    }

    /**
     * Null until a keyed writeXpaths has run, or for a key with no choice.
     */
    public MetaEntry findByChoiceKey(int key) {
        if(entriesByChoice==null) return null;
        return (MetaEntry) entriesByChoice.get(key);
    }

    public boolean isEmpty() {
        return CollectionUtils.isNullOrEmpty(entries);
    }
}
