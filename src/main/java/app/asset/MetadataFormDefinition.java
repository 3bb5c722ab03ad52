/*
 * Parses one form element into its document id and a MetadataDefinition that carries a
 * requirement. The requirement comes from the optional requirement attribute and falls back to
 * MANDATORY.
 */
package app.asset;

import arc.mf.model.asset.document.MetadataDefinition;
import arc.mf.model.asset.document.MetadataDefinition.Requirement;

public class MetadataFormDefinition
    {
    private XmlElement element;
    private String documentId;
    private MetadataDefinition definition;

    public MetadataFormDefinition(XmlElement form)
        {
        element = form;
        documentId = element.attribute("@document");
       
        // Optional attribute
        String reqVal = element.attribute("@requirement");
        Requirement requirement;
        if (reqVal == null)
            {
            requirement = Requirement.MANDATORY;
            }
        else
            {
            // A value that the requirement lookup does not recognise returns null and also becomes
            // MANDATORY. So a missing attribute and an unknown word both end up MANDATORY.
            requirement = Requirement.requirement(reqVal);
            if (requirement == null)
                {
                requirement = Requirement.MANDATORY;
                }
            }
        
        definition = new MetadataDefinition(null, documentId, element);
        definition.setRequirement(requirement);
        }

    public String getDocumentId()
        {
        return documentId;
        }

    public XmlElement getElement()
        {
        return element;
        }

    public MetadataDefinition getDefinition()
        {
        return definition;
        }
    }
