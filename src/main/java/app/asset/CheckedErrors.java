package app.asset;

/**
 * Allow not found errors to pass as undefined value, but everything else is an error.
 */
class CheckedErrors implements LogSink {
  @Override
  public boolean log(String label, String request, String context, int type, Throwable e) {
    // Only not found errors are accepted, so the resolve ends with an undefined value.
    return ExceptionUtil.isNotFound(e);
  }
}
