/*
 * Matches a source only when its first file is present and is a directory; a null first file gives
 * false.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;

public class DirectoryConstruct extends FileTypeConstruct
{
  public DirectoryConstruct(String name)
  {
    super(name);
  }
  
  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source)
  {
    File f = source.fileAt(0);
    if(f != null && f.isDirectory()){
      return true;
    }
    return false;
  }
}
