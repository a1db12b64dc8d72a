/*
 * Builds the main tab screen after the base class has bound the views. Pages change through the
 * radio group, since swiping is off: the checked id is looked up in TAB_IDS, and its index becomes
 * the pager page. The pager adapter picks its fragments from the points-mode setting, read once at
 * start, so a change to that setting shows only after this screen is rebuilt. The screen listens
 * on the default EventBus from the end of initViews until onDestroy.
 */
package com.evvivo.kahe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.module.common.ChooseLoginRegActivity;
import com.evvivo.kahe.module.common.LoginNewActivity;
import com.evvivo.kahe.module.fragment.CardKeTangFragment;
import com.evvivo.kahe.module.fragment.HomeFragment;
import com.evvivo.kahe.module.fragment.InteresterFragment;
import com.evvivo.kahe.module.fragment.JiFenHomeFragment;
import com.evvivo.kahe.module.fragment.JiFenMyFragment;
import com.evvivo.kahe.module.fragment.JifenMessageFragment;
import com.evvivo.kahe.module.fragment.MessageFragment;
import com.evvivo.kahe.module.fragment.MyFragment;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: five tabs (home, 卡盒课堂, messages, 我的, interest) in a pager that does not swipe,
 * switched by the radio group; in points mode home, messages and 我的 are the points fragments.
 * BUS_GO_MSG from the home grid shows the message tab and asks it for its page BUS_GO_MSG_THREE.
 */
public class MainActivity extends RxBaseActivity {

    @BindView(R.id.vp_main_pager)
    NoScrollViewPager vpMainPager;
    @BindView(R.id.radio_group_main)
    RadioGroup radioGroupMain;
    @BindView(R.id.radio_button_msg)
    RadioButton radioButtonMsg;

    /**
     * Tab order: index i here is pager page i. The length sets both the page count and the
     * off-screen limit, so a new tab needs an id here and a case in getItem.
     */
    private static final int[] TAB_IDS = {R.id.radio_button_home, R.id.radio_button_ketang,
            R.id.radio_button_msg, R.id.radio_button_my, R.id.radio_button_interest};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Whichever sign-in started the main screen, no sign-in screen stays under it.
        AppManager.getInstance().finishActivity(ChooseLoginRegActivity.class);
        AppManager.getInstance().finishActivity(LoginNewActivity.class);
        // Read once, so the fragments the adapter creates follow this value for the life of this
        // screen.
        final boolean jiFen = App.getInstance().isJiFenType();
        vpMainPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions follow TAB_IDS; position 4, and any above it, falls to the default
                // interest fragment.
                switch (position) {
                    case 0:
                        return jiFen ? new JiFenHomeFragment() : new HomeFragment();
                    case 1:
                        return new CardKeTangFragment();
                    case 2:
                        return jiFen ? new JifenMessageFragment() : new MessageFragment();
                    case 3:
                        return jiFen ? new JiFenMyFragment() : new MyFragment();
                    default:
                        return new InteresterFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        // A limit of length minus one (4 for five tabs) keeps every page built once it is created,
        // so switching tabs does not destroy and rebuild fragments.
        vpMainPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        vpMainPager.setScroll(false);
        radioGroupMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that is not in TAB_IDS leaves the page unchanged. Passing false to
                // setCurrentItem jumps without the slide animation.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        vpMainPager.setCurrentItem(i, false);
                    }
                }
            }
        });
        // Registered only after the views are bound, because onEvent touches radioButtonMsg;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Checking the message button fires the radio group listener, which moves the pager to
        // page 2. The event is then posted again as BUS_GO_MSG_THREE, with the same extra, for the
        // message page.
        if (ConstantUtil.BUS_GO_MSG.equals(event.getMessage())) {
            radioButtonMsg.setChecked(true);
            EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_GO_MSG_THREE, event.getExtra()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
