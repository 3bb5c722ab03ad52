/*
 * Matches a file source only when every child construct matches it. Children are tested in list
 * order, and testing stops at the first one that fails.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.IOException;
import java.util.List;

public class AndConstruct extends Construct2 {

   private List children;

   public AndConstruct(String name, List children) {

      super(name);
      this.children = children;

   }

   @Override
   public boolean matches(FileSystemCompiler compiler, FileSource source) throws IOException {

      for (int i=0;i<children.size();i++) {

         // Each element of the untyped children list must be a Construct2, or this cast throws
         // ClassCastException.
         Construct2 construct = (Construct2) children.get(i);
         
         if (!construct.matches(compiler, source)) {
            return false;
         }         

      }

      // Reached only when no child rejected the source, so an empty children list matches
      // everything.
      return true;

   }

}
