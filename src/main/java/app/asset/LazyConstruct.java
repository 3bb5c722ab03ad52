/*
 * Stands in for a construct referenced by name. It looks that construct up through the compiler on
 * first use and forwards matches and consume to it. A found construct is cached, so later calls
 * reuse it even when they pass another compiler.
 */
package app.asset;

import arc.file.matching.ConstructMetadata.ConstructMetadataException;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;

public class LazyConstruct extends Construct2
{
  private String constructName;
  /**
   * Null until a lookup returns a construct.
   */
  private Construct2 resolved;
  
  public LazyConstruct(String name, String constructName)
  {
    super(name);
    this.constructName = constructName;
    this.resolved = null;
  }
  
  /**
   * Synchronized so concurrent first calls share one lookup; a null result is not kept, so the
   * lookup repeats on the next call.
   */
  private synchronized Construct2 resolve(FileSystemCompiler compiler)
  {
    if(resolved == null){
      resolved = compiler.findConstruct(constructName);
    }
    return resolved;
  }

  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source) throws IOException
  {
    return resolve(compiler).matches(compiler, source);
  }
  
  @Override
  public boolean consume(FileSystemCompiler compiler,
                         FileSource source,
                         ConstructConsumer consumer,
                         boolean strict,
                         boolean ignoreErrors
                         ) throws ConstructMetadataException,
                                  FileSystemCompiler.ExTerminated,
                                  ServerClient.ExNotConnected,
                                  CsumMismatchException,
                                  IOException,
                                  InterruptedException
  {
    return resolve(compiler).consume(compiler, source, consumer, strict, ignoreErrors);
  }
}
