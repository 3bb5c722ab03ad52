/*
 * Adds the form built by the builder to its owner's container pane when the task is run.
 */
package app.asset;

class AddFormToPaneTask implements Runnable {
    final FormBuilder2 builder;
    final MetadataForm owner;

    AddFormToPaneTask(MetadataForm owner, FormBuilder2 builder) {
        this.owner=owner;
        this.builder=builder;
    }

    @Override
    public void run() {
        owner.container.getChildren().add(builder.getRootNode());
    }
}
