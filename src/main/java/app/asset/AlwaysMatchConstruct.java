/*
 * Matches every source without looking at its files; consuming is left to Construct2.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

public class AlwaysMatchConstruct extends Construct2
{
  public AlwaysMatchConstruct(String name)
  {
    super(name);
  }
  
  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source)
  {
    return true;
  }
}
