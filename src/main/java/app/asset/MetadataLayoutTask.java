package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;

import java.util.List;

/**
 * A task that takes the metadata definitions produced by the previous step and
 * requests a metadata layout for them.
 */
class MetadataLayoutTask extends DerivedFuture {

    final NamespaceTemplateLoader owner;

    MetadataLayoutTask(NamespaceTemplateLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void start() {

        // get the result of reading the metadata definitions, and check whether no definitions
        // were found.  In this case return null.
        List list = (List) getPast().getResult();
        // An empty or missing list of definitions ends the task with a null result, and no layout
        // request is sent.
        if (CollectionUtils.isNullOrEmpty(list)) {
            setResult((Object) null);
            return;
        }

        // create a service request to lay out the definitions.
        ArgWriter writer = SessionManager.newRequest();
        writer.openElement("xml");
        writer.openElement("layout");

        // loop through each metadata definition being combined.
        for (MetadataDefinition definition : (List<MetadataDefinition>) list) {

            // render the metadata definition and add it to the request.
            writer.add(FormBuilder.buildForm(definition.getValues(), definition.getRequirement().toString()));
        }

        writer.closeElement();
        writer.closeElement();

        // send the request and handle the result to generate the layout definition.
        NamespaceTemplateLoader.MERGE_SERVICE.newCall(writer.build(), new MetadataLayoutCallback(this)).invoke();
    }
}
