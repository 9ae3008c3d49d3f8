/*
 * Serializable description of a label to print: name, size in millimetres, rotation, gap between
 * labels, the rendered picture as bytes, the attributes drawn for each copy, and the Excel data
 * those texts take values from. Every field has a getter and a setter except rowSpacing, which has
 * only a getter and so stays at its 2 mm default.
 */
package com.braleto.nlcloudlabel.bean;

import com.braleto.nlcloudlabel.widget.label.attr.Attr;

import java.io.Serializable;
import java.util.List;

/**
 * A label ready to print: its picture without the serial and Excel texts, and those texts.
 */
public class PrintInfo implements Serializable {

    private String name;
    private int rowNumber;
    private int width;//mm
    private int height;//mm
    private int printDirection;//0, 90, 180, 270
    private int rowSpacing = 2;//标签间距 mm
    private ExcelInfo excelItems;
    /**
     * The getter returns this same array rather than a copy, so changes made through it change
     * this object.
     */
    private byte[] bitmap;
    private List<Attr> attrs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(int printDirection) {
        this.printDirection = printDirection;
    }

    public int getRowSpacing() {
        return rowSpacing;
    }

    public ExcelInfo getExcelItems() {
        return excelItems;
    }

    public void setExcelItems(ExcelInfo excelItems) {
        this.excelItems = excelItems;
    }

    public byte[] getBitmap() {
        return bitmap;
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }

    public List<Attr> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<Attr> attrs) {
        this.attrs = attrs;
    }
}
