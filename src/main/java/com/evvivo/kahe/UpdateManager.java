package com.evvivo.kahe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.evvivo.kahe.entity.UpdadaEntity;

/**
 * Keeps the latest version the server announced (getVersion) and offers it when it is newer than
 * the installed app.
 */
public class UpdateManager {

    private static final UpdateManager instance = new UpdateManager();
    /**
     * Null until setUpdataInfo; holds the data of the last reply.
     */
    private UpdadaEntity.DataEntity info;

    public static UpdateManager getUpdateManager() {
        return instance;
    }

    public void setUpdataInfo(UpdadaEntity entity) {
        info = entity.getData();
    }

    /** True when the server's version code is above the app's. */
    public boolean checkAppUpdate(Activity activity) {
        // No info, or an empty version code, means no update.
        if (info == null || TextUtils.isEmpty(info.getVer_code())) {
            return false;
        }
        try {
            // For example " 12 " parses to 12, which is above an installed 11, so true; an equal
            // code is not an update, and a non-number is not either.
            return Integer.parseInt(info.getVer_code().trim()) > AppUtils.getAppVersionCode();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Shows what is new; "立即更新" opens the download address. A forced update can't be put off. */
    public void showUpdataAppDialog(final Activity activity) {
        // Only exactly "1" forces; any other value, null included, lets the user put it off. Call
        // only after checkAppUpdate returned true, since info is read without a null check.
        boolean force = "1".equals(info.getForce());
        // A forced dialog can't be dismissed with back and gets no "以后再说" button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(info.getDesc())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownload_url())));
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
