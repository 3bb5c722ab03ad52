/*
 * Fills a static int table once at class load through the static initializer, and declares
 * LookaheadSuccess, an Error only this class can construct.
 */
package arc.nxml.parser;

public class XPathParser   {
  private static int[] tokenMasks;

  static {
    initTokenMasks();
  }
  
  
  private static void initTokenMasks() {
    tokenMasks = new int[] {
      524288,524288,524288,4457472,1048576,4194304,64,32,258048,768,
    };
  }

  @SuppressWarnings("serial")
  static final class LookaheadSuccess extends java.lang.Error {
    private LookaheadSuccess() { }
  }
}
