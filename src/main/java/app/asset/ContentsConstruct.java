package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * This class implements a compile construct that matches on the contents 
 * of a file. 
 */
public class ContentsConstruct extends Construct2 {

   /**
    * The start position in the file
    */
   private long start;

   /**
    * The end position in the file
    */
   private long end;

   /**
    * The bytes to find. start is the byte offset where the search begins; end is the offset where
    * it stops, or -1 for a window of exactly the pattern length.
    */
   private byte[] pattern;

   public ContentsConstruct(String name, String pattern, long start, long end) {

      // getBytes() uses the platform default charset, so the bytes of a non-ASCII pattern depend
      // on the platform.
      this(name, pattern.getBytes(), start, end);

   }

   public ContentsConstruct(String name, byte[] pattern, long start, long end) {

      super(name);

      this.pattern = pattern;
      this.start = start;
      this.end = end;      

   }

   @Override
   public boolean matches(FileSystemCompiler compiler, FileSource entry) throws IOException {

      File file = entry.fileAt(0);

      if (file.isDirectory()) {
         return false;
      }

      // The finally closes this stream through scanner.close(), whatever findSequence does.
      FileInputStream input = new FileInputStream(file);

      ByteSequenceScanner scanner = new ByteSequenceScanner(input);

      try {
         
         return scanner.findSequence(pattern, start, end);

      } finally {
         
         scanner.close();
         
      }

   }

}
