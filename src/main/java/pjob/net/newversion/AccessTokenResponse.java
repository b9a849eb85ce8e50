/*
 * Parses the JSON body of an access-token request into public fields. status becomes ERR_OK only
 * when an access_token key is present. Otherwise errcode and errmsg are copied and status ends as
 * ERR_JSON.
 */
package pjob.net.newversion;

import org.json.JSONObject;

import pjob.net.util.NetLogger;

/**
 * access_token 请求的返回结果
 */
class AccessTokenResponse {
	public ResultCode status;
	public String accessToken;
	public int expiresIn;
	public int errCode;
	public String errMsg;

	public AccessTokenResponse() {
		// Stays ERR_OTHER until parseFrom runs, so an unparsed object does not read as success.
		status = ResultCode.ERR_OTHER;
	}

	public void parseFrom(String body) {
		if (body == null || body.length() <= 0) {
			NetLogger.logError("parseFrom fail, content is null");
			status = ResultCode.ERR_JSON;
			return;
		}
		try {
			JSONObject json = new JSONObject(body);
			if (json.has("access_token")) {
				accessToken = json.getString("access_token");
				expiresIn = json.getInt("expires_in");
				status = ResultCode.ERR_OK;
			} else {
				errCode = json.getInt("errcode");
				errMsg = json.getString("errmsg");
				status = ResultCode.ERR_JSON;
			}
		} catch (Exception e) {
			// Any parse error or missing key lands here, including an error body that lacks
			// errmsg. Fields assigned before the throw keep their values.
			status = ResultCode.ERR_JSON;
		}
	}
}
