package com.braleto.app.glide;

import com.caverock.androidsvg.SVG;

/**
 * A decoded SVG together with the data URI of its bytes.
 */
public class SVG64 {
    public SVG svg;
    public String base64;

    public SVG64(SVG svg, String base64) {
        this.svg = svg;
        this.base64 = base64;
    }
}
