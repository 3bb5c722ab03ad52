/*
 * Matches a source only when its first file is a regular file; isFile is false for directories and
 * missing paths.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;

public class RegularFileConstruct extends Construct2
{
  public RegularFileConstruct(String name)
  {
    super(name);
  }
  
  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source)
  {
    File f = source.fileAt(0);
    if(f.isFile()){
      return true;
    }
    return false;
  }
}
