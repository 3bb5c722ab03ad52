/*
 * Matches a directory when the nested construct matches at least one entry produced by a cursor
 * over that directory.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;
import java.io.IOException;

public class ContainsFileConstruct extends FileTypeConstruct {

   private Construct2 nested;

   public ContainsFileConstruct(String name, Construct2 nested) {

      super(name);

      this.nested = nested;

   }

   @Override
   public boolean matches(FileSystemCompiler compiler, FileSource entry) throws IOException {

      File file = entry.fileAt(0);

      if (file.isDirectory()) {

         FileArrayCursor searcher = new FileArrayCursor(file);

         // Iterate through all files, checking for matching construct
         while (searcher.hasNext()) {

            // The cursor itself is the file source given to the nested construct. It is tested at
            // its current position before next() moves it on.
            if (nested.matches(compiler, searcher)) {
               return true;
            }

            searcher.next();            

         }

      }

      // Reached for entries that are not directories, and for directories where no entry matched.
      return false;

   }

}
