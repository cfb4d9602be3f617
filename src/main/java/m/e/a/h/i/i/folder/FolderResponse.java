/*
 * Envelope of the folder list call, carrying a code, a message and errors, with the FolderPage
 * under "data" as the only field given accessors.
 */
package m.e.a.h.i.i.folder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderResponse {
	
	@SerializedName("code")
	private int code;
	
	@SerializedName("message")
	private String message;
	
	@SerializedName("error")
	private List<Object> error;
	
	@SerializedName("data")
	private FolderPage data;

	public FolderPage getData() {
		return data;
	}

	public void setData(FolderPage data) {
		this.data = data;
	}

}
