package app.contract.listeners;

import api.model.history.HistoryResponse;
import app.contract.folder.list.DateChangeStatusAdapter;

/**
 * The date-change status list's listener: a row tap (ContractFileDetailsClickListener) opens that
 * entry's reason from this history.
 */
public final class FileDetailsCallback implements DateChangeStatusAdapter.Listener {
    public final ContractFileDetailsCallback outer;
    public final HistoryResponse history;

    public FileDetailsCallback(ContractFileDetailsCallback outer, HistoryResponse history) {
        this.outer = outer;
        this.history = history;
    }
}
