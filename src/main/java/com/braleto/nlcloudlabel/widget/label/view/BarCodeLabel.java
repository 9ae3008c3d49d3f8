/*
 * Draws a barcode or QR code as a bitmap made by HMS ScanUtil.buildBitmap, using shared options
 * (no margin, black on white). Barcodes also show their text in a caption placed above or below
 * the image. init inflates the layout, builds the caption, registers the view as the attribute's
 * change callback, and then calls refresh. refresh sizes the parent LabelView, works out the
 * bitmap size, places the caption and regenerates the image. onChange sends each AttrEnum to the
 * smallest step that updates it.
 */
package com.braleto.nlcloudlabel.widget.label.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.LabelView;
import com.braleto.nlcloudlabel.widget.label.OnPropertiesChangeCallback;
import com.braleto.nlcloudlabel.widget.label.ScanTypeEnum;
import com.braleto.nlcloudlabel.widget.label.attr.CodeAttr;

/**
 * 条形码和二维码都可以用这个控件来实现
 */
public class BarCodeLabel extends LinearLayout implements ILabel<CodeAttr>, OnPropertiesChangeCallback {
    private static final String TAG = BarCodeLabel.class.getSimpleName();

    private ImageView ivCode;
    private TextView tvCode;
    private LinearLayout llContent;
    private static final HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
            .setBitmapMargin(0)
            .setBitmapColor(Color.BLACK)
            .setBitmapBackgroundColor(Color.WHITE)
            .create();

    private CodeAttr attr;
    /**
     * Bitmap size requested on the next refreshCode call. For barcodes the height is reduced by
     * the caption's measured height.
     */
    private int width,height;

    public BarCodeLabel(Context context,CodeAttr attr) {
        super(context);
        init(attr);
    }

    @Override
    public void init(CodeAttr attr) {
        inflate(getContext(), R.layout.layout_label_bar_code, this);
        llContent = findViewById(R.id.ll_content);
        tvCode=new TextView(getContext());
        tvCode.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
        ivCode = findViewById(R.id.iv_code);
        // Registered before refresh, so later attribute changes reach onChange.
        attr.onPropertiesChangeCallback=this;
        refresh(attr);
    }

    private void setTextGravity(){
        // The caption is removed before it is added back, because adding a view that already has a
        // parent throws. A location that is neither bottom nor top leaves the caption out.
        llContent.removeView(tvCode);
        if (attr.getTextLocation()==CodeAttr.GRAVITY_BOTTOM){
            // Index 1 puts the caption after the first child of llContent, and index 0 puts it
            // before that child.
            llContent.addView(tvCode,1);
        }else {
            if (attr.getTextLocation()==CodeAttr.GRAVITY_TOP){
                llContent.addView(tvCode,0);
            }
        }
    }

    public boolean isQRCode(){
        return attr.isQRCode();
    }

    @Override
    public CodeAttr getAttr() {
        return attr;
    }

    @Override
    public void setAttr(CodeAttr attr) {
        this.attr=attr;
    }

    @Override
    public void refresh(CodeAttr attr) {
        this.attr=attr;

        LabelView p = (LabelView) getParent();
        // The parent is null while the constructor runs init, so layout and rotation are applied
        // only when the view is already attached.
        if (p != null) {
            p.setLayoutParams(attr.buildLayoutParams());
            p.setRotation(attr.getRotation());
        }

        Log.d(TAG, "refresh:父控件宽：" + getWidth()+"，高："+getHeight());
        width=attr.getWidth();
        height=attr.getHeight();
        if (attr.isQRCode()){
            tvCode.setVisibility(GONE);
        }else {
            tvCode.setVisibility(VISIBLE);
            tvCode.setTextSize(attr.getFontSize());
            // An UNSPECIFIED measure gives the caption's natural height at the new font size. For
            // example, a height of 200 with a 40 px caption leaves 160 for the bitmap.
            tvCode.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
            Log.d(TAG, "二维码的文本高："+tvCode.getMeasuredHeight());
            // 条形码的图片高度需减去下方文本的高度
            height=attr.getHeight()-tvCode.getMeasuredHeight();
        }
        setTextGravity();
        setLabelGravity();

        refreshCode();
    }

    private void refreshCode(){
        try {
            tvCode.setText(attr.getText());
            // The scan type is looked up with 0 for a QR code and 1 for a barcode, together with
            // the attribute's code type.
            Bitmap codeBitmap = ScanUtil.buildBitmap(attr.getText(),
                    ScanTypeEnum.getScanType(this.isQRCode()?0:1,attr.getCodeType()).getScanType(),width,height,options);

            Log.d(TAG, "生成的图片宽："+codeBitmap.getWidth()+"，高："+codeBitmap.getHeight());
            ivCode.setBackground(new BitmapDrawable(getResources(),codeBitmap));
            // The posted task only logs sizes after layout has run; it changes nothing.
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "加载二维码的控件宽：" + ivCode.getWidth()+"，高："+ivCode.getHeight());
                    Log.d(TAG, "refreshCode:父控件宽：" + getWidth()+"，高："+getHeight());
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    Log.d(TAG, "父控件宽：" + lp.width+"，高："+lp.height);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage=e.getMessage()==null?"":e.getMessage();
            String msg;
            // Picks a toast message by looking for a format name in the exception message. A null
            // message is treated as "", and that case gets the generic text. When an exception
            // occurs, the previous bitmap stays shown.
            if (errorMessage.contains("EAN_13")){
                msg="EAN_13输入的内容必须是12或13位数字";
            }else if (errorMessage.contains("EAN_8")){
                msg="EAN_8输入的内容必须是8位数字";
            }else if (errorMessage.contains("UPC_A")){
                msg="UPC_A输入的内容不符合校验和";
            }else if (errorMessage.contains("UPC_E")){
                msg="UPC_E输入的内容不符合校验和";
            }else if (errorMessage.contains("DATA_MATRIX")){
                msg="DATA_MATRIX输入的内容不支持中文";
            }else {
                msg="二维码内容输入错误";
            }
            ToastUtil.showToast(msg,false);
        }
    }

    private void setLabelGravity(){
        int gravity=attr.getGravity();
        switch (gravity){
            // Values 0 and 3 both left-align. Any value outside 0 to 3 keeps the caption's current
            // gravity.
            case 0:
                tvCode.setGravity(Gravity.LEFT);
                break;
            case 1:
                tvCode.setGravity(Gravity.CENTER);
                break;
            case 2:
                tvCode.setGravity(Gravity.RIGHT);
                break;
            case 3:
                tvCode.setGravity(Gravity.LEFT);
                break;
        }
    }

    @Override
    public void onChange(AttrEnum attr) {
        // The parent is read on every call, but only the Rotation and Size branches use it.
        LabelView p = (LabelView) getParent();
        if (attr==AttrEnum.Text||attr==AttrEnum.CodeType){
            refreshCode();
        }else if (attr==AttrEnum.TextSize){
            // The code's height depends on the caption's, so the whole label is laid out again.
            refresh(this.attr);
        }else if (attr==AttrEnum.TextGravity){
            setTextGravity();
        }else if (attr==AttrEnum.Gravity){
            setLabelGravity();
        }else if (attr==AttrEnum.Rotation) {
            p.setRotation(this.attr.getRotation());
        }else if (attr==AttrEnum.Size){
            // The size change goes to the parent with left and top as margins, without
            // regenerating the bitmap.
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(this.attr.getWidth(),this.attr.getHeight());
            params.setMargins(this.attr.getLeft(), this.attr.getTop(), 0, 0);
            p.setLayoutParams(params);
        }
    }
}
