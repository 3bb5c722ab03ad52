/*
 * Turns collection statistics into the outcome of the destroy content check. It picks PASS,
 * CONDITIONAL_PASS or FAIL, and words the message by whether one or several collections were
 * selected. The collection count in the statistics includes the selected collections themselves,
 * which is why they are subtracted before reporting sub-collections.
 */
package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

class ContentStatsCallback implements CompletionCallback<CollectionStatistics>
{
	final CheckCallback outcomes;
	final DestroyContentCheck parent;

	ContentStatsCallback(DestroyContentCheck check, CheckCallback callback)
	{
		parent = check;
		outcomes = callback;
	}

	@Override
	public void onResult(CollectionStatistics result)
	{
		boolean plural = parent.collections.size()>1;
		String ins=(plural?"These collections contain ":"This collection contains ");

		// A missing statistics result is reported as FAIL, not as a pass.
		if(result==null)
		{
			outcomes.setOutcome(ActionPreconditionOutcome.FAIL,"Failed to retrieve statistics on the contents of the collection.");
			return;
		}

		if(result.getAssets()>0)
		{
			// A total of one collection means a single selection with no sub-collections, so only
			// the asset count is reported.
			if(result.getCollections()==1)
			{
				// Report as a conditional pass
				outcomes.setOutcome(ActionPreconditionOutcome.CONDITIONAL_PASS,"This collection contains "+result.getAssets()+" asset(s). \n"+
					"Are you sure you want to destroy it?");
			}
			else
			{
				// Slightly different wording if multiple
				outcomes.setOutcome(ActionPreconditionOutcome.CONDITIONAL_PASS,
					ins+result.getAssets()+" asset(s)  and "+(result.getCollections()-parent.collections.size())+" sub-collection(s). \n"+
					"Are you sure you want to destroy "+(plural?"them?":"it?"));
			}
		}
		else
		{
			// With no assets, a count above one means there are empty sub-collections. For
			// example, a count of 3 reports 2 empty collection(s).
			if(result.getCollections()>1)
			{
				// Report as a conditional pass
				outcomes.setOutcome(ActionPreconditionOutcome.CONDITIONAL_PASS,ins+(result.getCollections()-1)+" empty collection(s). \n"+
					"Are you sure you want to destroy it?");
			}
			else
			{
				// PASS is reached only with no assets and at most one collection counted.
				outcomes.setOutcome(ActionPreconditionOutcome.PASS,
					(plural?"These collections have":"This collection has")+" no content, so can be safely destroyed.");
			}
		}
	}
}
