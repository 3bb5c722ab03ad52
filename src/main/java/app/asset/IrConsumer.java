/*
 * A callback interface that receives one ItemView per accept call.
 */
package app.asset;

public interface IrConsumer {
  void accept(ItemView item);
}
