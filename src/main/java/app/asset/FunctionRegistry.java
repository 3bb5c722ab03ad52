/*
 * Holds a process-wide map from function name to FunctionDefinition and fills it lazily with the
 * built-in definitions on the first call to register, create or ensureRegistered. create looks up
 * a definition by name and asks it to build an Evaluable from the argument list. register adds
 * further definitions and rejects a name that is already taken. Failures in either method are
 * rethrown as they are, checked exceptions included, without being declared.
 */
package app.asset;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the list of named functions.
 * 
 * @see FunctionDefinition
 */
public class FunctionRegistry {
  /**
   * Map of registered function names to their FunctionDefinitions.
   */
  private static Map registry = null;

  /**
   * Registers the built-in functions on first use.
   */
  public static synchronized void ensureRegistered() {
    // Registration runs once; the null check inside this synchronized method makes later callers
    // return without repopulating the map.
    if (null != registry) {
      return;
    }

    // The map is assigned before any register call because register calls back into this method;
    // with registry non-null, that nested call returns at once. If a register call throws here,
    // registry stays non-null with only the definitions added so far, and later calls do not
    // retry.
    registry = new HashMap();

    // Each definition is keyed by its own getName value, so order matters only on a clash: the
    // later definition throws, and those after it are not registered.
    register(IfFunction.FACTORY);
    register(AndFunction.FACTORY);
    register(OrFunction.FACTORY);
    register(NotFunction.FACTORY);
    register(ChooseFunction.FACTORY);

    register(EmptyFunction.FACTORY);
    register(NullFunction.FACTORY);
    register(IsNullFunction.FACTORY);

    register(DefaultFunction.FACTORY);
    register(ErrorFunction.FACTORY);
    register(UppercaseFunction.FACTORY);
    register(LowercaseFunction.factory);
    register(TrimFunction.FACTORY);
    register(NormalizeSpaceFunction.FACTORY);
    register(SubstringFunction.FACTORY);
    register(SubstringBeforeFunction.FACTORY);
    register(SubstringAfterFunction.FACTORY);
    register(StartsWithFunction.FACTORY);

    register(EndsWithFunction.FACTORY);
    register(CountFunction.FACTORY);
    register(LengthFunction.FACTORY);
    register(EscapeUriFunction.FACTORY);
    register(WordsFunction.FACTORY);
    register(JoinFunction.FACTORY);
    register(IndexOfFunction.FACTORY);
    register(SplitFunction.FACTORY);
    register(CharacterToNumericValueFunction.FACTORY);
    register(ChecksumFunction.FACTORY);
    register(ContainsWordFunction.FACTORY);
    register(ContainsAllWordsFunction.FACTORY);
    register(ContainsAnyWordsFunction.FACTORY);
    register(StringDistanceFunction.FACTORY);
    register(ReplaceFunction.FACTORY);
    register(MatchesFunction.factory);
    register(RegexGroupFunction.FACTORY);

    register(Truthiness.FACTORY);
    register(BooleanFunction.FACTORY);
    register(StringFunction.FACTORY);
    register(StringFormatFunction.FACTORY);
    register(NumberFunction.FACTORY);

    register(EqualsFunction.FACTORY);
    register(NotEqualsFunction.FACTORY);
    register(GreaterThanFunction.FACTORY);
    register(GreaterThanOrEqualFunction.FACTORY);
    register(LessThanFunction.FACTORY);
    register(LessThanOrEqualFunction.FACTORY);

    register(AllFunction.FACTORY);
    register(AnyFunction.FACTORY);

    register(FilterFunction.FACTORY);
    register(UniqueFunction.FACTORY);

    register(CollectionFunction.FACTORY);
    register(ContainsFunction.FACTORY);
    register(ContainsAllFunction.FACTORY);
    register(IntersectionFunction.FACTORY);
    register(DistinctFunction.FACTORY);
    register(SortFunction.FACTORY);
    register(MemberFunction.factory);

    register(AddFunction.FACTORY);
    register(SubtractFunction.FACTORY);
    register(MultiplyFunction.factory);
    register(DivideFunction.FACTORY);
    register(AbsFunction.FACTORY);
    register(ArcCosFunction.FACTORY);
    register(AsinFunction.FACTORY);
    register(AtanFunction.FACTORY);
    register(CeilingFunction.FACTORY);
    register(CosFunction.FACTORY);
    register(FloorFunction.FACTORY);
    register(LogFunction.FACTORY);
    register(Log10Function.FACTORY);
    register(ModFunction.factory);
    register(PowFunction.FACTORY);
    register(RoundFunction.FACTORY);
    register(RoundDownFunction.FACTORY);
    register(SignFunction2.FACTORY);
    register(SignFunction.FACTORY);
    register(TanFunction.FACTORY);
    register(SqrtFunction.FACTORY);
    register(MinFunction.factory);
    register(MaxFunction.factory);
    register(AverageFunction.FACTORY);

    register(NowFunction.FACTORY);
    register(IsDateFunction.FACTORY);
    register(DateFunction.factory);
    register(DateParseFunction.factory);
    register(FormatDateFunction.FACTORY);
    register(YearFunction.FACTORY);
    register(MonthFunction.factory);
    register(DayFunction.FACTORY);
    register(WeekdayFunction.FACTORY);
    register(DateToNumberFunction.FACTORY);
    register(NumberToDateFunction.FACTORY);
    register(DateExpressionFunction.FACTORY);
    register(DateToAgeFunction.factory);

    register(XValueFunction.FACTORY);
    register(XValuesFunction.FACTORY);
    register(XElementFunction.FACTORY);
    register(XElementsFunction.FACTORY);
    register(XAttributeFunction.FACTORY);
    register(XAttributesFunction.FACTORY);
    register(XNodeFunction.FACTORY);
    register(XNodesFunction.FACTORY);
    register(XAttributeValueFunction.FACTORY);
    register(XExistsFunction.FACTORY);
    register(XmlFunction.FACTORY);

    register(DataSizeFormatFunction.FACTORY);
    register(DataSizeParseFunction.FACTORY);

    register(VariablesAvailableFunction.FACTORY);
    register(VariableExistsFunction.FACTORY);
    register(VariableGetFunction.FACTORY);
    register(VariableSetFunction.FACTORY);
    register(VariableTypeFunction.FACTORY);
    register(ExtensionFunction.FACTORY);
  }
  
  /**
   * Register a function definition.
   * 
   * @param fd function definition
   */
  public static void register(FunctionDefinition fd) {
    // Built-ins are loaded before the name check, so a custom definition cannot take a built-in's
    // name.
    try {
      ensureRegistered();
      // The definition's getName() returns the name it is registered under.
      String name = fd.getName();
      // Duplicates are refused, not replaced; registering a second "average" throws "Function
      // average has already been declared".
      if (registry.containsKey(name)) {
        throw new Exception("Function " + name + " has already been declared");
      }
      registry.put(name, fd);
    }
    catch(Throwable x) {
      // sneakyRethrow never returns; the throw keyword only tells the compiler that this branch
      // ends.
      throw sneakyRethrow(x);
    }
  }

  /**
   * Create an instance of the named function assigned the given arguments.
   * 
   * @param name function name
   * @param arguments function arguments
   * @return newly instantiated function
   */
  public static Evaluable create(String name, List arguments) {
    try {
      ensureRegistered();
      // Lookup is by exact String key, so the name must match getName character for character.
      FunctionDefinition fd = (FunctionDefinition) registry.get(name);
      if (fd == null) {
        throw new Exception("No such function: " + name);
      }
      // Constructors such as AverageFunction's call checkArgumentCount, so a wrong argument count
      // surfaces here as NamedFunction.InvalidNumberOfArguments and reaches the caller unchanged.
      return fd.create(arguments);
    }
    catch(Throwable x) {
      throw sneakyRethrow(x);
    }
  }
  
  /**
   * Returns a new stateless FunctionCreator on each call, which forwards to create.
   */
  public static FunctionCreator getCreator() {
    return new FunctionRegistryCreator();
  }

  /**
   * Rethrows the given throwable unchanged, without declaring checked exceptions.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, and the cast is unchecked and erased,
    // so the original throwable is thrown without wrapping.
    throw (T) thrown;
  }
}
