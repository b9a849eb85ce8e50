/*
 * Opens the image picker for one gallery folder, passing the selection limit and that folder's
 * image paths, and waits for the picker's result.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 图库文件夹点击监听器
 */
class GalleryFolderClickListener implements View.OnClickListener {
    final SelectGalleryAdapter adapter;
    private final String folderPath;

    GalleryFolderClickListener(SelectGalleryAdapter adapter, String folderPath) {
        this.adapter = adapter;
        this.folderPath = folderPath;
    }

    @Override
    public void onClick(View v) {
        // 跳转到图片选择页面
        Intent intent = new Intent(adapter.context, SelectGalleryShowActivity.class);
        intent.putExtra("maxCount", adapter.activity.maxCount);

        // The key is the folder item's "name"; with no entry the intent carries no "path" extra,
        // and a stored list must be an ArrayList or the cast throws.
        if (adapter.activity.folderMap != null && adapter.activity.folderMap.get(folderPath) != null) {
            intent.putStringArrayListExtra("path",
                    (ArrayList<String>) adapter.activity.folderMap.get(folderPath));
        }

        // Request code 1 routes the picker's result back to the gallery activity's
        // onActivityResult.
        adapter.activity.startActivityForResult(intent, 1);
    }
}
