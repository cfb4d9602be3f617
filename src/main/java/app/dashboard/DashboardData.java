/*
 * Gson model for the dashboard payload, read from the named JSON keys. It holds a list of NewsItem
 * entries and counters for files, folders, and pending, declined, sent and active items.
 */
package app.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardData {
    @SerializedName("news")
    private List<NewsItem> news;

    @SerializedName("files")
    private int fileCount;

    /**
     * trees and actualTreeCount are strings, not ints, so callers must parse them before doing
     * arithmetic.
     */
    @SerializedName("trees")
    private String trees;

    @SerializedName("actualTreeCount")
    private String actualTreeCount;

    @SerializedName("folders")
    private int folderCount;

    /**
     * The pending, decline, sent and active counts have no getters, but Gson still fills them by
     * reflection.
     */
    @SerializedName("pending")
    private int pendingCount;

    @SerializedName("decline")
    private int declineCount;

    @SerializedName("sent")
    private int sentCount;

    @SerializedName("active")
    private int activeCount;

    public List<NewsItem> getNews() { return news; }
    public int getFileCount() { return fileCount; }
    public String getTrees() { return trees; }
    public String getActualTreeCount() { return actualTreeCount; }
    public int getFolderCount() { return folderCount; }
}
