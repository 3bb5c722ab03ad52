/*
 * Builds one multi-line text block per asset from the construct's rename rules, flags, related
 * entries and item list, then prints it. It returns the next handler's result, or true when there
 * is no next handler.
 */
package app.asset;

import arc.mf.client.ServerClient;

import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/**
 * Prints a description of each consumed asset and its construct, then
 * passes the asset on to the next handler, if any.
 */
public class LoggingConsumeListener implements ExportHandler {
	
	private PrintStream out;
	
	private ExportHandler next;
	
	public LoggingConsumeListener(PrintStream out, ExportHandler next) {
		
		this.out = out;
		this.next = next;
		
	}
	
	@Override
	public boolean handle(Construct construct, AssetNode asset, ExportOptions context, FileSink file) throws ServerClient.ExNotConnected, IOException {	

		StringBuilder buffer = new StringBuilder();

		buffer.append("Consume: " + asset.getName() + " ");
		buffer.append("[");
		
		// Write out the construct name
		buffer.append("construct: " + construct.getName());

		// The rename rules block is written only when the construct has a layout. Only the
		// separator and the number of values are shown.
		RenameRules layout = construct.getLayout();

		if (layout != null) {
			buffer.append("\n\t\t\t\trenamerules [");
			buffer.append("separator: " + layout.getSeparator() + ", ");
			buffer.append("values: " + CollectionUtils.sizeOf(layout.getValues())); 
			buffer.append("]");
	    }

		// Write out the decompress marker
		buffer.append("\n\t\t\t\tdecompress: " + construct.isRequired() + "\n\t\t\t\tinclude-asset-name: " + construct.isOptional());
		
		RelatedRules target = construct.getTarget();
		
		// The related block is skipped when the target is missing or has no entries.
		if (target != null && CollectionUtils.isNotEmpty(target.getEntries())) {
			
			buffer.append("\n\t\t\t\trelated [");
			
			// Assumes the entries list holds RelatedEntry objects. Any other element type fails
			// with ClassCastException.
			for (RelatedEntry entry : (List<RelatedEntry>)target.getEntries()) {
				
				buffer.append("\n\t\t\t\t\tEntry: " + entry.getName() + ":" + entry.getTemplate());
				
			}
			
			buffer.append("\n\t\t\t\t]");
			
		}

		ItemList directoryPathRules = construct.getItems();

		if (directoryPathRules!=null) {

			buffer.append("\n\t\t\t\tdirectoryPathRules [");
			buffer.append("values: " + CollectionUtils.sizeOf(directoryPathRules.getList()));
			buffer.append("]");

		}
		
		buffer.append("\n\t\t\t   ]");
		
		out.println(buffer.toString());
		
		// Returning the next handler's result means a false from further down the chain makes this
		// handler return false too.
		if (this.next != null) {
			
			return this.next.handle(construct, asset, context, file);
			
		}
		
		return true;
		
	}

	@Override
	public void finish() {
		
	}

	@Override
	public boolean handleName(String name) {
		
		// Always accepts the name and does not consult the next handler.
		return true;
		
	}
	
}
