package arc.file.matching.parser;

public class ProfileCompiler {

	/*
	 * Signals to a lookahead routine that its lookahead succeeded.
	 */
	final static class LookaheadSuccess extends java.lang.Error {
	}
}
