// Stand-in for SVGAPlayer's SVGAVideoEntity (library not served): a parsed animation; here only its source URL.
package com.opensource.svgaplayer;

import java.net.URL;

public class SVGAVideoEntity {

    private final URL source;

    SVGAVideoEntity(URL source) {
        this.source = source;
    }
}
