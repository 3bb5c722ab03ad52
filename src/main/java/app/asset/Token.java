/*
 * Holds one lexical token: its kind, position span, text and a link to the next token.
 */
package app.asset;

public class Token
{
  public int kind;
  public int beginLine;
  public int beginColumn;
  public int endLine;
  public int endColumn;
  public String image;
  public Token next;

  @Override
  public String toString()
  {
    return this.image;
  }

  /**
   * The switch has no cases, so every kind yields a plain Token.
   */
  public static final Token newToken(int ofKind)
  {
    switch (ofKind)
    {
    }
    return new Token();
  }
}
