/*
 * Retrofit calls for account and login, feedback, spreadsheet backups, help content, fonts, icons,
 * banners, goods lookup and template renaming. Every method returns the raw response body, so
 * parsing is left to the caller. Calls that send a RequestBody expect the caller to build the JSON
 * or form payload. Methods with no parameters send no body and no query. Retrofit leaves out a
 * String query whose value is null, so the filters on the goods and help lists can be left out one
 * by one.
 */
package com.braleto.nlcloudlabel.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Relative paths are resolved against the Retrofit base URL, so a trailing slash, as in
 * office-templates/, becomes part of the request path.
 */
public interface UserService {
    /**
     * 意见反馈
     */
    @PUT("feedbacks")
    Call<ResponseBody> submitFeedback(@Body RequestBody data);

    /**
     * 发送验证码
     */
    @POST("login/phone/captcha")
    Call<ResponseBody> sendAuthCode(@Body RequestBody data);

    /**
     * Logs in with a phone number and code; the payload comes entirely from the caller's body.
     */
    @POST("login/phone/login")
    Call<ResponseBody> loginByPhone(@Body RequestBody data);

    /**
     * Logs in with a token supplied in the body rather than with a phone code.
     */
    @POST("login/token/login")
    Call<ResponseBody> oneKeyLogin(@Body RequestBody data);

    /**
     * 备份导入模板
     */
    @PUT("data-sheets")
    Call<ResponseBody> uploadExcel(@Body RequestBody data);

    /**
     * 模板备份列表
     */
    @GET("data-sheets")
    Call<ResponseBody> getExcelList();

    /**
     * 删除模板备份
     */
    @DELETE("data-sheets/{id}")
    Call<ResponseBody> deleteExcel(@Path("id") long id);

    /**
     * 校验手机验证码
     */
    @POST("user/phone/captcha/validate")
    Call<ResponseBody> validateCode(@Body RequestBody data);

    /**
     * 注销账号
     */
    @PUT("user/cancellation")
    Call<ResponseBody> cancelAccount();

    /**
     * 更新手机号
     */
    @POST("user/phone")
    Call<ResponseBody> unbindPhone(@Body RequestBody data);

    /**
     * 获取个人资料
     */
    @GET("user/info")
    Call<ResponseBody> getUserInfo();

    /**
     * 更新用户信息
     */
    @POST("user/info")
    Call<ResponseBody> updateUser(@Body RequestBody data);

    /**
     * 获取反馈记录列表
     */
    @GET("feedbacks")
    Call<ResponseBody> getFeedbackList();

    /**
     * 获取常见问题列表
     */
    @GET("faqs")
    Call<ResponseBody> getHelperList(@Query("classificationId") String classificationId);

    /**
     * 获取常见问题分类列表
     */
    @GET("dict/classification")
    Call<ResponseBody> getHelperCategoryList();


    /**
     * Sends a POST with no body; the account to log out is not named in the request itself.
     */
    @POST("login/logout")
    Call<ResponseBody> logout();

    /**
     * 获取系统字体列表
     */
    @GET("dict/font")
    Call<ResponseBody> getFontList();

    /**
     * 获取标签（模板）图标列表
     */
    @GET("icons/list")
    Call<ResponseBody> getIconList(@Query("categoryId") String categoryId);

    /**
     * Fetches the icon category dictionary with no parameters.
     */
    @GET("dict/icon-category")
    Call<ResponseBody> getIconCategoryList();

    /**
     * 获取首页轮播图
     */
    @GET("slideshows")
    Call<ResponseBody> getBannerList();

    /**
     * 重命名标签(模板)标题
     */
    @POST("templates/{id}/rename")
    Call<ResponseBody> renameTemplateById(@Path("id") long id, @Body RequestBody data);


    /**
     * 根据标签ID 获取标签详情
     */
    @GET("office-templates/")
    Call<ResponseBody> getOfficeTemplateById(@Query("id") long id);

    /**
     * 获取类别
     */
    @GET("categories")
    Call<ResponseBody> getCategories();

    /**
     * 根据父级ID获取子类
     */
    @GET("sub-categories")
    Call<ResponseBody> getSubCategories(@Query("parentId") String parentId);

    /**
     * Any of the four filters may be null and is then left out; with all four null, the request is
     * just goods.
     */
    @GET("goods")
    Call<ResponseBody> getGoodsList(@Query("categoryId") String categoryId, @Query("subCategoryId") String subCategoryId, @Query("standardId") String standardId, @Query("name") String name);

    /**
     * Fetches the standards dictionary for one sub-category. The ids returned can be passed to
     * getGoodsList as standardId.
     */
    @GET("dict/standard")
    Call<ResponseBody> getGoodsSpec(@Query("subCategoryId") String subCategoryId);



    /**
     * The product lookup, reached through the base URL like every other request.
     */
    @GET("barcode")
    Call<ResponseBody> queryProductByCode(@Query("code") String code);

}
