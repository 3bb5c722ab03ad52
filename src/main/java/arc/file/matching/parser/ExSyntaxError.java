/*
 * Represents a syntax error in profile text as a checked Throwable. It records the input, the line
 * and column of the error, an optional list of expected items and a detail note, and getMessage
 * turns these into a multi-line report.
 */
package arc.file.matching.parser;

import java.util.Vector;

/**
 * @hide from JavaDoc
 */
public class ExSyntaxError extends Throwable {
	
	private String input;
	private int line;
	private int column;
	/**
	 * Items the parser would have accepted at the error; when this is null, getMessage leaves out
	 * the expected section.
	 */
	private Vector expected;
	private String detail;
	
	public ExSyntaxError(String input, int line, int column, Vector expected, String detail) {

		this.input = input;
		this.line = line;
		this.column = column;
		this.expected = expected;
		this.detail = detail;
	}
	
	/**
	 * Leaves expected null, so the report built by getMessage has no expected section.
	 */
	public ExSyntaxError(String input, int line, int column, String detail) {

		this.input = input;
		this.line = line;
		this.column = column;
		this.expected = null;
		this.detail = detail;
	}
	
	/**
	 * An error in a one-line input, such as a function expression; the line is 1.
	 */
	public ExSyntaxError(String input, int column, Vector expected, String detail) {
		this(input, 1, column, expected, detail);
	}

	/**
	 * An error in a one-line input, such as a function expression; the line is 1.
	 */
	public ExSyntaxError(String input, int column, String detail) {
		this(input, 1, column, detail);
	}

	public String getInput() {
		
		return input;	
	}
	public int getLine() {
		return line;
	}
	public int getColumn() {
		return column;
	}
	public String getDetail() {
		return detail;
	}
	
	@Override
	public String getMessage() {
        
        StringBuffer message = new StringBuffer();

        message.append("\nSyntax error in Profile:\n");
        if (this.getInput() != null) {
            message.append("    ");
        	message.append(this.getInput());
        }
        // A column of -1 marks an unknown position and suppresses the whole location block,
        // including the echoed input prefix.
        if (this.getColumn() != -1) {
        	message.append("\n\n");
        	message.append("Error at [line: ");
        	message.append(String.valueOf(this.getLine()));
        	message.append(", column: ");
        	message.append(String.valueOf(this.getColumn()));
        	message.append("]:\n");
            if (this.getInput() != null) {
                message.append("    ");
            	// Echoes the input up to the column, so the column acts as a zero-based offset
            	// that must lie between 0 and the input length; for input "abc(def" and column 4
            	// this prints "abc( ...".
            	message.append(this.getInput().substring(0, this.getColumn()));
            	message.append(" ...\n");
            }
        }
        if (this.getDetail() != null) {
        	message.append("\n");
        	message.append("    ");
        	message.append(this.getDetail());
        }
        if (this.expected != null) {
        	message.append("\n\n");
        	// Exactly one item gets the singular header and any other count gets the plural one;
        	// each item is printed through toString on its own indented line.
        	if (this.expected.size() == 1) {
	        	message.append("    Expected:");
        	} else {
	        	message.append("    Expected one of:");
        	}
        	for (int i=0; i<this.expected.size(); i++) {
        		message.append("\n        ");
        		message.append(this.expected.get(i).toString());
        	}
        }
    

        return message.toString();
	}
}
