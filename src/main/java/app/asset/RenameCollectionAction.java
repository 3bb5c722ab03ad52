/*
 * Action that requires rename rights on a collection and then hands the consumer a rename dialog
 * for it. Its single access check pairs the rename requirement with MODIFY access.
 */
package app.asset;

import javafx.stage.Window;

/**
	The primary action for executing a rename of an collection.
*/
public class RenameCollectionAction extends ModifyAction
{
	private Namespace collection;

	/**
	 * The node's value must be a CollectionSpec, because attach casts it to that type.
	 */
	public RenameCollectionAction(Window owner, Namespace node)
	{
		super(node,CollectionUtils.asList(
			new AccessCheck[]{
				checkRenamable(node)
			}),owner,300,100);

		collection = node;
	}

	private static AccessCheck checkRenamable(Namespace e)
	{
		return(new AccessChecker(e,"Checking can rename..",
			CollectionUtils.asList(
				new Check[]{
					CanCreateRequirement.rename
				}),
			CollectionUtils.asList(
				new AccessLevel[]{
					CollectionSpec.MODIFY
				})));
	}

	@Override
	public void attach(NodeProviderConsumer consumer)
	{
		// A simple delegate for initiating the rename gui process
		RenameCollectionDialog rdd = new RenameCollectionDialog((CollectionSpec)collection.getValue());
		consumer.accept(rdd);
	}

	@Override
	public String getActionLabel() { return("Rename Collection"); }

	@Override
	public boolean isEnabled()
	{
		return(true);
	}

	@Override
	public int getWidth()
	{
		return(300);
	}

	@Override
	public int getHeight()
	{
		return(100);
	}
}
