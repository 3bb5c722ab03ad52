package app.asset;

import java.util.zip.DataFormatException;

/**
 * Filter that transforms each node before handing it to a fixed delegate.
 */
public abstract class DelegatingFilter implements Filter {
  private Filter delegate;
  
  protected DelegatingFilter(Filter delegate) {
    this.delegate = delegate;
  }
  
  public boolean accepts(FileEntry2 input)
  {      
    return true;
  }
  
  /**
   * Called prior to the input node being passed to the delegate.
   * @param input
   * @return transformed node
   * @throws DataFormatException
   */
  protected abstract FileEntry2 transform(FileEntry2 input) throws DataFormatException;
  
  @Override
  public final void process(FileEntry2 input, Context measure) throws DataFormatException {
    // A cancelled context skips both transform and delegate; a null context is never cancelled.
    if (measure != null && measure.isCancelled())
      return;
    
    FileEntry2 output = transform(input);
        
    delegate.process(output, measure);
  }
  
  @Override
  public void attach(ThrowableHandler eh) {
    // Nothing to do
  }
}
