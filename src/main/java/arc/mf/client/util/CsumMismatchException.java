/*
 * Checked throwable carrying an asset id, the local and server checksums and the file involved in
 * a mismatch. The checksums are stored as longs and exposed only as upper-case hex strings.
 * getMessage combines those strings with the asset id into one sentence.
 */
package arc.mf.client.util;

import java.io.File;

/**
 * Thrown when the local checksum does not match the server's checksum
 */
public class CsumMismatchException extends Throwable
{
    private long assetId;
    private long localChecksum;
    private long serverChecksum;
    private File file;
    
    public CsumMismatchException(
        long assetId,
        long localChecksum,
        long serverChecksum,
        File file)
    {
        this.assetId=assetId;
        this.localChecksum=localChecksum;
        this.serverChecksum=serverChecksum;
        this.file=file;
    }
    
    public long getAssetId()
    {
        return assetId;
    }
    
    public File getFile()
    {
        return file;
    }
    
    public String getLocalChecksum()
    {
        // Long.toHexString reads the value as unsigned and drops leading zeros. So 255 gives FF
        // and -1 gives FFFFFFFFFFFFFFFF.
        return Long.toHexString(localChecksum).toUpperCase();
    }
    
    public String getServerChecksum()
    {
        return Long.toHexString(serverChecksum).toUpperCase();
    }

    @Override
    public String getMessage()
    {
        return "Checksum mismatch (asset id "+assetId+"): The local checksum "+getLocalChecksum()+" didn't equal the server value: "+getServerChecksum();
    }
}
