/*
 * Turns a template JSON string into a LabelCanvas. Canvas fields are copied key by key, and each
 * label object is parsed into the Attr subclass that LabelTypeEnum maps from its name. Text labels
 * whose first item is a date-time are read as DateTime.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;

import java.util.ArrayList;
import java.util.List;

public class LabelUtils {
    private final static String TAG = LabelUtils.class.getSimpleName();

    public static LabelCanvas convert2LabelCanvas(String templateStr) {
        JSONObject jsonObject = JSON.parseObject(templateStr);
        LabelCanvas labelCanvas = new LabelCanvas();
        labelCanvas.name = jsonObject.getString("name");
        // rowNumber, width and height use getInteger, whose Integer is unboxed into an int field,
        // so those keys must be present; printDirection uses getIntValue, which gives 0 when the
        // key is absent.
        labelCanvas.rowNumber = jsonObject.getInteger("rowNumber");
        labelCanvas.background = jsonObject.getString("background");
        labelCanvas.printDirection = jsonObject.getIntValue("printDirection");
        labelCanvas.width = jsonObject.getInteger("width");
        labelCanvas.height = jsonObject.getInteger("height");
        labelCanvas.excelName = jsonObject.getString("excelName");
        // excelItems is read as a string and then parsed again into ExcelInfo.
        labelCanvas.excelItems = JSON.parseObject(jsonObject.getString("excelItems"), ExcelInfo.class);
        JSONArray jsonArray = jsonObject.getJSONArray("labels");
        List<Attr> labels = new ArrayList<>();
        labelCanvas.labels = labels;
        // Entries that are not objects, or whose name maps to no Attr class, are skipped, so
        // labels can hold fewer items than the array.
        for (Object obj : jsonArray) {
            //判断是否是json对象
            if (obj instanceof JSONObject) {
                JSONObject labelObject = (JSONObject) obj;
                String name = labelObject.getString("name");
                Log.d(TAG, "标签名称：" + name);
                //解析时间
                name = text2DateTime(name, obj);
                Class clazz = LabelTypeEnum.getAttrClassByName(name);
                if (clazz != null) {
                    Attr attr = (Attr) JSON.parseObject(labelObject.toJSONString(), clazz);
                    Log.d(TAG, "云端标签属性：" + attr);
                    labels.add(attr);
                }
            }
        }
        return labelCanvas;
    }

    /**
     * Only a Text label is checked, and only the first item of its "data" array. If that item's
     * textType is TEXT_TYPE_DATETIME, the DateTime name is returned so the label is parsed as a
     * date-time attr; otherwise the name comes back unchanged.
     */
    private static String text2DateTime(String name, Object obj) {
        if (TextUtils.equals(LabelTypeEnum.Text.toString(), name)) {
            List<TextAttr.TextItem> textItems = JSON.parseArray(((JSONObject) obj).getString("data"), TextAttr.TextItem.class);
            if (!textItems.isEmpty()) {
                TextAttr.TextItem textItem = textItems.get(0);
                if (textItem.textType == TextAttr.TEXT_TYPE_DATETIME) {
                    name = LabelTypeEnum.DateTime.toString();
                }
            }
        }
        return name;
    }
}
