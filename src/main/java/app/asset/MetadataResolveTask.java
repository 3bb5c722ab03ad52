/*
 * Renders a collection's asset metadata XML into its reserved document section, using the loaded
 * definitions and the stored style sheet.
 */
package app.asset;

class MetadataResolveTask implements Task2 {
    final DocumentLoader resolved;
    final MetadataResolveHandler owner;

    MetadataResolveTask(MetadataResolveHandler owner, DocumentLoader resolved) {
        this.owner=owner;
        this.resolved=resolved;
    }

    @Override
    public void run() {
        AssetDescriptor.addXmlSectionWithDocs(owner.container, owner.styles, owner.metadata, resolved);
    }
}
