/*
 * Shows a queue of popup tasks one at a time in a centred, transparent, non-cancelable dialog,
 * loading each task's image with Glide. newInstance passes the task list through the arguments
 * bundle, and onCreate reads it back and records its size in taskAllNum. currentTask is the shared
 * cursor that both click handlers and okClick read. Tapping the image runs okClick for the current
 * task, which opens an activity chosen by task type and bank id; on the last task the dialog then
 * closes, otherwise the next task appears after delayMillis. The close button moves to the next
 * task at once, or closes the dialog on the last task.
 */
package com.evvivo.kahe.module.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.evvivo.kahe.App;
import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.PopupInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.home.CardHomeActivity;
import com.evvivo.kahe.module.home.JiFenHomeActivity;
import com.evvivo.kahe.module.home.LoansHomeActivity;
import com.evvivo.kahe.module.home.LoansToPromoteActivity;
import com.evvivo.kahe.module.home.PullNewHomeActivity;
import com.evvivo.kahe.module.my.InviteActivity;

import java.util.ArrayList;

public class HomeTaskMultipleDialogFragment extends DialogFragment {
    private String TAG = "HomeTaskMultipleDialogFragment  ";
    static String DIALOG_FRAGMENT_TASK_LIST = "task_list";
    ArrayList<PopupInfo> popupInfoArrayList;
    /**
     * Number of tasks, set once in onCreate; the last valid index is taskAllNum - 1.
     */
    int taskAllNum = 0;
    /**
     * Index of the task on screen. It only ever increases, and each increment is guarded so it
     * never passes taskAllNum.
     */
    int currentTask = 0;
    /**
     * Pause, in milliseconds, between a tap that runs a task's action and the display of the next
     * task.
     */
    long delayMillis = 500;
    private onJumpTypeOnItemClickListener onJumpTypeOnItemClickListener;

    public interface onJumpTypeOnItemClickListener {
        void onJumpTypeOnItemClickListener(int delete);
    }

    /**
     * The list is stored as a parcelable ArrayList, so PopupInfo entries travel through the Bundle
     * and are read back from it in onCreate.
     */
    public static HomeTaskMultipleDialogFragment newInstance(ArrayList<PopupInfo> wards) {
        HomeTaskMultipleDialogFragment fragment = new HomeTaskMultipleDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(DIALOG_FRAGMENT_TASK_LIST, wards);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception here is only logged, and taskAllNum then stays at 0.
            popupInfoArrayList = getArguments().getParcelableArrayList(DIALOG_FRAGMENT_TASK_LIST);
            taskAllNum = popupInfoArrayList.size();
        } catch (Exception e) {
            LogUtils.i(TAG + "HomeTaskMultipleDialogFragment获取数据 " + e.toString());
        }

        LogUtils.i(TAG + " HomeTaskMultipleDialogFragment " + popupInfoArrayList.size());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent because setContentView hands the root view to the Dialog.
        final View contentView = getActivity().getLayoutInflater().inflate(R.layout.home_dialog_multiple_task, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // Together with the back-key listener below, these settings leave the image and close
        // buttons as the only ways to move through or leave the queue.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The transparent background removes the default dialog frame, so only the task image and
        // its layout are visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        final ImageView dialog_task_iv_bg = (ImageView) contentView.findViewById(R.id.dialog_task_iv_bg);
        final RelativeLayout dialog_task_iv_del = (RelativeLayout) contentView.findViewById(R.id.dialog_task_iv_del);
        RelativeLayout dialog_task_rl = (RelativeLayout) contentView.findViewById(R.id.dialog_task_rl);

        try {
            currentTaskHide(dialog_task_iv_del);
            // Shows the task at index 0. Any failure, such as an empty list, is only logged, and
            // the image is left blank.
            Glide.with(getActivity()).load(popupInfoArrayList.get(currentTask).getTask_img()).into(dialog_task_iv_bg);

        } catch (Exception e) {
            LogUtils.i(TAG + e.toString());
        }
        dialog_task_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String task_type = popupInfoArrayList.get(currentTask).getTask_type();
                    // The literal is the receiver, so this is true when task_type is a suffix of
                    // "1", such as "1". Those tasks ignore taps, and okClick uses the same
                    // reversed test to pick a type.
                    if ("1".endsWith(task_type)) {
                        return;
                    }
                    // On the last task, for example index 2 of 3, the action runs and the dialog
                    // closes with no delay.
                    if (currentTask == taskAllNum - 1) {
                        okClick(task_type);
                        dialog.dismiss();
                    } else {
                        okClick(task_type);
                        // Loading the next image needs the host activity, so the queue stops
                        // advancing if the fragment is no longer attached.
                        if (getActivity() == null) {
                            return;
                        }
                        final int clickedTask = currentTask;
                        // onClick runs on the UI thread, so this Handler binds to the main looper,
                        // and the delayed step updates views on that thread.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Only the first delayed step queued for a task advances it, so
                                // quick repeated clicks move on by a single task.
                                if (currentTask != clickedTask) {
                                    return;
                                }
                                // The first check keeps the increment within taskAllNum; the
                                // second loads an image only while the new index is a valid
                                // position in the list.
                                if (currentTask < taskAllNum) {
                                    currentTask++;
                                }
                                if (currentTask < taskAllNum) {
                                    currentTaskHide(dialog_task_iv_del);
                                    try {
                                        Glide.with(getActivity()).load(popupInfoArrayList.get(currentTask).getTask_img()).into(dialog_task_iv_bg);
                                    } catch (Exception e) {
                                        LogUtils.e(TAG + "多任务。。。ok");
                                    }
                                }
                            }
                        }, delayMillis);
                    }
                } catch (Exception e) {
                    LogUtils.e("首页弹窗点击");
                }
            }
        });
        // Closing skips the current task without running its action. With 3 tasks, closing at
        // index 0 shows index 1, and closing at index 2 dismisses the dialog.
        dialog_task_iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i(TAG + "多任务 关闭失败");
                try {
                    LogUtils.i(TAG + currentTask + "  " + taskAllNum);
                    if (currentTask == taskAllNum - 1) {
                        dialog.dismiss();
                    } else {
                        if (currentTask < taskAllNum) {
                            currentTask++;
                        }
                        if (currentTask < taskAllNum) {
                            currentTaskHide(dialog_task_iv_del);
                            try {
                                Glide.with(getActivity()).load(popupInfoArrayList.get(currentTask).getTask_img()).into(dialog_task_iv_bg);
                            } catch (Exception e) {
                                LogUtils.e(TAG + "多任务。。。cancle");
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG + e.toString());
                }

            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // swallow the back key so the dialog cannot be closed with it
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;

    }

    //task_type :1项目、2web、3推广码、4众包码、5拉新码、6积分商城
    public void okClick(String type) {
        //bigType: 1卡核自营贷款、2卡核导流贷款、3获客唯一标识---》点击大类型接口参数
        //jumpType; 跳转类型:1注册，2首页
        PopupInfo popupInfo = popupInfoArrayList.get(currentTask);
        // okClick reads the entry at currentTask, so callers run it before moving the cursor.
        // jumpType is 1 when the task has a bank id and 2 otherwise, and each branch passes a
        // fixed bigType.
        int jumpType;
        if (TextUtils.isEmpty(popupInfo.getBankId())) {
            jumpType = 2;
        } else {
            jumpType = 1;
        }
        // The test is true when type is a suffix of the literal, so "2" opens the web page. A type
        // that matches none of "2" to "6" opens nothing.
        if ("2".endsWith(type)) {
            goWebView(popupInfo.getTask_link());
        } else if ("3".endsWith(type)) {
            goPoster(jumpType, popupInfo.getBankId(), popupInfo.getBankName(), 1);
        } else if ("4".endsWith(type)) {
            goLoans(jumpType, popupInfo.getBankId(), popupInfo.getBankName(), 2);
        } else if ("5".endsWith(type)) {
            goPullNew(jumpType, popupInfo.getBankId(), popupInfo.getBankName(), 3);
        } else if ("6".endsWith(type)) {
            goJifenHome(jumpType, popupInfo.getBankId(), popupInfo.getBankName(), 3);
        }

    }

    /**
     * Opens JiFenHomeActivity with no extras.
     */
    private void goJifenHome(int jumpType, String id, String name, int type) {
        getActivity().startActivity(new Intent(getActivity(),
                JiFenHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Without a bank id this opens CardHomeActivity. With one it opens InviteActivity, carrying
     * the poster type, bank id, bank name and bigType as extras.
     */
    public void goPoster(int jumpType, String id, String name, int type) {
        //jumpType; 跳转类型:1注册，2首页
        //bigType: 1卡核自营贷款、2卡核导流贷款、3获客唯一标识'
        if (TextUtils.isEmpty(id)) {
            getActivity().startActivity(new Intent(getActivity(),
                    CardHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            getActivity()
                    .startActivity(new Intent(getActivity(),
                            InviteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(InviteActivity.POSTER_TYPE, jumpType)
                            .putExtra(InviteActivity.BANK_ID, id)
                            .putExtra(InviteActivity.BANK_NAME, name)
                            .putExtra(InviteActivity.POSTER_BIG_TYPE, type)
                    );
        }

    }

    /**
     * Without a bank id this opens LoansHomeActivity. With one it opens LoansToPromoteActivity,
     * and only the id is passed as an extra.
     */
    public void goLoans(int jumpType, String id, String name, int type) {
        //jumpType; 跳转类型:1注册，2首页
        //bigType: 1卡核自营贷款、2卡核导流贷款、3获客唯一标识'
        if (TextUtils.isEmpty(id)) {
            getActivity().startActivity(new Intent(getActivity(),
                    LoansHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } else {
            getActivity()
                    .startActivity(new Intent(getActivity(),
                            LoansToPromoteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(LoansToPromoteActivity.LOANS_ID, id)
                    );
        }


    }

    public void goPullNew(int jumpType, String id, String name, int type) {
        // Without a bank id this opens PullNewHomeActivity. Otherwise InviteActivity.jumpSingle
        // receives 1, the id, the name and the bigType.
        if (TextUtils.isEmpty(id)) {
            getActivity().startActivity(new Intent(getActivity(), PullNewHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            InviteActivity.jumpSingle(getActivity(), 1, id, name, type);
        }

    }

    public void goWebView(String url) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra(WebActivity.WEBVIEW_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch goes through App.getInstance() rather than the activity.
        // FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start it.
        App.getInstance().startActivity(intent);
    }

    public void currentTaskHide(RelativeLayout dialog_task_iv_del) {
        popupInfoArrayList.get(currentTask).getTask_type().equals("4");
    }

    public void setJumpTypeOnItemClickListener(onJumpTypeOnItemClickListener onJumpTypeOnItemClickListener) {
        this.onJumpTypeOnItemClickListener = onJumpTypeOnItemClickListener;
    }
}
