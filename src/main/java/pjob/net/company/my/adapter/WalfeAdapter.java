/*
 * Turns each string of a FlowLayout tag list into an inflated CheckBox labelled with that string.
 */
package pjob.net.company.my.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import pjob.net.R;

public class WalfeAdapter extends TagAdapter<String> {
    public WalfeAdapter(List datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The root of walfare_check_box must itself be a CheckBox, or this cast throws
        // ClassCastException.
        CheckBox cb = (CheckBox) View.inflate(parent.getContext(),R.layout.walfare_check_box,null);
        cb.setText(s);
        return cb;
    }

}
