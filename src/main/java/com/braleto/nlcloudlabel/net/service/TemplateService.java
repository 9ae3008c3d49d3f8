/*
 * Retrofit calls for the user's own label templates and for official templates. Each returns the
 * raw response body for the caller to parse. Int query values are always sent, while Retrofit
 * leaves out a String query whose value is null. For example, a null name in getTemplateList sends
 * only page, size, sizeStart and sizeEnd. Path ids are written into the URL, so
 * deleteTemplateById(5) requests templates/5.
 */
package com.braleto.nlcloudlabel.net.service;

import java.util.HashMap;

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
import retrofit2.http.QueryMap;

/**
 * Retrofit allows the two getOfficeTemplateCategory overloads because each method carries its own
 * annotation and URL.
 */
public interface TemplateService {
    /**
     * 标签列表
     */
    @GET("templates")
    Call<ResponseBody> getTemplateList(@Query("page") int page, @Query("size") int size, @Query("name") String name, @Query("sizeStart") int sizeStart, @Query("sizeEnd") int sizeEnd);

    /**
     * 最近使用标签列表
     */
    @GET("templates/recently-used")
    Call<ResponseBody> getRecentLabelList(@Query("sizeStart") int sizeStart, @Query("sizeEnd") int sizeEnd);


    /**
     * 官方模板列表
     */
    @GET("office-templates")
    Call<ResponseBody> getOfficeTemplateList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取官方模板分类
     * width-宽 height-高
     */
    @GET("office-templates/types")
    Call<ResponseBody> getOfficeTemplateCategory(@Query("width") int width, @Query("height") int height);

    /**
     * Reads the category dictionary by key, unlike the overload above, which filters by width and
     * height.
     */
    @GET("dict/office-template-type")
    Call<ResponseBody> getOfficeTemplateCategory(@Query("key")String key);

    /**
     * 新建标签(模板)
     */
    @PUT("templates")
    Call<ResponseBody> createTemplate(@Body RequestBody data);

    /**
     * 删除标签(模板)
     */
    @DELETE("templates/{id}")
    Call<ResponseBody> deleteTemplateById(@Path("id") long id);

    /**
     * 更新标签(模板)编辑内容
     */
    @POST("templates/{id}")
    Call<ResponseBody> updateLabel(@Path("id") long id, @Body RequestBody data);

    /**
     * 删除最近使用标签(模板)
     */
    @DELETE("templates/{id}/recently-used")
    Call<ResponseBody> deleteRecentUsedById(@Path("id") long id);


}
