/*
 * Turns an input stream into an SVG64 that holds the parsed SVG and the same bytes as a base64
 * data URI, wrapped in a Glide resource; parse errors become IOException.
 */
package com.braleto.app.glide;

import android.util.Base64;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG64> {


    @Override
    public Resource<SVG64> decode(InputStream source, int width, int height,
                                  Options options) throws IOException {
        try {
            byte[] bytes = stream2Bytes(source);
            // The data URI is built from the raw bytes before parsing, so both parts of the SVG64
            // reflect the same input.
            String base64 = "data:image/svg+xml;base64," + Base64.encodeToString(bytes, Base64.DEFAULT);
            SVG svg = SVG.getFromString(new String(bytes));
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the document keeps its own size
            // unless a concrete dimension was requested.
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth(width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(new SVG64(svg, base64));
        } catch (SVGParseException ex) {
            // Rethrowing as IOException lets Glide report a bad SVG as an ordinary load failure.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        // Accepts every source without inspecting it.
        return true;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1; an empty stream yields an empty
     * array.
     */
    private byte[] stream2Bytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

}
