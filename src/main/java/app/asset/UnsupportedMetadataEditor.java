/*
 * Placeholder metadata editor with no node and no state. getNode returns null, both flags read
 * false, setters do nothing, and writeTo reports that nothing was written.
 */
package app.asset;

import java.util.List;

import javafx.scene.Node;

import util.IncompleteImplementationException;

public class UnsupportedMetadataEditor extends FormFieldBase {

    public UnsupportedMetadataEditor() {

        // Only the no-argument constructor reports through IncompleteImplementationException,
        // giving its class name.
        IncompleteImplementationException.report(getClass().getName());
    }

    public UnsupportedMetadataEditor(ContentMarker filter, MetadataFormSet context) {

    }

    @Override
    public Node getNode() {

        return null;
    }
    
    @Override
    public boolean isMissingAllowed() {

        return false;
    }

    @Override
    public void setMissingAllowed(boolean flag) {
        
    }

    @Override
    public boolean isInvalidAllowed() {

        return false;
    }

    @Override
    public void setInvalidAllowed(boolean flag) {

    }

    @Override
    public void setOptions(List items) {

    }

    @Override
    public boolean writeTo(ArgWriter2 w) {

        // False means nothing was written, the same as an ItemGroup with no forms.
        return false;
    }
}
