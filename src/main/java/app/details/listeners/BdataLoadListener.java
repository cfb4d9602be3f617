package app.details.listeners;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers2.AppUtils;

import org.json.JSONException;

/**
 * First step of the cache cleanup chain: hands the "bdata_" key to a DecryptCleanupListener.
 */
public final class BdataLoadListener implements o.b.c.a.a_2 {
    public final ViewFilesDetailsActivity activity;
    public final o.b.b.k_2 cacheStore;

    public BdataLoadListener(ViewFilesDetailsActivity activity, o.b.b.k_2 cacheStore) {
        this.activity = activity;
        this.cacheStore = cacheStore;
    }

    @Override
    public final void call(Object[] obj) {
        ViewFilesDetailsActivity activity = this.activity;
        o.b.b.k_2 cacheStore = this.cacheStore;
        // The argument is read but its text is not used; an empty array throws.
        obj[0].toString();
        StringBuilder localStringBuilder = new StringBuilder();
        // Key is "bdata_<fileId>_<userId>"; with no profile the user part is empty.
        localStringBuilder.append("bdata_");
        String activityFileId = activity.fileId;
        localStringBuilder.append(activityFileId);
        localStringBuilder.append("_");
        AppUtils socketUtils = activity.fileActionHelper;
        String str = "";
        try {
            boolean bl = socketUtils.getUserProfile() != null;
            if (bl) {
                str = socketUtils.getUserProfile().getString("_id");
            }
        } catch (JSONException e) { e.printStackTrace(); }
        localStringBuilder.append(str);
        String string2 = localStringBuilder.toString();
        // The next listener removes this same key, so both must build it the same way.
        cacheStore.c(string2, new DecryptCleanupListener(activity, cacheStore));
    }
}
