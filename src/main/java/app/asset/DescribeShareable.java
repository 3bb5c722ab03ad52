/*
 * Represents one shareable by id, type and name, and fetches its full form through
 * asset.shareable.describe with a request for the URL and token. The reply's shareable element
 * becomes an upload or a download shareable according to its type attribute, and getShareable
 * returns whatever value the base object holds after that. Equality and hashing use only the id,
 * so two descriptions of the same shareable match whatever their name or type.
 */
package app.asset;

import java.util.Objects;

public class DescribeShareable extends NamedObject {
    
    private Metadata metadata = new Metadata(null);
    
    public long id;
    
    public String type;
    
    public String name;
    
    public DescribeShareable(long id, String type, String name){
        
        this.id = id;
        this.type = type;
        this.name = name;
        
    }
    
    /**
     * Reads id, type and name from attributes of the element, which is the form ListShareables
     * passes in.
     */
    public DescribeShareable(XmlElement e){
        
        this.id = e.longValue("@id");
        this.type = e.getString("@type");
        this.name = e.getString("@name");
        
    }

    @Override
    public Metadata createRequest(){
        return metadata;
    }
    
    public long getId(){
        return id;
    }
    
    public String getType(){
        return type;
    }
    
    public String getName(){
        return name;
    }

    /**
     * The described shareable, or null while not resolved.
     */
    public Shareable getShareable(){
        return (Shareable) getValue();
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }

    @Override
    public boolean equals(Object obj) {
        
        if(this == obj){
            return true;
        }
        if(!(obj instanceof DescribeShareable)){
            return false;
        }
        
        DescribeShareable other = (DescribeShareable) obj;
        if(this.id != other.id){
            return false;
        }
        
        return true;
        
    }

    @Override
    protected void buildArgs(ArgWriter args) {
        
        args.add("id", id);
        args.addBoolean("generate-url", true);
        args.addBoolean("get-token", true);
        
    }

    @Override
    protected String describeService() {
        return "asset.shareable.describe";
    }
    
    /**
     * An unknown type raises an Exception, and that failure or any other during parsing reaches
     * the caller unwrapped through rethrow.
     */
    protected Shareable parseShareable(XmlElement e){
        
        try{
            
            switch(e.getString("shareable/@type")){
            
                case "upload":

                    return new ShareRequest(e.getElement("shareable"));
                
                case "download":

                    return new DownloadShareable(e.getElement("shareable"));

                default:

                    throw new Exception("Invalid shareable type.");
            
            }
            
        }
        catch(Throwable t){
            
            throw rethrow(t);
            
        }
        
    }
    
    // rethrows the original throwable unwrapped, even if it is checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast to T lets a checked throwable leave a method that declares none; the
        // return type only lets callers write throw rethrow(t).
        throw (T) t;
    }

    @Override
    public String typeName() {
        return "Shareable";
    }

    @Override
    public String identity() {
        
        // Capitalises the first letter of type, so type download with id 42 gives Download
        // shareable #42; an empty type makes substring throw.
        String titleText = type.substring(0, 1).toUpperCase()+type.substring(1) + " shareable #"+this.getId();
        
        return titleText;
    }

    @Override
    protected Object parseResult(XmlElement xe) {
        return parseShareable(xe);
    }
    
}
