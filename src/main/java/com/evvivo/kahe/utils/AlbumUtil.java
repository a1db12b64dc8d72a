package com.evvivo.kahe.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker; the chosen images come back to the activity's onActivityResult under
 * requestCode.
 */
public class AlbumUtil {

    public static void openAlbum(Activity activity, int maxNum, List<LocalMedia> selected, int requestCode) {
        // maxNum caps how many images may be picked.
        PictureSelector.create(activity).maxSelectNum(maxNum).forResult(requestCode);
    }
}
