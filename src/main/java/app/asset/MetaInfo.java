/*
 * Metadata export options (extract, keep and a name) plus two mutable flags, where written starts
 * true and done false. ArchiveExporter writes a .meta.xml sidecar only when extract is set.
 */
package app.asset;

public class MetaInfo {

	private boolean extract;
	private boolean keep;
	private String metaName;
	private boolean written;
	private boolean done;
	
	public MetaInfo(boolean extract,boolean keep,String metaName) {
		this.extract = extract;
		this.keep = keep;
		this.metaName = metaName;
		this.written = true;
	}
	
	public String getMetaName() {
		return this.metaName;
	}
	
	public boolean isKeep(){
		return this.keep;
	}
	
	public boolean isExtract() {
		return this.extract;
	}
	
	public void setWritten(boolean write) {
		this.written = write;
	}
	
	public boolean isWritten() {
		return this.written;
	}
	
	public void setDone(boolean done) {
		this.done = done;
	}
	
	public boolean isDone() {
		return this.done;
	}
}
