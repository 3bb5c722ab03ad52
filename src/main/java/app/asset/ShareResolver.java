/*
 * Receives a resolved shareable and schedules a ResolveTask on the UI thread, labelled with the
 * describe request's id.
 */
package app.asset;

class ShareResolver implements ResultCallback<Shareable> {
    final DescribeShareable ds;
    final UploadShareForm u;

    ShareResolver(UploadShareForm form, DescribeShareable describeShareable) {
        u = form;
        ds = describeShareable;
    }

    @Override
    public void accept(Shareable shareable) {
        UiThread.execute("Resolve shareable " + ds.getId(), new ResolveTask(this, shareable));
    }
}
