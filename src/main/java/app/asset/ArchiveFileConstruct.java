/*
 * Matches a source whose first file is a regular file with at least one name segment that the
 * archive registry knows as an extension.
 */
package app.asset;

import arc.archive.ArchiveRegistry;
import arc.file.matching.FileSystemCompiler;

import java.io.File;
import java.util.List;

public class ArchiveFileConstruct extends Construct2
{
  public ArchiveFileConstruct(String name)
  {
    super(name);
  }
  
  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source)
  {
    File f = source.fileAt(0);
    if(f == null || f.isFile() == false){
      return false;
    }
    List suffixes = FileUtils.nameSegments(f.getName());
    if(CollectionUtils.isNullOrEmpty(suffixes)){
      return false;
    }
    // The first registered segment found gives true; a name with none gives false.
    for(String suffix : (List<String>)suffixes){
      if(ArchiveRegistry.findByExtension(suffix) != null){
        return true;
      }
    }
    return false;
  }
}
