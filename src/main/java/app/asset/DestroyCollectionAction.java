package app.asset;

import arc.gui.object.action.precondition.EvaluatePrecondition;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

/**
	The primary action for destroying collections.
*/
public class DestroyCollectionAction extends ConfirmDialogBase
{
	public DestroyCollectionAction(Window owner, Namespace root, List nodes)
	{
		// The preconditions hold one destroy check per collection, then a root check and a content
		// check.
		super(collectionsOf(root,nodes),owner,400,260,CollectionUtils.asList(buildPreconditions(root,nodes)));
	}

	/**
		Return a resolved list of selected collections.
	*/
	public static List collectionsOf(Namespace root, List nodes)
	{
		// With zero or one node only the root namespace is used, and the node list itself is
		// ignored.
		if(CollectionUtils.sizeOf(nodes)<=1)
		{
			// Singleton
			List<Namespace> list=new ArrayList<Namespace>(1);
			list.add(root);
			return(list);
		}

		// A resolved copy of the nodes
		return(CollectionUtils3.mapSafe(nodes,new CollectionResolver()));
	}

	/**
		Builds a list of preconditions based on the number of collections being checked.
	*/
	private static AccessCheck[] buildPreconditions(Namespace root, List nodes)
	{
		List<Namespace> list=collectionsOf(root,nodes);

		// Build enough checks for all the collections, plus extras at the end
		AccessCheck ds[]=new AccessCheck[list.size()+2];

		// Create a check for each of the collections
		{
			int pos=0;
			for(Namespace e:list)
				ds[pos++]=checkDestroyable(e);

			// Root collection precondition
			ds[pos++]=rootCollectionPrecondition(list);

			// Contents precondition
			ds[pos++]=contentPrecondition(list);
		}

		return(ds);
	}

	private static AccessCheck checkDestroyable(Namespace e)
	{
		return(new AccessChecker(e,"Checking can destroy..",
			CollectionUtils.asList(
				new Check[]{
					CanCreateRequirement.destroy
				}),
			CollectionUtils.asList(
				new AccessLevel[]{
					AccessLevel.DESTROY
				})));
	}

	/**
	 * Blocks the action before interaction if any selected collection is the root; otherwise
	 * returns null.
	 */
	private static AccessCheck rootCollectionPrecondition(List nodes)
	{
		// Determine if the selection contains the root collection
		for(Namespace n:(List<Namespace>)nodes)
			if(n.isRoot())
			{
				return(new ConstantCheck(EvaluatePrecondition.BEFORE_INTERACTION,"The root collection cannot be destroyed."));
			}

		return(null);
	}

	private static AccessCheck contentPrecondition(List nodes)
	{
		// Check the contents of the selected collections
		return(new DestroyContentCheck(nodes));
	}

	/**
		The description for this action.
	*/
	@Override
	public String getDescription() { return "Destroy this collection along with all sub-collections and assets"; }
}
