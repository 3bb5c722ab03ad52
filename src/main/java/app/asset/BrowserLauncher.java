package app.asset;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens addresses in the desktop's web browser.
 */
public class BrowserLauncher {

	/**
	 * Opens the address in the default browser. Where the desktop cannot browse, or opening
	 * fails, the address and the reason are written to standard error instead.
	 */
	public static void open(String address) {
		try {
			// Support is checked first, because getDesktop throws where the desktop is not
			// supported.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(address));
			} else {
				System.err.println("No browser available to open: " + address);
			}
		} catch (Throwable t) {
			System.err.println("Could not open " + address + " in a browser: " + t);
		}
	}
}
