/*
 * Lists team members with head image, name, position and phone, and adds a per-row action chosen
 * by operationType. Mode 1 offers moving a member out of or into the project, mode 2 offers making
 * a member a manager, and mode 3 shows a checkbox for picking members. In modes 1 and 2 a tap
 * first opens a confirm dialog through tip, and only its OK button reports to the OnApplyCallBack
 * listener, with op 1, 2 or 3 and the member id. Mode 3 reports each checkbox change at once as op
 * 4 and stores the check flag in the row's entry, so the flag survives view reuse.
 */
package com.evvivo.kahe.mj.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.bean.MjMyTeamDetailsInfo;
import com.evvivo.kahe.mj.bean.MjTeamInfo;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;

import java.util.ArrayList;

/**
 * 项目更新
 */
public class MjItemDetailsUpdateAdapter extends BaseAdapter {
    private String TAG = "CommunityListAdapter";
    private Context mContext;
    /**
     * Public, and getDataList returns this same list object, so callers see the check flags
     * written in mode 3.
     */
    public ArrayList<MjTeamInfo> dataList;
    /**
     * Set only in the constructor and read on every getView, so one adapter stays in one mode.
     */
    private int operationType;//操作类型
    /**
     * Static, so it holds the dialog most recently opened by tip in any instance. The OK handlers
     * below dismiss whatever it holds at that moment.
     */
    public static Dialog dialog;
    String token;
    String userid;
    ArrayList<String> selUsers;

    /**
     * selUsers are the preselected phones of operationType 3; the screen has already set the
     * check flag of each row whose mobile ends with one of them.
     */
    public MjItemDetailsUpdateAdapter(Context mContext, ArrayList<MjTeamInfo> dataList, int operationType, String token, String userid, ArrayList<String> selUsers) {
        // A null list becomes an empty one, so getCount returns 0 rather than failing.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        this.mContext = mContext;
        this.operationType = operationType;
        this.token = token;
        this.userid = userid;
        this.selUsers = selUsers;
    }

    public ArrayList<MjTeamInfo> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Rows are inflated only when no recycled view is offered. A reused view already carries
        // its holder in its tag, so each visible field and listener has to be set again here.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.mj_adapter_item_details_update, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position must be below getCount. The listeners created below capture this entry, so a
        // click acts on the member the view showed when it was bound.
        MjTeamInfo mjMyTeamInfo = dataList.get(position);
        GlideUtil.getInstance().loadRoundHeadImage(mContext, viewHolder.mjAdapterItemHead, mjMyTeamInfo.getImg(), 0, mContext.getResources().getColor(R.color.translucent_full));
        viewHolder.mjAdapterItemName.setText(mjMyTeamInfo.getName());
        viewHolder.mjAdapterItemZw.setText(mjMyTeamInfo.getPosition());
        viewHolder.mjAdapterItemPhone.setText(mjMyTeamInfo.getMobile());

        // Mode 1 hides the checkbox and shows the text button, with label, background and text
        // colour set by the member's project state.
        if (operationType == 1) {//是否参加项目
            viewHolder.mjAdapterItemOperation.setVisibility(View.VISIBLE);
            viewHolder.mjAdapterItemCheckbox.setVisibility(View.GONE);
            String is_item = mjMyTeamInfo.getIs_item();
            if ("1".endsWith(is_item)) {
                viewHolder.mjAdapterItemOperation.setText("移出项目");
                viewHolder.mjAdapterItemOperation.setBackgroundResource(R.drawable.mj_shape_details_tv1);
                viewHolder.mjAdapterItemOperation.setTextColor(Color.parseColor("#DF4C59"));

                // The tap only opens the confirm dialog; nothing is reported until its OK button
                // is pressed.
                viewHolder.mjAdapterItemOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tip(mContext, 1, mjMyTeamInfo.getName(), mjMyTeamInfo.getPosition(), mjMyTeamInfo.getMobile(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Op 1 carries the member id and no entity. The listener must be
                                // set through setOnApplyCallBackListener before any OK press,
                                // because it is called without a check.
                                OnApplyCallBackListener.OnApplyCallBack(1, mjMyTeamInfo.getId(), null);
                                if (dialog != null)
                                    dialog.dismiss();
                            }
                        });
                    }
                });
            } else if ("0".endsWith(is_item)) {
                viewHolder.mjAdapterItemOperation.setText("加入项目");
                viewHolder.mjAdapterItemOperation.setBackgroundResource(R.drawable.mj_shape_details_tv2);
                viewHolder.mjAdapterItemOperation.setTextColor(Color.parseColor("#666666"));
                viewHolder.mjAdapterItemOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tip(mContext, 2, mjMyTeamInfo.getName(), mjMyTeamInfo.getPosition(), mjMyTeamInfo.getMobile(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same flow as removal, but reports op 2 to add the member to the
                                // project.
                                OnApplyCallBackListener.OnApplyCallBack(2, mjMyTeamInfo.getId(), null);
                                if (dialog != null)
                                    dialog.dismiss();
                            }
                        });
                    }
                });
            }
        } else if (operationType == 2) {//是否管理人员
            viewHolder.mjAdapterItemOperation.setVisibility(View.VISIBLE);
            viewHolder.mjAdapterItemCheckbox.setVisibility(View.GONE);
            String is_manager = mjMyTeamInfo.getIs_manager();
            if ("1".endsWith(is_manager)) {
                viewHolder.mjAdapterItemOperation.setText("管理员");
                viewHolder.mjAdapterItemOperation.setBackgroundResource(R.drawable.mj_shape_details_tv3);
                viewHolder.mjAdapterItemOperation.setTextColor(Color.parseColor("#757576"));
                // An existing manager gets no action. Clearing the listener also drops one left on
                // a reused view by a row that offered promotion.
                viewHolder.mjAdapterItemOperation.setOnClickListener(null);
            } else if ("0".endsWith(is_manager)) {
                viewHolder.mjAdapterItemOperation.setText("设为管理员");
                viewHolder.mjAdapterItemOperation.setBackgroundResource(R.drawable.mj_shape_details_tv1);
                viewHolder.mjAdapterItemOperation.setTextColor(Color.parseColor("#FE3B49"));
                viewHolder.mjAdapterItemOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tip(mContext, 3, mjMyTeamInfo.getName(), mjMyTeamInfo.getPosition(), mjMyTeamInfo.getMobile(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Op 3 asks the listener to make this member a manager.
                                OnApplyCallBackListener.OnApplyCallBack(3, mjMyTeamInfo.getId(), null);
                                if (dialog != null)
                                    dialog.dismiss();
                            }
                        });
                    }
                });
            }
        } else if (operationType == 3) {//筛选
            viewHolder.mjAdapterItemOperation.setVisibility(View.GONE);
            viewHolder.mjAdapterItemCheckbox.setVisibility(View.VISIBLE);
            // Detach the old listener before setChecked. Otherwise, setting this row's state on a
            // reused view would fire the previous row's listener and report a change the user
            // never made.
            viewHolder.mjAdapterItemCheckbox.setOnCheckedChangeListener(null);
            // The box shows the row's stored check flag, which the screen sets for preselected
            // phones and the listener below keeps.
            viewHolder.mjAdapterItemCheckbox.setChecked(mjMyTeamInfo.getCheck() == 1);
            viewHolder.mjAdapterItemCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String id = mjMyTeamInfo.getId();

                    // The callback carries a new ItemUserEntity holding copies of the member's id,
                    // image, name, position and mobile.
                    MjMyTeamDetailsInfo.ItemUserEntity entity = new MjMyTeamDetailsInfo.ItemUserEntity();
                    entity.setId(id);
                    entity.setImg(mjMyTeamInfo.getImg());
                    entity.setName(mjMyTeamInfo.getName());
                    entity.setPosition(mjMyTeamInfo.getPosition());
                    entity.setMobile(mjMyTeamInfo.getMobile());

                    // The flag goes into the list entry, so the next getView for this position
                    // redraws the same state. The reported string joins id and state: for example,
                    // id 42 checked gives "42:true".
                    if (isChecked) {
                        dataList.get(position).setCheck(1);
                        OnApplyCallBackListener.OnApplyCallBack(4, id + ":true", entity);
                    } else {
                        dataList.get(position).setCheck(0);
                        OnApplyCallBackListener.OnApplyCallBack(4, id + ":false", entity);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Builds and shows a confirm dialog for one member. type picks the title (1 remove, 2 join, 3
     * set manager), and onClickListener becomes the OK action, which must close the dialog itself,
     * as the callers above do through the static field.
     */
    public void tip(Context context, final int type, String peopleName, String position, String mobile, View.OnClickListener onClickListener) {

        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Neither a touch outside nor the back key closes it, so only the cancel button or the OK
        // handler can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.mj_dialog_tip);
        TextView dialogWdOk = dialog.findViewById(R.id.dialog_wd_ok);
        TextView dialogWdCancle = dialog.findViewById(R.id.dialog_wd_cancle);
        TextView dialogWdContent = dialog.findViewById(R.id.dialog_wd_content);
        TextView dialogWdTitle = dialog.findViewById(R.id.dialog_wd_title);

        // Name, position and phone are joined with HTML <br/> breaks and rendered by
        // ToolUtils.setRichText.
        String content = "成员:" + peopleName + "<br/><br/>" + "职位:" + position + "<br/><br/>" + "电话:" + mobile;

        // A type other than 1, 2 or 3 leaves whatever title the layout holds.
        if (type == 1) {
            dialogWdTitle.setText("移除团队?");
        } else if (type == 2) {
            dialogWdTitle.setText("加入团队?");
        } else if (type == 3) {
            dialogWdTitle.setText("设置为管理员?");
        }
        ToolUtils.setRichText(content, dialogWdContent);

        dialogWdCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, and no callback is made.
                dialog.dismiss();
            }
        });
        dialogWdOk.setOnClickListener(onClickListener);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is five sixths of the screen width in integer math: for example, 1080 px gives
        // 1080 * 5 / 6 = 900.
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * Holder for the row's views, filled via ButterKnife. The operation text view and the checkbox
     * are the two action views the mode chooses between.
     */
    static class ViewHolder {
        @BindView(R.id.mj_adapter_item_head)
        ImageView mjAdapterItemHead;
        @BindView(R.id.mj_adapter_item_name)
        TextView mjAdapterItemName;
        @BindView(R.id.mj_adapter_item_zw)
        TextView mjAdapterItemZw;
        @BindView(R.id.mj_adapter_item_phone)
        TextView mjAdapterItemPhone;
        @BindView(R.id.mj_adapter_item_operation)
        TextView mjAdapterItemOperation;
        @BindView(R.id.mj_adapter_item_checkbox)
        CheckBox mjAdapterItemCheckbox;
        @BindView(R.id.mj_adapter_item_root)
        RelativeLayout mjAdapterItemRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives every reported action. It stays null until setOnApplyCallBackListener is called.
     */
    private OnApplyCallBack OnApplyCallBackListener;

    public void setOnApplyCallBackListener(OnApplyCallBack listener) {
        this.OnApplyCallBackListener = listener;
    }

    /**
     * op 1 removes from the project, 2 adds to the project and 3 sets as manager, each with the
     * bare id and a null entity. op 4 is a checkbox change, with "id:true" or "id:false" and the
     * member's details.
     */
    public interface OnApplyCallBack {
        void OnApplyCallBack(int op, String itemUserId, MjMyTeamDetailsInfo.ItemUserEntity itemUserEntity);
    }

}
