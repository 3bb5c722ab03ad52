/*
 * Takes the metadata definition out of a parsed form. MetadataFormList.listForms uses it to offer
 * its forms as definitions.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;

class FormDefinitionFunction implements Transformer2 {
    final MetadataFormList owner;

    FormDefinitionFunction(MetadataFormList list) {
        owner = list;
    }

    public MetadataDefinition toDefinition(MetadataFormDefinition form) {
        return form.getDefinition();
    }

    @Override
    public Object transform(Object form) {
        return toDefinition((MetadataFormDefinition) form);
    }
}
