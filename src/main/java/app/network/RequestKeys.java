package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The end callback passed to the loading button's start and revert calls. Nothing runs when the
 * animation ends.
 */
public final class RequestKeys implements Function0<Unit> {
    public static final RequestKeys ParamsKey = new RequestKeys();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
