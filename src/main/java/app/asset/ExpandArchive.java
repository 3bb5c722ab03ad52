/*
 * Holds settings for expanding an archive and writes them out as an "archive" XML element through
 * an ArgWriter. Filter lists are created lazily on the first add. writeXml emits only the optional
 * parts that are set. The expand field has no setter, so it stays true.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

public class ExpandArchive {

	private int priority = Integer.MAX_VALUE;

	private boolean expand = true;
	
	private boolean inheritLicences;
	
	/**
	 * The namespace
	 */
	private String namespace;

	/**
	 * Both filter lists stay null until the first non-null filter is added, so getters may return
	 * null.
	 */
	private List expressionFilters;

	private List suffixFilters;

	private String template;
	
	public boolean isExpand() {

		return expand;

	}

	public String getNamespace() {

		return namespace;

	}

	public void setNamespace(String namespace) {

		this.namespace = namespace;

	}

	/**
	 * Returns the live list, or null if no filter has ever been added.
	 */
	public List getExpressionFilters() {

		return expressionFilters;

	}

	/**
	 * A null filter is ignored and does not create the list.
	 */
	public void addExpressionFilter(ExpandExpression filter) {

		if (filter==null) {
			return;
		}

		if (expressionFilters==null) {
			expressionFilters = new ArrayList();
		}

		expressionFilters.add(filter);

	}

	public List getSuffixFilters() {

		return suffixFilters;

	}

	public void addSuffixFilter(ExpandExpression filter) {

		if (filter==null) {
			return;
		}

		if (suffixFilters==null) {
			suffixFilters = new ArrayList();
		}

		suffixFilters.add(filter);

	}

	public void setTemplate(String template) {
		
		this.template = template;
		
	}

	public String getTemplate() {
		
		return template;
		
	}
	
	public void setInheritLicences(boolean inheritLicences) {
		
		this.inheritLicences = inheritLicences;
		
	}

	public boolean isInheritLicences() {
		
		return inheritLicences;
		
	}

	/**
	 * Writes, in this order: expand, namespace if set, each suffix filter, each expression filter,
	 * a non-empty template, and inherit-licences when true.
	 */
	public void writeXml(ArgWriter writer) {                
        writer.startElement("archive");            
        writer.addBoolean("expand", this.isExpand());
        if (this.getNamespace() != null) {
            writer.add("namespace", this.getNamespace());
        }
        if (this.getSuffixFilters() != null) {
            for (ExpandExpression value : (List<ExpandExpression>) this.getSuffixFilters()) {
                // When the filter has a type, it is passed as a name/value attribute pair.
                // Otherwise no attributes are passed.
                writer.writeElement("filter-suffix", (value.getType() != null ? new String[] { "type", value.getType()} : null), value.getValue());
            }
        }
        if (this.getExpressionFilters() != null) {
            for (ExpandExpression value : (List<ExpandExpression>) this.getExpressionFilters()) {
                writer.writeElement("filter-expression", (value.getType() != null ? new String[] { "type", value.getType()} : null), value.getValue());
            }
        }
        if (Strings.isNotEmpty(this.getTemplate())) {
            writer.add("template", this.getTemplate());
        }
        
        // A false value is left out rather than written, so readers must treat a missing element
        // as false.
        if (this.isInheritLicences()) {
        	writer.addBoolean("inherit-licences", isInheritLicences());
          
        }
                        
        // Closes the "archive" element opened at the start of this method.
        writer.endElement();
        
    }
	
}
