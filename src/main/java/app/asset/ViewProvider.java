package app.asset;

/**
 * Supplies the logo and the main view for the application.
 */
public interface ViewProvider {

	/**
	 * Must be set on MainApp before start, which needs the logo for the login panel.
	 */
	public String getLogoUrl();
	
	public ContentFactory createMainView();
	
}
