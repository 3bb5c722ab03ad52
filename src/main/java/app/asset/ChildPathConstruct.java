/*
 * Matches a directory that contains an entry named childName of the required kind. Any entry that
 * is not a directory never matches.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;

public class ChildPathConstruct extends FileTypeConstruct {

   private int kind;

   private String childName;

   public ChildPathConstruct(String name, int kind, String childName) {

      super(name);

      this.kind = kind;
      this.childName = childName;

   }

   @Override
   public boolean matches(FileSystemCompiler compiler, FileSource entry) {

      File file = entry.fileAt(0);

      if (file.isDirectory()) {

         // For example, directory /data with childName "meta.xml" checks /data/meta.xml.
         File childFile = new File(file, childName);

         if (!FileUtils.exists(childFile)) {            
            return false;
         }

         // Kind 1 requires a regular file and kind 2 requires a directory. Any other kind accepts
         // the child as long as it exists.
         if (kind == 1) {

            if (childFile.isFile()) {
               return true;
            } else {
               return false;
            }

         } else if (kind == 2) {

            if (childFile.isDirectory()) {
               return true;
            } else {
               return false;
            }

         } else {

            return true;

         }

      } else {

         return false;

      }

   }

}
