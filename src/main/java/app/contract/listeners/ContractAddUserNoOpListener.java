package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Shared stateless instance. The callback only reads INIT_MARKER and does nothing else.
 */
public final class ContractAddUserNoOpListener implements m.g.a.a.j.h_2 {
    public static final ContractAddUserNoOpListener INSTANCE = new ContractAddUserNoOpListener();

    @Override
    public final void a(int i, float f) {
        int initMarker = ContractAddUserActivity.INIT_MARKER;
    }
}
