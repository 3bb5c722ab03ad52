/*
 * Does the same as AssetExistsCallback: a true result shows that an asset already has the name,
 * and a false one clears the status. AssetNameValidator uses this class for its namespace-path
 * check.
 */
package app.asset;

class AssetExistsCallbackAlt implements CompletionCallback
    {
    final StatusListener status;
    final AssetNameValidator validator;

    AssetExistsCallbackAlt(AssetNameValidator validator, StatusListener st)
        {
        this.validator = validator;
        this.status = st;
        }

    public void onResult(Boolean resp)
        {
        if (resp)
            {
            status.setMessage("An asset already exists with that name");
            }
        else
            {
            status.clear();
            }
        }

    @Override
    public void onResult(Object resp)
        {
        // The cast and unboxing need a non-null Boolean.
        onResult((Boolean) resp);
        }
    }
