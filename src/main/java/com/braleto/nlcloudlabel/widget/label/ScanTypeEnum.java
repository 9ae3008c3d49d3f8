/*
 * Lists the barcode symbologies a scanner can report. Each has a bit position in the scanner's
 * type mask and an index within its group. The first three constants form the 2D group and the
 * rest the 1D group, and getScanTypes splits them by position, so declaration order matters.
 * Lookups search one group and fall back to CODE128.
 */
package com.braleto.nlcloudlabel.widget.label;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum ScanTypeEnum {
    QRCODE(0, 0),
    DATAMATRIX(2, 1),
    PDF417(3, 2),
    CODE128(6, 0),
    CODE39(4, 1),
    CODE93(5, 2),
    EAN13(7, 3),
    EAN8(8, 4),
    UPC_A(10, 5),
    UPC_E(11, 6),
    ITF(9, 7),
    ;

    ScanTypeEnum(int scanType, int codeType) {
        this.scanType = scanType;
        this.codeType = codeType;
    }

    private final int scanType;
    private final int codeType;

    /**
     * Turns the bit position into a mask; CODE39 at bit 4 gives 16.
     */
    public int getScanType() {
        return 1 << scanType;
    }

    public int getCodeType() {
        return codeType;
    }

    /**
     * Matches only a single-bit mask; a combined or unknown mask returns an empty string.
     */
    public static String getName(int scanType) {
        for (ScanTypeEnum scanTypeEnum : ScanTypeEnum.values()) {
            if (scanTypeEnum.getScanType() == scanType) {
                return scanTypeEnum.name();
            }
        }
        return "";
    }

    /**
     * The groups are views over a fixed-size list built from a fresh values() copy, so callers
     * cannot add to or remove from them.
     */
    public static List<List<ScanTypeEnum>> getScanTypes() {
        List<ScanTypeEnum> scanTypeEnums = Arrays.asList(ScanTypeEnum.values());
        List<List<ScanTypeEnum>> groups = new ArrayList<>();
        groups.add(scanTypeEnums.subList(0, 3));
        groups.add(scanTypeEnums.subList(3, scanTypeEnums.size()));
        return groups;
    }

    /**
     * pos selects a group; values other than 0 or 1 throw IndexOutOfBoundsException. scanType is
     * the scanner's mask, as getName takes it. It falls back to CODE128 when nothing matches.
     */
    public static ScanTypeEnum getScanTypeEnum(int pos, int scanType) {
        List<ScanTypeEnum> scanTypeEnums = getScanTypes().get(pos);
        for (ScanTypeEnum scanTypeEnum : scanTypeEnums) {
            if (scanTypeEnum.getScanType() == scanType) {
                return scanTypeEnum;
            }
        }
        return CODE128;
    }

    /**
     * codeType values repeat across groups, so pos decides which group is searched: getScanType(1,
     * 3) is EAN13, while getScanType(0, 3) falls back to CODE128.
     */
    public static ScanTypeEnum getScanType(int pos, int codeType) {
        List<ScanTypeEnum> scanTypeEnums = getScanTypes().get(pos);
        for (ScanTypeEnum scanTypeEnum : scanTypeEnums) {
            if (scanTypeEnum.codeType == codeType) {
                return scanTypeEnum;
            }
        }
        return CODE128;
    }

    @Override
    public String toString() {
        return name();
    }
}
