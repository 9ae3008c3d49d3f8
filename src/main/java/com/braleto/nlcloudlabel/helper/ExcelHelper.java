/*
 * Downloads a spreadsheet by its file key through LabelFileHelper, which hands back a local path,
 * then reads the first sheet of that .xlsx file into an ExcelInfo. Row 0 supplies the column
 * titles, and each later row becomes a map from title to cell text, kept in sheet order. The
 * parsed result, or null when opening or reading fails, is passed to the listener.
 */
package com.braleto.nlcloudlabel.helper;

import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;

import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelHelper {

    public interface OnParseListener {
        /**
         * 成功
         *
         * @param excelInfo /
         */
        void onSuccess(ExcelInfo excelInfo);
    }

    /**
     * 下载并解析Excel文件
     *
     * @param filePath /
     */
    public static void parseExcel(String filePath, OnParseListener onParseListener) {
        // A file already in the cache reaches onSuccess at once on the calling thread; otherwise
        // onSuccess runs when the download finishes, with result holding the local file path.
        LabelFileHelper.getInstance().downloadFile(filePath, new SimpleHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ExcelInfo excelInfo = ExcelHelper.getExcelData(result);
                if (onParseListener != null) {
                    onParseListener.onSuccess(excelInfo);
                }
            }
        });
    }

    private static ExcelInfo getExcelData(String path) {
        try (FileInputStream fis = new FileInputStream(path);
             XSSFWorkbook xssfWorkbook = new XSSFWorkbook(fis)) {
            //得到第一页
            XSSFSheet xssfSheet = xssfWorkbook.getSheetAt(0);
            //得到数据的行数
            int rows = xssfSheet.getLastRowNum() + 1;

            //实体类
            ExcelInfo excelInfo = new ExcelInfo();
            List<String> titles = new ArrayList<>();
            List<Map<String, String>> dataList = new ArrayList<>();
            excelInfo.setTitle(titles);
            excelInfo.setList(dataList);

            for (int i = 0; i < rows; i++) {
                XSSFRow row = xssfSheet.getRow(i);
                // Absent rows are skipped, so blank lines add no map; if row 0 itself is absent,
                // titles stay empty and every later row yields an empty map.
                if (row == null) continue;
                if (i == 0) {
                    // An absent title cell keeps its column with an empty title.
                    for (int k = 0; k < row.getLastCellNum(); k++) {
                        XSSFCell cell = row.getCell(k);
                        titles.add(cell == null ? "" : cell.toString());
                    }
                    excelInfo.setTitle(titles);
                } else {
                    //每行的列数
                    int cells = row.getLastCellNum();
                    // Cells past the last title are dropped, so a row with 5 cells under 3 titles
                    // keeps only its first 3. Two columns with the same title share one map key,
                    // and the later column wins.
                    if (cells > titles.size()) {
                        cells = titles.size();
                    }
                    Map<String, String> rowMap = new HashMap<>();
                    for (int k = 0; k < cells; k++) {
                        XSSFCell cell = row.getCell(k);
                        if (cell == null) {
                            rowMap.put(titles.get(k), "");
                        } else {
                            rowMap.put(titles.get(k), getValue(cell));
                        }
                    }
                    dataList.add(rowMap);
                }
            }
            return excelInfo;
        } catch (Exception e) {
            // Any exception, such as a missing file or one that is not .xlsx, is caught here and
            // gives null.
            return null;
        }
    }

    private static String getValue(Cell cell) {
        if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
            //数值保留两位小数
            Double value = cell.getNumericCellValue();
            // Always two decimals, with a leading zero: 3 becomes "3.00", 0.5 becomes "0.50" and
            // 1234.567 becomes "1234.57".
            DecimalFormat fmt = new DecimalFormat("0.00");
            return String.valueOf(fmt.format(value));
        } else {
            return cell.toString();
        }
    }
}
