/*
 * Shows a company's profile, made up of name, contact, industry, address, introduction and a map
 * link, read from a JSON string cached in the "companyintroduce" UserPrefs. onCreate takes the
 * company id and name from the intent, sets the title and reads the cache. onResume shows the
 * cached profile when it is non-empty, and otherwise opens a loading message dialog and starts a
 * ProfileLoadThread, which works with the activity's handler. showProfile parses the JSON and
 * wires the map area to the stored coordinates.
 */
package pjob.net.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.util.UserPrefs;

public class ProfileActivity extends Activity
{

  private String introduceJson;
  /**
   * Both default to "wu" and are overwritten in onCreate from the "memId" and "memName" extras.
   */
  String memId = "wu";
  private String memName = "wu";
  Context context;
  Handler handler = new ProfileHandler(this);
  TextView titleText;
  TextView addressText;
  TextView introductionText;
  RelativeLayout mapLayout;
  MessageDialog messageDialog;
  private TextView propertyNameText;
  private TextView memgmText;
  private TextView callingNameText;
  private String propertyName;
  private String memgm;
  private String callingName;
  UserPrefs introducePrefs;

  final void showProfile() {
    this.propertyNameText = (TextView) findViewById(R.id.pro_show_account);
    this.memgmText = (TextView) findViewById(R.id.pro_shou_lianxiren);
    this.callingNameText = (TextView) findViewById(R.id.pro_shou_hangye);
    this.addressText = (TextView) findViewById(R.id.pro_shou_companyaddress);
    this.introductionText = (TextView) findViewById(R.id.pro_shouc_ompanyintoduce);
    // The cache is read again here, so JSON saved after onCreate, for example by the load thread,
    // is the version that gets shown.
    this.introduceJson = this.introducePrefs.getSavedCompanyIntroduce();
    try {
      // getString and getDouble throw when a key is missing. The catch then skips every later
      // field, including the map listener, so a profile without coordinates leaves the map area
      // inactive.
      JSONObject profileObject = new JSONObject(this.introduceJson);
      this.propertyName = profileObject.getString("properityName");
      if ((this.propertyName != null) && (this.propertyNameText != null)) {
        this.propertyNameText.setText(this.propertyName);
      }
      this.memgm = profileObject.getString("memgm");
      if ((this.memgm != null) && (this.memgmText != null))
        this.memgmText.setText(this.memgm);
      this.callingName = profileObject.getString("callingName");
      if ((this.callingName != null) && (this.callingNameText != null))
        this.callingNameText.setText(this.callingName);
      this.addressText.setText(profileObject.getString("address"));
      this.introductionText.setText(profileObject.getString("memIntroduction"));
      Double latitude = Double.valueOf(profileObject.getDouble("latitude"));
      Double longitude = Double.valueOf(profileObject.getDouble("longitude"));
      // The parsed latitude and longitude are captured in the listener, so a tap uses the values
      // from the last successful parse.
      this.mapLayout.setOnClickListener(new LocationClickListener(this, latitude, longitude));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void loadProfile() {
    // The dialog shows the load_more text while ProfileLoadThread runs in the background.
    this.messageDialog = new MessageDialog(this.context, 180, 180, R.layout.message_dialog,
        R.style.messageDialog);
    this.messageDialog.show();
    ((TextView) this.messageDialog.findViewById(R.id.dialog_message))
        .setText(R.string.load_more);
    new ProfileLoadThread(this).start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile);
    this.context = this;
    Bundle extras = getIntent().getExtras();
    // Both extras must be present. Their toString values become the id and the title shown below.
    this.memId = extras.get("memId").toString();
    this.memName = extras.get("memName").toString();
    this.titleText = ((TextView) findViewById(R.id.pro_title_text));
    this.titleText.setText(this.memName);
    this.mapLayout = ((RelativeLayout) findViewById(R.id.pro_map));
    this.introducePrefs = new UserPrefs(this, "companyintroduce");
    this.introduceJson = this.introducePrefs.getSavedCompanyIntroduce();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // show the cached introduction, otherwise load it first
    if ((this.introduceJson != null)
        && ((this.introduceJson == null) || (!this.introduceJson.equals("")))) {
      showProfile();
      return;
    }
    loadProfile();
  }
}
