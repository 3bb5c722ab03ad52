/*
 * Per-character check for input fields: accepts returns whether the character lastType is allowed,
 * given the current text.
 */
package app.asset;

public interface InputFilter {

    boolean accepts(String text, char lastType);
}
