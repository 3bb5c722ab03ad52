/*
 * Turns each asset XML element into an Asset built from its id attribute alone, as the per-element
 * transform used while a download shareable is parsed.
 */
package app.asset;

class AssetIdParser implements Transformer2{
    
    final DownloadShareable owner;
    
    AssetIdParser(DownloadShareable owner){
        this.owner = owner;
    }
    
    public Asset parseAsset(XmlElement e){
        
        return new Asset(e.getLong("@id"));
        
    }

    @Override
    public Object transform(Object value) {
        return this.parseAsset((XmlElement)value);
    }
    
}
