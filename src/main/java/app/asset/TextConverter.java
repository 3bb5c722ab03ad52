/*
 * Transformer that turns a MatchResult into its text; the untyped transform casts its input, so
 * other types throw ClassCastException.
 */
package app.asset;

class TextConverter implements Transformer2 {
    final SuggestResultUpdate update;
    
    TextConverter(SuggestResultUpdate update) {
        this.update = update;
    }
    
    public String transform(MatchResult input) {
        return input.getText();
    }
    
    @Override
    public Object transform(Object input) {
        return transform((MatchResult) input);
    }
    
}
