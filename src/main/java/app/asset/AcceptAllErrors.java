/*
 * Error policy whose log returns true for every error passed in, whatever its label, request or
 * type.
 */
package app.asset;

class AcceptAllErrors implements LogSink {
  @Override
  public boolean log(String label, String request, String context, int type, Throwable e) {
    return true;
  }
}
