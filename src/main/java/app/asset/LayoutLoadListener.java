/*
 * Completes a LayoutLoadTask with a template-based NamespaceTemplateLoader built from the template
 * list and the loader's asset, which is null for a namespace.
 */
package app.asset;

class LayoutLoadListener implements ResultListener {
    final LayoutLoadTask task;

    LayoutLoadListener(LayoutLoadTask task) {
        this.task = task;
    }

    public void onResult(NamespaceTemplateList result) {
        NamespaceTemplateLoader loader = new NamespaceTemplateLoader(result, task.owner.asset);
        task.setResult(loader);
    }

    @Override
    public void onResult(Object result) {
        onResult((NamespaceTemplateList) result);
    }
}
