package app.asset;

/**
 * Token kinds and token images of the function expression language, shared by its parser
 * (FunctionCompiler) and its scanner ({@link TokenManager}).
 */
public interface FunctionParser {

  /** End of input. */
  int EOF = 0;
  /** A string in single quotes; a backslash escapes the next character. */
  int SINGLE_QUOTED_STRING = 11;
  /** A string in double quotes; a backslash escapes the next character. */
  int DOUBLE_QUOTED_STRING = 12;
  /** Digits only. */
  int INTEGER = 13;
  /** A number with a decimal point or an exponent. */
  int DECIMAL = 14;
  /**
   * Each kind indexes tokenImage, so a kind and its image must change together. Kinds 1 to 10 and
   * 15 are whitespace and fragments that only build other tokens.
   */
  int LPAREN = 16;
  int RPAREN = 17;
  int COMMA = 18;
  int PLUS = 19;
  int MINUS = 20;
  int DIVIDE = 21;
  int MULTIPLY = 22;
  int NOT_EQUAL = 23;
  int NOT = 24;
  int EQUAL = 25;
  int GREATER_OR_EQUAL = 26;
  int GREATER = 27;
  int LESS_OR_EQUAL = 28;
  /**
   * Per tokenImage, kinds 32 to 35 are "&&", "&", "||" and "|".
   */
  int LESS = 29;
  int TRUE = 30;
  int FALSE = 31;
  /**
   * "." is the dereference token, but '.' inside a name stays part of the IDENTIFIER.
   */
  int AND = 32;
  int AND_ALT = 33;
  int OR = 34;
  int OR_ALT = 35;
  /** Calls a function on the result of the call before it: {@code a(x).b(y)}. */
  int DEREFERENCE = 36;
  /** Separates the statements of a program. */
  int SEMICOLON = 37;
  /** A function or variable name: a letter or '_', then letters, digits, '_', '.' and '-'. */
  int IDENTIFIER = 38;
  /** A character that starts no token, or a string without its closing quote. */
  int ILLEGAL = 39;

  /** Token images, by kind, as shown in syntax errors. */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<DIGIT>",
    "<LETTER>",
    "<NAME_CHAR>",
    "<ESCAPE>",
    "<SINGLE_QUOTED_CHAR>",
    "<DOUBLE_QUOTED_CHAR>",
    "<SINGLE_QUOTED_STRING>",
    "<DOUBLE_QUOTED_STRING>",
    "<INTEGER>",
    "<DECIMAL>",
    "<EXPONENT>",
    "\"(\"",
    "\")\"",
    "\",\"",
    "\"+\"",
    "\"-\"",
    "\"/\"",
    "\"*\"",
    "\"!=\"",
    "\"!\"",
    "\"=\"",
    "\">=\"",
    "\">\"",
    "\"<=\"",
    "\"<\"",
    "\"true\"",
    "\"false\"",
    "\"&&\"",
    "\"&\"",
    "\"||\"",
    "\"|\"",
    "\".\"",
    "\";\"",
    "<IDENTIFIER>",
    "<ILLEGAL_CHARACTER>",
  };
}
