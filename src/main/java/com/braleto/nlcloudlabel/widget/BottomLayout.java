/*
 * Builds a bottom tab bar of four equally wide tabs. Each tab is inflated from one child layout
 * and tagged with a holder of its index, title view and indicator view. A click goes to onClick,
 * which moves the selected indicator and larger text from the tab at mPreIndex to the clicked tab,
 * then tells the listener the new index. The first tab starts with its indicator selected, which
 * matches mPreIndex starting at 0.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braleto.nlcloudlabel.R;

public class BottomLayout extends LinearLayout implements View.OnClickListener {
    private static final String[] sTitle = new String[]{"首页","广场","消息","我"};
    private OnCheckListener onCheckListener;
    private int mPreIndex;
    private LayoutInflater mInflater = LayoutInflater.from(getContext());;
    public BottomLayout(Context context) {
        this(context, null);
    }

    public BottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View bottomLayout;
        ViewHolder holder;
        TextView textView;
        View viewIndicate;
        // Width 0 with weight 1 makes the LinearLayout split its width equally among the tabs.
        LayoutParams layoutParams = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < sTitle.length; i++) {
            bottomLayout = mInflater.inflate(R.layout.layout_child_bottom,null,false);
            holder = new ViewHolder();
            textView = bottomLayout.findViewById(R.id.tv_title);
            holder.index = i;
            holder.tvTitle = textView;
            holder.tvTitle.setText(sTitle[i]);
            viewIndicate = bottomLayout.findViewById(R.id.view_indicate);
            viewIndicate.setSelected(i==0);
            holder.indicator = viewIndicate;
            bottomLayout.setOnClickListener(this);
            // The tag is how onClick gets the holder back from the clicked view.
            bottomLayout.setTag(holder);
            layoutParams.weight = 1;
            addView(bottomLayout,layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Clicking the tab that is already selected does nothing, so the listener only fires when
        // the selection changes.
        if (holder.index == mPreIndex) return;
        holder.tvTitle.setTextSize(18f);
        holder.indicator.setSelected(true);
        // Tabs are added in loop order, so child position equals holder index and
        // getChildAt(mPreIndex) is the tab that was selected before.
        ViewHolder preHolder = (ViewHolder) getChildAt(mPreIndex).getTag();
        preHolder.tvTitle.setTextSize(16f);
        preHolder.indicator.setSelected(false);
        mPreIndex = holder.index;
        if (onCheckListener!=null){
            onCheckListener.onCheck(holder.index);
        }
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener{
        void onCheck(int index);
    }
    private static class ViewHolder{
        private int index;
        private TextView tvTitle;
        private View indicator;
    }
}
