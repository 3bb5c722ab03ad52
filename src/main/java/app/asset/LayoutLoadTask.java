/*
 * Second step of the form-loading chain; it completes with a NamespaceTemplateLoader that decides
 * where the forms come from. It reads the result set from the form fetch. If that set holds layout
 * or update records, the first one drives a record-based loader; otherwise the namespace templates
 * are queried and LayoutLoadListener completes the step.
 */
package app.asset;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

class LayoutLoadTask
        extends DerivedFuture
        {
        final MetadataFormLoader owner;

    LayoutLoadTask(MetadataFormLoader loader) 
        {
        super();
        owner = loader;
        }

    @Override
    protected void start()
        {
        ResultSet fetched = (ResultSet)getPast().getResult();
        
        Collection records = null;
        // A null result set is treated like one with no matching records.
        if (fetched != null)
            {
            List types = Arrays.asList("layout", "update");
            records = fetched.filterByCriteria(types);
            }
        
        if (CollectionUtils.isNullOrEmpty(records))
            {
            NamespaceTemplateSet query = new NamespaceTemplateSet(owner.namespace);
            query.createTask().addListener(new LayoutLoadListener(this));
            }
        else
            {
            // Use the first matching layout record
            SearchRecord record = (SearchRecord)records.iterator().next();
            setResult((new NamespaceTemplateLoader(record, owner.asset)));
            }
        }
    }
