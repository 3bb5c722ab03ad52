/*
 * First derived step of MetadataFormLoader.load. It takes the MetaRequest from the previous
 * future, starts its metadata fetch, and is completed when FormLoadListener passes on the result
 * set.
 */
package app.asset;

class FormLoadTask
        extends DerivedFuture
        {
        final MetadataFormLoader owner;

    FormLoadTask(MetadataFormLoader loader)
        {
        super();
        owner = loader;
        }

    @Override
    protected void start()
        {
        Future pastFuture = getPast();
        Object pastResult = pastFuture.getResult();
        MetaRequest metarequester = (MetaRequest)pastResult;
        Future future = metarequester.fetchMeta();
        future.addListener(new FormLoadListener(this));
        }
    }
