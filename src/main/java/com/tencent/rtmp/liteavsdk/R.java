package com.tencent.rtmp.liteavsdk;

public final class R
{
    public static final class string
    {

        public static final int app_name = 0x7f100095;

        private string()
        {
        }
    }


    private R()
    {
    }
}
