/*
 * Computes a table-driven 32-bit cyclic redundancy checksum through the Checksum interface, with
 * one 256-entry table shared by every instance.
 */
package app.asset;

import java.util.zip.Checksum;

public class Crc32 implements Checksum {
    private static final int[] table = buildTable();

    private static int[] buildTable() {
        int[] table = new int[256];

        for (int n=0; n<256; ++n) {
            int c = n;
            int k = 8;
            // Each table entry starts as its byte value and is shifted right eight times, XORing
            // in the constant whenever the bit shifted out is 1.
            while (--k>=0) { // for each bit in the current byte
                if ((c&1)!=0) {
                    c=0xedb88320^(c>>>1);
                }
                else {
                    c=c>>>1;
                }
            }
            table[n]=c;
        }
        return table;
    }
    
    private int crc;

    @Override
    public void reset() {
        crc=0;
    }

    @Override
    public long getValue() {
        return crc&0xffffffffL;
    }

    public void setValue(int crc){
        this.crc=crc;
    }

    @Override
    public void update(int b) {
        // The running value is inverted before and after each pass, so crc always holds a finished
        // checksum and setValue can resume from one.
        int c = ~crc;
        c = table[(c ^ b)&0xff]^(c>>>8);
        crc = ~c;
    }

    @Override
    public void update(byte[] b, int off, int len) {
        int c = ~crc;
        while (--len>=0) {
            c = table[(c ^ b[off++])&0xff]^(c>>>8);
        }
        crc = ~c;
    }

    public void update(byte[] b) {
        update(b,0,b.length); 
    } 
}
