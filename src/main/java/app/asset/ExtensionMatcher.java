/*
 * Checks whether a file's name equals a specimen's name with its last extension replaced by a
 * configured one, with or without case. The constructor also passes search depth, base path and
 * parser options to FileNameMatcher.
 */
package app.asset;

import java.io.File;

public class ExtensionMatcher extends FileNameMatcher
{
  private String extension;
  private boolean dotOptional;
  private boolean caseSensitive;
  
  public ExtensionMatcher(String extension,
                          boolean dotOptional,
                          boolean caseSensitive,
                          int level,
                          String base,
                          boolean inclusive,
                          MatcherOptions options)
  {
    super(inclusive);
    this.extension = extension;
    this.dotOptional = dotOptional;
    this.caseSensitive = caseSensitive;
    this.setMaxDepth(level);
    this.setSearchPath(base);
    this.setParser(options);
  }
  
  @Override
  public boolean isMatch(File file, File specimen)
  {
    if(file != null){
      if(isDebug()){
        System.out.println(String.format("Extension ('%s'): '%s' testing '%s'.", extension, specimen.getName(), file.getAbsolutePath()));
      }
      String specimenName = stripExtension(specimen.getName());
      // The extension is lowercased even in case-sensitive mode. For example, specimen report.pdf
      // with extension TXT derives report.txt, so a case-sensitive test rejects REPORT.TXT.
      String targetLower = extension.toLowerCase();
      // When the dot is optional, the extension is appended as given, so txt with specimen
      // report.pdf derives reporttxt.
      if(dotOptional == false){
        if(targetLower.startsWith(".") == false){
          targetLower = "." + targetLower;
        }
      }
      
      String derivedName = specimenName + targetLower;
      if(caseSensitive){
        if(file.getName().equals(derivedName)){
          if(isDebug()) System.out.println("  Matched (case-sensitive)");
          return true;
        }
      }else{
        if(file.getName().equalsIgnoreCase(derivedName)){
          if(isDebug()) System.out.println("  Matched (case-insensitive)");
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Removes only the last dot segment. A name with no dot, or whose only dot is leading (as in
   * .profile), comes back unchanged.
   */
  private String stripExtension(String specimenName)
  {
    if(specimenName == null) return null;
    int idx = specimenName.lastIndexOf('.');
    if(idx <= 0) return specimenName;
    return specimenName.substring(0, idx);
  }
}
