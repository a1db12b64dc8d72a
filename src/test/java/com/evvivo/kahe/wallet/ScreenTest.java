package com.evvivo.kahe.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvivo.kahe.AppTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** Screen helpers of the wallet and settings tests: each started screen is destroyed after the test. */
public abstract class ScreenTest extends AppTest {

    /**
     * Only the most recent toast is returned, so a check must come before the next toast replaces
     * it.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String startedClass() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Running two seconds of main-looper time lets delayed work finish, such as a refresh or
     * load-more settling.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The rows of the list that hold a view of the given id, laid out on a tall screen. */
    protected static List<View> rows(View root, int id) {
        // The list is measured at 1000 by 10000 so every row gets laid out as a child; only
        // laid-out rows can be found.
        RecyclerView list = root.findViewById(com.evvivo.kahe.R.id.fg_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The text of the given view in each row that has one, space separated. */
    protected static String texts(View root, int id) {
        // Rows without the view are skipped. With no matching rows the result is "".
        StringBuilder texts = new StringBuilder();
        for (View row : rows(root, id)) {
            texts.append(text(row, id)).append(' ');
        }
        return texts.toString().trim();
    }
}
