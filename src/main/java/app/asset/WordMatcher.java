package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Splits text into words and passes them to a sink. Unlike English, CJK text does not use
 * whitespace to delimit words, so each CJK character is treated as a word of its own.
 */
public class WordMatcher {
    /**
     * The default options for breaking up words.
     */
    public static final MatchOptions EMPTY_OPTIONS = new MatchOptions();

    /**
     * Breaks up the text by locating words, searching through all of the given text. The matcher
     * uses the default options.
     * 
     * @param text The text which will be split into words and passed to the sink.
     * @param sink The target consumer of word information
     */
    public static void matchAll(String text, StringSink sink) {
        // Throws on null text. The full range is 0 to text.length().
        matchRange(text, sink, 0, text.length());
    }

    /**
     * Breaks up the text by locating words, searching through all of the given text.
     * 
     * @param text The text which will be split into words and passed to the sink.
     * @param sink The target consumer of word information
     * @param options The options to control word matching.
     */
    public static void matchAll(String text, StringSink sink, MatchOptions options) {
        matchRange(text, sink, 0, text.length(), options);
    }

    /**
     * Breaks up the text by locating words within a range. The matcher uses the default options.
     * 
     * @param text The text which will be split into words and passed to the sink.
     * @param sink The target consumer of word information
     * @param first The first offset to match.
     * @param last The bound at which matching ends. This is the character after the last matched
     *            character.
     */
    public static void matchRange(String text, StringSink sink, int first, int last) {
        matchRange(text, sink, first, last, EMPTY_OPTIONS);
    }

    /**
     * Breaks up the text by locating words within a range.
     * 
     * @param text The text which will be split into words and passed to the sink.
     * @param sink The target consumer of word information
     * @param start The first offset to match.
     * @param bound The bound at which matching ends. This is the character after the last matched
     *            character.
     * @param options The options to control word matching.
     */
    public static void matchRange(String text, StringSink sink, int start, int bound, MatchOptions options) {
        // A bound past the end is clamped to the text length. start is not checked. For example,
        // bound 1000 on a 10-char text becomes 10.
        if (bound > text.length()) {
            bound = text.length();
        }

        // found is the start of the word being built. i is the scan position, in chars, stepping
        // by whole code points.
        int found = start;
        int i = start;

        while (i < bound) {
            // Get the code point and index of the next character.
            int first = text.codePointAt(i);
            // A supplementary code point takes 2 chars, so the substrings below cut whole
            // characters.
            int size = Character.charCount(first);
            boolean broke = false;

            // Each CJK character is its own "word" and needs special treatment. Match here before
            // any other operations occur.
            if (isCjk(first)) {
                broke = true;

                // We now match the found characters.
                if (found < i) {
                    // Any pending non-CJK word is emitted before the CJK character, which keeps
                    // sink offsets in order.
                    String item = text.substring(found, i);
                    // A false from the sink stops the whole match at once, and no trailing segment
                    // is emitted.
                    if (!matchSegment(item, sink, found, options)) {
                        return;
                    }
                }

                // Match the current character as a word.
                String item = text.substring(i, i + size);
                if (!matchSegment(item, sink, i, options)) {
                    return;
                }
            }

            // Hyphen handling. A hyphen at the start of a word is dropped. A hyphen followed by a
            // word break ends the word, as does one at the end of the text, where the word is only
            // passed on if trailing words are emitted. Any other hyphen stays within the word.
            else if (options.hyphenSplit && isHyphen(first)) {
                // A hyphen at the start of a word is skipped and the next word begins after it.
                if (found == i) {
                    broke = true;
                }

                else {
                    // Look at the character following the hyphen.
                    int j = i + size;

                    // This checks the whole text length, not bound. A hyphen just before bound but
                    // not at the end of the text goes to the else branch.
                    if (j == text.length()) {
                        broke = true;

                        if (options.emitTrailing) {
                            String item = text.substring(found, i);
                            if (!matchSegment(item, sink, found, options)) {
                                return;
                            }
                        }
                    }

                    else {
                        int codePoint = text.codePointAt(j);

                        // For example, "foo-" followed by a space emits "foo". In "e-mail" the
                        // hyphen stays, giving the word "e-mail".
                        if (isWordBreak(codePoint)) {
                            broke = true;

                            if (found < i) {
                                String item = text.substring(found, i);
                                if (!matchSegment(item, sink, found, options)) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            // Asterisks are wildcards and are kept within the word.
            else if (options.wildcardSplit && isAsterisk(first)) {
            }

            // Treat non-alphanumeric and non-underscore characters as terminals between words.
            else if (isWordBreak(first)) {
                broke = true;

                if (found < i) {
                    String item = text.substring(found, i);
                    if (!matchSegment(item, sink, found, options)) {
                        return;
                    }
                }
            }

            // Advance to the next unicode character.
            i += size;

            // Since the character was consumed, we start the next segment at the next character.
            if (broke) {
                // After a break, the next word starts past the consumed character, so the
                // delimiter is never part of a word.
                found = i;
            }
        }

        // This handles the last segment.
        if (found < bound) {
            String item = text.substring(found, bound);
            matchSegment(item, sink, found, options);
        }
    }

    /**
     * Returns true if the string argument contains any wildcard characters, false otherwise. A
     * wildcard character is an asterisk.
     * 
     * @param text The string to test for wildcard characters.
     * @return True if any were found, false otherwise.
     */
    public static boolean hasWildcard(String text) {
        if (text == null) {
            return false;
        }

        // Null and strings without '*' both give false.
        if (text.contains("*")) {
            return true;
        }

        return false;
    }

    /**
     * Converts a string which contains a wildcard pattern into a regular expression where '*' is
     * replaced with '.*'. Other characters are not escaped.
     * 
     * @param text The string to convert into a regular expression.
     * @return The regular expression.
     */
    public static String wildcardToRegex(String text) {
        // This only handles the asterisk.
        return "^" + text.replace("*", ".*");
    }

    /**
     * Compiles a regular expression from a string containing a wildcard pattern.
     * 
     * @param text The string to convert into a regular expression.
     * @return The regular expression.
     */
    public static Pattern compileWildcard(String text) {
        return Pattern.compile(wildcardToRegex(text));
    }

    /**
     * Converts a collection of strings into a list of matchers. If wildcards are enabled then
     * strings which contain wildcards will be transformed into regular expressions before creating
     * a regex matcher. Otherwise each element is turned into an ordinary literal string matcher.
     * 
     * @param terms The terms to transform into a list of matchers.
     * @param wildcards True if wildcards are supported.
     * @return The list of string matchers.
     */
    public static List toMatchers(Collection terms, boolean wildcards) {
        // Null terms give null, not an empty list.
        if (terms == null) {
            return null;
        }

        List matchers = new ArrayList(terms.size());
        String string;

        for (Iterator it = terms.iterator(); it.hasNext();) {
            string = (String) it.next();

            // Wildcard strings are compiled only when wildcards is true. Otherwise '*' is matched
            // literally.
            if (wildcards && hasWildcard(string)) {
                matchers.add(new RegexStringMatcher(compileWildcard(string)));
            }

            else {
                matchers.add(new LiteralStringMatcher(string));
            }
        }

        return matchers;
    }

    /**
     * Feeds the sink with a segment of a string.
     * 
     * @param word The segment to feed.
     * @param sink The sink consuming the segments.
     * @param index The offset into the containing string from which the segment was taken.
     * @param options The splitter options.
     * @return False if matching should stop.
     */
    private static boolean matchSegment(String word, StringSink sink, int index, MatchOptions options) {
        // Skip the accepting of numbers.
        if (!options.skipNumeric && isNumeric(word)) {
            return true;
        }

        // Words reach the sink lower-cased. This is why matching is case-insensitive.
        word = word.toLowerCase();
        return sink.accept(word, index);
    }

    /**
     * Returns true if the string is a sequence of digits, where the second character may also be
     * an x or X.
     */
    public static boolean isNumeric(String word) {
        char character;

        // The empty string counts as numeric. For example, "0x1F" fails on 'F', while "0x12" and
        // "7X9" pass.
        for (int i = 0; i < word.length(); i++) {
            int codePoint = word.codePointAt(i);

            if (!Character.isDigit(codePoint)) {
                // Because hex strings often start with 0x, a numeric string follows 0x.
                if (i == 1 && ((character = word.charAt(i)) == 'x' || character == 'X')) {
                    continue;
                }

                return false;
            }
        }

        return true;
    }

    public static Set splitWords(String text) {
        // For example, "Hello, hello world" gives {hello, world}.
        return collectWords(text, 0, Integer.MAX_VALUE);
    }

    public static Set collectWords(String text, int minLength, int maxLength) {
        return collectWords(text, minLength, maxLength, EMPTY_OPTIONS);
    }

    public static Set collectWords(String text, int minLength, int maxLength, MatchOptions options) {
        LengthFilteredSet sink = new LengthFilteredSet(minLength, maxLength);
        matchAll(text, sink, options);
        return sink.getAccepted();
    }

    public static List tokenize(String string) {
        // A MAX_VALUE bound is clamped to the text length inside matchRange.
        return tokenizeRange(string, 0, Integer.MAX_VALUE, EMPTY_OPTIONS);
    }

    public static List tokenizeRange(String string, int first, int last, MatchOptions options) {
        StringListCollector sink = new StringListCollector();
        matchRange(string, sink, first, last, options);
        return sink.getValues();
    }

    /**
     * Tests the words of the text against a literal string. Matching is case-insensitive.
     * 
     * @param text The text to match against the string.
     * @param string The literal string which defines the matched text.
     * @return True if a match is found.
     */
    public static boolean matches(String text, String string) {
        return matches(text, new LiteralStringMatcher(string));
    }

    /**
     * Tests the words of the text against a matcher. The words are lower-cased before matching.
     * 
     * @param text The text to match against the string.
     * @param matcher The predicate to test against the words.
     * @return True if a match is found.
     */
    public static boolean matches(String text, StringMatcher matcher) {
        FilteringHandler sink = new FilteringHandler(matcher);
        matchAll(text, sink);
        return sink.hasMatch();
    }

    /**
     * Tests the words of the text against literal strings. Matching is case-insensitive.
     * 
     * @param text The text to search for the words in the matcher.
     * @param strings The strings to be found as literals in the text.
     * @return True if a match is found.
     */
    public static boolean matchesLiterals(String text, Collection strings) {
        // Throws on a null collection.
        List matchers = new ArrayList(strings.size());
        String string;

        for (Iterator it = strings.iterator(); it.hasNext();) {
            string = (String) it.next();
            matchers.add(new LiteralStringMatcher(string));
        }

        return matchesAny(text, matchers);
    }

    /**
     * Tests the words of the text against a collection of matchers. The words are lower-cased
     * before matching.
     * 
     * @param text The text to search for the words in the matcher.
     * @param matchers The predicates to test against the words.
     * @return True if a match is found.
     */
    public static boolean matchesAny(String text, Collection matchers) {
        CollectionMatchSink sink = new CollectionMatchSink(matchers);
        matchAll(text, sink);
        return sink.isMatched();
    }

    /**
     * Tests the words of the text against literal strings, using wildcard-free matchers.
     * Matching is case-insensitive.
     * 
     * @param text The text to search for the words in the matcher.
     * @param strings The strings to be found as literals in the text.
     * @return True if a match is found.
     */
    public static boolean matchesAllLiterals(String text, Collection strings) {
        // Any '*' is matched literally here. Null strings give null matchers.
        return matchesAll(text, toMatchers(strings, false));
    }

    /**
     * Tests the words of the text against a collection of matchers and returns whether the
     * counter is complete. The words are lower-cased before matching.
     * 
     * @param text The text to search for the words in the matcher.
     * @param matchers The predicates to test against the words.
     * @return True if a match is found.
     */
    public static boolean matchesAll(String text, Collection matchers) {
        MatchCounter sink = new MatchCounter(matchers);
        matchAll(text, sink);
        return sink.isComplete();
    }

    /**
     * Returns true if the code point is in many of the defined ranges for CJK characters.
     * 
     * @param codePoint The value of the Unicode code point.
     * @return True if it is in a CJK range.
     */
    private static boolean isCjk(int codePoint) {
        // Hangul Jamo
        if (codePoint >= 0x1100 && codePoint <= 0x11FF) {
            return true;
        }

        if (codePoint < 0x2E80) {
            return false;
        }

        // CJK radicals supplement
        if (codePoint >= 0x2E80 && codePoint <= 0x2EFF) {
            return true;
        }

        // Kangxi radicals
        if (codePoint >= 0x2F00 && codePoint <= 0x2FDF) {
            return true;
        }

        // Ideographic description
        if (codePoint >= 0x2FF0 && codePoint <= 0x2FFF) {
            return true;
        }

        // CJK symbols and punctuation
        if (codePoint >= 0x3000 && codePoint <= 0x303F) {
            return true;
        }

        // Hiragana
        if (codePoint >= 0x3040 && codePoint <= 0x309F) {
            return true;
        }

        // Katakana
        if (codePoint >= 0x30A0 && codePoint <= 0x30FF) {
            return true;
        }

        // Bopomofo
        if (codePoint >= 0x3100 && codePoint <= 0x312F) {
            return true;
        }

        // Hangul compatibility jamo
        if (codePoint >= 0x3130 && codePoint <= 0x318F) {
            return true;
        }

        // Kanbun
        if (codePoint >= 0x3190 && codePoint <= 0x319F) {
            return true;
        }

        // Bopomofo extended
        if (codePoint >= 0x31A0 && codePoint <= 0x31BF) {
            return true;
        }

        // CJK strokes
        if (codePoint >= 0x31C0 && codePoint <= 0x31EF) {
            return true;
        }

        // Katakana phonetic extensions
        if (codePoint >= 0x31F0 && codePoint <= 0x31FF) {
            return true;
        }

        // Enclosed CJK letters and months
        if (codePoint >= 0x3200 && codePoint <= 0x32FF) {
            return true;
        }

        // CJK compatibility
        if (codePoint >= 0x3300 && codePoint <= 0x33FF) {
            return true;
        }

        // CJK unified ideographs extension A
        if (codePoint >= 0x3400 && codePoint <= 0x4DFF) {
            return true;
        }

        // Range up to the end of the Yi syllables
        if (codePoint >= 0x4000 && codePoint <= 0xA48F) {
            return true;
        }

        // CJK unified ideographs
        if (codePoint >= 0x4E00 && codePoint <= 0x9FFF) {
            return true;
        }

        // Hangul syllables
        if (codePoint >= 0xAC00 && codePoint <= 0xD7AF) {
            return true;
        }

        // Yi radicals
        if (codePoint >= 0xA490 && codePoint <= 0xA4CF) {
            return true;
        }

        // CJK compatibility ideographs
        if (codePoint >= 0xF900 && codePoint <= 0xFAFF) {
            return true;
        }

        // CJK compatibility forms
        if (codePoint >= 0xFE30 && codePoint <= 0xFE4F) {
            return true;
        }

        // CJK unified ideographs extension B
        if (codePoint >= 0x20000 && codePoint <= 0x2A6DF) {
            return true;
        }

        // CJK compatibility ideographs supplement
        if (codePoint >= 0x2F800 && codePoint <= 0x2FA1F) {
            return true;
        }

        return false;
    }

    private static boolean isHyphen(int codePoint) {
        if (codePoint == '-') {
            return true;
        }

        return false;
    }

    private static boolean isAsterisk(int codePoint) {
        if (codePoint == '*') {
            return true;
        }

        return false;
    }

    /**
     * Returns true if the code point is not a part of a word, that is, it delimits words. Letters,
     * digits and the underscore are part of words.
     * 
     * @param codePoint The code point of the candidate as a word separator.
     * @return True if it is a delimiter of words.
     */
    private static boolean isWordBreak(int codePoint) {
        // The underscore joins words, so "foo_bar" is one word.
        if (codePoint == '_') {
            return false;
        }

        // Letters and digits of any script count, not only ASCII.
        if (Character.isLetterOrDigit(codePoint)) {
            return false;
        }

        return true;
    }
}
