// Stand-in for EasyFloat's ShowPattern (library not served): where the float window shows.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    FOREGROUND
}
