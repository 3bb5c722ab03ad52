/*
 * Task queued by ShareableResolvedCallback. It passes the resolved share, cast to
 * DownloadShareable, to the form's showCreated; a share of another type would throw
 * ClassCastException.
 */
package app.asset;

class ShareSubmitTask implements Task2 {

    final Shareable result;
    final ShareableResolvedCallback owner;

    ShareSubmitTask(ShareableResolvedCallback owner, Shareable result) {

        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {

        owner.form.showCreated((DownloadShareable) result);
    }

}
