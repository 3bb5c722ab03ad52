package arc.file.matching.parser;

import app.asset.Token;

/**
 * @hide from JavaDoc
 */
public class ParseException extends Exception {
    /**
     * This is the last token that has been consumed successfully.  If
     * this object has been created due to a parse error, the token
     * following this token will (therefore) be the first error token.
     */
    public Token currentToken;

    /**
     * Each entry in this array is an array of integers.  Each array
     * of integers represents a sequence of tokens (by their ordinal
     * values) that is expected at this point of the parse.
     */
    public int[][] expectedTokenSequences;

    /**
     * This is a reference to the "tokenImage" array of the generated
     * parser within which the parse error occurred.
     */
    public String[] tokenImage;

    /**
     * Whether this exception was created with the expected tokens.
     */
    protected boolean specialConstructor;

    /**
     * Constructor without message.
     */

    public ParseException() {
        super();
        specialConstructor = false;
    }

    /**
     * Constructor with message.
     */
    public ParseException(String message) {
        super(message);
        specialConstructor = false;
    }

    /**
     * Constructor which specifies the expected tokens and their string values
     *
     * @param currentTokenVal the last token consumed successfully
     * @param expectedTokenSequencesVal the token sequences expected at this point
     * @param tokenImageVal the token images of the parser
     */
    public ParseException(Token currentTokenVal,
                          int[][] expectedTokenSequencesVal,
                          String[] tokenImageVal
    ) {
        super("");

        // Marks that getMessage must build its text from the token data instead of the plain
        // message.
        specialConstructor = true;
        currentToken = currentTokenVal;
        expectedTokenSequences = expectedTokenSequencesVal;
        tokenImage = tokenImageVal;
    }

    /**
     * This method has the standard behavior when this object has been
     * created using the standard constructors.  Otherwise, it uses
     * "currentToken" and "expectedTokenSequences" to generate a parse
     * error message and returns it.  If this object has been created
     * due to a parse error, and you do not catch it (it gets thrown
     * from the parser), then this method is called during the printing
     * of the final stack trace, and hence the correct error message
     * gets displayed.
     */
    @Override
    public String getMessage() {
        if (!specialConstructor) {
            return super.getMessage();
        }

        StringBuffer expected = new StringBuffer();
        int maxSize = 0;
        // Each sequence is printed on its own line; maxSize ends as the longest one, which limits
        // how many found tokens are shown.
        for (int i = 0; i < expectedTokenSequences.length; i++) {
            if (maxSize < expectedTokenSequences[i].length) {
                maxSize = expectedTokenSequences[i].length;
            }
            for (int j = 0; j < expectedTokenSequences[i].length; j++) {
                expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
            }
            // A sequence not ending in kind 0 (end of input) gets "..." because more input could
            // follow it.
            if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
                expected.append("...");
            }
            expected.append(this.lineSeparator).append("    ");
        }
        String retval = "Encountered \"";
        // The first failing token is the one after the last consumed token, so currentToken must
        // not be null.
        Token tok = currentToken.next;
        for (int i = 0; i < maxSize; i++) {
            if (i != 0) retval += " ";
            // Kind 0 is end of input; its image is printed once and the listing stops.
            if (tok.kind == 0) {
                retval += tokenImage[0];
                break;
            }
            retval += escapeString(tok.image);
            tok = tok.next;
        }
        // The position reported is that of the first failing token, not of the last good one.
        retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
        retval += "." + this.lineSeparator;
        if (expectedTokenSequences.length == 1) {
            retval += "Was expecting:" + this.lineSeparator + "    ";
        } else {
            retval += "Was expecting one of:" + this.lineSeparator + "    ";
        }
        retval += expected.toString();
        return retval;
    }

    /**
     * The end of line string for this machine.
     */
    protected String lineSeparator =
            System.getProperty("line.separator", "\n");

    /**
     * Used to convert raw characters to their escaped version
     * when these raw versions cannot be used as part of an ASCII
     * string Literal.
     *
     * @param str the string to escape
     */
    protected String escapeString(String str) {
        StringBuffer retval = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            switch (str.charAt(i)) {
                // NUL characters are dropped rather than escaped.
                case 0:
                    continue;
                case '\b':
                    retval.append("\\b");
                    continue;
                case '\t':
                    retval.append("\\t");
                    continue;
                case '\n':
                    retval.append("\\n");
                    continue;
                case '\f':
                    retval.append("\\f");
                    continue;
                case '\r':
                    retval.append("\\r");
                    continue;
                case '\"':
                    retval.append("\\\"");
                    continue;
                case '\'':
                    retval.append("\\\'");
                    continue;
                case '\\':
                    retval.append("\\\\");
                    continue;
                default:
                    char ch;
                    if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
                        String s = "0000" + Integer.toString(ch, 16);
                        retval.append("\\u" + s.substring(s.length() - 4, s.length()));
                    } else {
                        retval.append(ch);
                    }
                    continue;
            }
        }
        return retval.toString();
    }

}
