package app.asset;

import javafx.stage.Window;

/**
 * Shared dialog factory that passes the call to the given type handler.
 */
public class DefaultTreeDragHandler implements TreeDragHandler {
  public static DefaultTreeDragHandler INSTANCE = new DefaultTreeDragHandler();

  @Override
  public Future createDialog(Window parent, TypeHandler handler, Object target, ListSupplier context, boolean validateOnly) {
    // With no handler there is no dialog and the result is null.
    if (handler != null) {
      return handler.open(parent, target, context, validateOnly);
    }

    return null;
  }
}
