package com.braleto.nlcloudlabel.widget.label;

/**
 * 属性枚举
 */
public enum AttrEnum {
    // 文本内容
    TextType, Text, Font, TextSize,
    // 字体样式,文本对齐方式,字间距,行间距
    FontStyle, Gravity, WordSpace, LineSpace,
    // 条码类型, 文字位置, 线条类型, 线条角度
    CodeType, TextGravity, LineType, LineAngle,
    // 线条宽度,圆角大小,填充类型,图形类型
    LineWidth, Corner, FillType, GraphType,
    // 日期格式,时间格式,图片缩放类型,布局属性,高度,宽度,顺时针旋转的度数,二维码大小
    DateFormat, TimeFormat, ScaleType, LayoutParam, Height, Width, Rotation, Size

}
