/*
 * Abstract base type whose only constructor takes no arguments and does nothing.
 */
package app.asset;

public abstract class AbstractConsumer {

   public AbstractConsumer() {


   }

}
