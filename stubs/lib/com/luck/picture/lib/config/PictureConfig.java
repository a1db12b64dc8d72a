// Stand-in for com.luck.picture.lib (not served here): the picker's request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
