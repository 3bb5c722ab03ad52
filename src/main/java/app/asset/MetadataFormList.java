/*
 * Parses every form child of a root element into MetadataFormDefinitions and finds them by
 * document id. MetadataFormSet wraps it, and listForms gives the forms as definitions for editor
 * options.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

/**
 * A list of metadata forms read from a service result.
 * @see MetadataFormSet
 */
public class MetadataFormList
    {
    private List forms;
    
    public MetadataFormList(XmlElement root)
        {
        // FormParser is applied to each form child. The lookups below check forms for null.
        forms = root.selectList("form", new FormParser(this));
        }
    
    /**
     * @param type The document type to retrieve the form for
     */
    public MetadataFormDefinition findForm(String type)
        {
        if (type == null)
            {
            return null;
            }
        
        if (forms == null)
            {
            return null;
            }
        
        // Linear search in list order, so with duplicate ids the first wins. Example: for forms A,
        // B, A, findForm of A returns the first A.
        Iterator i = forms.iterator();
        while(i.hasNext())
            {
            MetadataFormDefinition form = (MetadataFormDefinition)i.next();
            if (type.equals(form.getDocumentId()))
                {
                return form;
                }
            }
        
        return null;
        }
    
    public List listForms()
        {
        // Reached through MetadataFormSet.formsFuture to feed the editor's options.
        return CollectionUtils3.map(forms, new FormDefinitionFunction(this));
        }

    public boolean hasForms()
        {
        return CollectionUtils.isNotEmpty(forms);
        }
    }
