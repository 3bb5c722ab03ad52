/*
 * Inverts another construct's match test, while consume is delegated to it unchanged.
 */
package app.asset;

import arc.file.matching.ConstructMetadata.ConstructMetadataException;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.IOException;

public class NegateConstruct extends Construct2
{
  private Construct2 negation;
  
  public NegateConstruct(String name, Construct2 negate){
    super(name);
    negation = negate;
  }
  
  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source) throws IOException
  {
    // An IOException from the wrapped test propagates instead of counting as a non-match.
    return (!negation.matches(compiler, source));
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
    // The same wrapped construct whose test was inverted is the one that consumes the source.
    return negation.consume(compiler, source, consumer, strict, ignoreErrors);
  }
}
