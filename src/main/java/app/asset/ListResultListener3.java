package app.asset;

import java.util.List;

/**
 * Callback for list result.
 */
public interface ListResultListener3
{
  //
  // METHOD onList
  //
  public void onListResult(List result);
}
