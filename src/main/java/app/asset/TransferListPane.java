/*
 * Table pane listing the tasks reported by the transfer queue. It defines eleven columns keyed 0
 * to 10, and each cell is drawn from the row's TransferTaskRow. It registers a TransferListUpdater
 * that adds and removes rows on the UI thread as the queue reports changes.
 */
package app.asset;

import java.util.ArrayList;

import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

public class TransferListPane extends StackPane {

    public TransferListPane() {

        int index = 0;
        final ArrayList rows = new ArrayList();
        final DataTable dataTable = new DataTable();
        // Removes any cap on the number of rows shown.
        dataTable.setLimit(Integer.MAX_VALUE);
        dataTable.setLoadingEnabled(true);
        dataTable.setEmptyNode(new Text("No transfers"));

        // Three columns have no title or tooltip: this status icon and the last two pane columns.
        dataTable.addColumnWithWidth(Integer.valueOf(index++), null, null, new TransferStatusColumn(this), 32.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), "Transfer", "The file, directory, namespace or asset being transferred", new TransferNameColumn(this), 220.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), "Current item", "The name of the current file or asset.", new CurrentItemColumn(this), 240.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), "Current rate", "The transfer rate over the last interval.", new RateColumn(this), 100.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), "Average rate", "The transfer rate since the transfer started.", new AverageRateColumn(this), 100.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), "Size", "Size of this transfer.", new CountColumn(this), 80.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), "Synopsis", "A synopsis of the file transfer", new PropertiesColumn(this), 200.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), "Progress", "The transfer progress.", new ProgressColumn(this), 120.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), "Status", "The status of the transfer.", new StatusColumn(this), 140.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), null, null, new TransferRateColumn(this), 90.0);
        dataTable.addColumnWithWidth(Integer.valueOf(index++), null, null, new TransferSizeColumn(this), 90.0);
        getChildren().add(dataTable);

        // index is now the column count, 11. The updater uses it to fill one value per column in
        // each new row, and it shares the rows list with the table.
        TransferQueue.addListener(new TransferListUpdater(this, index, rows, dataTable));
    }
}
