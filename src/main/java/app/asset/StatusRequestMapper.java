/*
 * Converts the status service response into an AssetStatusSummary and ignores the error list. A
 * null result gives a null summary.
 */
package app.asset;

import java.util.List;

class StatusRequestMapper implements ServiceHandler<AssetStatusSummary> {
    final SinkTransferDialog dialog;

    StatusRequestMapper(SinkTransferDialog dialog) {
        this.dialog = dialog;
 }

    @Override
    public AssetStatusSummary handle(XmlElement result, List errors) {
        return AssetStatusSummary.fromResponse(result);
 }
}
