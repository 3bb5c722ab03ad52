package app.asset;

import java.net.URL;

/**
 * This object stores the information about the location of a specific asset.
 */
public class AssetLocation {
	
	private boolean fromUrl;
	private String path;
	private XmlElement element;
	
	public AssetLocation(XmlElement element, boolean fromUrl) {
		
		try {
			
			this.element = element;
			this.fromUrl = fromUrl;
			
			if (this.fromUrl) {
				// Only the path part of the URL is kept; scheme, host and query are dropped.
				this.path = new URL(this.element.selectText("url")).getPath();
			} else {
				this.path = this.element.selectText("referent");
			}
			
		} catch (Throwable t) {

			// Failures such as MalformedURLException leave the constructor unchecked, without a
			// throws clause.
			throw rethrow(t);

		}
		
		
	}
	
	public String getPath() {
		return this.path;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
