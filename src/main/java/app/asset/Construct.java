/*
 * Abstract export rule: subclasses decide in matches whether an asset path applies, and each
 * instance carries settings that exporters such as ArchiveExporter read, namely item list, layout,
 * id-directory mode, metadata options and depth. export passes a matched asset to the compiler
 * only when the flag is set, and matchesChildren lets a rule require that one of its child rules
 * match.
 */
package app.asset;

import arc.file.matching.ConsumerService;
import arc.export.matching.ObjectRefCompiler;
import arc.mf.client.ServerClient;

import java.io.IOException;
import java.util.List;

public abstract class Construct {

	private String name;
	
	/**
	 * Nullable; the constructor starts it at false, so hasFlag is true unless setFlag(null) was
	 * called.
	 */
	private Boolean flag;
	
	/**
	 * -1 when no index has been set.
	 */
	private int index;
	
	private List children;
	private ArchiveRule rule;
	private RelatedRules target;
	
	private ConsumerService consumer;
	
	private RenameRules layout;
	private ItemList items;

	private IdDirectoryMode mode;
	private MetaInfo meta;
    private boolean flagged;

    /**
     * Starts at 1; the exporters pass it to handleExistingFor, and ArchiveExporter's archive
     * branch checks it for 2.
     */
    private int depth;
	
	public Construct(String name) {

		this.name = name;
		this.flag = false;
		this.index = -1;
		
		this.children = null;
		this.consumer = null;
		this.rule = null;
		this.target = null;
		
		this.layout = null;
		this.items = null;
		this.mode = null;
		this.meta = null;
		this.flagged = false;

		this.depth = 1;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		if (getName() == null) {
			return "<unnamed>";
		}
		return getName();
	}
	
	public boolean hasFlag() {
		return this.flag == null ? false : true;
	}
	 
	public boolean isFlag() {
		return this.flag == null ? false : this.flag;
	}
	
	public void setFlag(Boolean flag) {
		this.flag = flag;
	}
	
	public RenameRules getLayout() {
		return layout;
	}
	
	public ItemList getItems() {
		return items;
	}

	/**
	 * Both checks return false when no rule is set.
	 */
	public boolean isRequired() {
		return this.rule == null ? false : this.rule.isRequired();
	}
	
	public boolean isOptional() {
		return this.rule == null ? false : this.rule.isOptional();
	}
	
	public boolean hasIndex() {
		return this.index > -1 ? true : false;
	}

	public IdDirectoryMode getMode() {
		return mode;
	}

	public void setMode(IdDirectoryMode mode) {
		this.mode = mode;
	}

	public RelatedRules getTarget() {
		return target;
	}

	public abstract boolean matches(ObjectRefCompiler compiler,AssetPath path);
	
	public boolean matchesChildren(ObjectRefCompiler compiler,AssetNode path) {
		
		// No child rules means no restriction; otherwise a single child matching the wrapped path
		// is enough.
		if(children == null){
			return true;
		}
		
		ChildAssetPath bp = new ChildAssetPath(path);
		for(int i = 0; i < children.size(); i++) {
			Construct child = (Construct)children.get(i);
			if(child.matches(compiler,bp)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean export(ObjectRefCompiler compiler, AssetPath path, ExportHandler handler, boolean handleOutput, boolean strict) throws ObjectRefCompiler.ExTerminated, ServerClient.ExNotConnected, IOException {

		AssetNode ap = path.getAsset();
		// A path without an asset reports false; an unflagged construct still returns true without
		// processing anything.
		if (ap == null) {
			return false;
		}

		//
		// Only flagged constructs are processed
		//
		if (isFlag()) {
			//
			// Set the default options
			//
			ExportOptions rule = new ExportOptions();
			// Each call builds fresh default options for the compiler.
			compiler.processAsset(this, ap, handler, rule, handleOutput, strict);
		}
		return true;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setMeta(MetaInfo meta) {
		this.meta = meta;
	}

	public MetaInfo getMeta() {
		return meta;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
