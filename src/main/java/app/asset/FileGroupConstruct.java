/*
 * Gathers consecutive unvisited files of a source that share a name into one group. The shared
 * name is the text before the first dot, or a capture of a name regex. matches only probes files
 * through fileAt and isVisited, and succeeds once each required child has been satisfied by some
 * file. consume advances the source, marks accepted files visited and, when targeted, passes them
 * to compileListIn as one named asset. The strict flag controls both regex case-sensitivity and
 * name comparison.
 */
package app.asset;

import arc.file.matching.ConstructMetadata.ConstructMetadataException;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient;
import arc.mf.client.util.CsumMismatchException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileGroupConstruct extends Construct2
{
  private List constructs;
  /**
   * Number of children flagged required, fixed at construction; matches needs this many distinct
   * required children to be hit.
   */
  private int requiredCount;
  private boolean sameBaseName = true;
  private boolean caseSensitive = true;
  /**
   * Null when no filter regex is given. Otherwise group 1, or the whole match if the pattern has
   * no groups, is the name a group's files must share, and names it rejects are skipped.
   */
  private Pattern namePattern;
  private String outputName;
  
  public FileGroupConstruct(String name,
                            List constructs,
                            boolean sameBaseName,
                            boolean strict,
                            String regexFilterName,
                            String outputName)
  {
    super(name);
    this.constructs = constructs;
    this.requiredCount = countRequired(constructs);
    this.sameBaseName = sameBaseName;
    this.caseSensitive = strict;
    // Compiled once here; strict false adds CASE_INSENSITIVE.
    if(regexFilterName != null){
      if(strict == true)
        this.namePattern = Pattern.compile(regexFilterName);
      else
        this.namePattern = Pattern.compile(regexFilterName, Pattern.CASE_INSENSITIVE);
    }
    this.outputName = outputName;
  }
  
  @Override
  public boolean isGroup(){
      return true;
      
  }
  
  /**
   * An empty list gives 0. matches then stops after the first unvisited file and succeeds only if
   * that file matched some child.
   */
  private static int countRequired(List constructs)
  {
    int count = 0;
    for(int i = 0; i < constructs.size(); i++){
      Construct2 c = (Construct2)constructs.get(i);
      if(c.isRequired()){
        count++;
      }
    }
    return count;
  }
  
  /**
   * Cuts at the first dot, not the last, so archive.tar.gz gives archive and .cfg gives an empty
   * string.
   */
  private String baseName(File f)
  {
    String name = f.getName();
    int idx = name.indexOf('.');
    if(idx == -1){
      return name;
    }
    return name.substring(0, idx);
  }
  
  @Override
  public boolean matches(FileSystemCompiler compiler, FileSource source) throws IOException
  {
    // Records which children were already credited, so a second file hitting the same required
    // child does not count it twice.
    BitSet matched = null;
    int matchedRequired = 0;
    String nameFilter = null;
    int fidx = 0;
    // Reused as "the name still agrees"; once it is false the scan ends.
    boolean first = true;
    // If we're a file group, we need to match at least one child construct within the
    // file set we might match. If we have multiple files, they need to be the same
    // base name
    while(true){
      // A null from fileAt marks the end of the source and ends the scan.
      File indexed = source.fileAt(fidx);
      if(indexed == null){
        break;
      }
      if(source.isVisited(indexed)){
        fidx++;
        continue;
      }
      boolean skip = false;
      if(this.sameBaseName == true){
        String currentNameFilter = null;
        if(namePattern != null){
          Matcher m = namePattern.matcher(indexed.getName());
          if(m.matches()){
            if(m.groupCount() >= 1){
              currentNameFilter = m.group(1);
            }else{
              currentNameFilter = m.group(0);
            }
          }else{
            skip = true;
          }
        }else{
          currentNameFilter = baseName(indexed);
        }
        // The first named file fixes the group name. A file the pattern rejected has a null name:
        // before a name is fixed it is just skipped, afterwards it fails the comparison and ends
        // the scan.
        if(nameFilter != null){
          if(this.caseSensitive)
            first = nameFilter.equals(currentNameFilter);
          else
            first = nameFilter.equalsIgnoreCase(currentNameFilter);
        }else{
          nameFilter = currentNameFilter;
        }
        if(first != true) break;
      }
      if(skip != true){
        boolean someMatched = false;
        // A file is credited only to the first child, in list order, that accepts it.
        for(int i = 0; i < constructs.size(); i++){
          Construct2 c = (Construct2)constructs.get(i);
          boolean matches = c.matches(compiler, new FileEntry(indexed));
          if(matches){
            someMatched = true;
            if(matched == null) matched = new BitSet(constructs.size());
            if(matched.get(i) != true){
              matched.set(i);
              if(c.isRequired()){
                matchedRequired++;
              }
            }
            break;
          }
        }
        // This only looks at index 0, and only when that file was neither visited nor skipped.
        if(someMatched == false && sameBaseName == true && namePattern != null
           && fidx == 0){
          // the first file matched no child construct: stop here
          break;
        }
      }
      // Stops early once every required child is counted, so later files are not probed.
      if(matchedRequired == this.requiredCount){
        break;
      }
      fidx++;
    }

    // Example: required A and optional B over x.a then x.b; x.a hits A, the count reaches 1 of 1,
    // and the result is true without probing x.b.
    if((matched == null) || (matchedRequired < this.requiredCount)){
      return false;
    }
    return true;
  }

  @Override
  public boolean consume(FileSystemCompiler compiler,
                         FileSource source,
                         ConstructConsumer consumer,
                         boolean strict,
                         boolean ignoreErrors) throws ConstructMetadataException,
                                                FileSystemCompiler.ExTerminated,
                                                ServerClient.ExNotConnected,
                                                CsumMismatchException,
                                                IOException,
                                                InterruptedException
  {
    // The first candidate comes from next(); later ones come from fileAt with this counter
    // starting at 0, and isVisited passes over any file already taken.
    int fidx = 0;
    List files = new ArrayList(constructs.size());
    File f = source.next();
    String nameFilter = null;
    while(f != null)
    {
      if(source.isVisited(f)){
        f = source.fileAt(fidx++);
        continue;
      }
      boolean skip = false;
      if(sameBaseName == true){
        String currentNameFilter = null;
        if(namePattern != null){
          Matcher m = namePattern.matcher(f.getName());
          if(m.matches()){
            if(m.groupCount() >= 1){
              currentNameFilter = m.group(1);
            }else{
              currentNameFilter = m.group(0);
            }
          }else{
            skip = true;
          }
        }else{
          currentNameFilter = baseName(f);
        }
        
        if(nameFilter != null){
          boolean match = false;
          if(this.caseSensitive)
            match = nameFilter.equals(currentNameFilter);
          else
            match = nameFilter.equalsIgnoreCase(currentNameFilter);
          
          // A different name ends the group. Unlike matches, there is no stop at the required
          // count, so every following file with the same name is collected.
          if(match != true){
            break;
          }
        }else{
          nameFilter = currentNameFilter;
        }
      }
      // A file the pattern rejects is neither marked visited nor added.
      if(skip != true){
        boolean matched = false;
        for(int i = 0; i < constructs.size(); i++){
          Construct2 c = (Construct2)constructs.get(i);
          boolean matches = c.matches(compiler, new FileEntry(f));
          if(matches){
            matched = true;
            break;
          }
        }
  
        if(matched){
          // Marking it visited makes the isVisited checks here and in matches pass it over from
          // then on.
          source.markVisited(f);
          files.add(f);
        }
      }
      f = source.fileAt(fidx++);
    }

    // The asset is named from the first file's parent directory. For example, /data/scan1.raw and
    // /data/scan1.xml with sameBaseName and no outputName give /data + separator + scan1.
    if(isTargeted()){
      String assetName = null;
      if(outputName != null){
          assetName = ((File)files.get(0)).getParent() + FileSystemCompiler.fileSeparator + outputName;
      }else{
          if(sameBaseName){
              assetName = ((File)files.get(0)).getParent() + FileSystemCompiler.fileSeparator
                  + nameFilter;
          }else{
              assetName = ((File)files.get(0)).getParent();
          }
      }
      
      // Metadata is taken from the first collected file only.
      ConsumeInfo info = new ConsumeInfo();
      if(!CollectionUtils.isNullOrEmpty(files)){
        Construct2.applyMetadata(this, (File)files.get(0), info);
      }

      compiler.compileListIn(this,
                            assetName,
                            files,
                            consumer,
                            info,
                            strict,
                            ignoreErrors);
    }
    
    return true;
  }
}
