// Working replacement for com.androidquery.callback.ImageOptions, written from its callers in this
// project: they only create it with its defaults and pass it to AQuery2.image, so it holds nothing.
package com.androidquery.callback;

public class ImageOptions {
}
