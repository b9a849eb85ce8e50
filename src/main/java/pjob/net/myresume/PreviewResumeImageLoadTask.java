/*
 * Loads the user's style photo list as an AsyncTask. doInBackground posts userId, photoType "0"
 * and the method name, then returns the raw body, or null if any exception occurs. onPostExecute
 * parses the body on the UI thread into the activity's photos list and calls showPhotos when at
 * least one photo came back; null or "0" results are ignored.
 */
package pjob.net.myresume;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.bean.ImageDetail;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;

class PreviewResumeImageLoadTask extends AsyncTask<String, Void, String> {

    final PreviewResumeActivity previewResumeActivity;

    PreviewResumeImageLoadTask(PreviewResumeActivity previewResumeActivity) {
        this.previewResumeActivity = previewResumeActivity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return loadPhotoList(strings);
    }

    protected String loadPhotoList(String... params) {
        String result = null;

        try {
            String url = ApiUrls.getMyStylePhotoListUrl;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("userId", SearchPrefs
                    .getUserId(null)));
            nameValuePairs.add(new BasicNameValuePair("photoType", "0"));
            nameValuePairs.add(new BasicNameValuePair("method", "getMyStylePhotoListByUserId"));
            result = HttpUtils.postForm(url, nameValuePairs, previewResumeActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        parsePhotoList(result);
    }

    protected void parsePhotoList(String result) {
        if (result == null || result.equals("0")) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(result);

            // Only a code of "0" counts as success, and any other code leaves photos unchanged. A
            // missing code or data key throws, and the exception is only printed.
            if (obj.getString("code").equals("0")) {
                previewResumeActivity.photos = JsonParser.parseList(obj.getString("data"), ImageDetail.class);

                // showPhotos is skipped for a null or empty list, but photos has already been
                // replaced by that list.
                if (previewResumeActivity.photos != null && previewResumeActivity.photos.size() > 0) {
                    previewResumeActivity.showPhotos();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
