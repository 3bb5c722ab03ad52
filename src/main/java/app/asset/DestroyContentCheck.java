/*
 * A destroy precondition that counts the contents of the given collections. It hands the
 * statistics to ContentStatsCallback, which sets the outcome on the supplied callback.
 */
package app.asset;

import arc.gui.object.action.precondition.EvaluatePrecondition;

import java.util.List;

class DestroyContentCheck implements AccessCheck
{
	final List collections;

	DestroyContentCheck(List list)
	{
		collections = list;
	}

	@Override
	public EvaluatePrecondition getMode()
	{
		// Delay the execution of this precondition until we can perform interaction
		return(EvaluatePrecondition.DURING_INTERACTION);
	}

	@Override
	public String describe()
	{
		return("Checking if collection contains content..");
	}

	@Override
	public void check(CheckCallback callback)
	{
		Namespace.count(collections,new ContentStatsCallback(this,callback));
	}
}
