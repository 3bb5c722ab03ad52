package app.asset;

/**
 * Callback that records the id returned by a request.
 */
class CreateIdCallback extends Object implements ValidationHandler
{
  //
  // Members
  //
  QueryRequest owner;
  IdListener idListener;

  //--<ValidationHandler>-----------------------------------------------------

  //
  // METHOD
  //
  @Override
  public void onResult(XmlElement xe)
  {
    // clear the pending call
    owner.pendingCall = null;

    // failed
    if (xe == null)
    {
      // A null element means the request failed, so the listener gets null and owner.id keeps its
      // previous value.
      if (idListener!=null) idListener.onId(null);
      return;
    }

    // get the object id from the response
    owner.id = xe.getLong( "id");

    // notify the listener
    if (idListener!=null) idListener.onId(owner.id);
  }

  //
  // METHOD onError
  //
  @Override
  public boolean onError(Throwable cause)
  {
    // leave the default error handling in place
    return false;
  }

  //--</ValidationHandler>----------------------------------------------------

  //
  // Constructors
  //

  CreateIdCallback(QueryRequest owner, IdListener listener)
  {
    // The owner's pendingCall is cleared on every result, so the owner can submit again once this
    // callback has run.
    this.owner = owner;
    this.idListener = listener;
  }
}
