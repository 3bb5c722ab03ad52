package app.asset;

import java.io.IOException;

/**
 * Scanner of the function expression language: splits the characters of a {@link ScanBuffer} into
 * tokens of the kinds listed in {@link FunctionParser}. Spaces, tabs and line ends between tokens
 * are skipped. A character that starts no token gives a token of kind ILLEGAL, so that the parser
 * reports it as a syntax error at its column.
 */
public class TokenManager implements FunctionParser {

  private ScanBuffer input;

  public TokenManager(ScanBuffer input) {
    this.input = input;
  }

  /**
   * Starts over on the given buffer.
   */
  public void reInit(ScanBuffer input) {
    this.input = input;
  }

  /**
   * Returns the next token; at the end of the input, a token of kind EOF (again on each call).
   */
  public Token getNextToken() {
    char c;
    for (;;) {
      try {
        // readChar marks the start of a token.
        c = input.readChar();
      } catch (IOException e) {
        // The buffer signals the end of input by IOException. The EOF token has an empty image.
        return newToken(EOF, "");
      }
      if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
        break;
      }
    }
    int kind = scan(c);
    return newToken(kind, input.getImage());
  }

  /**
   * Reads the rest of the token that starts with c and returns its kind.
   */
  private int scan(char c) {
    switch (c) {
      case '(':
        return LPAREN;
      case ')':
        return RPAREN;
      case ',':
        return COMMA;
      case '+':
        return PLUS;
      case '-':
        return MINUS;
      case '/':
        return DIVIDE;
      case '*':
        return MULTIPLY;
      case ';':
        return SEMICOLON;
      case '=':
        return EQUAL;
      case '!':
        // A two-character operator is taken when it can be. For example, "!=" gives NOT_EQUAL,
        // while "!x" gives NOT and leaves x unread.
        return follows('=') ? NOT_EQUAL : NOT;
      case '>':
        return follows('=') ? GREATER_OR_EQUAL : GREATER;
      case '<':
        return follows('=') ? LESS_OR_EQUAL : LESS;
      case '&':
        // A single & or | gives the _ALT kinds rather than an error.
        return follows('&') ? AND : AND_ALT;
      case '|':
        return follows('|') ? OR : OR_ALT;
      case '.': {
        // A dot followed by a digit starts a number such as .5; otherwise it chains a call.
        int ch = next();
        if (ch != -1) {
          // This peeks at the next character. At the end nothing was read, so nothing is backed
          // up.
          back(1);
        }
        // For example, ".5" gives DECIMAL and ".x" gives DEREFERENCE.
        if (isDigit(ch)) {
          scanDigits();
          scanExponent();
          return DECIMAL;
        }
        return DEREFERENCE;
      }
      case '\'':
        return scanString('\'', SINGLE_QUOTED_STRING);
      case '"':
        return scanString('"', DOUBLE_QUOTED_STRING);
      default:
        if (isDigit(c)) {
          return scanNumber();
        }
        if (isNameStart(c)) {
          return scanIdentifier();
        }
        return ILLEGAL;
    }
  }

  /**
   * Integer digits, then an optional fraction and an optional exponent.
   */
  private int scanNumber() {
    int kind = INTEGER;
    scanDigits();
    int ch = next();
    // A dot with no digits after it still makes a DECIMAL, so "1." is one token.
    if (ch == '.') {
      kind = DECIMAL;
      scanDigits();
    } else if (ch != -1) {
      back(1);
    }
    if (scanExponent()) {
      kind = DECIMAL;
    }
    return kind;
  }

  /**
   * Reads digits up to the first other character, which is left unread.
   */
  private void scanDigits() {
    int ch;
    while (isDigit(ch = next())) {
    }
    if (ch != -1) {
      back(1);
    }
  }

  /**
   * Reads an exponent (e or E, an optional sign, digits) when one follows; else reads nothing.
   */
  private boolean scanExponent() {
    // This counts the characters to give back when no digit follows. For example, "2ex" returns 2,
    // leaving INTEGER "2" and then the name "ex".
    int read = 0;
    int ch = next();
    if (ch == 'e' || ch == 'E') {
      read++;
      ch = next();
      if (ch == '+' || ch == '-') {
        read++;
        ch = next();
      }
      if (isDigit(ch)) {
        scanDigits();
        return true;
      }
    }
    // The end of input consumed nothing, so it is not counted.
    if (ch != -1) {
      read++;
    }
    back(read);
    return false;
  }

  /**
   * A string up to the closing quote; a backslash escapes the next character (the escapes are
   * read by the parser). Without a closing quote, the rest of the input is an ILLEGAL token.
   */
  private int scanString(char quote, int kind) {
    for (;;) {
      int ch = next();
      if (ch == -1) {
        // An unterminated string makes the rest of the input one ILLEGAL token.
        return ILLEGAL;
      }
      if (ch == '\\') {
        if (next() == -1) {
          return ILLEGAL;
        }
      } else if (ch == quote) {
        return kind;
      }
    }
  }

  /**
   * A name; the names true and false are the boolean literals.
   */
  private int scanIdentifier() {
    int ch;
    // Dots and hyphens are name characters, so "a.b-c" is one IDENTIFIER and "x-1" is not a
    // subtraction.
    while ((ch = next()) != -1 && isNameChar((char) ch)) {
    }
    if (ch != -1) {
      back(1);
    }
    String image = input.getImage();
    // The match is case-sensitive, so "True" is an IDENTIFIER.
    if (image.equals("true")) {
      return TRUE;
    }
    if (image.equals("false")) {
      return FALSE;
    }
    return IDENTIFIER;
  }

  /**
   * Reads the next character when it is the given one; else leaves it unread.
   */
  private boolean follows(char expected) {
    int ch = next();
    if (ch == expected) {
      return true;
    }
    if (ch != -1) {
      back(1);
    }
    return false;
  }

  /**
   * Reads the next character of the current token, or returns -1 at the end of the input (then
   * nothing was read).
   */
  private int next() {
    try {
      return input.readCharInternal();
    } catch (IOException e) {
      return -1;
    }
  }

  private void back(int count) {
    if (count > 0) {
      input.backup(count);
    }
  }

  private static boolean isDigit(int ch) {
    return ch >= '0' && ch <= '9';
  }

  private static boolean isNameStart(char c) {
    return Character.isLetter(c) || c == '_';
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '-';
  }

  private Token newToken(int kind, String image) {
    Token token = Token.newToken(kind);
    token.kind = kind;
    token.image = image;
    // The positions come from the buffer and span the token just scanned.
    token.beginLine = input.getBeginLine();
    token.beginColumn = input.getBeginColumn();
    token.endLine = input.getEndLine();
    token.endColumn = input.getEndColumn();
    return token;
  }
}
