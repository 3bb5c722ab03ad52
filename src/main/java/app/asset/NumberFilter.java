/*
 * Accepts or rejects one typed character for a numeric entry, given the current text, which may be
 * null for an empty field. Digits pass unless a digit limit is reached; one dot is allowed; a sign
 * passes only with null text and negatives allowed; 'i' or 'I' for infinity only with null text or
 * after a lone "-"; backspace always passes.
 */
package app.asset;

public class NumberFilter implements InputFilter {

    /**
     * Shared instances: SIGNED accepts a leading sign, UNSIGNED refuses '+' and '-'.
     */
    public static final NumberFilter SIGNED = new NumberFilter(true);
    public static final NumberFilter UNSIGNED = new NumberFilter(false);


    private boolean negativeAllowed;
    private int maxIntegerDigits;
    private int maxFractionDigits;
    private boolean allowInfinity;

    public NumberFilter(boolean negativeAllowed) {
        this.negativeAllowed = negativeAllowed;
        maxIntegerDigits = Integer.MAX_VALUE;
        maxFractionDigits = Integer.MAX_VALUE;
        allowInfinity = true;
    }

    public void setMaxFractionDigits(int maxFractionDigits) {
        this.maxFractionDigits = maxFractionDigits;
    }

    @Override
    public boolean accepts(String text, char lastType) {
        if (Character.isDigit(lastType)) {
            if (text != null) {
                int dot = text.indexOf('.');
                if (dot == -1) {
                    if (maxIntegerDigits < Integer.MAX_VALUE && countDigits(text, 0, dot) == maxIntegerDigits) {
                        return false;
                    }
                }
                else {
                    // Example: with maxFractionDigits 2 and text "1.25", two digits follow the
                    // dot, so a further digit is refused.
                    if (maxFractionDigits < Integer.MAX_VALUE && countDigits(text, dot+1, text.length()) == maxFractionDigits) {
                        return false;
                    }
                }
            }
            return true;
        }

        switch (lastType) {
            case '.':
                // A maxFractionDigits of 0 disables the decimal point entirely.
                if (maxFractionDigits == 0 || (text != null && text.indexOf('.') != -1)) {
                    return false;
                }
                return true;
            case '+':
            case '-':
                // A sign is accepted only while text is null; any non-null text refuses it.
                if (!negativeAllowed) return false;
                // cannot have sign in the middle
                if (text == null) {
                    return true;
                }
                return false;
            case 'i':
            case 'I':
                if (!allowInfinity) {
                    return false;
                }
                if (text == null) {
                    return true;
                }
                if (text.equals("-")) {
                    // infinity
                    return true;
                }
                return false;
            case (char)8:
                // backspace (u0008)
                return true;
        }

        return false;
    }

    private int countDigits(String text, int start, int end) {
        int count = 0;
        for (int i=start; i < end; i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
