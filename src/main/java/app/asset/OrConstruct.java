/*
 * Matches a file source when any child construct matches it. Children are tested in list order,
 * and testing stops at the first match.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.IOException;
import java.util.List;

public class OrConstruct extends Construct2 {

   private List children;

   public OrConstruct(String name, List children) {

      super(name);
      this.children = children;

   }

   @Override
   public boolean matches(FileSystemCompiler compiler, FileSource source) throws IOException {

      for (int i=0;i<children.size();i++) {

         Construct2 construct = (Construct2) children.get(i);
         
         if (construct.matches(compiler, source)) {
            return true;
         }
         
      }

      // Reached only when no child matched, so an empty children list never matches.
      return false;

   }

}
