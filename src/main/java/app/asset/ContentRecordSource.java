package app.asset;

import arc.message.DimeRecord;

import java.io.IOException;

/**
 * Creates the record of a content when it is first needed.
 */
public interface ContentRecordSource {

	/**
	 * Creation can fail on malformed DIME data as well as on I/O.
	 */
	ContentRecord createRecord() throws DimeRecord.ExInvalidDIMEFormat, IOException;

	/**
	 * Frees what the source holds; no record is created afterwards.
	 */
	void release() throws DimeRecord.ExInvalidDIMEFormat, IOException;
}
