/*
 * Extraction check that accepts everything: both tests always return true.
 */
package app.asset;

public class ExtractionCheck {

    public boolean isValid() {
        return true;
    }

    public boolean isExtractable() {
        return true;
    }
}
