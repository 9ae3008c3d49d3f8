// Stand-in for HMS Scan Kit HmsScan: one scanned code, its type and its form; travels in intents and bundles.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the value, type and form, unlike the library's HmsScan, which also holds the
 * display result, corner points and parsed details.
 */
public class HmsScan implements Parcelable {

    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int EAN13_SCAN_TYPE = 1 << 7;
    public static final int EAN8_SCAN_TYPE = 1 << 8;
    public static final int UPCCODE_A_SCAN_TYPE = 1 << 10;
    public static final int UPCCODE_E_SCAN_TYPE = 1 << 11;

    /**
     * Form of a retail product number (EAN/UPC).
     */
    public static final int ARTICLE_NUMBER_FORM = 1001;

    public final String originalValue;
    public final int scanType;
    public final int scanTypeForm;

    public HmsScan(String originalValue, int scanType, int scanTypeForm) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.scanTypeForm = scanTypeForm;
    }

    public int getScanType() {
        return scanType;
    }

    public int getScanTypeForm() {
        return scanTypeForm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeInt(scanType);
        dest.writeInt(scanTypeForm);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel source) {
            return new HmsScan(source.readString(), source.readInt(), source.readInt());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
