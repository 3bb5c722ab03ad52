/*
 * Shared Operator constants, and the lists of them offered for different kinds of value. Each list
 * reuses the same constant instances rather than creating new ones.
 */
package app.asset;

import java.util.List;

public class Operators {
  public static final Operator EQUALS = new Operator("=", "Has the same value as");
  
  public static final Operator NOT_EQUALS = new Operator("!=", "Does not have the same value as");
  
  public static final Operator GREATER_THAN = new Operator(">", "Value is greater than");
  
  public static final Operator GREATER_THAN_OR_EQUAL = new Operator(">=", "Value is greater than or equal to");
  
  public static final Operator LESS_THAN = new Operator("<", "Value is less than");
  
  public static final Operator LESS_THAN_OR_EQUAL = new Operator("<=", "Value is less than or equal to");
  
  public static final Operator STARTS_WITH = new Operator("starts with", "Value starts with the given characters");
  
  public static final Operator CONTAINS = new Operator("contains", "Value contains with the given characters");
  
  public static final Operator LIKE = new Operator("like", "Value matches the regular expression");

  /**
   * Holds the six relational operators, which are the common base of the lists below.
   */
  public static final List COMPARISON_OPERATORS = CollectionUtils.asList(new Operator[] { EQUALS, NOT_EQUALS, GREATER_THAN,
      GREATER_THAN_OR_EQUAL, LESS_THAN, LESS_THAN_OR_EQUAL });
  
  /**
   * Adds starts with, like and contains to the relational set, giving nine operators in all.
   */
  public static final List TEXT_OPERATORS = CollectionUtils.asList(new Operator[] { EQUALS, NOT_EQUALS, GREATER_THAN,
      GREATER_THAN_OR_EQUAL, LESS_THAN, LESS_THAN_OR_EQUAL, STARTS_WITH, LIKE, CONTAINS });

  /**
   * Like TEXT_OPERATORS but adds only starts with, leaving out like and contains.
   */
  public static final List STRING_OPERATORS = CollectionUtils.asList(new Operator[] { EQUALS, NOT_EQUALS, GREATER_THAN,
      GREATER_THAN_OR_EQUAL, LESS_THAN, LESS_THAN_OR_EQUAL, STARTS_WITH });
  
  /**
   * Adds the shared RangeOperator.DEFAULT_RANGE to the relational set. DateType builds its own
   * date-worded operator list instead of using this one.
   */
  public static final List RANGE_OPERATORS = CollectionUtils.asList(new Operator[] { EQUALS, NOT_EQUALS, GREATER_THAN,
      GREATER_THAN_OR_EQUAL, LESS_THAN, LESS_THAN_OR_EQUAL, RangeOperator.DEFAULT_RANGE });
}
