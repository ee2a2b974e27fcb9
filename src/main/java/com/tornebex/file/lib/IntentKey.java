/*
 * Defines the string keys for Intent extras, each under one shared prefix. The first group carries
 * general screen arguments. The PIC_ group carries the picture viewer's list, position and album.
 */
package com.tornebex.file.lib;

public class IntentKey {
    public static final String TITLE = "com.tornebex.title";
    public static final String SORT_TYPE = "com.tornebex.sort_type";
    public static final String URL = "com.tornebex.url";
    public static final String ROOT_NAME = "com.tornebex.root_name";
    public static final String ROOT_FOLDER = "com.tornebex.root_folder";

    /*******************************************************/
    /******************** 图片浏览界面 ************************/
    /*******************************************************/
    public static final String PIC_LIST = "com.tornebex.pic_list";
    public static final String PIC_LIST_SER = "com.tornebex.pic_list_ser";
    public static final String PIC_POSITION = "com.tornebex.pic_position";
    public static final String PIC_ALBUM = "com.tornebex.pic_album";
}
