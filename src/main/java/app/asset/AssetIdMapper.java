package app.asset;

/**
 * Maps an asset to its ID, as a string
 *
 */

    class AssetIdMapper implements Transformer2
	{
		final CollectionMoveHandler2 owner;

		AssetIdMapper(CollectionMoveHandler2 parent)
		{
			owner = parent;
		}

		/**
		 * The id is turned into a string for use in request values.
		 */
		public String toIdString(Asset a)
		{
			return String.valueOf(a.getId());
		}

		@Override
		public Object transform(Object o)
		{
			return toIdString((Asset)o);
		}
	}
