/*
 * Names one XML template by id and fetches its search settings through
 * asset.doc.xml.template.merge, parsing the reply into SearchSettings. Equality and hashing use
 * only the id, matching how SearchRegistry keys templates, and the display name prefers the title.
 */
package app.asset;

import java.util.Objects;

public class XmlTemplate extends NamedObject {
    
    private long id;
    
    private String name;
    
    private String title;
    
    private String description;
    
    public XmlTemplate(String name, String title, String description, long id){
        
        this.id = id;
        this.name = name;
        this.title = title;
        this.description = description;
        
    }
    
    @Override
    protected void buildArgs(ArgWriter args) {
        // Only the id is sent; name, title and description stay local.
        args.add("id", this.id);
        
        
    }

    @Override
    protected String describeService() {
        return "asset.doc.xml.template.merge";
    }
    
    protected SearchSettings parseSearches(XmlElement xe){
        return new SearchSettings(xe);
    }

    @Override
    protected Object parseResult(XmlElement xe) {
        return parseSearches(xe);
    }

    @Override
    public String typeName() {
        return "Search";
    }

    @Override
    public String identity() {
        return String.valueOf(this.id);
    }
    
    /**
     * Falls back to the name when the title is null, so a template named doc with the title
     * Documents shows Documents, and with no title shows doc.
     */
    public String getDisplayName(){
        
        if(title == null){
            return name;
        }
        
        return title;
        
    }
    
    @Override
    public String toString(){
        return this.getDisplayName();
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(!(obj instanceof XmlTemplate)){
            return false;
        }
        XmlTemplate other = (XmlTemplate)obj;
        if(id != other.id){
            return false;
        }
        return true;
        
    }

    public long getId(){
        return id;
    }
    
}
