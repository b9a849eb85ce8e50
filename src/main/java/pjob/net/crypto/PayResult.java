/*
 * Extracts only the resultStatus value from a semicolon-separated result string.
 */
package pjob.net.crypto;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原始串形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus=")) {
				// Takes the text between the first "={" and the last "}", so resultStatus={9000}
				// gives 9000; an empty string, or no such part, leaves the field null.
				resultStatus = resultParam.substring(resultParam.indexOf("={") + 2, resultParam.lastIndexOf("}"));
			}
		}
	}
}
