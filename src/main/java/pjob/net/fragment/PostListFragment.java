/*
 * Lists the positions posted by one member, whose id and name come from the fragment arguments
 * "memId" and "memName". Rows load on the first receive call: cached JSON from UserPrefs for that
 * id is parsed when present, and otherwise a FetchPostsThread starts. parsePosts appends one row
 * per array element, with posName, a shortened updateDate, posId and the member name, and then
 * refreshes the adapter. Tapping a row opens PostDetail with that row's posId.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import pjob.net.R;
import pjob.net.listener.BundleCallback;
import pjob.net.newversion.PostDetail;
import pjob.net.util.UserPrefs;

public class PostListFragment extends Fragment implements OnItemClickListener,BundleCallback   {
	Activity activity;
	Handler handler = new ResultHandler(this);
	private LayoutInflater inflater;
    private View rootView;
    private ArrayList items;
    private SimpleAdapter adapter;
    Button loadMoreButton;
    String cachedJson;
    private View footerView;
    /**
     * The "wu" defaults remain when the arguments cannot be read.
     */
    private String memberName = "wu";
    ProgressBar progressBar;
    String memberId = "wu";
    String memberIdArg = "wu";
    String[] keys=new String[4];
    int[] ids=new int[4];
    int page = 1;
                
    public PostListFragment() {
    }
                
    /**
     * Returns "" for null or empty input and for any value of 10 characters or fewer; longer
     * values keep their first 10 characters, so a 16-character value becomes its first 10.
     */
    private String trimDate(String date) {
     	if(date==null||"".equals(date))
     		return "";
     	if(date.length()>10){
     		date=date.substring(0,10);
     	}
     	else{
     		return "";
     	}
     	return date;
    }                
                
    /**
     * Appends to items without clearing them. A parse error stops the loop and skips
     * notifyDataSetChanged, while rows already added stay in the list.
     */
    void parsePosts(String result) {
    	try {
    		JSONArray jsonArray=new JSONArray(result);	    				
			if(jsonArray!=null&&jsonArray.length()>0){			
				for(int x=0;x<jsonArray.length();x++){
					Map<String, String> map = new HashMap<String, String>();
					String posName=jsonArray.getJSONObject(x).getString("posName");
					String time=trimDate(jsonArray.getJSONObject(x).getString("updateDate"));
					String posId=jsonArray.getJSONObject(x).getString("posId");
					map.put("posName", posName);
					map.put("updatetime", time);
					map.put("posId", posId);
					map.put("cusName", memberName);
					items.add(map);
				}
				adapter.notifyDataSetChanged();
			}
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
                
    private void fetchFromNetwork() {
   	    new FetchPostsThread(this).start();
    }
                
    /**
     * Cached JSON is used when it is non-empty; it also sets the footer text and hides the
     * progress bar. An empty or null cache triggers the network fetch instead.
     */
    private void loadCache() {
    	  cachedJson = UserPrefs.getEmployOccupation(activity, memberIdArg);
    	  if(cachedJson!=null && !"".equals(cachedJson)) {
    		  parsePosts(cachedJson);
    		  loadMoreButton.setText(R.string.city_select_more);
			  progressBar.setVisibility(View.GONE);
    	  }
    	  else {
    		  fetchFromNetwork();
    	  }
    }
                
    /**
     * If there are no arguments, the exception is swallowed and the defaults remain; a missing key
     * sets that field to null.
     */
    private void readArgs() {
    	try {
    		memberIdArg = getArguments().getString("memId");
    		memberName = getArguments().getString("memName");
    	}
    	catch(Exception e) {
    		//do nothing;
    	}
    }
                
    private void initList() {
    	readArgs();
        ListView listView = (ListView)rootView.findViewById(R.id.lv_fragment_post_list);
        keys[0]="posName";
		keys[1]="cityId";
		keys[2]="cusName";
		keys[3]="updatetime";
        ids[0]=R.id.text1;
        ids[1]=R.id.text2;
        ids[2]=R.id.text3;
        ids[3]=R.id.text4;
        footerView = inflater.inflate(R.layout.footer, null);
        loadMoreButton = (Button)footerView.findViewById(R.id.footer_button);
        progressBar = (ProgressBar)footerView.findViewById(R.id.footer_progressbar);
        loadMoreButton.setText(R.string.loading);
        // The footer only shows status; it is not clickable.
        loadMoreButton.setClickable(false);
    	// The footer is added before setAdapter, as older ListView versions require.
    	listView.addFooterView(footerView);
    	items = new ArrayList();
   	    adapter = new SimpleAdapter(activity,
				items,
				R.layout.activity_pjob_new_companylistitem3,
				keys,
				ids);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}



	@Override
	public void receive(Bundle bundle) {
		// Loads only while there are no rows, so selecting the page again does not add the same
		// rows twice.
		if(items==null||items.size()<=0)
    		loadCache();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_post_list, null);
		this.inflater = inflater;
		initList();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 try {
			Intent intent = new Intent(activity,PostDetail.class);
			Bundle bundle = new Bundle();
			// A tap on the footer gives a position equal to items.size(); get then throws, the
			// exception is caught and nothing opens.
			Map<String, String> map = (Map<String, String>)items.get(position);
	        bundle.putString("posId", map.get("posId"));
	        intent.putExtras(bundle);
	        startActivity(intent);
		 }
		 catch(Exception e) {
			 
		 }
	}

}
