package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for ImageSelectorActivity of the ImageSelector library (the app's own variant), and
 * the base of the other selector screens. It lists the picture files (jpg, jpeg, png, gif, webp,
 * bmp) found under the device's external storage, newest first, in a grid built in code. In
 * single mode (mode 2) a tap picks that picture; in multiple mode (mode 1) taps select up to
 * maxSelectNum pictures, those passed in start selected, and 完成 hands them all back. The result
 * goes to the caller's request 66 as RESULT_OK with the paths under
 * getBundleExtra("a").getStringArrayList("outputList"). The stand-in has no camera tile, preview
 * or crop screen: a picked picture is handed back as it is.
 */
public class ImageSelectorActivity extends Activity {

    static final int REQUEST_IMAGE = 66;
    static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    static final String EXTRA_SELECT_MODE = "SelectMode";
    static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    static final String EXTRA_ENABLE_CROP = "EnableCrop";
    static final String EXTRA_SELECTED = "SelectedList";
    private static final int MODE_SINGLE = 2;

    private final List<File> images = new ArrayList<File>();
    private ArrayList<String> selected;
    private int maxSelectNum;
    private int selectMode;
    private Button doneButton;
    private BaseAdapter gridAdapter;

    public static void start(Activity activity, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview,
                             boolean enableCrop, ArrayList<String> selected) {
        activity.startActivityForResult(intent(activity, ImageSelectorActivity.class, maxSelectNum, mode, showCamera,
                enablePreview, enableCrop).putStringArrayListExtra(EXTRA_SELECTED, selected), REQUEST_IMAGE);
    }

    static Intent intent(Activity activity, Class<?> screen, int maxSelectNum, int mode, boolean showCamera,
                         boolean enablePreview, boolean enableCrop) {
        return new Intent(activity, screen)
                .putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(EXTRA_SELECT_MODE, mode)
                .putExtra(EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(EXTRA_ENABLE_PREVIEW, enablePreview)
                .putExtra(EXTRA_ENABLE_CROP, enableCrop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, 1);
        ArrayList<String> passed = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        selected = passed != null ? new ArrayList<String>(passed) : new ArrayList<String>();
        collectImages(Environment.getExternalStorageDirectory());
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        title.setPadding(30, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        doneButton.setVisibility(selectMode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        bar.addView(doneButton);
        screen.addView(bar);

        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        screen.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setEmptyView(empty);
        gridAdapter = new ImageGridAdapter();
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position).getAbsolutePath());
            }
        });
        screen.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
        updateDoneButton();
    }

    /**
     * The library reads the MediaStore image index and groups pictures by folder; this walks the
     * storage tree itself into one flat list and skips every name that starts with a dot.
     */
    private void collectImages(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collectImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                images.add(file);
            }
        }
    }

    private void onImageClick(String path) {
        if (selectMode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateDoneButton();
        gridAdapter.notifyDataSetChanged();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + maxSelectNum + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("outputList", paths);
        setResult(RESULT_OK, new Intent().putExtra("a", bundle));
        finish();
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                ImageView image = new ImageView(ImageSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(size, size));
                TextView mark = new TextView(ImageSelectorActivity.this);
                mark.setText("✓");
                mark.setTextSize(20);
                mark.setTextColor(0xFFFFFFFF);
                mark.setBackgroundColor(0xFF46C01B);
                mark.setPadding(12, 0, 12, 0);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            String path = images.get(position).getAbsolutePath();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / Math.max(size, 1));
            ((ImageView) cell.getChildAt(0)).setImageBitmap(BitmapFactory.decodeFile(path, options));
            cell.getChildAt(1).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
