/*
 * Carries one update record and turns it into an XUpdate UpdateEntity for the update dialog,
 * comparing the record's version with the installed app's version code.
 */
package com.braleto.nlcloudlabel.bean;

import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.helper.GlideHelper;
import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * <pre>
 *     desc  : 应用更新信息
 * </pre>
 */
public class AppUpdateInfo {

    public long id;

    /**
     * 新版本号
     */
    public String version;

    public String versionCode;
    /**
     * 版本描述
     */
    public String description;

    /**
     * 是否强制
     */
    public int forced;

    /**
     * 包路径
     */
    public String packageUrl;


    public int type;

    public UpdateEntity build() {
        UpdateEntity updateEntity = new UpdateEntity();
        // Both this installed code and the record's version must parse as integers, or
        // NumberFormatException is thrown; e.g. installed 5 with version "6" sets hasUpdate, while
        // "5" does not.
        int versionCode = Integer.parseInt(AppUtil.getVersionCode(AppContext.getInstance()));
        // 当前版本小于最新版本时，显示更新弹框
        updateEntity.setHasUpdate(Integer.parseInt(this.version) > versionCode);
        // Only forced == 1 makes the update mandatory.
        updateEntity.setForce(this.forced == 1);
        updateEntity.setVersionCode(versionCode);
        updateEntity.setVersionName("新");
        updateEntity.setUpdateContent(this.description);

        updateEntity.setDownloadUrl(GlideHelper.createUrl(this.packageUrl));

        return updateEntity;
    }

}
