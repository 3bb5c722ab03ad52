/*
 * Second step of the action-loading chain: start takes the asset data produced by the preceding
 * task and ends with a null result when there is none. Otherwise it loads metadata forms for that
 * data and passes completion to LoadCallback2, which reads the asset kept here.
 */
package app.asset;

import javafx.stage.Window;

class AssetLoadTask
  extends DerivedFuture
{
  
  final Object         asset;
  final Window         window;
  final ListSupplier    context;
  final boolean        recursive;
  final AssetDescriptor owner;
  
  AssetLoadTask( AssetDescriptor owner, Object asset, Window window, ListSupplier context, boolean recursive )
  {
    super();
    this.owner     = owner;
    this.asset     = asset;
    this.window    = window;
    this.context   = context;
    this.recursive = recursive;
  }
  
  @Override
  protected void start()
  {
    AssetData meta = (AssetData) getPast().getResult();
    if ( meta == null ) {
      setResult( null );
      return;
    }

    MetadataFormLoader loader = new MetadataFormLoader( meta );
    Future res = loader.load();
    res.addListener( new LoadCallback2( this, meta ));

  }

}
