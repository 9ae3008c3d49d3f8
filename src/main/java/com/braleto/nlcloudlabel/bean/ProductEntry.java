/*
 * Serializable holder of the product fields a barcode lookup returns: barcode, goods name, maker's
 * name and address, spec, price, trademark and goods type. MainActivity fills it by parsing the
 * lookup result with fastjson, which matches JSON keys to these property names. A field missing
 * from the response stays null.
 */
package com.braleto.nlcloudlabel.bean;

import java.io.Serializable;

/**
 * Product details of a barcode lookup, all as text.
 */
public class ProductEntry implements Serializable {
    private String code;
    private String goodsName;
    private String manuName;
    private String spec;
    /**
     * Kept as text, so no number or currency parsing happens here.
     */
    private String price;
    private String trademark;
    private String goodsType;
    private String manuAddress;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getManuName() {
        return manuName;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getManuAddress() {
        return manuAddress;
    }

    public void setManuAddress(String manuAddress) {
        this.manuAddress = manuAddress;
    }
}
