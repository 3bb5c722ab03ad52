package arc.http;

import app.asset.CollectionUtils;
import app.asset.ArchiveEntry;

import java.util.List;

/** Multipart form entity body holding the attached parts. */
public class MultipartFormInputStream {

   public int partCount() {
      // The count comes from CollectionUtils.sizeOf, so parts is read only through it.
      return CollectionUtils.sizeOf(parts);
   }


   public ArchiveEntry getPart(int num) {
      // The index must be below partCount; callers check this first.
      return (ArchiveEntry)parts.get(num);
   }



   private List parts;

	/** Signals a syntax error in the form stream. */
	public static class ExSyntax extends Exception {
	}

	/** Signals the form has more attachments than allowed. */
	public static class ExTooManyAttachments extends Exception {

	   public ExTooManyAttachments() {
	      // Thrown when a form carries more than the one allowed file attachment.
	      super("Form attachments only support one (1) file attachment.");
	   }

	}

	/** Signals that the end of the form was reached before
	 *  the end of the last attachment.
	 */
	public static class ExUnexpectedEndOfForm extends Exception {

	   public ExUnexpectedEndOfForm() {
	      // The form ended before its last attachment was complete.
	      super("Incomplete form attachment.");
	   }

	}
}
