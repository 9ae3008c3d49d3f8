/*
 * Covers the start path: a first start shows the splash with a privacy consent dialog, and a later
 * start goes straight to the main screen. The launch and top helpers are shared with other tests,
 * which set the stored consent flag first to skip the dialog. The tests also check the agree and
 * disagree buttons, the policy link, recreation during the splash, and switching between the main
 * screen's four tabs.
 */
package com.braleto.nlcloudlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.ui.DocumentFragment;
import com.braleto.nlcloudlabel.ui.HomeFragment;
import com.braleto.nlcloudlabel.ui.MainFragment;
import com.braleto.nlcloudlabel.ui.MineFragment;
import com.braleto.nlcloudlabel.ui.mall.MallFragment;
import com.braleto.nlcloudlabel.ui.SplashFragment;

import android.view.ViewGroup;

import com.braleto.app.support.SupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: splash, privacy consent, main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs the activity through setup, then gives the main looper 1.5 seconds of fake time so the
     * splash's delayed work has run before the caller looks at the screen.
     */
    static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return controller.get();
    }

    /**
     * Takes the last fragment in the activity's manager as the one on top; the list must not be
     * empty, or get throws.
     */
    static Fragment top(MainActivity activity) {
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void firstStartAsksConsentThenOpensMainScreen() {
        MainActivity activity = launch();
        assertTrue(top(activity) instanceof SplashFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        // The consent text holds two links; the second is expected to open private.html in a
        // viewer.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("private.html"));

        // Back must not dismiss the consent, so the user has to agree or exit.
        dialog.onBackPressed();
        assertTrue("Back leaves the consent open", dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(CacheManager.getInstance().getPolicyFlag());
        assertTrue(top(activity) instanceof MainFragment);
        // A single fragment after agreeing means the splash was replaced rather than left
        // underneath the main screen.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void disagreeClosesTheApp() {
        MainActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(CacheManager.getInstance().getPolicyFlag());
    }

    @Test
    public void laterStartGoesStraightToMainScreen() {
        CacheManager.getInstance().setPolicyFlag(true);
        MainActivity activity = launch();
        assertNotNull(activity);
        assertTrue(top(activity) instanceof MainFragment);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recreatedDuringTheSplashOpensTheMainScreenOnce() {
        CacheManager.getInstance().setPolicyFlag(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating before the splash delay runs out must still end with exactly one
        // MainFragment, not one from each activity instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(top(controller.get()) instanceof MainFragment);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void eachTabShowsItsPage() {
        CacheManager.getInstance().setPolicyFlag(true);
        MainFragment main = (MainFragment) top(launch());
        ViewGroup tabs = main.requireView().findViewById(R.id.ll_tabs);
        Class<?>[] pages = {HomeFragment.class, DocumentFragment.class, MallFragment.class, MineFragment.class};
        // Tabs are clicked from last to first, so each click moves away from the tab selected just
        // before.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : main.getChildFragmentManager().getFragments()) {
                boolean shown = pages[i].isInstance(page);
                // Every child page is checked, so only the page of the clicked tab may be shown
                // and counted as visible, and all the others must be hidden.
                assertEquals(shown, !page.isHidden());
                assertEquals(shown, ((SupportFragment) page).isSupportVisible());
            }
            assertTrue(tabs.getChildAt(i).isSelected());
        }
    }
}
