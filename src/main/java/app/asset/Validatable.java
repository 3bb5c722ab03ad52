package app.asset;

/**
 *   Interface for components that can be in an invalid state.
 */
public interface Validatable {

   /**
    *   Returns true if and only if the component state is valid.
    */
   public boolean isValid();
}
