/*
 * Decides whether a typed character may join a decimal entry: digits always pass, a dot passes
 * only if the text does not start with a dot, holds no "..", and has fewer than maxDots dots, and
 * every other character is refused.
 */
package app.asset;

/**
 * Input filter for digits and dots.
 */
public class DecimalFilter implements InputFilter {

    private int maxDots;

    public DecimalFilter(int maxDots) {
        this.maxDots = maxDots;
    }

    @Override
    public boolean accepts(String text, char c) {
        if(Character.isDigit(c)) {
            return true;
        }
        switch (c) {
            case '.':
                // number must have digit before '.'. ex. 0.01
                if(text.startsWith(".")) {
                    return false;
                }

                // no two '.' together, like '001..'
                if(text.contains("..")) {
                    return false;
                }

                // With maxDots 1, text "3.5" already holds one dot, so another '.' is refused.
                if (Strings.countChar(text, '.') >= maxDots) {
                    return false;
                }
                return true;

        }
        return false;
    }
}
