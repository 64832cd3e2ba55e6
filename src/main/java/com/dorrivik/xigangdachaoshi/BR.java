package com.dorrivik.xigangdachaoshi;

/**
 * Binding property ids, as DataBinderMapperImpl's lookup table and the binding classes number them.
 */
public class BR {
    public static final int _all = 0;
    public static final int code = 1;
    public static final int model = 2;
    public static final int pass = 3;
    public static final int password = 4;
    public static final int phone = 5;
    public static final int viewmodel = 6;
}
