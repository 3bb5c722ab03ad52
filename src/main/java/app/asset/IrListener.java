/*
 * Lets a caller register an IrConsumer through addListener.
 */
package app.asset;

public interface IrListener {
  void addListener(IrConsumer consumer);
}
