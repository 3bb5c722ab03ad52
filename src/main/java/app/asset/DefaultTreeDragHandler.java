package app.asset;

import javafx.stage.Window;

/**
 * Shared menu factory that passes the call to the given type handler.
 */
public class DefaultTreeDragHandler implements TreeDragHandler {
  public static DefaultTreeDragHandler INSTANCE = new DefaultTreeDragHandler();

  @Override
  public Future createActions(Window parent, TypeHandler handler, Object target, ListSupplier context, boolean validateOnly) {
    // With no handler there is no menu and the result is null.
    if (handler != null) {
      return handler.createActions(parent, target, context, validateOnly);
    }

    return null;
  }
}
