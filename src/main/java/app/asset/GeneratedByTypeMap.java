/*
 * Lookup from each MetadataDocument.GeneratedBy ordinal to a case number: USER gets 1 and every
 * other constant 0. If USER is absent at run time, the error is caught and every slot stays 0.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDocument;

public class GeneratedByTypeMap {

    // Maps generated-by types to switch case indices.
    public static final int[] $SwitchMap$arc$mf$model$asset$document$MetadataDocument$GeneratedBy = new int[MetadataDocument.GeneratedBy.values().length];

    static {
        try {
            $SwitchMap$arc$mf$model$asset$document$MetadataDocument$GeneratedBy[MetadataDocument.GeneratedBy.USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
