// Stand-in for EasyFloat's SidePattern (library not served): how the float window sticks to a screen side.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_SIDE
}
