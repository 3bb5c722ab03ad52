/*
 * Reads characters from a Reader into a circular buffer and records each character's line and
 * column. beginToken marks a token start, readChar reads on, backup steps back and getImage
 * returns the token text. Three parallel arrays share the index bufferPos, and tokenBegin marks
 * the oldest slot a refill must keep. fillBuff either wraps to the front, grows the arrays by
 * 2048, or reads into free space. Backed-up characters are replayed without recounting lines and
 * columns.
 */
package app.asset;

import java.io.IOException;
import java.io.Reader;

public class JavaCharStream
{
  int bufferSize;
  /**
   * End of the region fillBuff may currently read into; it drops below bufferSize after a wrap so
   * the token starting at tokenBegin is not overwritten.
   */
  int bufferLimit;
  /**
   * Set to -1 while beginToken reads, telling fillBuff that no earlier data needs keeping.
   */
  int tokenBegin;
  /**
   * Index of the last character returned; -1 before the first read.
   */
  public int bufferPos = -1;
  protected int[] lineBuffer;
  protected int[] columnBuffer;
  protected int column = 0;
  protected int line = 1;
  protected boolean prevCharCR = false;
  protected boolean prevCharLF = false;
  protected Reader inputReader;
  protected char[] buffer;
  /**
   * End of valid data; readChar refills when bufferPos reaches it.
   */
  protected int filled = 0;
  /**
   * Characters backed up but not yet re-read; readChar serves these from the buffer before reading
   * input.
   */
  protected int pushbackCount = 0;
  protected int tabSize = 8;

  /**
   * Grows all three arrays by 2048 and moves the token to index 0. When wrapped, the token runs
   * from tokenBegin to the array end and on from 0, so both pieces are copied in order. Example:
   * size 4096, tokenBegin 4000, bufferPos 50 copies 96 then 50 characters and leaves bufferPos at
   * 146.
   */
  protected void expandBuff(boolean wrapped) {
    char[] newBuffer = new char[bufferSize + 2048];
    int[] newLineBuffer = new int[bufferSize + 2048];
    int[] newColumnBuffer = new int[bufferSize + 2048];
    try
    {
      if (wrapped)
      {
        System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
        System.arraycopy(buffer, 0, newBuffer, bufferSize - tokenBegin, bufferPos);
        buffer = newBuffer;

        System.arraycopy(lineBuffer, tokenBegin, newLineBuffer, 0, bufferSize - tokenBegin);
        System.arraycopy(lineBuffer, 0, newLineBuffer, bufferSize - tokenBegin, bufferPos);
        lineBuffer = newLineBuffer;

        System.arraycopy(columnBuffer, tokenBegin, newColumnBuffer, 0, bufferSize - tokenBegin);
        System.arraycopy(columnBuffer, 0, newColumnBuffer, bufferSize - tokenBegin, bufferPos);
        columnBuffer = newColumnBuffer;

        this.filled = (this.bufferPos += this.bufferSize - this.tokenBegin);
      } else {
        System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
        buffer = newBuffer;

        System.arraycopy(lineBuffer, tokenBegin, newLineBuffer, 0, bufferSize - tokenBegin);
        lineBuffer = newLineBuffer;

        System.arraycopy(columnBuffer, tokenBegin, newColumnBuffer, 0, bufferSize - tokenBegin);
        columnBuffer = newColumnBuffer;

        this.filled = (this.bufferPos -= this.tokenBegin);
      }
    } catch (Throwable t) {
      // Any copy failure surfaces as an Error carrying only the original message.
      throw new Error(t.getMessage());
    }
    this.bufferSize += 2048;
    this.bufferLimit = this.bufferSize;
    this.tokenBegin = 0;
  }

  protected void fillBuff()
    throws IOException
  {
    if (this.filled == this.bufferLimit)
    {
      // The buffer is filled to its end. A token starting past 2048 lets reading wrap to the
      // front, up to tokenBegin. No kept token restarts at 0. Otherwise the arrays grow.
      if (this.bufferLimit == this.bufferSize)
      {
        if (this.tokenBegin > 2048)
        {
          this.filled = 0;
          this.bufferPos = 0;
          this.bufferLimit = this.tokenBegin;
        }
        else if (this.tokenBegin < 0) {
          this.filled = 0;
          this.bufferPos = 0;
        }
        else {
          expandBuff(false);
        }
      }
      else if (this.bufferLimit > this.tokenBegin)
        this.bufferLimit = this.bufferSize;
      else if (this.tokenBegin - this.bufferLimit < 2048)
        expandBuff(true);
      else {
        this.bufferLimit = this.tokenBegin;
      }

    }

    try
    {
      int i;
      // End of input closes the reader and is reported to the caller as an IOException.
      if ((i = this.inputReader.read(this.buffer, this.filled, this.bufferLimit - this.filled)) == -1)
      {
        this.inputReader.close();
        throw new IOException();
      }

      this.filled += i;
    } catch (IOException e) {
      // Undoes the increment readChar made, so a failed read leaves the position unchanged;
      // backup(0) only wraps -1 to the last slot. An interrupted beginToken gets its start set to
      // that position.
      this.bufferPos -= 1;
      backup(0);
      if (this.tokenBegin == -1) this.tokenBegin = this.bufferPos;
      throw e;
    }
  }

  /**
   * tokenBegin is set after the read, to the slot the first character landed in, which may be 0
   * after a refill.
   */
  public char beginToken() throws IOException
  {
    this.tokenBegin = -1;
    char c = readChar();
    this.tokenBegin = this.bufferPos;

    return c;
  }

  protected void updateLineColumn(char c) {
    // The column is advanced first, and a newline's line change is deferred to the following
    // character, so the newline itself keeps its old line. CR followed by LF counts as one line
    // break.
    this.column += 1;

    if (this.prevCharLF) {
      this.prevCharLF = false;
      int prevLine = this.line; this.line = (prevLine + 1); this.column = 1;
    } else if (this.prevCharCR) {
      this.prevCharCR = false;
      if (c == '\n') {
        this.prevCharLF = true;
      } else {
        int prevLine = this.line; this.line = (prevLine + 1); this.column = 1;
      }
    }

    switch (c)
    {
    case '\r':
      this.prevCharCR = true;
      break;
    case '\n':
      this.prevCharLF = true; break;
    case '\t':
      this.column -= 1;
      // Moves to the next tab stop. With tabSize 8, a tab after a character at column 3 is
      // recorded at column 8, and the next character at 9.
      this.column += this.tabSize - this.column % this.tabSize;
    default:
      break;
    }

    this.lineBuffer[this.bufferPos] = this.line;
    this.columnBuffer[this.bufferPos] = this.column;
  }

  public char readChar()
    throws IOException
  {
    char c;
    // Replayed characters keep the line and column stored when they were first read.
    if (this.pushbackCount > 0) {
      this.pushbackCount -= 1;
      if (++this.bufferPos == this.bufferSize) this.bufferPos = 0;
      return this.buffer[this.bufferPos];
    }
    if (++this.bufferPos >= this.filled) fillBuff();

    c = this.buffer[this.bufferPos];

    updateLineColumn(c);
    return c;
  }

  public int getEndColumn()
  {
    return this.columnBuffer[this.bufferPos];
  }

  public int getEndLine() {
    return this.lineBuffer[this.bufferPos];
  }

  public int getBeginColumn() {
    return this.columnBuffer[this.tokenBegin];
  }

  public int getBeginLine() {
    return this.lineBuffer[this.tokenBegin];
  }

  /**
   * Moves bufferPos back by amount, wrapping below 0 to the array's end, and counts those
   * characters for readChar to replay.
   */
  public void backup(int amount) {
    this.pushbackCount += amount;
    if ((this.bufferPos -= amount) < 0)
      this.bufferPos += this.bufferSize;
  }

  public JavaCharStream(Reader dstream, int startline, int startcolumn, int buffersize)
  {
    this.inputReader = dstream;
    this.line = startline;
    // Stored one less because updateLineColumn increments before recording, so the first character
    // gets startcolumn.
    this.column = (startcolumn - 1);

    this.bufferSize = buffersize;
    this.bufferLimit = buffersize;
    this.buffer = new char[buffersize];
    this.lineBuffer = new int[buffersize];
    this.columnBuffer = new int[buffersize];
  }

  public JavaCharStream(Reader dstream, int startline, int startcolumn)
  {
    this(dstream, startline, startcolumn, 4096);
  }

  /**
   * The arrays are reallocated only when the size changes; otherwise they are reused, and all
   * position and line-ending state is reset.
   */
  public void reInit(Reader dstream, int startline, int startcolumn, int buffersize)
  {
    this.inputReader = dstream;
    this.line = startline;
    this.column = (startcolumn - 1);

    if ((this.buffer == null) || (buffersize != this.buffer.length)) {
      this.bufferSize = buffersize;
      this.bufferLimit = buffersize;
      this.buffer = new char[buffersize];
      this.lineBuffer = new int[buffersize];
      this.columnBuffer = new int[buffersize];
    }
    this.prevCharCR = false;
    this.prevCharLF = false;
    this.filled = 0;
    this.pushbackCount = 0;
    this.tokenBegin = 0;
    this.bufferPos = -1;
  }

  public void reInit(Reader dstream, int startline, int startcolumn)
  {
    reInit(dstream, startline, startcolumn, 4096);
  }

  public String getImage()
  {
    // When the token wraps, its tail from tokenBegin to the array end is joined with the head from
    // 0 through bufferPos.
    if (this.bufferPos >= this.tokenBegin) {
      return new String(this.buffer, this.tokenBegin, this.bufferPos - this.tokenBegin + 1);
    }
    return new String(this.buffer, this.tokenBegin, this.bufferSize - this.tokenBegin) + new String(this.buffer, 0, this.bufferPos + 1);
  }
}
