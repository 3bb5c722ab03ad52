/*
 * Filters a supplier's items down to the DescribeShareable instances among them, keeping their
 * order.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

public class AssetLists
{
	public static List filterAssets(ListSupplier ts)
	{
		// A null supplier or a null item list yields null rather than an empty list.
		if(ts == null)  return(null);
		List ol=ts.getItems();	
		if(ol == null)  return(null);

		List os=new ArrayList(ol.size());
		for(Object o:ol)
			if(o instanceof DescribeShareable)
				os.add((DescribeShareable)o);
		return(os);
	}
}
