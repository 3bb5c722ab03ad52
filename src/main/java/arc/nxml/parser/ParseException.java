package arc.nxml.parser;

import app.asset.Token;

/**
 * This exception is thrown when parse errors are encountered.
 */
public class ParseException 
extends Exception
{

  /**
   * Constructing the exception in this manner makes the exception
   * behave in the normal way - i.e., as documented in the class
   * "Throwable".
   */
  public ParseException() 
  {
      super();
      // With false, getMessage returns the plain Throwable message and ignores the token fields.
      specialConstructor = false;
  }

  /**
   * This flag affects the semantics of the "getMessage" method
   * (see below): when false, the plain message is returned.
   */
  protected boolean specialConstructor;

  /**
   * This is the last token that has been consumed successfully.  If
   * this object has been created due to a parse error, the token
   * followng this token will (therefore) be the first error token.
   */
  public Token currentToken;

  /**
   * Each entry in this array is an array of integers.  Each array
   * of integers represents a sequence of tokens (by their ordinal
   * values) that is expected at this point of the parse.
   */
  public int[][] expectedTokenSequences;

  /**
   * This is a reference to the "tokenImage" array of the parser
   * within which the parse error occurred.
   */
  public String[] tokenImage;

  /**
   * It uses "currentToken" and "expectedTokenSequences" to generate a parse
   * error message and returns it.  If this object has been created
   * due to a parse error, and you do not catch it (it gets thrown
   * from the parser), then this method is called during the printing
   * of the final stack trace, and hence the correct error message
   * gets displayed.
   */
  public String getMessage() 
  {
    // The token-based message needs currentToken, expectedTokenSequences and tokenImage to be set.
    if (!specialConstructor) 
    {
      return super.getMessage();
    }
    StringBuffer expected = new StringBuffer();
    // maxSize is the longest expected sequence; that many tokens are echoed from the input, for
    // example 3.
    int maxSize = 0;
    for (int i = 0; i < expectedTokenSequences.length; i++) 
    {
      if (maxSize < expectedTokenSequences[i].length) 
      {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++) 
      {
        expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
      }
      // A sequence not ending in kind 0, which is end of input, may continue, so "..." is
      // appended.
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) 
      {
        expected.append("...");
      }
      expected.append(lineSeparator).append("    ");
    }
    String retval = "Encountered \"";
    // The offending input starts at the token after the last one consumed.
    Token tok = currentToken.next;
    for (int i = 0; i < maxSize; i++) 
    {
      if (i != 0) retval += " ";
      // Kind 0 marks end of input; its image is printed and echoing stops.
      if (tok.kind == 0) 
      {
        retval += tokenImage[0];
        break;
      }
      retval += addEscapes(tok.image);
      tok = tok.next;
    }
    retval += ( "\"" + " at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn );
    retval += ( "." + lineSeparator );
    // The wording is singular only when exactly one sequence was expected.
    if (expectedTokenSequences.length == 1) 
    {
      retval += ( "Was expecting:" + lineSeparator + "    " );
    } 
    else 
    {
      retval += ( "Was expecting one of:" + lineSeparator + "    " );
    }
    retval += expected.toString();
    return retval;
  }

  /**
   * The end of line string for this machine.
   */
  protected String lineSeparator = System.getProperty("line.separator", "\n");

  /**
   * Used to convert raw characters to their escaped version
   * when these raw version cannot be used as part of an ASCII
   * string literal.
   */
  protected String addEscapes(String str) 
  {
    StringBuffer retval = new StringBuffer();
    char ch;
    for (int i = 0; i < str.length(); i++) 
    {
      switch (str.charAt(i)) 
      {
        // NUL characters are dropped rather than escaped.
        case 0 :
          continue;
        case '\b':
          retval.append("\\b");
          continue;
        case '\t':
          retval.append("\\t");
          continue;
        case '\n':
          retval.append("\\n");
          continue;
        case '\f':
          retval.append("\\f");
          continue;
        case '\r':
          retval.append("\\r");
          continue;
        case '\"':
          retval.append("\\\"");
          continue;
        case '\'':
          retval.append("\\\'");
          continue;
        case '\\':
          retval.append("\\\\");
          continue;
        default:
          if ( (ch = str.charAt(i)) < 0x20 || ch > 0x7e) 
          {
            String s = "0000" + Integer.toString(ch, 16);
            retval.append("\\u" + s.substring(s.length() - 4, s.length()));
          } 
          else 
          {
            retval.append(ch);
          }
          continue;
      }
    }
    return retval.toString();
  }

}
