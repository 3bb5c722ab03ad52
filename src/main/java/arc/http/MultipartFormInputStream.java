package arc.http;

import app.asset.ArchiveEntry;
import app.asset.CollectionUtils2;

import java.util.List;

/** Multipart form entity body holding the attached parts. */
public class MultipartFormInputStream {

   public int partCount() {
      // The count comes from CollectionUtils2.size, so parts is read only through it.
      return CollectionUtils2.size(parts);
   }


   public ArchiveEntry getPart(int num) {
      // The index must be below partCount; callers check this first.
      return (ArchiveEntry)parts.get(num);
   }



   private List parts;
}
