/*
 * Envelope of the share-details call; code is a boxed Long, so it is null rather than 0 when
 * absent, and only data has a getter.
 */
package m.e.a.h.i.h0.share;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareResponse {
	
	@SerializedName("code")
	private Long code;
	
	@SerializedName("data")
	private ShareDetails data;
	
	@SerializedName("error")
	private List<Object> error;
	
	@SerializedName("message")
	private String message;

	public ShareDetails getData() {
		return data;
	}


}
