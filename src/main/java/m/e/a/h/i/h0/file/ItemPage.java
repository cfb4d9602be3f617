/*
 * Holds one page of FileEntry items under "data" plus a "path" list kept as untyped Objects, and
 * sits inside PagedResponse.
 */
package m.e.a.h.i.h0.file;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemPage {
	
	@SerializedName("data")
	private List<FileEntry> data;
	
	@SerializedName("path")
	private List<Object> path;

	public List<FileEntry> getData() {
		return data;
	}

	public void setData(List<FileEntry> data) {
		this.data = data;
	}

}
