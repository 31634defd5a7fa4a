package com.misara.android.awashcar.model;

/**
 * 服务器返回结果 {"Success":..,"Result":".."}: Result is the JSON text of the answer.
 */
public class ResultItem {
	/**
	 * The field names follow the reply's keys, capitals included.
	 */
	private boolean Success;
	private String Result;

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}
}
