/*
 * Parses relationship tokens by constant name, ignoring case; unlike PartOfSpeech, a null or
 * unmatched token yields null, not a default.
 */
package arc.mf.model.dictionary;

public enum Relationship {

    CORRECTION, VARIANT, GRAMMAR, PLURAL, SINGULAR, BROADER, NARROWER;

    public static Relationship relationship(String token) {
        if (token == null)
            return null;
        Relationship[] options = values();
        for (int i = 0; i < options.length; i++)
            if (options[i].name().equalsIgnoreCase(token))
                return options[i];
        return null;
    }
}
