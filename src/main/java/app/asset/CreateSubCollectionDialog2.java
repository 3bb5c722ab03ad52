/*
 * Action dialog for creating a sub-collection under a namespace. An access check for create
 * permission comes first, then a CollectionEditor is attached for the given namespace.
 */
package app.asset;

import javafx.stage.Window;

public class CreateSubCollectionDialog2 extends CreateAction {

    private Namespace collection;

    /**
     * Create a new dialog
     *
     * @param window the parent window
     */
    public CreateSubCollectionDialog2(Window window, Namespace collection) {
        // Size 350 by 200 is passed to the base class; the getWidth and getHeight overrides return
        // the same values.
        super("Collection", CollectionUtils.asList(createCheck(collection)), window, 350, 200);
        this.collection = collection;
    }

    private static AccessCheck createCheck(Namespace collection){
        // Needs the CanCreateRequirement.create service and CREATE access on the parent namespace.
        return new AccessChecker(collection, "Checking can create..", CollectionUtils.asList(CanCreateRequirement.create), CollectionUtils.asList(AccessLevel.CREATE));
    }

    @Override
    public void attach(NodeProviderConsumer root) {
        root.accept(new CollectionEditor(collection, null));
    }

    @Override
    public String getTitle() {
        // The title reuses the action label "Create Sub-Collection".
        return getActionLabel();
    }

    @Override
    public String getActionLabel() {
        return "Create Sub-Collection";
    }

    @Override
    public String getDescription() {
        return "Create a new sub-collection";
    }

    @Override
    public int getWidth() {
        return 350;
    }

    @Override
    public int getHeight() {
        return 200;
    }

    @Override
    public boolean isResizable() {
        return true;
    }
}
