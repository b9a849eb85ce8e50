/*
 * Handles a tap on a photo tile. In the owner's edit mode it toggles that photo's edit flag, keeps
 * owner.selectedCount in step and switches the edit label when the count goes from zero to
 * positive or back. Outside edit mode it opens the preview at that position.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.bean.ImageDetail;

class PhotoItemClickListener implements View.OnClickListener {
	final PhotoGridAdapter2 adapter;
	private final int position;
	PhotoItemClickListener(PhotoGridAdapter2 adapter,int positionIn){
		this.adapter = adapter;
		position = positionIn;
	}
	@Override
	public void onClick(View v) {
		// Edit mode is read at click time, so one listener serves both modes without being
		// rebound.
		if(adapter.show.editMode){
			//删除模式，点击item之后切换该项的选中状态
			if(((ImageDetail) adapter.items.get(position)).isEdit()){
				//若本身就是选中状态，则变为非选中状态
				((ImageDetail) adapter.items
						.get(position)).setEdit(false);
				//并减少选中计数
				adapter.show.selectedCount--;
				//若此时没有任何选择，则从删除模式变为正常模式
				if(adapter.show.selectedCount<1){
					adapter.updateEditLabel(false);
				}
			}else{
				//若本身位非选中状态，则变为选中状态
				((ImageDetail) adapter.items
						.get(position)).setEdit(true);
				//增加选中计数
				adapter.show.selectedCount++;
				//若此时存在选择，则从正常模式变为删除模式
				if(adapter.show.selectedCount>0){
					adapter.updateEditLabel(true);
				}
			}
			// Redraws the grid so getView shows or hides the delete mark from the new flag.
			adapter.notifyDataSetChanged();//更新adapter
			
			
		}else{
			adapter.show.openPhotoPreview(position);
		}
	}
}
