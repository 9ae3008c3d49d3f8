// Stand-in for Matisse's CaptureStrategy: where Matisse's own camera would store a photo; the system picker captures on its own.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
