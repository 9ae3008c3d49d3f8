/*
 * Collects the settings for a new label and hands them to LabelFragment as a LabelCanvas: a
 * required name, width, height, row count, an optional background image and a print rotation. Text
 * and option listeners write name and printDirection as the user edits. The stepper views are read
 * only when Create is pressed. The background field is filled from the image-picker result in
 * onActivityResult and cleared by the delete icon.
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
import com.braleto.app.inter.TextWatcherAdapter;
import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentCreateBinding;
import com.braleto.nlcloudlabel.helper.PickHelper;
import com.braleto.nlcloudlabel.widget.OptionsLayout;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CreateFragment extends BaseSimpleFragment<FragmentCreateBinding> implements View.OnClickListener {
    private static final int REQUEST_CODE_IMAGE = 100;
    /**
     * Maps the print-direction option index to degrees. The four entries line up with the four
     * labels passed to setOptions, so choosing the third option (index 2) gives 180.
     */
    private static final int[] DIRECTIONS = new int[]{0, 90, 180, 270};

    public static CreateFragment newInstance() {
        Bundle args = new Bundle();
        CreateFragment fragment = new CreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Base64 text of the chosen background image, or null when none is picked or after it is
     * deleted.
     */
    private String background;
    /**
     * The select listener is attached after setSingleIndex(0), so this default of 0 is what keeps
     * the field in step with the preselected option until the user picks another.
     */
    private int printDirection = 0;
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create;
    }

    @Override
    protected String setupTitle() {
        return "新建标签";
    }

    @Override
    protected void initView(View view) {
        T.setOnClickListener(this);
        T.editName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Create is enabled only while the field holds text. The same callback stores the
                // latest text in name, which onClick reads.
                T.btnCreate.setEnabled(s.length() != 0);
                name = s.toString();
            }
        });
        // Each stepper moves by 1 with a minimum of 1, starting at 40 wide, 30 high and 1 row.
        // onClick reads them as doubles and casts to int, so 40.0 becomes 40.
        T.asvWidth.setPosition(R.id.asv_width);
        T.asvWidth.setStep(1d);
        T.asvWidth.setBuyMin(1d);
        T.asvWidth.setCurrentNumber(40d);
        T.asvHeight.setPosition(R.id.asv_height);
        T.asvHeight.setStep(1d);
        T.asvHeight.setBuyMin(1d);
        T.asvHeight.setCurrentNumber(30d);
        T.asvRowNumber.setPosition(R.id.asv_row_number);
        T.asvRowNumber.setStep(1d);
        T.asvRowNumber.setBuyMin(1d);
        T.asvRowNumber.setCurrentNumber(1d);

        int interval = AppUtil.dp2px(_mActivity, 3f);
        T.optionsPrintDirection.setOptions("", Arrays.asList("0°", "90°", "180°", "270°"), interval);
        T.optionsPrintDirection.setSingleIndex(0);
        T.optionsPrintDirection.setOnSelectListener(new OptionsLayout.OnSelectListener() {
            @Override
            public void onSelected(int index, boolean userClick) {
                printDirection = DIRECTIONS[index];
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The keyboard is raised only after the enter animation finishes, so focus goes to the
        // name field once the page has settled.
        showSoftInput(T.editName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_create) {
            LabelCanvas labelCanvas = new LabelCanvas(
                    name,
                    (int) T.asvRowNumber.getNumber(),
                    background,
                    (int) T.asvWidth.getNumber(),
                    (int) T.asvHeight.getNumber(),
                    printDirection);
            // startWithPop replaces this form with the editor, so going back from LabelFragment
            // does not land on this form again.
            startWithPop(LabelFragment.newInstance(labelCanvas));
        } else if (id == R.id.ll_switch) {
            // The three advanced rows are shown or hidden together, keyed on the row-number row's
            // visibility. The arrow icon points down when they are collapsed and up when they are
            // open.
            if (T.llRowNumber.getVisibility() == View.VISIBLE) {
                T.tvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                T.llRowNumber.setVisibility(View.GONE);
                T.llBackground.setVisibility(View.GONE);
                T.llPrintDirection.setVisibility(View.GONE);
            } else {
                T.tvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                T.llRowNumber.setVisibility(View.VISIBLE);
                T.llBackground.setVisibility(View.VISIBLE);
                T.llPrintDirection.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_background) {
            // The picker is opened from the callback passed to requestPermission. It asks for one
            // image under REQUEST_CODE_IMAGE, the code that onActivityResult checks.
            requestPermission(() -> PickHelper.pickImage(this, 1, REQUEST_CODE_IMAGE),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        } else if (id == R.id.iv_delete) {
            // Clearing the image also resets background, so a later Create builds the canvas
            // without one.
            T.ivBackground.setImageBitmap(null);
            T.ivAdd.setVisibility(View.VISIBLE);
            T.ivDelete.setVisibility(View.GONE);
            background = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                PickHelper.obtainImages(data, new PickHelper.OnResultListener() {
                    @Override
                    public void onResult(List<File> images) {
                        // An empty result changes nothing. Otherwise only the first file is used:
                        // the same bitmap is shown in the preview and encoded to Base64 for
                        // background.
                        if (!images.isEmpty()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(images.get(0).getPath());
                            T.ivBackground.setImageBitmap(bitmap);
                            T.ivAdd.setVisibility(View.GONE);
                            T.ivDelete.setVisibility(View.VISIBLE);
                            background = AppUtil.bitmapToBase64(bitmap);
                        }
                    }
                });
            }
        }
    }

}
