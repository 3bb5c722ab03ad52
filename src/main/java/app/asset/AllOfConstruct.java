/*
 * Combines child constructs into one that matches only when each child accepts a single-file view
 * of the source's first file. Consuming switches the compiler to a named profile and compiles from
 * the source there. Children can be given at construction or appended later with addChild.
 */
package app.asset;

import arc.file.matching.ConstructMetadata.ConstructMetadataException;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * A compound construct that matches when every child matches the first file.
 * Consuming it enters the target group before consuming the source.
 */
public class AllOfConstruct extends Construct2
{
  private List children;
  private String targetName;
  
  public AllOfConstruct(String name, List children, String targetName)
  {
    super(name);
    this.children = children;
    this.targetName = targetName;
  }
  
  /**
   * This appends the child to the child list.
   */
  public void addChild(Construct2 child)
  {
    // Copies the current list into a new Vector, so the list passed to the constructor is never
    // changed by later additions.
    Vector v = (children == null) ? new Vector(1) : new Vector(children);
    v.add(child);
    children = v;
  }

  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source) throws IOException
  {
    // Each child gets its own FileEntry holding only this file, so no child can see or advance the
    // other files of the source.
    File first = source.fileAt(0);
    for(int i = 0; i < children.size(); i++){
      Construct2 child = (Construct2) children.get(i);
      FileSource fs = new FileEntry(first);
      if(!child.matches(compiler, fs))
        return false;
    }
    return true;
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
    // The match test is not repeated here; the profile is selected first, then compileFrom runs
    // over the whole source with its last argument set to true.
    compiler.useProfile(targetName);
    return compiler.compileFrom(source, consumer, strict, ignoreErrors, true);
  }
}
