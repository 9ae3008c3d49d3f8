/*
 * Lets the user pick one photo, set label width, height and a copy count through three stepper
 * views, and send the photo to the connected printer. All three steppers report through one
 * onChangeValue callback, which tells them apart by the layout id each was given as its position.
 * Picking asks for storage and camera permissions first, and the picked file comes back through
 * onActivityResult. Printing without a connected printer instead opens the printer list once
 * location permissions are granted.
 */
package com.braleto.nlcloudlabel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentPhotoPrintBinding;
import com.braleto.nlcloudlabel.helper.PickHelper;
import com.braleto.nlcloudlabel.helper.PrinterHelper;
import com.braleto.nlcloudlabel.utils.BitmapUtils;
import com.braleto.nlcloudlabel.widget.AddSubView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPrintFragment extends BaseSimpleFragment<FragmentPhotoPrintBinding> implements View.OnClickListener, AddSubView.OnChangeValueListener {
    /**
     * Request code passed to the picker and matched in onActivityResult, so only this fragment's
     * pick result is handled.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private Bitmap bitmap;
    /**
     * Label size in units that printing multiplies by 8 to get pixels, so the default 40 by 30
     * prints at 320 by 240.
     */
    private int width = 40;
    private int height = 30;
    /**
     * Number of copies of the photo sent in one print call.
     */
    private int rowNumber = 1;

    public static PhotoPrintFragment newInstance() {
        Bundle args = new Bundle();
        PhotoPrintFragment fragment = new PhotoPrintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        T.setOnClickListener(this);
        T.asvLabelWidth.setCurrentNumber(width);
        // The layout id doubles as the position value handed back to onChangeValue, which is how
        // the three steppers are told apart.
        T.asvLabelWidth.setPosition(R.id.asv_label_width);
        T.asvLabelWidth.setOnChangeValueListener(this);

        T.asvLabelHeight.setCurrentNumber(height);
        T.asvLabelHeight.setPosition(R.id.asv_label_height);
        T.asvLabelHeight.setOnChangeValueListener(this);

        T.asvRowNumber.setCurrentNumber(rowNumber);
        T.asvRowNumber.setPosition(R.id.asv_row_number);
        T.asvRowNumber.setOnChangeValueListener(this);
    }

    @Override
    public void onChangeValue(double value,int position) {
        if(position == R.id.asv_label_width){
            width = (int) value;
        }else if(position == R.id.asv_label_height){
            height = (int) value;
        }else{
            rowNumber = (int) value;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_image) {
            requestPermission(() -> PickHelper.pickImage(this, 1, REQUEST_CODE_PICK_IMAGE), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (id == R.id.btn_print) {
            // The field only gates printing; the pixels actually sent are read back from the image
            // view below.
            if (bitmap == null) {
                ToastUtil.showToast("请添加打印图片", false);
                return;
            }

            if (PrinterHelper.isConnect()) {
                Bitmap bitmap = BitmapUtils.getBitmap(T.imageView);
                bitmap = BitmapUtils.resize(bitmap, width * 8, height * 8);
                List<Bitmap> bitmaps = new ArrayList<>();
                // The list holds rowNumber references to the one resized bitmap, e.g. three
                // entries for a row count of 3.
                for (int i = 0; i < rowNumber; i++) {
                    bitmaps.add(bitmap);
                }

                PrinterHelper.print(bitmaps);
            } else {
                requestPermission(() -> start(PrinterListFragment.newInstance()), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            PickHelper.obtainImages(data, new PickHelper.OnResultListener() {
                @Override
                public void onResult(List<File> list) {
                    // Only the first picked file is used, and the add-image hint is hidden once
                    // the photo is shown.
                    if (!list.isEmpty()) {
                        bitmap = BitmapFactory.decodeFile(list.get(0).getPath());
                        T.imageView.setImageBitmap(bitmap);
                        T.tvAddImage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_print;
    }

    @Override
    protected String setupTitle() {
        return "照片打印";
    }
}
