/*
 * Inner layer of the log listing: the "logs" array becomes ActivityLog objects, null when absent,
 * and totalCount stays 0 without its key.
 */
package app.drive.model.logs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogListData {

   @SerializedName("logs")
   private List<ActivityLog> logs;

   @SerializedName("totalCount")
    private int totalCount;

    public List<ActivityLog> getLogs() {
        return logs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setLogs(List<ActivityLog> logs) {
        this.logs = logs;
    }
}
