/*
 * Counts matches reported through onMatch and exposes the total through getCount; onComplete does
 * nothing.
 */
package app.asset;

public class CountingConsumer implements ConstructConsumer
{
  private long count;
  
  public CountingConsumer()
  {
    this.count = 0;
  }
  
  public long getCount()
  {
    return count;
  }
  
  @Override
  public boolean onMatch(Construct2 matched,
                      String namespace,
                      ConsumeInfo info,
                      ConsumeContext context)
  {
    count++;
    // Returns false after every match, whatever the count.
    return false;
  }

  @Override
  public void onComplete(){}
}
