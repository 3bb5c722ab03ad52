/*
 * Completes a FormLoadTask with the fetched result set, which LayoutLoadTask then reads as the
 * previous result.
 */
package app.asset;

class FormLoadListener implements ResultListener
    {
    final FormLoadTask task;

    FormLoadListener(FormLoadTask task)
        {
        this.task = task;
        }

    public void onResult(ResultSet result)
        {
        task.setResult(result);
        }

    @Override
    public void onResult(Object result)
        {
        onResult((ResultSet) result);
        }
    }
