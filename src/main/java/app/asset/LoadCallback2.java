/*
 * Receives the loaded metadata form set through the generic listener call, casts it, and starts an
 * asset summary query for the parent task's asset, handing the forms to a MembersListener.
 */
package app.asset;

class LoadCallback2
  implements ResultListener
{
  final AssetData info;
  final AssetLoadTask parent;

  LoadCallback2( AssetLoadTask parent, AssetData info )
  {
    super();
    
    this.parent = parent;
    this.info   = info;
  }
  
  public void onResult( MetadataFormSet forms )
  {
    Asset asset = (Asset) parent.asset;
    MembersListener listener = new MembersListener( this, forms );
    AssetActionMenu.queryAssetSummary( asset, listener );
  }

  @Override
  public void onResult( Object value )
  {
    onResult( (MetadataFormSet)value );
  }
}
