package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.Objects;

/**
 * When called, it removes this file's uploads_temp entry from connection and then calls j() on it.
 */
public final class UploadTempCallListener implements o.b.c.a.a_2 {
    public final ContractFileDetailsActivity activity;
    public final o.b.b.k_2 connection;

    @Override
    public final void call(Object[] args) {
        ContractFileDetailsActivity contractFileDetailsActivity = this.activity;
        o.b.b.k_2 connection = this.connection;
        Objects.requireNonNull(contractFileDetailsActivity);
        // Any exception, including one from an empty args array, is printed and swallowed. If an
        // earlier step throws, j() is skipped.
        try {
            // The key joins the contract and file ids: contract 12 and file 7 give
            // "uploads_temp_12_7".
            String key = String.format("uploads_temp_%s_%s", contractFileDetailsActivity.contractId, contractFileDetailsActivity.fileId);
            connection.a_4.remove(key);
            args[0].toString();
            connection.j();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public UploadTempCallListener(ContractFileDetailsActivity contractFileDetailsActivity, o.b.b.k_2 connection) {
        this.activity = contractFileDetailsActivity;
        this.connection = connection;
    }
}
