/*
 * Runnable that runs an AsyncOutputStream's write loop on the thread that starts it.
 */
package app.asset;

class WriterTask implements Runnable
{
    final AsyncOutputStream owner;

    WriterTask(final AsyncOutputStream owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.writeLoop();
    }

}
