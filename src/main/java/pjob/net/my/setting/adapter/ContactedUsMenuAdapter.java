/*
 * Binds each menu string to a text view. The row whose position equals selectposition gets the
 * new_topic_color background and every other row gets white.
 */
package pjob.net.my.setting.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.ViewHolder;

public class ContactedUsMenuAdapter extends CommonAdapter<String> {

    /**
     * Starts at 1 and is compared with viewHolder.getPosition() on each bind.
     */
    private int selectposition = 1;

    public ContactedUsMenuAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, String data) {

        TextView mMenu = (TextView) viewHolder.getView(R.id.tv_contactedusmenu_name);
        mMenu.setText(data);

        if (selectposition == viewHolder.getPosition()) {
            mMenu.setBackgroundResource(R.color.new_topic_color);
        } else {

            mMenu.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Only stores the index; rows already on screen keep their background until they are bound
     * again.
     */
    public void setSelectposition(int position) {

        this.selectposition = position;
    }
}
