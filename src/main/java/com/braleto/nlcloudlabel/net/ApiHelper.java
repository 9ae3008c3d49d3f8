/*
 * Each public call fetches a Retrofit service through init, builds a JSON body, and passes the
 * Call either to enqueue (async) or to execute (blocking). enqueue reads the body on OkHttp's
 * callback thread through a BodyReader, which is payload unless the call passes its own, then
 * turns any error into a user text with message and posts the result with deliver. execute runs
 * body and payload on the calling thread and lets the exception escape. The shared state is
 * baseUrl and the three service fields, rebuilt by init, plus the token that the interceptor reads
 * from CacheManager on each request.
 */
package com.braleto.nlcloudlabel.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.helper.GlideHelper;
import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.bean.FileOssUrl;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.bean.SpecItem;
import com.braleto.nlcloudlabel.bean.User;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.service.FileService;
import com.braleto.nlcloudlabel.net.service.TemplateService;
import com.braleto.nlcloudlabel.net.service.UserService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The cloud API. The server wraps each answer as {"code":0,"msg":"…","data":…}; onSuccess gets data
 * as JSON text, onFailure a message for the user. Async calls answer exactly once, on the main
 * thread. The …Sync calls and doCreateTemplate/doUpdateLabel block, so they run on a worker
 * thread, and throw on any failure.
 */
public class ApiHelper {
    /**
     * A system property that replaces the api_base_url resource; it must end with a slash.
     */
    public static final String KEY_BASE_URL = "nlcloud.api.url";

    private static final int CODE_SUCCESS = 0;
    private static final MediaType TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TYPE_BYTES = MediaType.parse("application/octet-stream");

    /**
     * The URL the current services were built for; it is null until the first init, so the first
     * request always builds them.
     */
    private static String baseUrl;
    private static UserService userService;
    private static TemplateService templateService;
    private static FileService fileService;

    /**
     * Turns a successful response body into what onSuccess receives.
     */
    private interface BodyReader {
        /**
         * Whatever is thrown here goes through message: an IOException becomes the network text
         * and any other exception the format text.
         */
        String read(ResponseBody body) throws Exception;
    }

    /**
     * A failure whose message is already fit to show.
     */
    private static class ApiException extends IOException {
        /**
         * Extending IOException lets execute declare it, and message tests for it before
         * IOException, so the server's text is shown instead of the network text.
         */
        ApiException(String message) {
            super(message);
        }
    }

    public static String getBaseUrl() {
        // The property is read on every call, so changing it takes effect at the next request
        // without a restart; an empty or unset value falls back to the resource.
        String url = System.getProperty(KEY_BASE_URL);
        return TextUtils.isEmpty(url) ? AppContext.getInstance().getString(R.string.api_base_url) : url;
    }

    /**
     * Builds the services again whenever the base URL has changed. The session token is added to
     * every request.
     */
    private static synchronized void init() {
        String url = getBaseUrl();
        // With an unchanged URL the built services are reused; while baseUrl is still null the
        // comparison is false, so the first call builds them.
        if (url.equals(baseUrl)) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read per request, not when the client is built, so a new
                    // sign-in or a logout applies without rebuilding.
                    String token = CacheManager.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        // header replaces any Authorization that a service method might set; with
                        // no token the request is sent without one.
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // Callbacks run on OkHttp's thread, where the body is read; the result is posted to the
        // main thread by deliver.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(Runnable::run)
                .build();
        userService = retrofit.create(UserService.class);
        templateService = retrofit.create(TemplateService.class);
        fileService = retrofit.create(FileService.class);
        // baseUrl is set only after all three services exist, so if building throws, the next call
        // tries again.
        baseUrl = url;
    }

    private static UserService user() {
        // init is called on every access, so a changed base URL is picked up before the request is
        // made.
        init();
        return userService;
    }

    private static TemplateService template() {
        init();
        return templateService;
    }

    private static FileService file() {
        init();
        return fileService;
    }

    private static RequestBody json(Object data) {
        // fastjson turns any object into the body, for example a JSONObject of phone and code, or
        // a whole User bean.
        return RequestBody.create(TYPE_JSON, JSON.toJSONString(data));
    }

    private static ResponseBody body(Response<ResponseBody> response) throws IOException {
        // A 2xx answer with a null body also fails; its errorBody is then null, the resulting
        // exception is caught below, and the text becomes 服务器错误（200）.
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        String message = null;
        try {
            // The error body is read as the usual envelope so the server's msg can be shown.
            message = JSON.parseObject(response.errorBody().string()).getString("msg");
        } catch (Exception ignored) {
            // not our envelope: the status code is all there is
        }
        // Example: a 502 whose body is an HTML page has no msg, so the user sees the code 502 in
        // the generic text.
        throw new ApiException(TextUtils.isEmpty(message) ? "服务器错误（" + response.code() + "）" : message);
    }

    /**
     * The envelope's data, or its msg thrown when code is not success.
     */
    private static String payload(ResponseBody body) throws IOException {
        // string() consumes and closes the body, so it can be read only once.
        JSONObject object = JSON.parseObject(body.string());
        // fastjson's getIntValue returns 0 for a missing code, so an object without code counts as
        // success.
        if (object.getIntValue("code") != CODE_SUCCESS) {
            String message = object.getString("msg");
            throw new ApiException(TextUtils.isEmpty(message) ? "请求失败" : message);
        }
        // data comes back as JSON text whether it is an object, an array or a plain value; with no
        // data it is null.
        return object.getString("data");
    }

    private static String message(Throwable t) {
        // ApiException must be tested first because it is also an IOException; otherwise server
        // messages would show as network failures.
        if (t instanceof ApiException) {
            return t.getMessage();
        }
        if (t instanceof IOException) {
            return "网络连接失败，请检查网络后重试";
        }
        // Runtime errors from parsing, such as a JSONException or a NullPointerException on an
        // unexpected body, end here.
        return "数据格式异常";
    }

    private static void deliver(BaseHttpCallBack callBack, boolean success, String str) {
        // success picks the branch; str is either the result text or the user message made by
        // message.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                callBack.onSuccess(str);
            } else {
                callBack.onFailure(str);
            }
        });
    }

    /**
     * reader runs on OkHttp's callback thread, so it may block on body IO (doDownloadFile writes a
     * file there), and whatever it throws becomes a failure message.
     */
    private static void enqueue(Call<ResponseBody> call, BodyReader reader, BaseHttpCallBack callBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result;
                try {
                    result = reader.read(body(response));
                } catch (Exception e) {
                    deliver(callBack, false, message(e));
                    // Returning here ensures the success delivery below is skipped after a failure
                    // was sent.
                    return;
                }
                deliver(callBack, true, result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                deliver(callBack, false, message(t));
            }
        });
    }

    private static void enqueue(Call<ResponseBody> call, BaseHttpCallBack callBack) {
        // payload is the default reader; doQueryProductByCode, doFetchLabelFile and doDownloadFile
        // pass their own readers so they skip the envelope.
        enqueue(call, ApiHelper::payload, callBack);
    }

    private static String execute(Call<ResponseBody> call) throws IOException {
        // Runs the same checks as enqueue with payload, but on the calling thread; an ApiException
        // or IOException is thrown as is, and runtime parse errors escape unchanged.
        return payload(body(call.execute()));
    }

    public static void doLoginByPhone(String phone, String code, String uuid, BaseHttpCallBack callBack) {
        enqueue(user().loginByPhone(json(new JSONObject().fluentPut("phone", phone).fluentPut("code", code).fluentPut("uuid", uuid))), callBack);
    }

    /**
     * token is the carrier's one-key token.
     */
    public static void doOneKeyLogin(String token, BaseHttpCallBack callBack) {
        enqueue(user().oneKeyLogin(json(new JSONObject().fluentPut("token", token))), callBack);
    }

    public static void doSendAuthCode(String phone, BaseHttpCallBack callBack) {
        enqueue(user().sendAuthCode(json(new JSONObject().fluentPut("phone", phone))), callBack);
    }

    /**
     * Binds the signed-in user to a new phone, checked with the SMS code sent to it.
     */
    public static void doUnbindPhone(String phone, String code, String uuid, BaseHttpCallBack callBack) {
        enqueue(user().unbindPhone(json(new JSONObject().fluentPut("phone", phone).fluentPut("code", code).fluentPut("uuid", uuid))), callBack);
    }

    public static void doLogout(BaseHttpCallBack callBack) {
        enqueue(user().logout(), callBack);
    }

    public static void doCancelAccount(BaseHttpCallBack callBack) {
        enqueue(user().cancelAccount(), callBack);
    }

    /**
     * Sends the whole user; the server answers with its copy.
     */
    public static void doUpdateUser(User user, BaseHttpCallBack callBack) {
        enqueue(user().updateUser(json(user)), callBack);
    }

    /**
     * images are file keys joined by commas.
     */
    public static void doSubmitFeedback(int type, String title, String content, String contact, String images, BaseHttpCallBack callBack) {
        // picList is sent as the single joined string, for example "k1,k2", not as an array.
        enqueue(user().submitFeedback(json(new JSONObject().fluentPut("type", type).fluentPut("title", title)
                .fluentPut("content", content).fluentPut("contact", contact).fluentPut("picList", images))), callBack);
    }

    public static void doGetFeedbackList(BaseHttpCallBack callBack) {
        enqueue(user().getFeedbackList(), callBack);
    }

    public static void doGetHelperCategoryList(BaseHttpCallBack callBack) {
        enqueue(user().getHelperCategoryList(), callBack);
    }

    public static void doGetHelperList(String classificationId, BaseHttpCallBack callBack) {
        enqueue(user().getHelperList(classificationId), callBack);
    }

    public static void doGetBannerList(BaseHttpCallBack callBack) {
        enqueue(user().getBannerList(), callBack);
    }

    public static void doGetFontList(BaseHttpCallBack callBack) {
        enqueue(user().getFontList(), callBack);
    }

    public static void doGetIconCategoryList(BaseHttpCallBack callBack) {
        enqueue(user().getIconCategoryList(), callBack);
    }

    public static void doGetIconList(String categoryId, BaseHttpCallBack callBack) {
        enqueue(user().getIconList(categoryId), callBack);
    }

    public static void doGetExcelList(BaseHttpCallBack callBack) {
        enqueue(user().getExcelList(), callBack);
    }

    public static void doUploadExcel(String fileName, String fileKey, BaseHttpCallBack callBack) {
        enqueue(user().uploadExcel(json(new JSONObject().fluentPut("name", fileName).fluentPut("fileKey", fileKey))), callBack);
    }

    public static void doDeleteExcel(long id, BaseHttpCallBack callBack) {
        enqueue(user().deleteExcel(id), callBack);
    }

    public static List<CategoryItem> doGetCategoriesSync() throws IOException {
        // data must be a JSON array; each element is mapped to a CategoryItem.
        return JSON.parseArray(execute(user().getCategories()), CategoryItem.class);
    }

    public static List<CategoryItem> doGetSubCategoriesSync(String parentId) throws IOException {
        return JSON.parseArray(execute(user().getSubCategories(parentId)), CategoryItem.class);
    }

    public static void doGetGoodsSpec(String subCategoryId, BaseHttpCallBack callBack) {
        enqueue(user().getGoodsSpec(subCategoryId), callBack);
    }

    public static void doGetGoodsList(String categoryId, String subCategoryId, String standardId, String name, BaseHttpCallBack callBack) {
        enqueue(user().getGoodsList(categoryId, subCategoryId, standardId, name), callBack);
    }

    /**
     * onSuccess gets the whole body of the product lookup, not an envelope's data.
     */
    public static void doQueryProductByCode(String code, BaseHttpCallBack callBack) {
        enqueue(user().queryProductByCode(code), ResponseBody::string, callBack);
    }

    public static void doGetTemplateList(int page, int size, String name, SpecItem spec, BaseHttpCallBack callBack) {
        // spec must not be null; its size range is sent as sizeStart and sizeEnd.
        enqueue(template().getTemplateList(page, size, name, spec.getSizeStart(), spec.getSizeEnd()), callBack);
    }

    public static void doGetRecentLabelList(int sizeStart, int sizeEnd, BaseHttpCallBack callBack) {
        enqueue(template().getRecentLabelList(sizeStart, sizeEnd), callBack);
    }

    public static void doGetOfficeTemplateList(int page, int size, String type, String name, SpecItem spec, Integer supportScan, BaseHttpCallBack callBack) {
        // Passing null width and height makes the full overload leave both out of the query.
        doGetOfficeTemplateList(page, size, type, name, spec, supportScan, null, null, callBack);
    }

    /**
     * Null filters are left out of the query.
     */
    public static void doGetOfficeTemplateList(int page, int size, String type, String name, SpecItem spec, Integer supportScan,
                                               Integer width, Integer height, BaseHttpCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        // The spec range is sent on every call, so spec must not be null here either.
        params.put("sizeStart", spec.getSizeStart());
        params.put("sizeEnd", spec.getSizeEnd());
        // keys and values are paired by index; for example type "food" with a null name yields a
        // type=food entry and no name key.
        String[] keys = {"type", "name", "supportScan", "width", "height"};
        Object[] values = {type, name, supportScan, width, height};
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                params.put(keys[i], values[i]);
            }
        }
        enqueue(template().getOfficeTemplateList(params), callBack);
    }

    public static void doGetOfficeTemplateCategory(String key, BaseHttpCallBack callBack) {
        enqueue(template().getOfficeTemplateCategory(key), callBack);
    }

    public static void doGetOfficeTemplateCategory(int width, int height, BaseHttpCallBack callBack) {
        enqueue(template().getOfficeTemplateCategory(width, height), callBack);
    }

    public static void doRenameTemplateById(long id, String name, BaseHttpCallBack callBack) {
        enqueue(user().renameTemplateById(id, json(new JSONObject().fluentPut("name", name))), callBack);
    }

    public static void doDeleteTemplateById(long id, BaseHttpCallBack callBack) {
        enqueue(template().deleteTemplateById(id), callBack);
    }

    public static void doDeleteRecentUsedById(long id, BaseHttpCallBack callBack) {
        enqueue(template().deleteRecentUsedById(id), callBack);
    }

    private static JSONObject labelBody(String name, String thumbnailFileKey, String labelFileKey, int width, int height) {
        // Shared by create and update, so both send the same five fields with the same names.
        return new JSONObject().fluentPut("name", name).fluentPut("thumbnailFileKey", thumbnailFileKey)
                .fluentPut("labelFileKey", labelFileKey).fluentPut("width", width).fluentPut("height", height);
    }

    public static LabelItem doCreateTemplate(String name, String thumbnailFileKey, String labelFileKey, int width, int height) throws IOException {
        return JSON.parseObject(execute(template().createTemplate(json(labelBody(name, thumbnailFileKey, labelFileKey, width, height)))), LabelItem.class);
    }

    public static LabelItem doUpdateLabel(long id, String name, String thumbnailFileKey, String labelFileKey, int width, int height) throws IOException {
        return JSON.parseObject(execute(template().updateLabel(id, json(labelBody(name, thumbnailFileKey, labelFileKey, width, height)))), LabelItem.class);
    }

    /**
     * suffix is the file's extension, without the dot.
     */
    public static FileOssUrl doGetUploadUrlSync(String suffix) throws IOException {
        // suffix is, for example, "png"; the server's data is mapped to a FileOssUrl.
        return JSON.parseObject(execute(file().getUploadUrl(suffix)), FileOssUrl.class);
    }

    /**
     * PUTs the bytes to an upload URL from doGetUploadUrlSync.
     */
    public static void doUploadFileByOssSync(byte[] data, String url) throws IOException {
        // Only the status matters here: a non-2xx throws through body, and a successful body is
        // closed unread, since the upload answer has no envelope.
        body(file().uploadFileByOss(RequestBody.create(TYPE_BYTES, data), url).execute()).close();
    }

    /**
     * onSuccess gets the file's text, read from the file link.
     */
    public static void doFetchLabelFile(String fileKey, BaseHttpCallBack callBack) {
        enqueue(file().fetchFile(GlideHelper.createUrl(fileKey)), ResponseBody::string, callBack);
    }

    /**
     * Writes the file at url to filePath and hands on filePath; on failure the file is deleted, so
     * it is not taken for a cached copy later.
     */
    public static void doDownloadFile(String filePath, String url, BaseHttpCallBack callBack) {
        enqueue(file().fetchFile(url), body -> {
            // The write happens inside the reader, so a disk error is an IOException and reaches
            // the callback as the network text.
            try (OutputStream out = new FileOutputStream(filePath)) {
                out.write(body.bytes());
            }
            // onSuccess receives the path, not the file's contents.
            return filePath;
        }, new BaseHttpCallBack() {
            @Override
            public void onSuccess(String str) {
                callBack.onSuccess(str);
            }

            @Override
            public void onFailure(String str) {
                // This also runs when the request failed before the file was opened; deleting a
                // file that does not exist simply returns false.
                new File(filePath).delete();
                callBack.onFailure(str);
            }
        });
    }
}
