/*
 * Shows a fixed list of 21 industries for the user to choose from. populateList pairs each display
 * name with the value at the same index in a map, the adapter shows only the name, and
 * TradeChoseItemClickListener handles the tap that follows. The top back button and the back
 * layout both close the screen.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;

public class TradeChoseActivity extends Activity implements View.OnClickListener{

    private TextView backText; 
    private TextView rightText;
    private TextView titleText;
    private LinearLayout backLayout;
    Activity activity;
    private ListView industryList;
    private ArrayList industryData;
    /**
     * Parallel to industryValues: both arrays must keep the same length and order, because the
     * value for a row is the one at the same index.
     */
    private String[] industryNames = {"旅游","医药","化工","电力","照明",
    		"机械","模具","食品","金融","外贸","传媒",
    		"美容","服装","纸业","物流","教育","影楼",
    		"工控","IT","保险","环境"
    };
    String[] industryValues = {"tourjob","eyjob","hgjob","epjob","36zm",
    		"mecjob","mouldjob","36food","jrjob","8job","36cm",
    		"36mr","efjob","36zy","56zp","211","photojob",
    		"36gk","it","bxjob","36ae"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        this.setContentView(R.layout.allcity_view);
       
        backText = (TextView)findViewById(R.id.top_backButton);
        rightText = (TextView)findViewById(R.id.top_rightButton);
        // The right-hand button is hidden, so only the back controls act on clicks.
        rightText.setVisibility(View.GONE);
        titleText = (TextView)findViewById(R.id.pop_title);
        backLayout = (LinearLayout)findViewById(R.id.top_back_layout);
        
        backText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        
        titleText.setText("选择行业");
        industryList = (ListView)findViewById(R.id.allcitylist);
        populateList(industryList);
        
    }
    /**
     * Each row map holds the display name under "ItemTitle" and its code under "ItemValue"; only
     * "ItemTitle" is bound to the row text view.
     */
    public void populateList(ListView list){
    	industryData = new ArrayList();
    	for (int i = 0; i < industryNames.length; i++) {
    		HashMap map = new HashMap();
    		map.put("ItemTitle", industryNames[i]);
    		map.put("ItemValue", industryValues[i]);
    		industryData.add(map);
		}
    	
    		String[] from={"ItemTitle"};
			int[] to={R.id.alliden_text};

			SimpleAdapter sAdapter = new SimpleAdapter(activity,industryData,
					R.layout.all_iden_view,from,to);
			list.setAdapter(sAdapter);
			list.setOnItemClickListener(new TradeChoseItemClickListener(this));
    }

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.top_back_layout:
		case R.id.top_backButton:
			finish();
			break;
		}
	}
}
