package com.evvivo.kahe.module.home;

import android.os.Bundle;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.module.fragment.JiFenHomeFragment;

/**
 * The points home ("积分") as a screen of its own: hosts JiFenHomeFragment, whose back area closes it.
 */
public class JiFenHomeActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.jifen_home_container, new JiFenHomeFragment()).commit();
        }
    }
}
