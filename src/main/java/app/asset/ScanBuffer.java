/*
 * A character buffer for a scanner that reads from a Reader into a circular array and records the
 * line and column of each buffered character. This lets a token's start and end positions and its
 * text be read back. readChar marks where a token starts, and each later readCharInternal extends
 * it. backup steps back over characters, which are then read again from the buffer without
 * updating positions. When the array fills, fillBuffer either wraps around to reuse the space
 * before tokenBegin or grows the array by 2048 chars, keeping the current token in one piece.
 */
package app.asset;

import java.io.IOException;
import java.io.Reader;

public class ScanBuffer {
    /**
     * Current array length; grows by 2048 in expandBuffer.
     */
    int available;
    /**
     * End of the region fillBuffer may write into; after a wrap it is tokenBegin, so the token is
     * not overwritten.
     */
    int bufferLimit;
    /**
     * Index of the current token's first char; -1 while readChar fetches, meaning no token needs
     * keeping.
     */
    int tokenBegin;
    /**
     * Index of the last char returned; -1 before any read.
     */
    public int bufferPos = -1;
    /**
     * Parallel to buffer: the line and column of the char in the same slot.
     */
    protected int bufferLines[];
    protected int bufferColumns[];

    protected int column = 0;
    protected int line = 1;

    protected boolean prevCharIsCR = false;
    protected boolean prevCharIsLF = false;

    protected Reader inputReader;

    protected char buffer[];
    /**
     * One past the last char read from the Reader; moving past it triggers fillBuffer.
     */
    protected int maxNextCharInd = 0;
    /**
     * Chars stepped back over that are still to be read again from the buffer.
     */
    protected int backupCount = 0;

    /**
     * Tab stops fall every 8 columns.
     */
    protected int tabSize = 8;


    /**
     * Copies the token from tokenBegin onward to index 0 of a new array 2048 chars longer. With
     * wrap-around, the tail of the old array is copied first and indices 0 to bufferPos follow it.
     * Example: available 4096, tokenBegin 4000 and bufferPos 50 copy 96 then 50 chars, and
     * bufferPos becomes 146.
     */
    protected void expandBuffer(boolean wrapAroundFlag) {
        char[] buffer = new char[available + 2048];
        int[] bufferLines = new int[available + 2048];
        int[] bufferColumns = new int[available + 2048];

        try {
            if (wrapAroundFlag) {
                System.arraycopy(this.buffer, tokenBegin, buffer, 0, available - tokenBegin);
                System.arraycopy(this.buffer, 0, buffer, available - tokenBegin, bufferPos);
                this.buffer = buffer;

                System.arraycopy(this.bufferLines, tokenBegin, bufferLines, 0, available - tokenBegin);
                System.arraycopy(this.bufferLines, 0, bufferLines, available - tokenBegin, bufferPos);
                this.bufferLines = bufferLines;

                System.arraycopy(this.bufferColumns, tokenBegin, bufferColumns, 0, available - tokenBegin);
                System.arraycopy(this.bufferColumns, 0, bufferColumns, available - tokenBegin, bufferPos);
                this.bufferColumns = bufferColumns;

                maxNextCharInd = (bufferPos += (available - tokenBegin));
            } else {
                System.arraycopy(this.buffer, tokenBegin, buffer, 0, available - tokenBegin);
                this.buffer = buffer;

                System.arraycopy(this.bufferLines, tokenBegin, bufferLines, 0, available - tokenBegin);
                this.bufferLines = bufferLines;

                System.arraycopy(this.bufferColumns, tokenBegin, bufferColumns, 0, available - tokenBegin);
                this.bufferColumns = bufferColumns;

                // Example without wrap: tokenBegin 100 and bufferPos 4096 give bufferPos and
                // maxNextCharInd 3996.
                maxNextCharInd = (bufferPos -= tokenBegin);
            }
        } catch (Throwable t) {
            // Any copy failure becomes an Error carrying only the message.
            throw new Error(t.getMessage());
        }

        // Sizes change only after copying; tokenBegin 0 matches the token's new position.
        available += 2048;
        bufferLimit = available;
        tokenBegin = 0;
    }

    protected void fillBuffer() throws IOException {
        // The writable region changes only when it is full; otherwise reading continues at
        // maxNextCharInd.
        if (maxNextCharInd == bufferLimit) {
            if (bufferLimit == available) {
                // More than 2048 free chars before the token means wrap to 0 and write up to
                // tokenBegin. Example: with available 4096, tokenBegin 3000 wraps, while
                // tokenBegin 1000 grows the array.
                if (tokenBegin > 2048) {
                    maxNextCharInd = bufferPos = 0;
                    bufferLimit = tokenBegin;
                } else if (tokenBegin < 0) {
                    maxNextCharInd = bufferPos = 0;
                } else {
                    expandBuffer(false);
                }
            } else if (bufferLimit > tokenBegin) {
                bufferLimit = available;
            } else if ((tokenBegin - bufferLimit) < 2048) {
                expandBuffer(true);
            } else {
                bufferLimit = tokenBegin;
            }
        }

        int i;
        try {
            // Reads at most the free room; end of stream closes the reader and is reported as an
            // IOException.
            if ((i = inputReader.read(buffer, maxNextCharInd,
                    bufferLimit - maxNextCharInd)) == -1) {
                inputReader.close();
                throw new IOException();
            } else {
                maxNextCharInd += i;
            }
        } catch (IOException e) {
            // Undoes the advance from readCharInternal so the read can be tried again; backup(0)
            // only wraps a -1 to the array end. With no token open, the token then starts at that
            // position.
            --bufferPos;
            backup(0);
            if (tokenBegin == -1) {
                tokenBegin = bufferPos;
            }
            throw e;
        }
    }

    /**
     * Starts a new token at the char it returns; tokenBegin is -1 during the read so fillBuffer
     * may reuse the whole array.
     */
    public char readChar() throws IOException {
        tokenBegin = -1;
        char c = readCharInternal();
        tokenBegin = bufferPos;
        return c;
    }

    /**
     * A line break takes effect on the char after it, so a newline keeps the position of the line
     * it ends; CR followed by LF counts as one break.
     */
    protected void updateLineColumn(char c) {
        column++;

        if (prevCharIsLF) {
            prevCharIsLF = false;
            // Sets column to 1 and adds that 1 to line in one step.
            line += (column = 1);
        } else if (prevCharIsCR) {
            prevCharIsCR = false;
            if (c == '\n') {
                prevCharIsLF = true;
            } else {
                line += (column = 1);
            }
        }

        switch( c ) {
            case '\r':
                prevCharIsCR = true;
                break;
            case '\n':
                prevCharIsLF = true;
                break;
            case '\t':
                // Tab example: column 3 after the increment becomes 2 + (8 - 2) = 8, so the next
                // char lands at column 9.
                column--;
                column += (tabSize - (column % tabSize));
               break;
            default:
                break;
        }

        // Stored per slot so the begin and end getters can read the position of any buffered char.
        bufferLines[bufferPos] = line;
        bufferColumns[bufferPos] = column;
    }

    public char readCharInternal() throws IOException {
        char c;

        // Chars read again after backup come straight from the buffer, with positions recorded on
        // their first read; bufferPos wraps at the array end.
        if (backupCount > 0) {
            backupCount--;

            if (++bufferPos == available) {
                bufferPos = 0;
            }

            c = buffer[bufferPos];

            return c;
        }

        // Past the last char read, the buffer is refilled first; fillBuffer may move bufferPos and
        // other indices.
        if (++bufferPos >= maxNextCharInd) {
            fillBuffer();
        }

        c = buffer[bufferPos];

        updateLineColumn(c);

        return c;
    }

    /**
     * Positions of the last char read, and of the token's first char.
     */
    public int getEndColumn() {
        return bufferColumns[bufferPos];
    }

    public int getEndLine() {
        return bufferLines[bufferPos];
    }

    public int getBeginColumn() {
        return bufferColumns[tokenBegin];
    }

    public int getBeginLine() {
        return bufferLines[tokenBegin];
    }

    /**
     * Steps back backupNumber chars, wrapping below 0; the next backupNumber reads return them
     * again. Example: available 4096, bufferPos 1 and backup(3) give 4094.
     */
    public void backup(int backupNumber) {
        backupCount += backupNumber;

        if ((bufferPos -= backupNumber) < 0) {
            bufferPos += available;
        }
    }

    /**
     * bufferLineNumber sets the initial array size; column starts one less because the first read
     * adds 1.
     */
    public ScanBuffer(Reader dstream, int startingLine, int startingColumn, int bufferLineNumber) {
        inputReader = dstream;
        line = startingLine;
        column = startingColumn - 1;
        available = bufferLineNumber;
        bufferLimit = bufferLineNumber;
        buffer = new char[bufferLineNumber];
        bufferLines = new int[bufferLineNumber];
        bufferColumns = new int[bufferLineNumber];
    }

    public ScanBuffer(Reader dstream, int startingLine, int startingColumn) {
        this(dstream, startingLine, startingColumn, 4096);
    }

    /**
     * Keeps the arrays when the size matches, otherwise allocates new ones; all read positions go
     * back to before the first char.
     */
    public void reInit(Reader dstream, int startingLine, int startingColumn, int bufferLineNumber) {
        inputReader = dstream;
        line = startingLine;
        column = startingColumn - 1;

        if (buffer == null || bufferLineNumber != buffer.length) {
            available = bufferLineNumber;
            bufferLimit = bufferLineNumber;
            buffer = new char[bufferLineNumber];
            bufferLines = new int[bufferLineNumber];
            bufferColumns = new int[bufferLineNumber];
        }

        prevCharIsCR = false;
        prevCharIsLF = false;

        maxNextCharInd = 0;
        backupCount = 0;
        tokenBegin = 0;
        bufferPos = -1;
    }

    public void reInit(Reader dstream, int startingLine, int startingColumn) {
        reInit(dstream, startingLine, startingColumn, 4096);
    }

    /**
     * Token text from tokenBegin to bufferPos inclusive; a wrapped token joins the array tail with
     * its head. Example: available 4096, tokenBegin 4094 and bufferPos 1 give 2 + 2 chars.
     */
    public String getImage() {
        if (bufferPos >= tokenBegin) {
            return new String(buffer, tokenBegin, bufferPos - tokenBegin + 1);
        } else {
            return new String(buffer, tokenBegin, available - tokenBegin) +
                    new String(buffer, 0, bufferPos + 1);
        }
    }

}
