/*
 * Parses part-of-speech tokens by matching constant names without regard to case, falling back to
 * UNKNOWN.
 */
package arc.mf.model.dictionary;

public enum PartOfSpeech {

    AUTO, UNKNOWN, PROPER_NAME, SYNONYM, NOUN, VERB, ADVERB, ADJECTIVE, PRONOUN, CONJUNCTION, MISSPELLING;

    public static PartOfSpeech partOfSpeech(String token) {
        if (token == null)
            return UNKNOWN;
        PartOfSpeech[] options = values();
        for (int i = 0; i < options.length; i++)
            if (options[i].name().equalsIgnoreCase(token))
                return options[i];
        // The spaced form is also accepted, because the name match only covers PROPER_NAME with an
        // underscore.
        if (token.equalsIgnoreCase("proper name"))
            return PROPER_NAME;
        return UNKNOWN;
    }
}
