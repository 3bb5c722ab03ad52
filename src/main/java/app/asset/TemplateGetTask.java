/*
 * Passes the previous future's result on as its own, cast to TextSearchReply.
 */
package app.asset;

class TemplateGetTask extends DerivedFuture {
  @Override
  protected void start() {
    setResult((TextSearchReply)getPast().getResult());
  }
}
