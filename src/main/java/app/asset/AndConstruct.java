package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.IOException;
import java.util.List;

public class AndConstruct extends Construct {

   private List children;

   public AndConstruct(String name, List children) {

      super(name);
      this.children = children;

   }

   @Override
   public boolean matchEntry(FileSystemCompiler compiler, FileSource source) throws IOException {

      // Children are tested in order, and testing stops at the first failure. An empty list always
      // matches.
      for (int i=0;i<children.size();i++) {

         Construct construct = (Construct) children.get(i);
         
         if (!construct.matchEntry(compiler, source)) {
            return false;
         }         

      }

      return true;

   }

}
