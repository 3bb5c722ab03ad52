/*
 * Passes its string matcher straight to the FilteringHandler superclass constructor.
 */
package app.asset;

public class StreamSourceView extends FilteringHandler
{

    public StreamSourceView(final StringMatcher csv)
    {
        super(csv);
    }

}
