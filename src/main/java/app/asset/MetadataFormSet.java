package app.asset;

/**
 * Metadata forms, as loaded by {@link MetadataFormLoader}.
 */
public class MetadataFormSet
    {
    /**
     * May be null; hasForms and getForm check for this, but formsFuture does not.
     */
    private MetadataFormList forms;

    public MetadataFormSet(MetadataFormList forms)
        {
        this.forms = forms;
        }

    public MetadataFormDefinition getForm(String type)
        {
        if (forms == null)
            {
            return null;
            }

        return forms.findForm(type);
        }

    /**
     * Returns a future that is already complete, holding the definitions.
     */
    public Future formsFuture()
        {
        return new ConstantFuture(forms.listForms());
        }
    
    public boolean hasForms()
        {
        if (forms == null)
            {
            return false;
            }

        return forms.hasForms();
        }
    }
