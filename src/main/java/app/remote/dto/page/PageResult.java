/*
 * Page of FeedItem rows plus a count, filled by Gson from the envelope's data object; setRows
 * swaps the list reference.
 */
package app.remote.dto.page;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageResult {

    @SerializedName("count")
    private int count;

    @SerializedName("rows")
    private List<FeedItem> rows;


    public int getCount() {
        return count;
    }


    public List<FeedItem> getRows() {
        return rows;
    }

    public void setRows(List<FeedItem> rows) {
        this.rows = rows;
    }
}
