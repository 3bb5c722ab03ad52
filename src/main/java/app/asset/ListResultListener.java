package app.asset;

import java.util.List;

/**
 * Callback for list result.
 */
public interface ListResultListener
{
  //
  // METHOD onList
  //
  public void onList(List list);
}
