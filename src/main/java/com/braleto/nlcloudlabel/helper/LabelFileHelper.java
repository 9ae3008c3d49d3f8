/*
 * Moves label data between the device cache and the server. Saving a label uploads a thumbnail and
 * the label serialized as JSON, each to its own upload URL, then creates or updates the label
 * record with the two returned keys; plain file uploads follow the same URL-then-upload pattern.
 * Downloads are kept under a cache folder named by file key, so a key already on disk is served
 * without a network call. Uploads run as tasks on SingleThreadExecutor and report through the
 * given callbacks.
 */
package com.braleto.nlcloudlabel.helper;

import com.alibaba.fastjson.JSON;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.file.FileIOUtils;
import com.braleto.app.utils.file.FileUtils;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.bean.FileOssUrl;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.bean.LabelParams;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SingleThreadExecutor;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LabelFileHelper {

    /**
     * 标签文件后缀
     */
    private static final String LABEL_SUFFIX = "label";
    /**
     * Extension sent when requesting the upload URL for thumbnails.
     */
    private static final String IMAGE_SUFFIX = "jpeg";
    /**
     * 缓存文件路径: a folder of the app's cache directory, which is read at each use
     */
    private static final String CACHE_PATH = "labels";
    /**
     * 文件路径
     */
    private static final String FONT_CACHE_PATH = "files";

    public interface OnUploadCallback {
        /**
         * 上传结果
         *
         * @param labelItem /
         */
        void onUploadResult(LabelItem labelItem);
    }

    public interface OnFileUploadCallback {
        /**
         * 上传结果
         *
         * @param keys /
         */
        void onUploadResult(List<String> keys);
    }

    /**
     * Created lazily by getInstance on first use and kept for the life of the process.
     */
    private static LabelFileHelper instance;

    private LabelFileHelper() {
    }

    public static LabelFileHelper getInstance() {
        if (instance == null) {
            instance = new LabelFileHelper();
        }
        return instance;
    }

    public String getFilePath(String key) {
        // Resolves to <cache dir>/files/<key>; the key is used directly as the file name.
        return new File(AppContext.getInstance().getCacheDir(), FONT_CACHE_PATH) + File.separator + key;
    }

    public boolean isFileExist(String key) {
        return FileUtils.isFileExists(LabelFileHelper.getInstance().getFilePath(key));
    }

    /**
     * 保存标签
     *
     * @param labelCanvas /
     * @param callback    /
     */
    public void saveLabelCanvas(LabelCanvas labelCanvas, OnUploadCallback callback) {
        SingleThreadExecutor.getInstance().execute(new SingleThreadExecutor.NimTask<LabelItem>() {
            @Override
            public LabelItem runInBackground() throws Exception {
                //上传缩略图
                FileOssUrl fileOssUrl = ApiHelper.doGetUploadUrlSync(IMAGE_SUFFIX);
                LabelParams labelParams = new LabelParams();
                labelParams.setThumbnailFileKey(fileOssUrl.getKey());
                ApiHelper.doUploadFileByOssSync(labelCanvas.thumbnail, fileOssUrl.getUrl());

                //上传标签
                fileOssUrl = ApiHelper.doGetUploadUrlSync(LABEL_SUFFIX);
                // The JSON copy is written to <cache dir>/labels/<key> and then read back as the
                // bytes to upload.
                File srcFile = new File(new File(AppContext.getInstance().getCacheDir(), CACHE_PATH), fileOssUrl.getKey());
                FileUtils.createOrExistsFile(srcFile);
                FileIOUtils.writeFileFromString(srcFile, JSON.toJSONString(labelCanvas));
                ApiHelper.doUploadFileByOssSync(FileIOUtils.readFile2BytesByChannel(srcFile), fileOssUrl.getUrl());

                labelParams.setLabelFileKey(fileOssUrl.getKey());
                // A nonzero id means the label already exists on the server and is updated; id 0
                // creates a new template.
                if (labelCanvas.id != 0) {
                    return ApiHelper.doUpdateLabel(labelCanvas.id, labelCanvas.name,
                            labelParams.getThumbnailFileKey(),
                            labelParams.getLabelFileKey(),
                            labelCanvas.width,
                            labelCanvas.height);
                } else {
                    return ApiHelper.doCreateTemplate(labelCanvas.name,
                            labelParams.getThumbnailFileKey(),
                            labelParams.getLabelFileKey(),
                            labelCanvas.width,
                            labelCanvas.height);
                }
            }

            @Override
            public void onCompleted(LabelItem result) {
                if (callback != null) {
                    callback.onUploadResult(result);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param files    /
     * @param callback /
     */
    public void uploadFile(List<File> files, OnFileUploadCallback callback) {
        SingleThreadExecutor.getInstance().execute(new SingleThreadExecutor.NimTask<List<String>>() {
            @Override
            public List<String> runInBackground() throws Exception {
                // Keys come back in the same order as files, with one upload URL per file,
                // requested with that file's extension.
                List<String> keys = new ArrayList<>(files.size());
                for (File file : files) {
                    FileOssUrl fileOssUrl = ApiHelper.doGetUploadUrlSync(FileUtils.getFileExtension(file));
                    ApiHelper.doUploadFileByOssSync(FileIOUtils.readFile2BytesByChannel(file), fileOssUrl.getUrl());
                    keys.add(fileOssUrl.getKey());
                }
                return keys;
            }

            @Override
            public void onCompleted(List<String> result) {
                if (callback != null) {
                    callback.onUploadResult(result);
                }
            }
        });
    }

    /**
     * 下载文件
     *
     * @param fileKey  /
     * @param callBack /
     */
    public void downloadFile(String fileKey, BaseHttpCallBack callBack) {
        String filePath = getFilePath(fileKey);
        if (isFileExist(fileKey)) {
            // A cached file is reported at once on the calling thread, with its path as the
            // result.
            callBack.onSuccess(filePath);
        } else {
            //先创建目录，文件在下载完成时写入
            File dir = new File(filePath).getParentFile();
            // If the folder neither exists nor can be made, no download starts and callBack is
            // never called.
            if (dir.isDirectory() || dir.mkdirs()) {
                // The download target is the local cache path, fetched from the same file/link URL
                // that GlideHelper builds.
                ApiHelper.doDownloadFile(filePath, GlideHelper.createUrl(fileKey), callBack);
            }
        }
    }
}
