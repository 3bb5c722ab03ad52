package app.asset;

import arc.mf.app.AssetExplorer;

import java.util.Collection;

/**
 * A task that turns the retrieved result set into actions for the explorer.
 */
public class ExplorerLoader extends DerivedFuture {

  final AssetExplorer explorer;

  public ExplorerLoader(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void start() {
    // The previous stage must have produced a Collection; anything else fails with
    // ClassCastException here.
    Collection list = (Collection) getPast().getResult();
    WindowResolver window = new WindowResolver(ExplorerLoader.this);
    ItemGroup2 transform = ResultSetActions
        .createActions(window, explorer.query, null, list);
    // The produced action runs next in the chain.
    setResult(transform);
  }
}
