package app.contract.listeners;

import android.graphics.Canvas;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

/**
 * Shared stateless instance. The draw callback ignores its arguments and draws nothing.
 */
public final class ContractCanvasNoOpListener implements m.g.a.a.j.b {
    public static final ContractCanvasNoOpListener INSTANCE = new ContractCanvasNoOpListener();

    @Override
    public final void a(Canvas canvas, float f, float f2, int i) {
        int initMarker = ContractAddUserActivity.INIT_MARKER;
    }
}
