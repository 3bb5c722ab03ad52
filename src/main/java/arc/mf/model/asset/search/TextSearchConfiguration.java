/*
 * Holds text search settings: the match type, an enabled flag, a prompt and the minimum text
 * length for suggestions. The no-argument constructor sets the defaults: token matching, enabled,
 * and length 2. The XML constructor starts from those defaults and overrides them with values from
 * a configuration element. describe turns search text into a readable phrase. createConfiguration
 * returns a Future that queries the configuration and chains a task onto the reply.
 */
package arc.mf.model.asset.search;

import app.asset.Future;
import app.asset.Strings;
import app.asset.TextSearchConfigTask;
import app.asset.TextSearchReply;
import app.asset.XmlElement;

public class TextSearchConfiguration {

    public enum Type {
        /**
         * Matches a literal substring
         */
        LITERAL,
        /**
         * Matches text tokens
         */
        TOKEN
    }

    private Type type;
    private boolean enabled;
    private String prompt;

    private int suggestionMinTextLength;

    public TextSearchConfiguration() {
        type = Type.TOKEN;
        enabled = true;
        prompt = "Search for text tokens";
        suggestionMinTextLength = 2;
    }
    
    public TextSearchConfiguration(XmlElement configNode) {
        this();
        // A null node returns with the defaults set by the no-arg constructor.
        if (configNode == null) {
            return;
        }

        String t = configNode.selectText("type");
        if (t == null) {
            type = Type.TOKEN;
        } else {
            // Upper-casing lets "literal" select LITERAL; text that names no constant makes
            // valueOf throw.
            type = Type.valueOf(t.toUpperCase());
        }
        // Absent elements keep the same values the defaults use: enabled true and a minimum length
        // of 2.
        enabled = configNode.selectBoolean("enabled", true);

        suggestionMinTextLength = configNode.selectInt("suggestion-min-text-length", 2);

        prompt = configNode.selectText("prompt");

        // A missing prompt follows the chosen type, so a LITERAL configuration without a prompt
        // reads "Search for text".
        if (prompt == null) {
            switch (type) {
                case LITERAL:
                    prompt = "Search for text";
                    break;
                default:
                    prompt = "Search for text tokens";
                    break;
            }
        }
    }


    public boolean isEnabled() {
        return enabled;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getSuggestionMinTextLength() {
        return suggestionMinTextLength;
    }

    /**
     * Blank text gives null. Under TOKEN, a lone "*" also gives null; any other text is quoted, so
     * abc gives contains 'abc'.
     */
    public String describe(String text) {
        if (Strings.isBlank(text)) {
            return null;
        }
        switch (type) {
            case LITERAL:
                return "contains literal ('" + text + "')";
            case TOKEN:
            default:
                if (text.equalsIgnoreCase("*")) {
                    return null;
                } else {
                    return "contains '" + text + "'";
                }
        }

    }

    /**
     * The returned Future chains a TextSearchConfigTask onto the configuration query reply.
     */
    public static Future createConfiguration() {
        return TextSearchReply.queryConfiguration().then(new TextSearchConfigTask());
    }

    public Type getType() {
        return type;
    }
}
