package app.asset;

/**
 * Told which row of a table was selected and which deselected.
 */
public interface DialogListener
	{
	/**
	 * The value of the row that was selected.
	 */
	public void onRowSelected( Object row );

	/**
	 * The value of the row that was deselected.
	 */
	public void onRowDeselected( Object row );
	}
