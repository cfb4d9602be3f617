/*
 * Generic reply holding a string code, a message and the raw data as a JsonObject, which is left
 * for the caller to read.
 */
package m.e.a.h.i.i0.json;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonResponse {
	
	@Expose
	@SerializedName("message")
	private String message;
	
	@Expose
	@SerializedName("code")
	private String code;

	@SerializedName("data")
	private JsonObject data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public JsonObject getData() {
		return data;
	}

}
