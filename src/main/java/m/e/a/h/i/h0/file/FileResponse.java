/*
 * Top-level envelope of the file list call: a status code, a message and an error list, with the
 * paged result under "data", which is the only field given accessors.
 */
package m.e.a.h.i.h0.file;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//This Class Maps the File List API Response

public class FileResponse {
	
	@SerializedName("code")
	private int code;
	
	@SerializedName("message")
	private String message;
	
	@SerializedName("error")
	private List<Object> error;
	
	@SerializedName("data")
	private PagedResponse data;

	public PagedResponse getData() {
		return data;
	}

	public void setData(PagedResponse data) {
		this.data = data;
	}

}
