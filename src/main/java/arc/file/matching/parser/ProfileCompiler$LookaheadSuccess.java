package arc.file.matching.parser;

/*
 * Signals to a lookahead routine that its lookahead succeeded.
 */
final class ProfileCompiler$LookaheadSuccess extends java.lang.Error {
}
