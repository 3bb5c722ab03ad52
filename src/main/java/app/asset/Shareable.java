/*
 * Holds the settings of one upload or download shareable and turns them into service arguments. It
 * is either filled from a reply element, or built for creation from a type plus, optionally, a
 * namespace path or a parent asset, with name, description, validity dates, password and
 * invitations set afterwards. writeArgs emits only the fields that are set. onValue, disable,
 * enable and the password methods each send a dedicated call built from this object, with the
 * caller's callback wrapped.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Shareable implements Executable2{
    
    private Metadata metadata;
    
    private Long id;
    
    private String type;
    
    private String token;
    
    private String url;
    
    /**
     * The value -1 marks that there is no parent asset, and writeArgs skips pid while the field
     * holds it.
     */
    private long parentAssetId = -1;
    
    private String namespace;
    
    private Date validFrom;
    
    private Date validTo;
    
    private String password;
    
    private boolean enabled;

    private String name;

    private String description;

    private Date createdAt;

    private boolean hasPassword;

    private List invitations;
    
    /**
     * New shareables start enabled and with an empty invitation list, which writeArgs then
     * iterates.
     */
    public Shareable(String type){
        
        metadata = new Metadata(null);
        
        this.type = type;
        
        invitations = new ArrayList();
        
        enabled = true;
        
    }
    
    /**
     * Stores the namespace path.
     */
    public Shareable(Namespace namespace, String type){
        this(type);
        
        this.namespace = namespace.getPath();
    
    }
    
    /**
     * Sets only the type, the parent asset id and an empty invitation list; for objects built this
     * way metadata remains null and enabled remains false.
     */
    public Shareable(Asset asset, String type){
        
        this.type = type;
        
        this.parentAssetId = asset.getId();

        invitations = new ArrayList();
        
    }
    
    public Shareable(XmlElement e){
        
        metadata = new Metadata(null);
        
        // A missing id attribute gives a null id, not zero.
        id = e.selectLong("@id", (Long)null);
        
        type = e.getString("@type");
        
        token = e.getString("token");
        
        url = e.getString("url");
        
        namespace = e.getString("namespace");
        
        name = e.getString("name");
        
        description = e.getString("description");
        
        validFrom = e.selectDate("valid-from", (Date)null);
        
        validTo = e.selectDate("valid-to", (Date)null);
        
        // enabled defaults to false when the element is absent.
        enabled = e.getBoolean("enabled", false);

        createdAt = e.getDate("created");

        hasPassword = e.getBoolean("has-password");
        
        // The parent id arrives as text and is parsed only when present, so an absent element
        // keeps the -1 marker; non-numeric text throws NumberFormatException.
        String parentAssetId = e.getString("parent-asset-id");
        
        if(parentAssetId != null){
            
            this.parentAssetId = Long.parseLong(parentAssetId);
            
        }
        
    }
    
    public Metadata getMetadata(){
        return metadata;
    }
    
    public Long getId(){
        return id;
    }
    
    public String getType(){
        return type;
    }
    
    public String getToken(){
        return token;
    }
    
    public String getUrl(){
        return url;
    }
    
    public String getNamespace(){
        return namespace;
    }
    
    public long getParentAssetId(){  
        return parentAssetId;
    }
    
    public String getName(){
        return name;
    }
    
    public void setName(String name){
        this.name = name;
    }
    
    public String getDescription(){
        return description;
    }
    
    public void setDescription(String description){
        this.description = description;
    }
        
    public Date getValidFrom(){
        return validFrom;
    }
    
    public void setValidFrom(Date date){
        this.validFrom = date;
    }
    
    public Date getValidTo(){
        return validTo;
    }
    
    public void setValidTo(Date date){
        this.validTo = date;
    }
    
    public void setPassword(String password){
        this.password = password;
    }
    
    public boolean isEnabled(){
        return enabled;
    }

    public Date getCreatedAt(){
        return createdAt;
    }

    public boolean hasPassword(){
        return hasPassword;
    }

    public void setInvitations(List invitations){
        this.invitations = invitations;
    }

    /**
     * Arguments are written in a fixed order: namespace, pid, name, description, validity dates
     * and password, then one invitation element per invitation holding its email and optional
     * name.
     */
    public void writeArgs(ArgWriter2 args){
        
        if(namespace != null){
            
            args.add("namespace", namespace);
            
        }
        if(parentAssetId != -1){
            
            args.add("pid", parentAssetId);
            
        }
        
        if(name != null){
            
            args.add("name", name);
            
        }
        if(description != null){
            
            args.add("description", description);
            
        }
        if(validFrom != null){

            args.add("valid-from", validFrom);

        }
        if(validTo != null){

            args.add("valid-to", validTo);

        }
        if(password != null){

            args.add("password", password);

        }
        
        // The invitation list must be non-null when this runs, because it is iterated without a
        // check.
        for(ShareInvitation invitation : (List<ShareInvitation>)invitations){

            args.push("invitation");

            args.add("email", invitation.getEmail());

            if(invitation.getName() != null){

                args.add("name", invitation.getName());

            }

            args.pop();

        }
        
    }
    
    /**
     * Sends a ShareableCreateCommand built from this object and wraps the callback in
     * CallbackWrapper2.
     */
    @Override
    public void onValue(ResultCallback2 rcb){
        
        (new ShareableCreateCommand(this)).send(new CallbackWrapper2(rcb));
        
    }
    
    public void disable(ResultCallback2 rcb){
        (new ShareableDisableCall(this)).send(new CallbackWrapper2(rcb));
    }
    
    public void enable(ResultCallback2 rcb){
        (new ShareableEnableCall(this)).send(new CallbackWrapper2(rcb));
    }
    
    /**
     * The new password is passed to the call as given; the password field of this object is left
     * unchanged.
     */
    public void updatePassword(String password, ResultCallback2 rcb){
        new ShareablePasswordSetCall(this, password).send(new CallbackWrapper2(rcb));
    }
    
    public void removePassword(ResultCallback2 rcb){
        
        (new ShareablePasswordRemoveCall(this)).send(new CallbackWrapper2(rcb));
        
    }
    
}
