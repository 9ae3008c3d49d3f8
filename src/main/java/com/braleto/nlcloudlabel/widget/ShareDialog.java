/*
 * A dialog fragment that renders its "content" argument as a 200x200 QR code with HMS Scan Kit and
 * shows it. Its save button closes the dialog and writes the same bitmap as a JPEG into the shared
 * image collection through MediaStore. newInstance is the way to pass the content, since
 * onCreateDialog reads it back from the arguments.
 */
package com.braleto.nlcloudlabel.widget;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.R;

import java.io.OutputStream;

public class ShareDialog extends AppCompatDialogFragment {

    /**
     * Shared by every instance: black code on a white background with no quiet-zone margin.
     */
    private static final HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
            .setBitmapMargin(0)
            .setBitmapColor(Color.BLACK)
            .setBitmapBackgroundColor(Color.WHITE)
            .create();

    /**
     * Stays null when there are no arguments or the QR build throws.
     */
    private Bitmap bitmap;

    public static ShareDialog newInstance(String value) {
        Bundle args = new Bundle();
        args.putString("content", value);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String content = arguments.getString("content");
            try {
                // A WriterException is only printed, so the dialog still opens with an empty
                // image.
                bitmap = ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, 200, 200, options);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        AppCompatDialog shareDialog = new AppCompatDialog(getContext());
        shareDialog.setContentView(R.layout.dialog_share);

        ImageView qrcodeImageView = shareDialog.findViewById(R.id.iv_code);
        if (qrcodeImageView != null && bitmap != null) {
            qrcodeImageView.setImageBitmap(bitmap);
        }

        // The bitmap field is passed as is, so a failed build reaches saveImageToGallery as null.
        shareDialog.findViewById(R.id.tv_save).setOnClickListener(v -> {
            dismiss();
            saveImageToGallery(bitmap);
        });

        return shareDialog;
    }

    /**
     * 将Bitmap图片保存到本地路径
     */
    private void saveImageToGallery(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, "示例云打印标签");
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "ImageDescription");
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

        // Inserting the row first gives a content Uri, and the JPEG bytes are then streamed into
        // it.
        Uri external = requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Errors from openOutputStream, including a null Uri, and from compress on a null bitmap
        // all land in the catch and show the failure toast. The stream is closed in every case.
        try (OutputStream outputStream = requireActivity().getContentResolver().openOutputStream(external)) {
            //将Bitmap写入到指定输出流中保存
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            ToastUtil.showToast("保存成功", true);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("保存失败", false);
        }
    }

}
