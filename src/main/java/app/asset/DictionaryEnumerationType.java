/*
 * An enumeration type whose allowed values come from a named dictionary; its hint names that
 * dictionary.
 */
package app.asset;

public class DictionaryEnumerationType extends EnumerationType {

    public DictionaryEnumerationType(String dictionaryName) {
        // A null name leaves the type without a dictionary service.
        super(dictionaryName == null ? null : new DictionaryClient(dictionaryName, false));
        setDictionaryName(dictionaryName);
    }

    public DictionaryEnumerationType() {
    }

    @Override
    public String getTypeName() {
        return "dictionary";
    }

    @Override
    public String getHint() {
        return "\nDictionary: " + super.getDictionaryName();
    }

}
