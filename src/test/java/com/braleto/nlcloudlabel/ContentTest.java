package com.braleto.nlcloudlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.braleto.app.support.SupportFragment;
import com.braleto.cloudstub.CloudServer;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.ui.BrowserFragment;
import com.braleto.nlcloudlabel.ui.MainFragment;
import com.braleto.nlcloudlabel.ui.mall.GoodsFragment;
import com.braleto.nlcloudlabel.widget.TabTextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Feedback, help centre and mall against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private CloudServer server;
    private MainActivity activity;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(0);
        System.setProperty(ApiHelper.KEY_BASE_URL, server.getBaseUrl());
        CacheManager.getInstance().setPolicyFlag(true);
        activity = StartTest.launch();
        main = (MainFragment) StartTest.top(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    static int rows(SupportFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void mallFiltersSearchesAndOpensGoods() throws Exception {
        waitFor(() -> main.findFragment(GoodsFragment.class) != null && main.findFragment(GoodsFragment.class).getView() != null);
        GoodsFragment goods = main.findFragment(GoodsFragment.class);
        View page = goods.getView();
        // 标签纸: 热敏纸 first; its specs 全部, 40*30mm, 50*30mm
        waitFor(() -> rows(goods) == 2);
        assertEquals(2, ((RadioGroup) page.findViewById(R.id.radio_group)).getChildCount());
        waitFor(() -> find(page, TabTextView.class).size() == 3);
        find(page, TabTextView.class).get(1).performClick();
        waitFor(() -> rows(goods) == 1);

        ((RadioGroup) page.findViewById(R.id.radio_group)).check(((RadioGroup) page.findViewById(R.id.radio_group)).getChildAt(1).getId());
        EditText search = page.findViewById(R.id.edit_search);
        search.setText("碳带");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        search.setText("防水");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(goods) == 1 && page.findViewById(R.id.empty_view).getVisibility() == View.GONE);

        ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        waitFor(() -> StartTest.top(activity) instanceof BrowserFragment);
    }
}
