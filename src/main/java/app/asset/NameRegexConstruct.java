/*
 * Matches a source whose first file's name fully matches a regular expression, then applies an
 * integer kind filter.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameRegexConstruct extends Construct2
{
  private int kind;
  private String regex;
  /**
   * Off by default; setIgnoreCase affects the next matches call because the pattern is compiled on
   * every call.
   */
  private boolean ignoreCase = false;
  
  
  public NameRegexConstruct(String name, int kind, String contentRegex)
  {
    super(name);
    this.kind = kind;
    this.regex = contentRegex;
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
    
    Pattern p = null;
    if(ignoreCase){
      p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }else{
      p = Pattern.compile(regex);
    }
    Matcher m = p.matcher(fName);
    // matches() requires the whole name, so the regex scan does not accept scan1.dat.
    if(m.matches() == false){
      return false;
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
