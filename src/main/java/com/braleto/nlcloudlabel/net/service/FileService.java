/*
 * Retrofit calls for file transfer: ask the server for an upload URL for a suffix, PUT the file
 * body to that URL, and GET any URL. With @Url, the given absolute URL is used in place of the
 * base URL.
 */
package com.braleto.nlcloudlabel.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FileService {
    /**
     * 获取文件上传url
     */
    @POST("file/upload/url")
    Call<ResponseBody> getUploadUrl(@Query("suffix") String suffix);

    /**
     * 上传文件至oss
     */
    @PUT
    Call<ResponseBody> uploadFileByOss(@Body RequestBody file, @Url String url);

    /**
     * 获取文件url
     */
    @GET
    Call<ResponseBody> fetchFile(@Url String url);

}
