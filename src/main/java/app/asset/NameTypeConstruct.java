/*
 * Matches a source whose first file's name equals a fixed name, optionally ignoring case, and
 * whose type fits an integer kind filter.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;

public class NameTypeConstruct extends Construct2
{
  private int kind;
  /**
   * The name files must have, kept apart from the construct's own name passed to super.
   */
  private String name;
  private boolean ignoreCase;
  
  public NameTypeConstruct(String name, int kind, String contentName)
  {
    super(name);
    this.kind = kind;
    this.name = contentName;
    ignoreCase = false;
  }
  
  public void setIgnoreCase(boolean ignoreCase){
    this.ignoreCase = ignoreCase;
  }
  
  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source)
  {
    File f = source.fileAt(0);
    String fName = f.getName();
    // A whole-name comparison, so README does not match README.txt.
    if(ignoreCase){
      if(!name.equalsIgnoreCase(fName)){
        return false;
      }
    }else{
      if(!name.equals(fName)){
        return false;
      }
    }
    
    // kind 1 requires a regular file, kind 2 a directory, anything else matches
    if(kind == 1){
      if(f.isFile()){
        return true;
      }
    }else if(kind == 2){
      if(f.isDirectory()){
        return true;
      }
    }else{
      return true;
    }
    return false;
  }
}
