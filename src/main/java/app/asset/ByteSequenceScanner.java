package app.asset;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Searches a stream once for a byte pattern within a window. The stream is consumed, so each
 * instance serves one search.
 */
class ByteSequenceScanner {

   InputStream stream = null;

   /**
    * Stays -1 until findSequence sets the window size.
    */
   long remaining = -1l;

   public ByteSequenceScanner(InputStream stream) {

      this.stream = stream;

   }

   /**
    * testDistance is an absolute end offset, not a length. pattern must not be empty, since
    * pattern[0] is read for every candidate byte.
    */
   public boolean findSequence(byte[] pattern, long start, long testDistance) throws IOException {

      // Skip to offset position
      skipBytes(start);

      // Allow bytes of a failed partial match to be scanned again
      PushbackInputStream pushback = new PushbackInputStream(stream, pattern.length);
      stream = pushback;

      // If no range is specified, default to length of the pattern
      if (testDistance==-1) {
         // For example, start 10 and a 4-byte pattern give an end of 14, so remaining becomes 4.
         testDistance = start + pattern.length;
      }

      // Set the remaining number of bytes
      setRemaining(testDistance - start);

      // Read first byte
      int byteRead = stream.read();

      // Loop until we reach the end range of the stream (and thus exhaust the search space)
      while (byteRead!=-1) {

         // Test to see if we have a match for the next byte
         if (byteRead == pattern[0]) {

            // We may have a match
            boolean isMatch = true;

            // Read next to determine if we have a match on remaining bytes
            for (int j=0;j<pattern.length-1;j++ ) {

               // Read next byte
               byteRead = stream.read();
               
               // Decrement the number of bytes remaining
               decrement();               

               // If end of stream is reached, abort the search and return false.
               if (byteRead==-1) {
                  return false;               
               }
               
               // If the bytes don't match, resume scanning from the byte after the candidate start
               if (byteRead != pattern[j+1]) {

                  pushback.unread(byteRead);
                  pushback.unread(pattern, 1, j);
                  remaining += j + 1;
                  byteRead = stream.read();
                  decrement();
                  isMatch = false;
                  break;

               }

            }

            // If all bytes matched, return true
            if (isMatch) {               
               return true;
            }

         } else {

            // Read next byte
            byteRead = stream.read();
            
            // Decrement the number of bytes remaining
            decrement();

         }

         // Check to see if we are inside or outside of the range
         long remaining = getRemaining();
         
         if (remaining<=0) {            
            // The window is spent, so the loop ends as if the stream had ended.
            byteRead = -1;            
         }         

      }

      // Have reached the end of the stream without a match. Return false.
      return false;

   }

   private void skipBytes(long count) throws IOException {

      while (count > 0) {
         long skipped = stream.skip(count);
         if (skipped <= 0) {
            if (stream.read() == -1) {
               break;
            }
            skipped = 1;
         }
         count -= skipped;
      }

   }

   private void setRemaining(long remaining) {

      this.remaining = remaining;

   }

   private long getRemaining() {

      return this.remaining;

   }

   private void decrement() {
      remaining--;
   }

   /**
    * Closes the stream handed to the constructor, so the caller must not use it afterwards.
    */
   public void close() throws IOException {

      if (stream!=null) {
         stream.close();
      }

   }


}
