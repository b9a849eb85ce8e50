/*
 * Draws a list of position entries. Each row shows its own name and a flow of tag views built from
 * its grandson list. One shared selection list, capped at three, spans both levels. Tapping a tag,
 * or a row name when isSecondPostLevelCheck is set, toggles that entry through
 * addAndRemoveAndLimiteData. Adding a row entry drops its own tags, and adding a tag looks for its
 * parent row and drops it. After an accepted change every row is redrawn and the listener gets the
 * selection; a refused change only shows a toast.
 */
package pjob.net.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import pjob.net.R;
import pjob.net.search.model.PostLevelBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.ViewHolder;

/**
 * 岗位选择适配器.
 */
public class ChildAndGransonPostLevelAdapter extends CommonAdapter<PostLevelBean> {



    /**
     * Optional; myNotifyDatasetChange checks it for null before calling it.
     */
    private OnSelectedTagChangedListener onSelectedTagChangedListener;
    /**
     * 已经选中的条目.
     */
    private List<PostLevelBean> selectedPostLevelDatas;
    /**
     * 是不是第二级岗位选择.
     */
    private boolean isSecondPostLevelCheck;


    /**
     * selectedPostLevelDatas is kept by reference, so every toggle changes the caller's list
     * directly, and the list must not be null.
     */
    public ChildAndGransonPostLevelAdapter(Context context, int layoutId,
                                           List<PostLevelBean> datas, List<PostLevelBean> selectedPostLevelDatas,
                                           boolean isSecondPostLevelCheck, OnSelectedTagChangedListener listener) {
        super(context, layoutId, datas);
        this.onSelectedTagChangedListener = listener;
        this.selectedPostLevelDatas = selectedPostLevelDatas;
        this.isSecondPostLevelCheck = isSecondPostLevelCheck;
    }



    @Override
    public void convert(ViewHolder viewHolder, final PostLevelBean data) {
        TextView tvText = (TextView) viewHolder.getView(R.id.search_right_tag_title);

        int id = Integer.valueOf(data.sortId);
        String sortName = data.sortName;
        if (!TextUtils.isEmpty(sortName)) {
            tvText.setText(sortName);
        }

        // 给二级是否可以被选中的TextView设置背景
        if (isSecondPostLevelCheck) {

            // The row text gets selection styling and a click handler only in this mode; the tag
            // flow below is built in both modes.
            setTagStyle(tvText, data);

            // 二级岗位点击事件
            tvText.setOnClickListener(new View.OnClickListener() {



                @Override
                public void onClick(View v) {
                    // 把数据添加到选中的数据队列
                    boolean updateSuccess = addAndRemoveAndLimiteData(data);
                    // A false result comes only when nothing was removed, so the selection is
                    // unchanged and no redraw is needed.
                    if (updateSuccess) {
                        myNotifyDatasetChange();
                    } else {
                        ToastDialog.showToast(mContext, "所选岗位个数不能超过3个");
                    }
                }


            });
        }

        // 三级岗位标签流式布局
        createTagFlowLayoutAndBindData(viewHolder, data.grandson);


    }


    /**
     * 设置标签背景.
     * @param view view
     * @param bean 数据bean
     */
    private void setTagStyle(View view, PostLevelBean bean) {
        // Selection is decided by List.contains, and so by PostLevelBean.equals, the same test the
        // toggle logic uses.
        boolean isSelectedPostLevelPost = selectedPostLevelDatas.contains(bean);
        if (isSelectedPostLevelPost) {
            view.setBackgroundResource(R.drawable.search_select_position_shape_tag_check);
        } else {
            view.setBackgroundResource(R.drawable.search_select_position_shape_tag);
        }
    }

    /**
     * 创建标签布局.
     * @param viewHolder viewHolder
     * @param grandson   三级岗位集合
     */
    private void createTagFlowLayoutAndBindData(ViewHolder viewHolder, List<PostLevelBean> grandson) {

        TagFlowLayout tagFlowLayout = (TagFlowLayout) viewHolder
                .getView(R.id.tfl_position_tag);

        // A new tag adapter is built on every bind, so the tags are recreated from the grandson
        // list each time the row is drawn.
        final MyTagAdapter tagAdapter = new MyTagAdapter(grandson);

        tagFlowLayout.setAdapter(tagAdapter);

        tagFlowLayout
                .setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position,
                                              FlowLayout parent) {
                        PostLevelBean postLevelBean = tagAdapter
                                .getItem(position);
                        // 把数据添加到选中的数据队列
                        boolean updateSuccess = addAndRemoveAndLimiteData(postLevelBean);

                        if (updateSuccess) {
                            myNotifyDatasetChange();
                        } else {
                            ToastDialog.showToast(mContext, "所选岗位个数不能超过3个");
                        }
                        return true;
                    }
                });

    }

    /**
     * 维护已经选中的条目.
     * @param postLevelBean PostLevelBean
     * @return boolean
     */
    private boolean addAndRemoveAndLimiteData(PostLevelBean postLevelBean) {

        // Toggles one entry against a cap of three. Example: with selected [A1, A2, X], where A1
        // and A2 are tags under row A, tapping A removes both tags and adds A, giving [X, A]. With
        // [A, X, Y], tapping tag A1 removes A and then adds A1.
        boolean updateSuccess = false;
        if (selectedPostLevelDatas.contains(postLevelBean)) {
            selectedPostLevelDatas.remove(postLevelBean);
            updateSuccess = true;
        } else {
            // A non-null grandson list marks a row-level entry; any of its own tags that are
            // selected are dropped before the row is added.
            if (postLevelBean.grandson != null) {
                for (int i = 0; i < postLevelBean.grandson.size(); i++) {
                    //孙子集合中存在child，就删除child
                    boolean isContainerChild = selectedPostLevelDatas
                            .contains(postLevelBean.grandson.get(i));
                    if (isContainerChild) {
                        selectedPostLevelDatas.remove(postLevelBean.grandson
                                .get(i));
                    }
                }
                // The cap is checked after those removals. Replacing a row's selected tags with
                // the row itself therefore succeeds even when three entries were selected.
                if (selectedPostLevelDatas.size() >= 3) {
                    updateSuccess = false;
                } else {
                    selectedPostLevelDatas.add(postLevelBean);
                    updateSuccess = true;
                }
            } else if (postLevelBean.grandson == null) {
                // 已选中父级岗位时，移除父级岗位
                PostLevelBean bean = new PostLevelBean();
                // A probe bean with only sortId set, to this tag's supCode, stands for the parent
                // row. Whether it matches the stored parent depends on how PostLevelBean.equals
                // compares beans.
                bean.sortId = postLevelBean.supCode;
                boolean isContainerParent = selectedPostLevelDatas
                        .contains(bean);
                if (isContainerParent) {
                    selectedPostLevelDatas.remove(bean);
                }
                // As above, the cap is tested after the parent is removed, so swapping a selected
                // parent for one of its tags is never refused.
                if (selectedPostLevelDatas.size() >= 3) {
                    updateSuccess = false;
                } else {
                    selectedPostLevelDatas.add(postLevelBean);
                    updateSuccess = true;
                }
            }
        }

        return updateSuccess;
    }

    public void setOnSelectedTagChanged(
            OnSelectedTagChangedListener tagChangedListener) {
        this.onSelectedTagChangedListener = tagChangedListener;
    }

    /**
     * 内部告诉adapter数据被更改.
     */
    private void myNotifyDatasetChange() {
        // Rebinding every row rebuilds each tag flow and reapplies setTagStyle from the updated
        // selection.
        notifyDataSetChanged();
        if (onSelectedTagChangedListener != null) {
            // The listener receives the live selection list itself, not a copy.
            onSelectedTagChangedListener
                    .onSelectedTagChange(selectedPostLevelDatas);
        }
    }

    /**
     * 岗位选中标签接口.
     */
    public interface OnSelectedTagChangedListener {
        void onSelectedTagChange(List<PostLevelBean> selectedDatas);
    }

    /**
     * 自定义标签流式布局适配器.
     */
    private class MyTagAdapter extends TagAdapter<PostLevelBean> {

        public MyTagAdapter(List<PostLevelBean> datas) {
            super(datas);
        }



        @Override
        public View getView(FlowLayout parent, final int position,
                            final PostLevelBean bean) {
            int id = Integer.valueOf(bean.sortId);
            String sortName = bean.sortName;


            // Each tag is inflated afresh with no parent, so no tag view is reused between calls.
            TextView tagView = (TextView) View.inflate(mContext,
                    R.layout.search_select_position_tag_textview, null);

            if (!TextUtils.isEmpty(sortName)) {
                tagView.setText(sortName);
            }


            setTagStyle(tagView, bean);
            return tagView;
        }


    }


}
