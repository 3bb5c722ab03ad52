/*
 * Matches a file by comparing the depth that the compiler reports for it against a fixed value.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

public class CompareConstruct extends Construct2 {

   private int value;

   private int operator;

   public CompareConstruct(String name, int value, int operator) {

      super(name);

      this.value = value;
      this.operator = operator;

   }

   @Override
   public boolean matches(FileSystemCompiler compiler, FileSource entry) {
      
      int depth = compiler.depthOf(entry.fileAt(0));

      // Operators 1 to 5 mean ==, >, >=, <, <=. Any other code never matches. For example, value 2
      // with operator 3 accepts depths 2, 3 and beyond, and rejects depth 1.
      switch (operator) {

         case 1:
            return depth == value;
         case 2:
            return depth > value;
         case 3:
            return depth >= value;
         case 4:
            return depth < value;
         case 5:
            return depth <= value;
         default:
            return false;

      }

   }

}
