/*
 * Transformer2 that turns each XML element it is given into an AnnotationEntry, keeping the
 * AssetContent it was created for.
 */
package app.asset;

import arc.mf.model.asset.AssetContent;

public class ContentElementParser implements Transformer2{
    final AssetContent content;
    public ContentElementParser(AssetContent content){
        this.content = content;
    }
    
    public AnnotationEntry parseContentElement(XmlElement e){
        return new AnnotationEntry(e);
    }
    
    @Override
    public Object transform(Object obj){
        return parseContentElement((XmlElement)obj);
    }
}
