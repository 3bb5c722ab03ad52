package app.asset;

/**
 ** Listen for form events through the lifetime of the form
 */
public interface DialogListener
	{
	/**
	 * Connect to a live form
	 * 
	 * @param dialog
	 */
	public void onOpen( Object dialog );

	/**
	 * Clean up once the form has closed
	 * 
	 * @param result
	 */
	public void onClose( Object result );
	}
