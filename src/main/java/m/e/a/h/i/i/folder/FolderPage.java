/*
 * One page of FolderEntry items with a total count, carried under FolderResponse's "data"; unlike
 * the file listing, no extra wrapper sits between them.
 */
package m.e.a.h.i.i.folder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderPage {
	
	@SerializedName("data")
	private List<FolderEntry> data;
	
	@SerializedName("totalCount")
	private int totalCount;
	
	public List<FolderEntry> getData() {
		return data;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setData(List<FolderEntry> data) {
		this.data = data;
	}

}
