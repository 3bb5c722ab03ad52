/*
 * A FileSource that yields one file a single time. Visited tracking and addFile do nothing, so
 * isVisited is always false.
 */
package app.asset;

import java.io.File;

public class FileEntry implements FileSource, Cloneable {

   private File file;

   public FileEntry(File file) {

      this.file = file;

   }

   @Override
   public boolean hasNext() {

      if (file==null) {
         return false;
      } else {
         return true;
      }

   }

   @Override
   public File next() {

      if (file==null) {
         return null;
      } else {

         File nextFile = file;
         // Clearing the field makes next one-shot. Afterwards hasNext is false and fileAt(0)
         // returns null.
         file = null;
         return nextFile;

      }

   }

   /**
    * Only index 0 exists. Every other index gives null.
    */
   @Override
   public File fileAt(int index) {

      if (index==0) {
         return file;
      } else {
         return null;
      }

   }

   @Override
   public void markVisited(File entry) {
      // Not implemented
   }

   @Override
   public void addFile(File file) {
      // Not implemented      
   }

   @Override
   public boolean isVisited(File entry) {
      return false;
   }
   
   @Override
   public Object clone() throws CloneNotSupportedException {
      
      // Shallow copy that keeps the current position. A clone taken before next still yields the
      // same File object.
      return super.clone();
      
   }

}
