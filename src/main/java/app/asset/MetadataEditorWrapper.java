/*
 * Wraps a metadata editor field as a form node and delegates the missing and invalid flags,
 * writeTo and getNode to it. The editor's options are set from up to three sources: the target
 * list at once, the resolved allow list through DocumentListListener, and the form definitions of
 * metaForms through MetadataListChangeListener. The static factories choose the editor's content
 * and forms from a namespace or from a parent collection.
 */
package app.asset;

import arc.mf.widgets.asset.meta.MetadataEditorType;

import java.util.List;

import javafx.scene.Node;

public class MetadataEditorWrapper
        extends FormNodeBase
        {
        /**
         * Every accessor dereferences it, so it must be non-null.
         */
        FormFieldBase editor;

    public MetadataEditorWrapper(FormFieldBase editor, MetadataFormSet metaForms, 
            AssetData asset, List target, List allow, MetadataEditorType ev) 
        {
        this.editor = editor;
        
        this.editor.addValidationListener(new MetadataEditorChangeListener(this));

        // The cast requires the editor to implement ValidatedPanelListener.
        addChild((ValidatedPanelListener)this.editor);

        // Document types supplied by the caller
        if (target != null)
            {
            this.editor.setOptions(target);
            }
        
        if (allow != null)
            {
            // The allow list is resolved asynchronously, and its documents' definitions reach the
            // editor when they arrive.
            NamedObject.resolveAll(allow, new DocumentListListener(this));
            }
        
        // metaForms must be non-null here. Its definitions pass through setOptions, which skips an
        // empty list.
        metaForms.formsFuture().addListener(new MetadataListChangeListener(this));
        }

    void setOptions(List options)
        {
        // A null or empty list is ignored, so the options already set stay as they are.
        if (editor != null && CollectionUtils.isNotEmpty(options))
            {
            editor.setOptions(options);
            }
        }

    public boolean isMissingAllowed()
        {
        return editor.isMissingAllowed();
        }

    public void setMissingAllowed(boolean missingAllowed)
        {
        editor.setMissingAllowed(missingAllowed);
        }

    public boolean isInvalidAllowed()
        {
        return editor.isInvalidAllowed();
        }

    public void setInvalidAllowed(boolean invalidAllowed)
        {
        editor.setInvalidAllowed(invalidAllowed);
        }

    public boolean writeTo(ArgWriter2 w)
        {
        return editor.writeTo(w);
        }

    @Override
    public Node getNode()
        {
        return editor.getNode();
        }

    public static MetadataEditorWrapper forNamespace(Namespace ns, 
            MetadataFormSet metaForms, 
            AssetData asset, 
            List target, 
            List allow, 
            MetadataEditorType ev) 
        {
        FormFieldBase editor;
        // An existing asset's own namespace takes the place of ns.
        Namespace ns2 = asset == null ? ns:asset.getNamespace();
        if (ns2 == null)
            {
            // With no namespace the editor gets no content and no forms.
            editor = ev.create(null, (MetadataFormSet) null);
            }
        else
            {
            editor = ev.create(new ContentHolder(ns2), metaForms);
            }

        return new MetadataEditorWrapper(editor, metaForms, asset, target, allow, ev);
        }

    public static MetadataEditorWrapper forCollection(Asset coll, 
            MetadataFormSet metaForms, 
            AssetData asset, 
            List target, 
            List allow, 
            MetadataEditorType ev) 
        {
        // For an existing asset the collection is its first parent, or null if it has none, and
        // coll is then ignored.
        Asset coll2 = asset == null ? coll : (Asset)CollectionUtils.firstElement(asset.getParents());

        FormFieldBase editor;
        if (coll2 == null)
            {
            editor = ev.create(null, (MetadataFormSet) null);
            }
        else
            {
            // The collection only decides whether metaForms is passed; the content argument is
            // null either way.
            editor = ev.create(null, metaForms);
            }

        return new MetadataEditorWrapper(editor, metaForms, asset, target, allow, ev);
        }
    }
