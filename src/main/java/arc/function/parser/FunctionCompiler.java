/*
 * Compiles expression text into an Evaluable tree with a recursive-descent parser. compile takes a
 * pooled compiler, runs parseProgram, passes the result to FunctionResolver.resolve, turns a
 * ParseException into an ExSyntaxError and returns the compiler to the pool. The parse methods
 * call each other by precedence: statements, then or, and, comparison, additive, multiplicative
 * and unary levels, then operands, calls and literals. They read tokens with consume and peek at
 * kinds with advanceToken. Where one token cannot choose a branch, a lookahead method scans two
 * tokens ahead through the scan methods over the same linked token chain without consuming
 * anything, and records each scan so createParseError can replay them to list the expected tokens.
 */
package arc.function.parser;

import app.asset.Strings;
import app.asset.ScopeDefinition;
import app.asset.SequenceFunction;
import app.asset.Evaluable;
import app.asset.FunctionResolver;
import app.asset.FunctionCreator;
import app.asset.FunctionRegistry;
import app.asset.AddFunction;
import app.asset.AndFunction;
import app.asset.DivideFunction;
import app.asset.EqualsFunction;
import app.asset.MultiplyFunction;
import app.asset.NegateFunction;
import app.asset.NotEqualsFunction;
import app.asset.NotFunction;
import app.asset.GreaterThanFunction;
import app.asset.GreaterThanOrEqualFunction;
import app.asset.IdentityFunction;
import app.asset.LessThanFunction;
import app.asset.LessThanOrEqualFunction;
import app.asset.SubtractFunction;
import app.asset.NullFunction;
import app.asset.OrFunction;
import app.asset.VariableFunction;
import app.asset.XmlCursor;
import app.asset.FunctionParser;
import app.asset.TokenManager;
import app.asset.ScanBuffer;
import app.asset.Token;
import arc.file.matching.parser.ParseException;
import arc.file.matching.parser.ExSyntaxError;
import arc.function.NamedFunction;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * Parses a function expression source into a compiled Evaluable.
 */
@SuppressWarnings({"unchecked", "rawtypes", "UnnecessaryBoxing", "UnusedAssignment"})
public class FunctionCompiler implements FunctionParser {

  // Compilers released by compile and waiting for reuse; it is only touched inside the
  // synchronized acquire and release, and it grows to the largest number of compilers in use at
  // the same time.
  private static Stack compilerPool = new Stack();
  // Consulted first by parseFunctionCall when a call is built; FunctionRegistry is used when this
  // is null or returns null.
  private FunctionCreator resolver = null;
  // Scratch list shared by parseOrExpr and parseAndExpr; each copies it into the function it
  // builds and clears it in a finally block, so the next expression starts from an empty list.
  private List operands = new ArrayList();

  // Either reuses a pooled compiler, re-pointed at the new reader by reInit, or builds a new one;
  // in both cases the resolver is set here, so a reused compiler does not keep the resolver from
  // its previous compile.
  private static synchronized FunctionCompiler acquire(Reader reader,
                                                       FunctionCreator resolver) {
    FunctionCompiler compiler;
    if (compilerPool.isEmpty()) {
      compiler = new FunctionCompiler(reader);
    } else {
      compiler = (FunctionCompiler) compilerPool.pop();
      compiler.reInit(reader);
    }
    compiler.setResolver(resolver);
    return compiler;
  }

  private void setResolver(FunctionCreator resolver) {
    this.resolver = resolver;
  }

  // Each acquire must be paired with one release, and the compiler must not be used after it goes
  // back on the stack, because another thread may pop and reInit it.
  private static synchronized void release(FunctionCompiler p) {
    compilerPool.push(p);
  }

  // Steps: wrap the text in a reader, take a compiler, parse the whole program, resolve it, and
  // map a ParseException to an ExSyntaxError that carries the source text.
  public static Evaluable compile(String function,
                                  FunctionCreator resolver)
                                  throws ExSyntaxError, NamedFunction.InvalidNumberOfArguments {
    StringReader reader = new StringReader(function);
    FunctionCompiler compiler = acquire(new BufferedReader(reader), resolver);
    try {
      Evaluable funct = FunctionResolver.resolve(compiler.parseProgram());
      return funct;
    } catch (ParseException e) {
      // Without a current token there is no position to report, so column -1 and the exception's
      // message are used.
      if (e.currentToken == null) {
        throw new ExSyntaxError(function, -1, e.getMessage());
      } else {
        // currentToken is the last token consumed, so its next token is the one that failed; the
        // message takes the form "Found <kind description>: <image>" and the column is that
        // token's beginColumn.
        String found = "Found " + describeToken(e.currentToken.next.kind);
        String errorMsg = found + ": " + e.currentToken.next.image;
        throw new ExSyntaxError(function,
                                e.currentToken.next.beginColumn,
                                describeExpected(e),
                                errorMsg);
      }
    } finally {
      // Runs on success and on every exception, so a failed parse still returns its compiler to
      // the pool.
      release(compiler);
    }
  }

  // Turns each expected kind sequence into the token images joined by spaces; for example, kinds
  // whose images are A and B give "A B ...", and the trailing "..." is left off only when the last
  // kind is 0.
  private static Vector describeExpected(ParseException exception) {
    Vector expected = new Vector(exception.expectedTokenSequences.length);
    for (int i = 0; i < exception.expectedTokenSequences.length; i++) {
      String sequence = "";
      for (int j = 0; j < exception.expectedTokenSequences[i].length; j++) {
        sequence += exception.tokenImage[exception.expectedTokenSequences[i][j]] + " ";
      }
      if (exception.expectedTokenSequences[i][exception.expectedTokenSequences[i].length - 1] != 0) {
        sequence += "...";
      }
      expected.add(sequence);
    }
    return expected;
  }

  // Drops the first and last characters of the kind's image, so an image of "<X>" becomes "X"; the
  // image must be at least two characters long.
  private static String describeToken(int kind) {
    String tokenOld = FunctionCompiler.tokenImage[kind];
    return tokenOld.substring(1, tokenOld.length() - 1);
  }

  // Reads one statement, then one more statement after each kind-37 token, and always wraps them
  // in a SequenceFunction, even when there is a single statement.
  final public Evaluable parseProgram() throws ParseException {
    SequenceFunction sequence = new SequenceFunction();
    Evaluable firstStatement = parseStatement();
    label_1:
    while (true) {
      // currentKind caches the kind of the token after currentToken; -1 means it has not been
      // fetched yet, and consume sets it back to -1, so each peek after a consume asks
      // advanceToken again.
      switch ((currentKind == -1) ? advanceToken() : currentKind) {
        case 37: { }
        break;
        default:
          // Marks that this choice point failed at the current token index; createParseError later
          // adds this point's expected kinds from the mask tables when the index still matches.
          lastErrorIndex[0] = tokenIndex;
          break label_1;
      }
      consume(37);
      sequence.add(parseStatement());
    }
    // Any token other than kind 0 after the last statement makes consume raise a ParseException.
    consume(0);
    // The first statement is inserted at the front after the others have been appended, so s1, s2,
    // s3 separated by kind-37 tokens end up in that order.
    sequence.addFirst(firstStatement);
    {
      if (true) {
        return sequence;
      }
    }
    // Unreachable; Java treats an if statement as able to complete normally even when its
    // condition is the constant true, so the method still needs a final throw.
    throw new Error("Missing return statement in function");
  }

  // A definition and an expression can both begin with an identifier, so lookaheadLet checks the
  // first two tokens before the single-token switch decides.
  final public Evaluable parseStatement() throws ParseException {
    Evaluable definition;
    Evaluable expression;
    if (lookaheadLet(2)) {
      definition = parseLet();
      {
        if (true) {
          return definition;
        }
      }
    } else {
      // These are the kinds that can begin an or-expression; any other token falls to the error
      // path below.
      switch ((currentKind == -1) ? advanceToken() : currentKind) {
        case 11:
        case 12:
        case 13:
        case 14:
        case 16:
        case 20:
        case 24:
        case 30:
        case 31:
        case 38: { }
        {
          expression = parseOrExpr();
          {
            if (true) {
              return expression;
            }
          }
        }

        break;
        default:
          lastErrorIndex[1] = tokenIndex;
      }
      // When the token's kind is not -1, consume fails and raises the exception built by
      // createParseError, which lists the expected kinds; the plain ParseException below is
      // reached only if consume returns.
      consume(-1);
      throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  // For an identifier x, a kind-25 token and an expression e, builds ScopeDefinition("x", e); the
  // same kind-25 token means equality inside parseRelational.
  final public Evaluable parseLet() throws ParseException {
    String name = null;
    Evaluable param = null;
    name = parseIdentifier();
    consume(25);
    param = parseOrExpr();
    {
      if (true) {
        return new ScopeDefinition(name, param);
      }
    }
    throw new Error("Missing return statement in function");
  }

  // A bare identifier becomes a VariableFunction named by the token text.
  final public Evaluable parseReference() throws ParseException {
    Token identifier = consume(38);
    {
      if (true) {
        return new VariableFunction(identifier.image);
      }
    }
    throw new Error("Missing return statement in function");
  }

  // Returns only the text of a required identifier; parseLet uses it for the defined name.
  final public String parseIdentifier() throws ParseException {
    Token identifier = consume(38);
    {
      if (true) {
        return identifier.image;
      }
    }
    throw new Error("Missing return statement in function");
  }

  // Or operators nest to the right: for a or b or c the inner call takes b or c, so the result is
  // OrFunction(a, OrFunction(b, c)).
  final public Evaluable parseOrExpr() throws ParseException {
    Evaluable param = null;
    Evaluable operand = null;
    operand = parseAndExpr();
    // The loop runs only when the next two tokens are an or-operator (kind 34 or 35) followed by a
    // token that can start a primary.
    while (lookaheadNext(2)) {
      switch ((currentKind == -1) ? advanceToken() : currentKind) {
        case 34: {
          consume(34);
        }
        break;
        case 35: {
          consume(35);
        }
        break;
        default:
          lastErrorIndex[2] = tokenIndex;
          consume(-1);
          throw new ParseException();
      }
      param = parseOrExpr();
      operands.add(param);
    }
    // param stays null when no or-operator followed, and the left operand is returned without a
    // wrapper.
    if (param == null) {
      {
        if (true) {
          return operand;  // Single operand, no need to create a Function
        }
      }
    } else {
      // The left operand is inserted at index 0 after the right side was added, so the list holds
      // the operands in source order.
      operands.add(0, operand);
      try {
        {
          if (true) {
            return new OrFunction(new ArrayList(operands));  // copy, the shared list is cleared below
          }
        }
      } catch (Throwable throwable) {
        // Any error while constructing the function, including an invalid argument count, is
        // reported as a ParseException with the same message.
        throw new ParseException(throwable.getMessage());
      } finally {
        operands.clear();
      }
    }
    throw new Error("Missing return statement in function");
  }

  // Same shape as parseOrExpr for kinds 32 and 33: a and b and c yields AndFunction(a,
  // AndFunction(b, c)), and each operand is a comparison or lower-level expression.
  final public Evaluable parseAndExpr() throws ParseException {
    Evaluable param = null;
    Evaluable operand = null;
    operand = parseRelational();
    // True only when an and-operator of kind 32 or 33 is followed by a token that can start a
    // primary.
    while (lookaheadSeq(2)) {
      switch ((currentKind == -1) ? advanceToken() : currentKind) {
        case 32: {
          consume(32);
        }
        break;
        case 33: {
          consume(33);
        }
        break;
        default:
          lastErrorIndex[3] = tokenIndex;
          consume(-1);
          throw new ParseException();
      }
      // The right-hand side is parsed with parseAndExpr, so an Or operator after it ends this
      // And expression.
      param = parseAndExpr();
      operands.add(param);
    }
    if (param == null) {
      {
        if (true) {
          return operand;  // Single operand, no need to create a Function
        }
      }
    } else {
      operands.add(0, operand);
      try {
        {
          if (true) {
            return new AndFunction(new ArrayList(operands));
          } // copy, the shared list is cleared below
        }
      } catch (Throwable throwable) {
        throw new ParseException(throwable.getMessage());
      } finally {
        operands.clear();
      }
    }
    throw new Error("Missing return statement in function");
  }

  // At most one comparison is read. Its right side is an additive expression, so an And or Or
  // operator after it joins the comparison as a whole.
  final public Evaluable parseRelational() throws ParseException {
    Evaluable left = null;
    Evaluable right = null;
    left = parseAdditive();
    // Comparison kinds map as follows: 25 builds EqualsFunction, 26 GreaterThanOrEqualFunction, 27
    // GreaterThanFunction, 28 LessThanOrEqualFunction, 29 LessThanFunction and 23
    // NotEqualsFunction; each side is a full additive expression, so a + 1 compared with b becomes
    // the comparison of AddFunction(a, 1) with b.
    if (lookaheadIdent(2)) {
      switch ((currentKind == -1) ? advanceToken() : currentKind) {
        case 25: {
          consume(25);
          right = parseAdditive();
          {
            if (true) {
              return new EqualsFunction(left, right);
            }
          }

          break;
        }

        case 26: {
          consume(26);
          right = parseAdditive();
          {
            if (true) {
              return new GreaterThanOrEqualFunction(left, right);
            }
          }

          break;
        }
        case 27: {
          consume(27);
          right = parseAdditive();
          {
            if (true) {
              return new GreaterThanFunction(left, right);
            }
          }

          break;
        }

        case 28: {
          consume(28);
          right = parseAdditive();
          {
            if (true) {
              return new LessThanOrEqualFunction(left, right);
            }
          }

          break;
        }

        case 29: {
          consume(29);
          right = parseAdditive();
          {
            if (true) {
              return new LessThanFunction(left, right);
            }
          }

          break;
        }

        case 23: {
          consume(23);
          right = parseAdditive();
          {
            if (true) {
              return new NotEqualsFunction(left, right);
            }
          }

          break;
        }

        default:
          lastErrorIndex[4] = tokenIndex;
          consume(-1);
          throw new ParseException();
      }
    }
    {
      if (true) {
        // With no comparison operator ahead, the additive expression is the result unchanged.
        return left;
      }
    }
    throw new Error("Missing return statement in function");
  }

  // Subtraction is left-associative, so "a - b - c" is built as SubtractFunction(SubtractFunction(a,
  // b), c).
  final public Evaluable parseAdditive() throws ParseException {
    Evaluable right = null;
    Evaluable operand;
    operand = parseMultiplicative();
    // The loop continues only while a kind-19 or kind-20 token is followed by a token that can
    // start a primary.
    while (lookaheadPrimary(2)) {
      switch ((currentKind == -1) ? advanceToken() : currentKind) {
        case 19: {
          consume(19);
          // Addition takes the rest of the additive expression as its right side and returns at
          // once, so "a + b - c" becomes AddFunction(a, SubtractFunction(b, c)), while "a - b + c"
          // becomes AddFunction(SubtractFunction(a, b), c).
          right = parseAdditive();
          {
            if (true) {
              return new AddFunction(operand, right);
            }
          }

          break;
        }

        case 20: {
          consume(20);
          right = parseMultiplicative();
          {
            if (true) {
              // Subtraction replaces operand and goes round the loop, which builds the left-nested
              // chain.
              operand = new SubtractFunction(operand, right);
            }
          }

          break;
        }

        default:
          lastErrorIndex[5] = tokenIndex;
          consume(-1);
          throw new ParseException();
      }
    }
    {
      if (true) {
        return operand;
      }
    }
    throw new Error("Missing return statement in function");
  }

  // Division is left-associative like subtraction in parseAdditive, so "a / b / c" is built as
  // DivideFunction(DivideFunction(a, b), c).
  final public Evaluable parseMultiplicative() throws ParseException {
    Evaluable right = null;
    Evaluable operand;
    operand = parseUnary();
    while (lookaheadCall(2)) {
      switch ((currentKind == -1) ? advanceToken() : currentKind) {
        case 22: {
          consume(22);
          // Multiplication takes the rest of the multiplicative expression and returns at once, so
          // "a * b / c" becomes MultiplyFunction(a, DivideFunction(b, c)) and "a / b * c" becomes
          // MultiplyFunction(DivideFunction(a, b), c).
          right = parseMultiplicative();
          {
            if (true) {
              return new MultiplyFunction(operand, right);
            }
          }

          break;
        }

        case 21: {
          consume(21);
          right = parseUnary();
          {
            if (true) {
              operand = new DivideFunction(operand, right);
            }
          }

          break;
        }

        default:
          lastErrorIndex[6] = tokenIndex;
          consume(-1);
          throw new ParseException();
      }
    }
    {
      if (true) {
        return operand;
      }
    }
    throw new Error("Missing return statement in function");
  }

  // A kind-20 token at this position is a negation; every other start kind goes to parsePrimary,
  // and all remaining kinds raise an error.
  final public Evaluable parseUnary() throws ParseException {
    Evaluable funct = null;
    switch ((currentKind == -1) ? advanceToken() : currentKind) {
      case 11:
      case 12:
      case 13:
      case 14:
      case 16:
      case 24:
      case 30:
      case 31:
      case 38:
        funct = parsePrimary();
        break;
      case 20:
        funct = parseNegation();
        break;
      default:
        lastErrorIndex[7] = tokenIndex;
        consume(-1);
        throw new ParseException();
    }
    {
      if (true) {
        return funct;
      }
    }
    throw new Error("Missing return statement in function");
  }

  // The operand is read with parseOperand, so only a literal, reference or call can be negated; a
  // parenthesis or another kind-20 token after the sign raises an error.
  final public Evaluable parseNegation() throws ParseException {
    Evaluable operand;
    consume(20);
    operand = parseOperand();
    {
      if (true) {
        return new NegateFunction(operand);
      }
    }
    throw new Error("Missing return statement in function");
  }

  // Handles literals, references and calls through parseOperand, a parenthesised expression
  // between kinds 16 and 17, and a kind-24 prefix that wraps the following expression in
  // NotFunction.
  final public Evaluable parsePrimary() throws ParseException {
    Evaluable funct = null;
    switch ((currentKind == -1) ? advanceToken() : currentKind) {
      case 30:
      case 31:
      case 38:
      case 12:
      case 11:
      case 14:
      case 13:
        funct = parseOperand();
        break;
      case 16: {
        consume(16);
        // The inner expression starts again at the or level, and the closing kind-17 token is
        // required.
        funct = parseOrExpr();
        consume(17);
      }
      break;
      case 24: {
        consume(24);
        // The operand is a full or-expression, so a kind-24 token before a and b yields
        // NotFunction(AndFunction(a, b)), not an And of a negated a.
        funct = parseOrExpr();
        {
          if (true) {
            return new NotFunction(funct);
          }
        }

        break;
      }

      default:
        lastErrorIndex[8] = tokenIndex;
        consume(-1);
        throw new ParseException();
    }
    {
      if (true) {
        return funct;
      }
    }
    throw new Error("Missing return statement in function");
  }

  // References and calls both begin with an identifier, so the two-token lookahead is tried first
  // and only an identifier followed by kind 16 is parsed as a call.
  final public Evaluable parseOperand() throws ParseException {
    Number number = null;
    String string = null;
    Evaluable funct;
    if (lookaheadOperand(2)) {
      funct = parseFunctionCall(null);
      {
        if (true) {
          return funct;
        }
      }
    } else {
      switch ((currentKind == -1) ? advanceToken() : currentKind) {
        case 14:
        case 13:
          // Kind 13 yields a Long and kind 14 a BigDecimal, each wrapped as a constant
          // IdentityFunction.
          number = parseNumber();
          {
            if (true) {
              return new IdentityFunction(number);
            }
          }
          break;
        case 30: {
          consume(30);
          {
            if (true) {
              return new IdentityFunction(Boolean.valueOf(true));
            }
          }

          break;
        }

        case 31: {
          consume(31);
          {
            if (true) {
              return new IdentityFunction(Boolean.valueOf(false));
            }
          }

          break;
        }

        case 38:
          funct = parseReference();
          {
            if (true) {
              return funct;
            }
          }
          break;
        case 12:
        case 11:
          string = parseString();
          {
            if (true) {
              return new IdentityFunction(string);
            }
          }
          break;
        default:
          lastErrorIndex[9] = tokenIndex;
          consume(-1);
          throw new ParseException();
      }
    }
    throw new Error("Missing return statement in function");
  }

  // Reads name(arguments), optionally followed by a kind-36 token and another call. For f(x)
  // followed by kind 36 and g(y), g is parsed with NullFunction.INSTANCE as its instance and so
  // gets the arguments [NullFunction.INSTANCE, y]; then f(x) is built and passed to g's
  // fillPlaceholder, and g is returned.
  final public Evaluable parseFunctionCall(Evaluable instance) throws ParseException {
    Token functionName = null;
    List arguments = null;
    Evaluable call = null;
    Evaluable funct = null;
    functionName = consume(38);
    consume(16);
    // Arguments are read only when the next kind can start an expression; with empty parentheses
    // and no instance, arguments stays null and is passed on as null.
    switch ((currentKind == -1) ? advanceToken() : currentKind) {
      case 30:
      case 31:
      case 16:
      case 24:
      case 38:
      case 12:
      case 11:
      case 14:
      case 13:
      case 20:
        arguments = parseArguments();
        break;
      default:
        lastErrorIndex[10] = tokenIndex;
    }
    consume(17);
    switch ((currentKind == -1) ? advanceToken() : currentKind) {
      case 36: {
        consume(36);  /* Chained call on the result of this one */
        call = parseFunctionCall(NullFunction.INSTANCE);
      }
      break;
      default:
        lastErrorIndex[11] = tokenIndex;
    }
    try {
      // An instance is always placed first among the arguments, and a list is created for it when
      // the call had none.
      if (instance != null) {
        if (arguments == null) {
          arguments = new ArrayList();
        }
        arguments.add(0, instance);
      }
      // A non-null resolver gets the first chance to build the call, and FunctionRegistry handles
      // any name the resolver returns null for.
      if (resolver != null) {
        funct = resolver.createByName(functionName.image, arguments);
      }
      if (funct == null) {
        funct = FunctionRegistry.create(functionName.image, arguments);
      }
      // A chained call must be a NamedFunction so this result can fill its placeholder; otherwise
      // the call is rejected by name.
      if (call != null) { // Hand this result to the chained call
        if (call instanceof NamedFunction) {
          ((NamedFunction) call).fillPlaceholder(funct);
          {
            if (true) {
              return call;
            }
          }
        }
        throw new ParseException("Function " + functionName.image + " cannot be dereferenced");
      }
      {
        if (true) {
          return funct;
        }
      }
    } catch (Throwable throwable) {
      // Every failure here, including the rejection just above and any error from the resolver or
      // registry, becomes a ParseException that keeps only the message.
      throw new ParseException(throwable.getMessage());
    }
    throw new Error("Missing return statement in function");
  }

  // Builds the list from the right: for a, b, c the recursive call returns [b, c] and a is
  // inserted at index 0, which gives [a, b, c].
  final public List parseArguments() throws ParseException {
    Evaluable argument = null;
    List otherArguments = null;
    argument = parseOrExpr();
    switch ((currentKind == -1) ? advanceToken() : currentKind) {
      case 18:
        consume(18);
        otherArguments = parseArguments();
        break;
      default:
        lastErrorIndex[12] = tokenIndex;
    }
    if (otherArguments == null) {
      otherArguments = new ArrayList();
    }
    otherArguments.add(0, argument);
    {
      if (true) {
        return otherArguments;
      }
    }
    throw new Error("Missing return statement in function");
  }

  final public Number parseNumber() throws ParseException {
    switch ((currentKind == -1) ? advanceToken() : currentKind) {
      case 13: {
        Token literal = consume(13);
        // Long.parseLong throws NumberFormatException for digits outside the long range; it is not
        // caught here, and compile only catches ParseException.
        long value = Long.parseLong(literal.image);
        {
          if (true) {
            return new Long(value);
          }
        }

        break;
      }

      case 14: {
        Token literal = consume(14);
        {
          if (true) {
            return new BigDecimal(literal.image);
          }
        }

        break;
      }

      default:
        lastErrorIndex[13] = tokenIndex;
        consume(-1);
        throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  // Kind 11 strings are unescaped with the single quote and kind 12 strings with the double quote;
  // any failure in unescaping becomes a ParseException.
  final public String parseString() throws ParseException {
    switch ((currentKind == -1) ? advanceToken() : currentKind) {
      case 11: {
        Token literal = consume(11);
        try {
          {
            if (true) {
              // The first and last characters of the image, which are the delimiters, are removed
              // before unescaping, so an image of 'abc' passes abc.
              return Strings.unescape(literal.image.substring(1, literal.image.length() - 1), '\'');
            }
          }

        } catch (Throwable throwable) {
          throw new ParseException(throwable.getMessage());
        }

        break;
      }

      case 12: {
        Token literal = consume(12);
        try {
          {
            if (true) {
              return Strings.unescape(literal.image.substring(1, literal.image.length() - 1), '"');
            }
          }

        } catch (Throwable throwable) {
          throw new ParseException(throwable.getMessage());
        }

        break;
      }

      default:
        lastErrorIndex[14] = tokenIndex;
        consume(-1);
        throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  // Every lookahead method works the same way: it sets the token budget, starts the scan at
  // currentToken, and reports success when the scan matches fully or throws LookaheadSuccess once
  // the budget is used up; it then records the attempt for error reporting. This one succeeds on
  // an identifier followed by a kind-25 token.
  private boolean lookaheadLet(int amount) {
    lookaheadLimit = amount;
    scanLastToken = scanToken = currentToken;
    try {
      return !scanDefinition();
    } catch (LookaheadSuccess success) {
      return true;
    } finally {
      recordLookahead(0, amount);
    }
  }

  // Succeeds on kind 34 or 35 followed by any token that can start a primary.
  private boolean lookaheadNext(int amount) {
    lookaheadLimit = amount;
    scanLastToken = scanToken = currentToken;
    try {
      return !scanLogicOr();
    } catch (LookaheadSuccess success) {
      return true;
    } finally {
      recordLookahead(1, amount);
    }
  }

  // Succeeds on kind 32 or 33 followed by any token that can start a primary.
  private boolean lookaheadSeq(int amount) {
    lookaheadLimit = amount;
    scanLastToken = scanToken = currentToken;
    try {
      return !scanAddOp();
    } catch (LookaheadSuccess success) {
      return true;
    } finally {
      recordLookahead(2, amount);
    }
  }

  // Succeeds on one of the comparison kinds 25, 23, 27, 26, 29 or 28 followed by any token that
  // can start a primary.
  private boolean lookaheadIdent(int amount) {
    lookaheadLimit = amount;
    scanLastToken = scanToken = currentToken;
    try {
      return !scanComparison();
    } catch (LookaheadSuccess success) {
      return true;
    } finally {
      recordLookahead(3, amount);
    }
  }

  // Succeeds on kind 19 or 20 followed by any token that can start a primary.
  private boolean lookaheadPrimary(int amount) {
    lookaheadLimit = amount;
    scanLastToken = scanToken = currentToken;
    try {
      return !scanAddExpr();
    } catch (LookaheadSuccess success) {
      return true;
    } finally {
      recordLookahead(4, amount);
    }
  }

  // Succeeds on kind 21 or 22 followed by any token that can start a primary.
  private boolean lookaheadCall(int amount) {
    lookaheadLimit = amount;
    scanLastToken = scanToken = currentToken;
    try {
      return !scanMulDiv();
    } catch (LookaheadSuccess success) {
      return true;
    } finally {
      recordLookahead(5, amount);
    }
  }

  // Succeeds only on an identifier directly followed by kind 16, which is the start of a call.
  private boolean lookaheadOperand(int amount) {
    lookaheadLimit = amount;
    scanLastToken = scanToken = currentToken;
    try {
      return !scanAtom();
    } catch (LookaheadSuccess success) {
      return true;
    } finally {
      recordLookahead(6, amount);
    }
  }

  // The scan methods return true when the tokens do not match and false when they do; consecutive
  // "if (x) return true" checks form a sequence, and nested checks that reset scanToken before
  // each retry form a choice.
  private boolean scanNegateOp() {
    if (matchToken(20)) {
      return true;
    }
    return false;
  }

  // A choice of kind 32 or 33, then a primary start.
  private boolean scanAddOp() {
    Token oldToken = scanToken;
    if (matchToken(32)) {
      scanToken = oldToken;
      if (matchToken(33)) {
        return true;
      }
    }
    if (scanPostfixTail()) return true;
    return false;
  }

  private boolean scanParenOrUnary() {
    if (scanAssignment()) return true;
    return false;
  }

  // A primary starts with kind 20, or with anything that scanAssignment accepts.
  private boolean scanCallPrefix() {
    Token oldToken = scanToken;
    if (scanNegatePrefix()) {
      scanToken = oldToken;
      if (scanParenOrUnary()) return true;
    }
    return false;
  }

  private boolean scanNegatePrefix() {
    if (scanNegateOp()) return true;
    return false;
  }

  private boolean scanDefinition() {
    if (scanLetHead()) return true;
    return false;
  }

  private boolean scanMulTail() {
    if (matchToken(22)) return true;
    if (scanPrimary()) return true;
    return false;
  }

  private boolean scanDivTail() {
    if (matchToken(21)) return true;
    if (scanPrimary()) return true;
    return false;
  }

  private boolean scanPostfix() {
    if (scanCallTail()) return true;
    return false;
  }

  private boolean scanStringLit() {
    if (matchToken(12)) return true;
    return false;
  }

  private boolean scanLogicOr() {
    Token oldToken = scanToken;
    if (matchToken(34)) {
      scanToken = oldToken;
      if (matchToken(35)) return true;
    }
    if (scanPostfixTail()) return true;
    return false;
  }

  // A sequence, not a choice: the identifier must be followed by kind 16.
  private boolean scanIdentOrParen() {
    if (matchToken(38)) return true;
    if (matchToken(16)) return true;
    return false;
  }

  private boolean scanMulDiv() {
    Token oldToken = scanToken;
    if (scanDivTail()) {
      scanToken = oldToken;
      if (scanMulTail()) return true;
    }
    return false;
  }

  private boolean scanPrimary() {
    if (scanCallPrefix()) return true;
    return false;
  }

  private boolean scanSingleQuoted() {
    if (matchToken(11)) return true;
    return false;
  }

  private boolean scanString() {
    Token oldToken = scanToken;
    if (scanSingleQuoted()) {
      scanToken = oldToken;
      if (scanStringLit()) return true;
    }
    return false;
  }

  private boolean scanNegTail() {
    if (matchToken(20)) return true;
    if (scanExprTail()) return true;
    return false;
  }

  private boolean scanAddTail() {
    if (matchToken(19)) return true;
    if (scanExprTail()) return true;
    return false;
  }

  private boolean scanFalse() {
    if (matchToken(31)) return true;
    return false;
  }

  private boolean scanTrue() {
    if (matchToken(30)) return true;
    return false;
  }

  private boolean scanNumberOrBool() {
    if (scanNumber()) return true;
    return false;
  }

  private boolean scanPostfixTail() {
    if (scanPostfix()) return true;
    return false;
  }

  private boolean scanStringTail() {
    if (scanString()) return true;
    return false;
  }

  private boolean scanDecimal() {
    if (matchToken(14)) return true;
    return false;
  }

  private boolean scanIdent() {
    if (scanIdentifier()) return true;
    return false;
  }

  private boolean scanAddExpr() {
    Token oldToken = scanToken;
    if (scanAddTail()) {
      scanToken = oldToken;
      if (scanNegTail()) return true;
    }
    return false;
  }

  private boolean scanExprTail() {
    if (scanPrimary()) return true;
    return false;
  }

  private boolean scanAtom() {
    if (scanIdentOrParen()) return true;
    return false;
  }

  // A choice, tried in order, of a call start, an identifier, either string kind, either number
  // kind, and the two kinds that parseOperand turns into true and false.
  private boolean scanLiteral() {
    Token oldToken = scanToken;
    if (scanAtom()) {
      scanToken = oldToken;
      if (scanIdent()) {
        scanToken = oldToken;
        if (scanStringTail()) {
          scanToken = oldToken;
          if (scanNumberOrBool()) {
            scanToken = oldToken;
            if (scanTrue()) {
              scanToken = oldToken;
              if (scanFalse()) return true;
            }
          }
        }
      }
    }
    return false;
  }

  private boolean scanInteger() {
    if (matchToken(13)) return true;
    return false;
  }

  private boolean scanNumber() {
    Token oldToken = scanToken;
    if (scanInteger()) {
      scanToken = oldToken;
      if (scanDecimal()) return true;
    }
    return false;
  }

  private boolean scanIdentToken() {
    if (matchToken(38)) return true;
    return false;
  }

  private boolean scanLessTail() {
    if (matchToken(28)) return true;
    if (scanPostfixTail()) return true;
    return false;
  }

  private boolean scanGreaterTail() {
    if (matchToken(29)) return true;
    if (scanPostfixTail()) return true;
    return false;
  }

  private boolean scanNotEqualTail() {
    if (matchToken(26)) return true;
    if (scanPostfixTail()) return true;
    return false;
  }

  private boolean scanEqualTail() {
    if (matchToken(27)) return true;
    if (scanPostfixTail()) return true;
    return false;
  }

  private boolean scanCompareTail() {
    if (matchToken(23)) return true;
    if (scanPostfixTail()) return true;
    return false;
  }

  private boolean scanTerm() {
    if (scanLiteral()) return true;
    return false;
  }

  private boolean scanIdentifier() {
    if (matchToken(38)) return true;
    return false;
  }

  private boolean scanLetTail() {
    if (matchToken(25)) return true;
    if (scanPostfixTail()) return true;
    return false;
  }

  private boolean scanLeftParen() {
    if (matchToken(24)) return true;
    return false;
  }

  // A choice of kind 16, kind 24 or any literal start from scanLiteral.
  private boolean scanAssignment() {
    Token oldToken = scanToken;
    if (scanOpenParen()) {
      scanToken = oldToken;
      if (scanLeftParen()) {
        scanToken = oldToken;
        if (scanTerm()) return true;
      }
    }
    return false;
  }

  private boolean scanOpenParen() {
    if (matchToken(16)) return true;
    return false;
  }

  private boolean scanLetHead() {
    if (scanIdentToken()) return true;
    if (matchToken(25)) return true;
    return false;
  }

  // Tries each comparison kind in turn, resetting scanToken to the same start before each attempt;
  // any one of them followed by a primary start counts as a match.
  private boolean scanComparison() {
    Token oldToken = scanToken;
    if (scanLetTail()) {
      scanToken = oldToken;
      if (scanCompareTail()) {
        scanToken = oldToken;
        if (scanEqualTail()) {
          scanToken = oldToken;
          if (scanNotEqualTail()) {
            scanToken = oldToken;
            if (scanGreaterTail()) {
              scanToken = oldToken;
              if (scanLessTail()) return true;
            }
          }
        }
      }
    }
    return false;
  }

  private boolean scanCallTail() {
    if (scanExprTail()) return true;
    return false;
  }

  // One slot per choice point, written in that choice's default branch; the constructor and reInit
  // fill it with -1 so that no slot matches token index 0 before it has actually failed.
  final private int[] lastErrorIndex = new int[15];
  // Bit j of expectedMask1[i] marks kind j, and bit j of expectedMask2[i] marks kind 32 + j, as
  // expected at choice point i.
  static private int[] expectedMask1;
  static private int[] expectedMask2;

  static private void initTokenMasks() {
    expectedMask1 = new int[]{0, -1055819776, 0, 0, 1048576000, 1572864, 6291456, -1055819776, -1056868352, -1073711104, -1055819776, 0, 262144, 24576, 6144};
  }

  static private void initExpectedMasks() {
    expectedMask2 = new int[]{32, 64, 12, 3, 0, 0, 0, 64, 64, 64, 64, 16, 0, 0, 0};
  }

  /**
   * Recorded lookahead calls, one chain per lookahead routine.
   */
  final private XmlCursor[] lookaheadStates = new XmlCursor[7];

  /**
   * Whether recorded lookaheads are being replayed to collect expected tokens.
   */
  private boolean scanning = false;

  // currentToken starts as an empty Token whose next link receives the first real token, and
  // currentKind of -1 means nothing has been peeked yet.
  public FunctionCompiler(java.io.Reader stream) {
    charStream = new ScanBuffer(stream, 1, 1);
    tokenManager = new TokenManager(charStream);
    currentToken = new Token();
    currentKind = -1;
    tokenIndex = 0;
    for (int i = 0; i < 15; i++) lastErrorIndex[i] = -1;
    for (int i = 0; i < lookaheadStates.length; i++) {
      lookaheadStates[i] = new XmlCursor();
    }
  }

  // Resets the same per-parse state as the constructor while reusing the buffer and token manager,
  // so a pooled compiler starts at the first token of the new reader.
  public void reInit(java.io.Reader stream) {
    charStream.reInit(stream, 1, 1);
    tokenManager.reInit(charStream);
    currentToken = new Token();
    currentKind = -1;
    tokenIndex = 0;
    for (int i = 0; i < 15; i++) lastErrorIndex[i] = -1;
    for (int i = 0; i < lookaheadStates.length; i++) {
      lookaheadStates[i] = new XmlCursor();
    }
  }

  // Advances currentToken, fetching a token only when the chain has no next link, since lookahead
  // scans may have fetched it already. On a match the token is returned and tokenIndex grows;
  // otherwise the position is restored and the error names the wanted kind.
  private Token consume(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = currentToken).next != null) currentToken = currentToken.next;
    else {
      currentToken = currentToken.next = tokenManager.getNextToken();
    }
    currentKind = -1;
    if (currentToken.kind == kind) {
      tokenIndex++;
      // After 101 matched tokens, recorded lookaheads that reached only positions before the
      // current index lose their start token, so old token chains are no longer held.
      if (++tokenCount > 100) {
        tokenCount = 0;
        for (int i = 0; i < lookaheadStates.length; i++) {
          XmlCursor n = lookaheadStates[i];
          while (n != null) {
            if (n.depth < tokenIndex) n.node = null;
            n = n.parent;
          }
        }
      }
      return currentToken;
    }
    // Moving back to the old token lets createParseError report the failure against the last token
    // that was accepted.
    currentToken = oldToken;
    expectedKind = kind;
    throw createParseError();
  }

  /**
   * The currently read token.
   */
  public Token currentToken;
  // Set by advanceToken to the token after currentToken.
  public Token nextToken;
  private int currentKind;
  public TokenManager tokenManager;
  ScanBuffer charStream;

  /**
   * Current position of the lookahead scan.
   */
  private Token scanToken;
  /**
   * Last token fetched by the lookahead scan.
   */
  private Token scanLastToken;
  /**
   * Tokens still to scan in this lookahead.
   */
  private int lookaheadLimit;
  /**
   * The index of the current token.
   */
  private int tokenIndex;

  /**
   * Thrown by a lookahead scan that matched every token it was allowed to look at.
   */
  @SuppressWarnings("serial")
  static private final class LookaheadSuccess extends java.lang.Error { }

  // A single instance per compiler is thrown for every successful early stop, so a scan allocates
  // no exception.
  private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

  // Moves scanToken one step. Only a step onto a new token, where scanToken equals scanLastToken,
  // spends the budget, so re-scanning tokens after a reset is free. For example, with a budget of
  // 2 after a, the kind-34 token spends 1, and an identifier b that follows spends the last 1 and
  // matches, so lookaheadSuccess is thrown.
  private boolean matchToken(int kind) {
    if (scanToken == scanLastToken) {
      lookaheadLimit--;
      if (scanToken.next == null) {
        Token token = tokenManager.getNextToken();
        scanToken.next = token;
        scanLastToken = scanToken = token;
      } else {
        scanLastToken = scanToken = scanToken.next;
      }
    } else {
      scanToken = scanToken.next;
    }
    // During replay, counts how many tokens the scan position is past currentToken and records the
    // kind expected there.
    if (scanning) {
      int index = 0;
      Token token = currentToken;
      while (token != null && token != scanToken) {
        index++;
        token = token.next;
      }
      if (token != null) recordExpected(kind, index);
    }
    if (scanToken.kind != kind) return true;
    // The budget is used up on a new token that matched, so the scan stops early as a success.
    if (lookaheadLimit == 0 && scanToken == scanLastToken) throw lookaheadSuccess;
    return false;
  }

  // Peeks at the kind of the token after currentToken and links it into the chain if needed;
  // currentToken itself does not move.
  private int advanceToken() {
    if ((nextToken = currentToken.next) == null) {
      return currentKind = (currentToken.next = tokenManager.getNextToken()).kind;
    } else {
      return currentKind = nextToken.kind;
    }
  }

  // Expected kind sequences gathered for the next ParseException, each one an int array of token
  // kinds.
  private List expectedList = new ArrayList();
  private int[] tmpExpected;
  private int expectedKind = -1;
  private int tokenCount = 0;

  // Kinds along the path that the replayed scan is following, indexed by distance from
  // currentToken minus one.
  private int[] lookaheadPath = new int[100];
  private int lookaheadPathLength;

  static {
    // Runs once when the class loads, so the mask tables exist before any createParseError call.
    initTokenMasks();
    initExpectedMasks();
  }

  // Extends the path by one kind when the scan moves exactly one token further; otherwise it
  // merges the current path into expectedList and restarts the path at the given depth.
  private void recordExpected(int kind, int index) {
    /* Paths longer than the path buffer are not recorded. */
    if (index >= 100) return;
    if (index == lookaheadPathLength + 1) lookaheadPath[lookaheadPathLength++] = kind;
    else if (lookaheadPathLength == 0) return;
    else { // Combine expansions together
      tmpExpected = new int[lookaheadPathLength];
      for (int i = 0; i < lookaheadPathLength; i++) {
        tmpExpected[i] = lookaheadPath[i];
      }
      next:
      for (Iterator i = expectedList.iterator(); i.hasNext(); ) {
        int[] tmpLookahead = (int[]) i.next();
        if (tmpLookahead.length == tmpExpected.length) {
          for (int j = 0; j < tmpExpected.length; j++) {
            if (tmpLookahead[j] != tmpExpected[j]) continue next;
          }
          expectedList.add(tmpExpected);
          break;
        }
      }
      // Cuts the path back to index entries and puts kind in the last slot, so a rescan from an
      // earlier depth overwrites the deeper part.
      if (index != 0) lookaheadPath[(lookaheadPathLength = index) - 1] = kind;
      return;
    }
  }

  /**
   * Generate ParseException.
   */
  public ParseException createParseError() {
    // Gathers single-kind expectations from the failed consume and from each choice point whose
    // lastErrorIndex equals tokenIndex, then adds multi-token paths by replaying the recorded
    // lookaheads.
    expectedList.clear();
    boolean[] expectedTokenSequencesExists = new boolean[40];
    if (expectedKind >= 0) {
      expectedTokenSequencesExists[expectedKind] = true;
      expectedKind = -1;
    }
    for (int i = 0; i < 15; i++) {
      if (lastErrorIndex[i] != tokenIndex) continue;
      for (int j = 0; j < 32; j++) {
        if ((expectedMask1[i] & (1 << j)) != 0) expectedTokenSequencesExists[j] = true;
        if ((expectedMask2[i] & (1 << j)) != 0) expectedTokenSequencesExists[32 + j] = true;
      }
    }
    for (int i = 0; i < 40; i++) {
      if (expectedTokenSequencesExists[i]) {
        tmpExpected = new int[1];
        tmpExpected[0] = i;
        expectedList.add(tmpExpected);
      }
    }
    lookaheadPathLength = 0;
    runLookaheads();
    // With index 0, a pending path goes through the merge step once more, and no new path is
    // started.
    recordExpected(0, 0);
    int[][] exptokseq = new int[expectedList.size()][];
    for (int i = 0; i < expectedList.size(); i++) {
      exptokseq[i] = (int[]) expectedList.get(i);
    }
    return new ParseException(currentToken, exptokseq, tokenImage);
  }

  /**
   * Replay the recorded lookaheads to collect expected tokens.
   */
  private void runLookaheads() {
    // For each of the seven lookahead routines, walks its recorded chain and reruns only the scans
    // that reached beyond the current token index. With scanning set, matchToken feeds
    // recordExpected. A LookaheadSuccess ends the rest of that routine's chain.
    scanning = true;
    for (int j = 0; j < 7; j++) {
      try {
        XmlCursor n = lookaheadStates[j];
        do {
          if (n.depth > tokenIndex) {
            lookaheadLimit = n.index;
            scanLastToken = scanToken = n.node;
            switch (j) {
              case 0:
                scanDefinition();
                break;
              case 1:
                scanLogicOr();
                break;
              case 2:
                scanAddOp();
                break;
              case 3:
                scanComparison();
                break;
              case 4:
                scanAddExpr();
                break;
              case 5:
                scanMulDiv();
                break;
              case 6:
                scanAtom();
                break;
            }
          }
          n = n.parent;
        } while (n != null);
      } catch (LookaheadSuccess success) { }
    }
    scanning = false;
  }

  /**
   * Record a lookahead.
   */
  private void recordLookahead(int index, int amount) {
    // Reuses the first entry in the chain whose reach is not past tokenIndex, or appends a new one
    // at the end, then stores where the scan started and how far it got.
    XmlCursor n = lookaheadStates[index];
    while (n.depth > tokenIndex) {
      if (n.parent == null) {
        XmlCursor m = new XmlCursor();
        n = n.parent = m;
        break;
      }
      n = n.parent;
    }
    // The reach is tokenIndex plus the tokens the scan actually fetched; at index 3 with a budget
    // of 2, a scan that used both gives 5, and one that stopped after one token gives 4.
    n.depth = tokenIndex + amount - lookaheadLimit;
    n.node = currentToken;
    n.index = amount;
  }

}
