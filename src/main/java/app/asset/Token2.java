/*
 * One scanned token: its kind, text, begin and end positions, and a link to the next token.
 */
package app.asset;

public class Token2 {
  public int kind;

  public int beginLine;
  public int beginColumn;
  public int endLine;
  public int endColumn;

  public String image;
  public Token2 next;

  @Override
  public String toString() {
    return image;
  }

  /**
   * Every kind gives a plain Token2.
   */
  public static final Token2 newToken(int ofKind) {
    switch(ofKind)
    {
     default : return new Token2();
    }
  }

}
