/*
 * Shifts each char by 13 code units: encode adds in place and returns the same array, while decode
 * subtracts on a copy and leaves its input unchanged.
 */
package app.asset;

public class CharCipher
{

    public static char[] encode(final char[] input)
    {
        for (int i = 0 ; i < input.length ; i++) {
            input[i] += 13;
        }
        return input;
    }

    public static char[] decode(final char[] input)
    {
        final char[] decoded = new char[input.length];
        System.arraycopy(input, 0, decoded, 0, input.length);
        for (int i = 0 ; i < input.length ; i++) {
            decoded[i] -= 13;
        }
        return decoded;
    }
}
