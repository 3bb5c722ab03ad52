/*
 * Percent-encodes and decodes strings, and splits a separated parameter string into Param objects
 * through ParamTokenizer.
 */
package app.asset;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;

public class UrlCodec {
    public static final Charset utf8 = Charset.forName("utf8");

    
    /**
     * Only the six characters below are escaped, and everything else, including '=' and non-ASCII
     * characters, is copied as is; for example encode("50% off") gives "50%25%20off".
     */
    public static String encode(String value) {
        StringBuilder encoded = new StringBuilder(value.length() * 2);
        int len = value.length();
        
        for (int i = 0; i < len; ++i) {
            char ch = value.charAt(i);
            switch (ch) {
                case ';' :
                    encoded.append("%3B"); 
                    break;
                case '?' :
                    encoded.append("%3F"); 
                    break;
                case '&' :
                    encoded.append("%26"); 
                    break;
                case '%' :
                    encoded.append("%25"); 
                    break;
                case '+' :
                    encoded.append("%2B"); 
                    break;
                case ' ' :
                    encoded.append("%20"); 
                    break;
                default :
                    encoded.append(ch);
            }
        }
        return encoded.toString();
    }
    
    /**
     * Decodes %XX escapes; returns null for an empty result.
     */
    public static String decode(String value) {
        StringBuilder decoded = new StringBuilder(value.length());
        
        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);
            switch (ch) {
                case '%' :
                    // The two characters after '%' are read as hex, so fewer than two remaining
                    // throws StringIndexOutOfBoundsException and non-hex digits throw
                    // NumberFormatException.
                    int i2 = Integer.parseInt(value.substring(i+1, i+3), 16);
                    i += 2;
                    // Each escape becomes one char, so a multi-byte sequence such as %C3%A9
                    // decodes to two chars, and '+' is never turned into a space.
                    ch = (char)i2;
                    break;
            }
            decoded.append(ch);
        }
        return (decoded.length() == 0) ? null : decoded.toString();
    }


    public static Collection split(String str, char separator) {
        if (str == null) {
            return null;
        }
        // An empty string gives an empty collection because hasNext is false at once, and each
        // element is whatever next returns.
        Collection result = new ArrayList();
        ParamTokenizer tokenizer = new ParamTokenizer(str, separator);
        while (tokenizer.hasNext()) {
            result.add(tokenizer.next());
        }
        return result;
    }
}
