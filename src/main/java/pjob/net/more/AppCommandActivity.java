/*
 * Lists recommended apps in a ListView under a titled top bar whose back button closes the screen.
 * Each app is built from four parallel lists (name, description, icon resource and download URL),
 * which InfoListAdapter reads together.
 */
package pjob.net.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.InfoListAdapter;

public class AppCommandActivity extends Activity {

    private Button backButton;
    private TextView titleView;
    
    private ListView listView;
    
    /**
     * The four lists share indexes: entry i in each describes the same app.
     */
    private List names;
    private List descriptions;
    private List icons;
    private List urls;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_command);
        
        backButton = (Button) findViewById(R.id.returnbutton);
        titleView = (TextView) findViewById(R.id.top_title);
        // The title is plain text, not a string resource.
        titleView.setText("示例招聘网应用推荐");
        // AppCommandCloseListener just finishes this activity.
        backButton.setOnClickListener(new AppCommandCloseListener(this));
 
        listView = (ListView) findViewById(R.id.my_shoucang_listview);
        names = new ArrayList();
        descriptions = new ArrayList();
        icons = new ArrayList();
        urls = new ArrayList();
        
        // Each block appends to all four lists in the same order. Adding to only some of them
        // would shift every later app's data.
        names.add("示例应用一");
        descriptions.add("身边的医生，为你健康导航");
        urls.add("http://www.app-one.example/app-one.apk");
        icons.add(R.drawable.app_recommend_91120);
        
        names.add("示例应用二");
        descriptions.add("找工作，上示例应用二");
        urls.add("http://www.app-two.example/app-two.apk");
        icons.add(R.drawable.app_recommend_pjob);
        
        names.add("示例应用三");
        descriptions.add("国内最大最专业的汽车人才求职终端");
        urls.add("http://www.app-three.example/app-three.apk");
        icons.add(R.drawable.app_recommend_carjob);
        
        names.add("示例应用四");
        descriptions.add("国内首个医疗人才专业求职APP");
        urls.add("http://www.app-four.example/app-four.apk");
        icons.add(R.drawable.app_recommend_doctorjob);
        
        names.add("示例应用五");
        descriptions.add("建筑人才，筑起美好人生");
        urls.add("http://www.app-five.example/app-five.apk");
        icons.add(R.drawable.app_recommend_buildjob);
        
        // The lists are filled before the adapter is set, so the first layout shows all five apps.
        listView.setAdapter(new InfoListAdapter(names, descriptions, icons, urls, this));
     }
    
    
}
