/*
 * Builds a feedback form with four parts: a single-choice list of question types created in code,
 * a description box, an optional contact value fetched from a separate input page, and a
 * horizontal strip of up to three picked images ending in an add tile. Checkbox changes keep
 * checkPosition in step with the chosen row, the text watcher keeps question current, and contact
 * arrives through onFragmentResult. On submit the images are uploaded first through
 * LabelFileHelper, and the feedback is posted through ApiHelper only when that returns URLs. The
 * submit button spins from the start of the upload until the post succeeds or either step fails.
 */
package com.braleto.nlcloudlabel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.inter.TextWatcherAdapter;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.AppUtil;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.ImageAdapter;
import com.braleto.nlcloudlabel.bean.ImageItem;
import com.braleto.nlcloudlabel.databinding.FragmentFeedbackBinding;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.helper.PickHelper;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseSimpleFragment<FragmentFeedbackBinding> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Parallel arrays indexed by checkbox tag: row i shows titles[i] beside descriptions[i]. The
     * chosen index also picks the title sent on submit, so both arrays must keep the same length
     * and order.
     */
    private static final String[] titles = new String[]{"使用建议", "发现BUG", "想要的功能", "其他问题"};
    private static final String[] descriptions = new String[]{"用的不爽，我有好的建议", "功能故障或不可用", "想要的功能没有，需要开发", ""};

    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private static final int REQUEST_CODE_CONTACT = 101;

    /**
     * Holds the picked images, followed by one item with a null file that acts as the add tile
     * while fewer than three images are present.
     */
    private ImageAdapter imageAdapter;

    /**
     * Both stay null until set. question is trimmed, so input made only of whitespace counts as
     * empty at submit.
     */
    private String contact;
    private String question;
    /**
     * The checked box and its tag index, or null and -1 when nothing is chosen. Submit refuses to
     * go on at -1.
     */
    private CompoundButton checkbox;
    private int checkPosition = -1;

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected String setupTitle() {
        return "意见反馈";
    }

    @Override
    public boolean initTitle(AppToolbar appToolbar) {
        // Adds a toolbar action that opens the list of past feedback.
        TextView rightView = appToolbar.creatRightView(TextView.class);
        rightView.setText("我的反馈");
        rightView.setTextSize(16f);
        rightView.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                start(FeedbackListFragment.newInstance());
            }
        });
        return super.initTitle(appToolbar);
    }

    @Override
    protected void initView(View rootView) {
        buildFeedbackItems();
        T.setOnClickListener(onClickListener);
        T.editQuestion.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the untrimmed length, while question stores the trimmed text.
                T.tvNum.setText(s.length() + "/150");
                question = s.toString().trim();
            }
        });
        T.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false));
        // The strip starts with only the add tile.
        ImageItem item = new ImageItem(null);
        ArrayList<ImageItem> list = new ArrayList<>();
        list.add(item);
        imageAdapter = new ImageAdapter(list);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageItem imageItem = (ImageItem) adapter.getItem(position);
                if (imageItem != null) {
                    // Only items of type 0 open the picker; tapping a picked image does nothing.
                    if (imageItem.getItemType() == 0) {
                        // The remaining slots are 4 minus the item count, and that count includes
                        // the tile. With the tile alone, 3 images may be picked; with two images
                        // plus the tile, only 1.
                        requestPermission(() -> PickHelper.pickImage(FeedbackFragment.this, 4 - adapter.getItemCount(), REQUEST_CODE_PICK_IMAGE), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    }
                }
            }
        });
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // Removing a picked image shrinks the list, and the check below then looks at the
                // new last item.
                adapter.remove(position);
                // Brings the add tile back when it was dropped at three images.
                if (imageAdapter.getData().get(imageAdapter.getData().size() - 1).getFile() != null) {
                    imageAdapter.addData(new ImageItem(null));
                }
            }
        });
        T.recyclerView.setAdapter(imageAdapter);
    }

    private void buildFeedbackItems() {
        // Each row is a horizontal layout 50dp tall with 16dp side padding, and its description
        // sits 12dp to the right of its checkbox.
        int itemHeight = AppUtil.dp2px(_mActivity, 50f);
        int padding = AppUtil.dp2px(_mActivity, 16f);
        int margin = AppUtil.dp2px(_mActivity, 12f);
        int blackColor = ContextCompat.getColor(_mActivity, R.color.colorTextPrimary);
        int greyColor = ContextCompat.getColor(_mActivity, R.color.colorTextSecond);
        for (int i = 0; i < titles.length; i++) {
            LinearLayout linearLayout = new LinearLayout(_mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            params.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(padding, 0, padding, 0);
            //创建checkbox
            AppCompatCheckBox checkBox = new AppCompatCheckBox(_mActivity);
            checkBox.setOnCheckedChangeListener(FeedbackFragment.this);
            checkBox.setText(titles[i]);
            checkBox.setTextSize(14);
            // The tag carries the row index back to onCheckedChanged, which casts it to int.
            checkBox.setTag(i);
            checkBox.setTextColor(blackColor);
            linearLayout.addView(checkBox);
            //描述
            TextView tvDescription = new TextView(_mActivity);
            tvDescription.setText(descriptions[i]);
            tvDescription.setTextSize(12);
            tvDescription.setTextColor(greyColor);
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            descParams.leftMargin = margin;
            linearLayout.addView(tvDescription, descParams);
            T.llQuestion.addView(linearLayout, params);
        }
    }


    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_submit) {
                submitFeedback();
            } else if (id == R.id.tv_contact) {
                // Opens the contact input page with the current value and the field's hint. Its
                // answer comes back under REQUEST_CODE_CONTACT in onFragmentResult.
                startForResult(InputFragment2.newInstance(contact,  "联系方式", "联系方式", T.tvContact.getHint().toString()), REQUEST_CODE_CONTACT);
            }
        }
    };

    /**
     * Makes the checkboxes single-choice. Unchecking the chosen box, by hand or by checking another,
     * clears the choice.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (checkbox != null) {
                // Unchecking the previous box re-enters this method with isChecked false, which
                // clears checkbox and checkPosition. The new box is stored only afterwards, so the
                // choice ends up on it. For example, with row 0 chosen, checking row 2 briefly
                // sets checkPosition to -1 and then to 2.
                checkbox.setChecked(false);
            }
            checkbox = buttonView;
            checkPosition = (int) checkbox.getTag();
        } else if (buttonView == checkbox) {
            checkbox = null;
            checkPosition = -1;
        }
    }

    private void submitFeedback() {
        if (checkPosition == -1) {
            ToastUtil.showToast("请选择反馈的问题类型", false);
            return;
        }
        if (TextUtils.isEmpty(question)) {
            ToastUtil.showToast("请填写相关问题描述", false);
            return;
        }
        //上传
        List<ImageItem> data = imageAdapter.getData();
        List<File> files = new ArrayList<>();
        for (ImageItem imageItem : data) {
            if (imageItem.getFile() != null) {
                files.add(imageItem.getFile());
            }
        }
        T.btnSubmit.start();
        LabelFileHelper.getInstance().uploadFile(files, new LabelFileHelper.OnFileUploadCallback() {
            @Override
            public void onUploadResult(List<String> urls) {
                if (urls != null) {
                    // Joins the URLs by stripping the list brackets and spaces: [u1, u2] becomes
                    // u1,u2.
                    String images = urls.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                    // The type id sent is the row index plus one, so row 0 becomes 1 and row 3
                    // becomes 4, paired with that row's title.
                    ApiHelper.doSubmitFeedback(checkPosition + 1, titles[checkPosition], question, contact, images, new BaseHttpCallBack() {
                        @Override
                        public void onSuccess(String entry) {
                            T.btnSubmit.cancel();
                            ToastUtil.showToast("提交成功", true);
                            // Closes the form once the server accepts the feedback.
                            pop();
                        }

                        @Override
                        public void onFailure(String msg) {
                            T.btnSubmit.cancel();
                            ToastUtil.showToast(msg, false);
                        }
                    });
                } else {
                    // Null when any upload failed.
                    T.btnSubmit.cancel();
                    ToastUtil.showToast("图片上传失败", false);
                }
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTACT && resultCode == Activity.RESULT_OK) {
            // The input page returns its text under key_content. It is shown in the contact field
            // and sent with the next submit.
            contact = data.getString("key_content");
            T.tvContact.setText(contact);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // Picked files are inserted before the last item, which is the add tile whenever
            // picking was possible.
            PickHelper.obtainImages(data, files -> {
                if (!files.isEmpty()) {
                    List<ImageItem> list = new ArrayList<>();
                    for (File file : files) {
                        list.add(new ImageItem(file));
                    }
                    List<ImageItem> items = imageAdapter.getData();
                    // For example, with one image plus the tile and two new picks, [a, tile]
                    // becomes [a, b, c, tile], which is four items, so the tile is then removed.
                    items.addAll(items.size() - 1, list);
                    // The tile is dropped once three images are present.
                    if (items.size() > 3) {
                        items.remove(items.size() - 1);
                    }
                    // The modified list is passed to replaceData so the strip redraws.
                    imageAdapter.replaceData(items);
                }
            });
        }
    }
}
