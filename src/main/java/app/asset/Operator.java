/*
 * Holds a query operator's symbol, operand text, description and arity, and toString returns the
 * symbol alone.
 */
package app.asset;

public class Operator {
  private String symbol;
  
  private String operand;
  
  private String description;
  
  private int arity;
  
  public Operator(String symbol, String description) {
    // The short form reuses the symbol as the operand and fixes the arity at 1.
    this(symbol, symbol, description, 1);
  }
  
  public Operator(String symbol, String operand, String description, int arity) {
    this.symbol = symbol;
    this.operand = operand;
    this.description = description;
    this.arity = arity;
  }
  
  public String getSymbol() {
    return symbol;
  }
  
  @Override
  public String toString() {
    return getSymbol();
  }
}
