/*
 * Collects one line of text and hands it back to the calling fragment instead of saving it
 * anywhere. Layout, arguments and Save button work as on the profile input page. Pressing Save
 * puts the trimmed text in the result bundle under KEY_CONTENT, reports RESULT_OK and pops the
 * page.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.inter.TextWatcherAdapter;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentInputBinding;

public class InputFragment2 extends BaseSimpleFragment<FragmentInputBinding> {
    /**
     * Public because the caller reads the returned text from the result bundle with this key.
     */
    public static final String KEY_CONTENT = "key_content";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_SUB_TITLE = "key_sub_title";
    private static final String KEY_HINT = "key_hint";
    private String mContent;
    private String mTitle;
    private String mSubTitle;
    private String mHint;

    /**
     * Created in initTitle and enabled by the text watcher, so Save becomes available only after
     * the first edit.
     */
    private TextView mTextView;

    public static InputFragment2 newInstance(String content, String title, String subTitle, String hint) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_SUB_TITLE, subTitle);
        args.putString(KEY_HINT, hint);
        InputFragment2 fragment = new InputFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mContent = args.getString(KEY_CONTENT);
            mTitle = args.getString(KEY_TITLE);
            mSubTitle = args.getString(KEY_SUB_TITLE);
            mHint = args.getString(KEY_HINT);
        }
    }

    @Override
    protected String setupTitle() {
        return mTitle;
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        mTextView = toolbar.creatRightView(TextView.class);
        mTextView.setTextColor(getResources().getColorStateList(R.color.selector_color_accent));
        mTextView.setText("保存");
        mTextView.setEnabled(false);
        mTextView.setOnClickListener(v -> returnContent());
        toolbar.showBottomLine(true);
        return super.initTitle(toolbar);
    }

    private void returnContent() {
        Bundle bundle = new Bundle();
        // Because Save is enabled only by an edit, the value sent is always the watcher's trimmed
        // text; clearing the field returns an empty string.
        bundle.putString(KEY_CONTENT, mContent);
        // The bundle carries the trimmed text.
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    @Override
    protected void initView(View view) {
        T.tvName.setText(mSubTitle);
        T.editContent.setHint(mHint);
        // Setting the starting text before adding the watcher keeps Save disabled until the user
        // changes something.
        T.editContent.setText(mContent);
        T.editContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTextView.setEnabled(true);
                // Trimmed as it is stored, so "  A12 " is returned as "A12".
                mContent = T.editContent.getText().toString().trim();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input;
    }

    @Override
    protected boolean isEnableBinding() {
        return true;
    }
}
