package app.asset;

import javafx.stage.Window;

/**
 * Shared dialog factory that passes the call to the given type handler.
 */
public class DefaultTreeDragHandler implements DialogFactory {
  public static DefaultTreeDragHandler INSTANCE = new DefaultTreeDragHandler();

  @Override
  public Result createDialog(Window parent, TypeHandler handler, Object target, HandlerContext context, boolean validateOnly) {
    // With no handler there is no dialog and the result is null.
    if (handler != null) {
      return handler.create(parent, target, context, validateOnly);
    }

    return null;
  }
}
