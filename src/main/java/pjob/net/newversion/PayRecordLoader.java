/*
 * Runnable that loads one page of pay records. It posts the user id, record.page and a page size
 * of 12 to getValueAddedRecordUrl, then stores four totals and the parsed myOrderList in fields of
 * the record page. It ends by sending record.handler a message with what 0 for a raw "0" reply,
 * what 2 with arg1 set to mode on success, or what 1 when any exception occurs, including a
 * missing JSON key.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.PayRecord;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class PayRecordLoader implements Runnable {
	final MyResumePayRecord record;
	private final int mode;
	
	PayRecordLoader(MyResumePayRecord record, int mode) {
		this.record=record;
		this.mode=mode;
		
	}
	
        @Override
        public void run() {
            // obtainMessage takes a message from the pool and targets it at record.handler.
            Message msg=record.handler.obtainMessage();
            try {
                List<NameValuePair> nvps=new ArrayList<NameValuePair>();
                nvps.add(new BasicNameValuePair("myUserID",SearchPrefs.getUserId(null)));
                // The requested page comes from record.page; the load mode is only echoed back
                // in arg1.
                nvps.add(new BasicNameValuePair("skipToPage", String.valueOf(record.page)));
                nvps.add(new BasicNameValuePair("pageSize","12"));
                String reply=HttpUtils.postForm(ApiUrls.getValueAddedRecordUrl, nvps, record.context);
                if("0".equals(reply)){
                    msg.what=0;
                }else{
                    JSONObject jo=new JSONObject(reply);
                    // These fields are written on this worker thread before the message is sent,
                    // so they are already in place when the handler receives what 2.
                    record.firstItem=jo.getString("totalUpDay");
                    record.secondItem=jo.getString("usableUpDay");
                    record.thirdItem=jo.getString("totalRedDay");
                    record.fourthItem=jo.getString("usableRedDay");
                    record.newRecords=JsonParser.parseList(jo.getString("myOrderList"), PayRecord.class);
                    msg.what=2;
                    msg.arg1=mode;
                }
            } catch (Exception e) {
                NetLogger.logError(e.toString());
                msg.what=1;
            }
            record.handler.sendMessage(msg);
        }
}
