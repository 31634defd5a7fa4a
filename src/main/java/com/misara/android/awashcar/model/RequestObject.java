/*
 * Builds the JSON request body for the server. Callers fill the fields through the setters, then
 * call resultJson, which puts the location query built by resutParms under the key Parms. Each
 * call reads the current field values into new JSONObject instances, so the setters must run
 * first, and any later change needs another call.
 */
package com.misara.android.awashcar.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务器的JSON数据合成规则
 */
public class RequestObject {

	private String Token;
	private String TypeName;
	private String Method;
	private JSONObject Parms;
	private String Format;
	
	private String Lng;
	private String Lat;
	private int Size;
	private int Range;
	
	/**
	 *	合成请求服务器的JSON数据结构
	 * @return
	 * @throws JSONException
	 */
	public JSONObject resultJson() throws JSONException{
		// Keys keep the exact field-name casing. org.json drops a key whose value is null, so an
		// unset Token, TypeName, Method or Format is left out of the result rather than sent as
		// null.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("Token", this.Token);
		jsonObject.put("TypeName", this.TypeName);
		jsonObject.put("Method", this.Method);
		jsonObject.put("Parms", this.resutParms());
		jsonObject.put("Format", this.Format);
		
		return jsonObject;
	}
	
	/**
	 *	合成Parms的JSON结构
	 * @return
	 * @throws JSONException
	 */
	public JSONObject resutParms() throws JSONException{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("Lng", this.Lng);
		jsonObject.put("Lat", this.Lat);
		// Size and Range are ints, so they are always written, as 0 when never set. Lng and Lat
		// are Strings and vanish when null: setting only Size=10 gives {"Size":10,"Range":0}.
		jsonObject.put("Size", this.Size);
		jsonObject.put("Range", this.Range);
		return jsonObject;
	}

	public String getLng() {
		return Lng;
	}

	public void setLng(String lng) {
		Lng = lng;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public int getSize() {
		return Size;
	}

	public void setSize(int size) {
		Size = size;
	}

	public int getRange() {
		return Range;
	}

	public void setRange(int range) {
		Range = range;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getMethod() {
		return Method;
	}

	public void setMethod(String method) {
		Method = method;
	}

	public JSONObject getParms() {
		return Parms;
	}

	public void setParms(JSONObject parms) {
		Parms = parms;
	}

	public String getFormat() {
		return Format;
	}

	public void setFormat(String format) {
		Format = format;
	}
	
}
