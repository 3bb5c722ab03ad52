/*
 * Matches a file whose name ends with the configured suffix, with optional case folding.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.util.List;
import java.util.Vector;

public class NameSuffixConstruct extends Construct2 {

   private boolean caseSensitive = false;

   private List suffixes;

   public NameSuffixConstruct(String name, String suffix, boolean ignoreDot, boolean caseSensitive) {

      super(name);

      this.caseSensitive = caseSensitive;

      suffixes = new Vector(1);
      // With ignoreDot false, "xml" becomes ".xml", so "data.xml" matches and "dataxml" does not.
      // With ignoreDot true, both match.
      suffixes.add((ignoreDot ? "" : ".") + suffix);
      
   }

   @Override
   public boolean matches(FileSystemCompiler compiler, FileSource entry) {
      
      String name = entry.fileAt(0).getName();

      // Both the name and the suffix are lowercased, so "REPORT.PDF" matches ".pdf".
      if (!caseSensitive) {
         name = name.toLowerCase();
      }

      for (int i=0;i<suffixes.size();i++) {

         String suffix = (String) suffixes.get(i);

         if (!caseSensitive) {
            suffix = suffix.toLowerCase();
         }

         if (name.endsWith(suffix)) {
            return true;
         }

      }

      return false;

   }

}
