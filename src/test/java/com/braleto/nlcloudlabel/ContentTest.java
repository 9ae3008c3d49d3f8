/*
 * Drives the feedback, help-centre and mall screens of the running app against a CloudServer stub
 * that each test starts anew and points ApiHelper at through a system property. Each test launches
 * MainActivity through StartTest, taps real views, and then calls waitFor, which pumps the main
 * looper until an asynchronous result shows up in the UI, a toast or a started intent. The helpers
 * byText, signIn and rows are static so that the flows can share them, and signIn stores its token
 * in the CacheManager singleton that the screens read.
 */
package com.braleto.nlcloudlabel;

import static com.braleto.nlcloudlabel.EditorDataTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.support.SupportFragment;
import com.braleto.cloudstub.CloudServer;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.ui.BrowserFragment;
import com.braleto.nlcloudlabel.ui.FeedbackFragment;
import com.braleto.nlcloudlabel.ui.FeedbackListFragment;
import com.braleto.nlcloudlabel.ui.HelpCenterFragment;
import com.braleto.nlcloudlabel.ui.HelperListFragment;
import com.braleto.nlcloudlabel.ui.MainFragment;
import com.braleto.nlcloudlabel.ui.MineFragment;
import com.braleto.nlcloudlabel.ui.mall.GoodsFragment;
import com.braleto.nlcloudlabel.widget.TabTextView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Feedback, help centre and mall against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Stub backend started for each test in setUp and stopped in tearDown, so no test sees
     * another's server or data.
     */
    private CloudServer server;
    private MainActivity activity;
    private MainFragment main;

    /**
     * The base URL and the policy flag are set before launch, so the activity's first requests
     * already go to the stub.
     */
    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(0);
        System.setProperty(ApiHelper.KEY_BASE_URL, server.getBaseUrl());
        CacheManager.getInstance().setPolicyFlag(true);
        activity = StartTest.launch();
        main = (MainFragment) StartTest.top(activity);
    }

    /**
     * Clearing the property after stopping the server keeps later tests from sending requests to a
     * port that is no longer served.
     */
    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiHelper.KEY_BASE_URL);
    }

    /**
     * Polls up to 250 rounds: each round drains the main looper, then sleeps 20 ms so background
     * network threads can post their results, which allows about 5 s in all. A final idle and
     * assert makes a condition that never holds fail the test instead of letting it pass silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Walks the tree depth-first through find and returns the first TextView whose text matches
     * exactly. contentEquals compares against the CharSequence from getText, so styled text also
     * matches. Throws an AssertionError naming the text if nothing matches.
     */
    static View byText(View root, String text) {
        for (View view : find(root, TextView.class)) {
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Signs in through the carrier's one-key route, as OneKeyLoginHelper does.
     */
    static void signIn() throws InterruptedException {
        // The token is read from the "token" field of the login payload. onFailure is empty, so a
        // refused login shows up only as the waitFor below timing out.
        ApiHelper.doOneKeyLogin("carrier-token", new BaseHttpCallBack() {
            @Override
            public void onSuccess(String entry) {
                CacheManager.getInstance().setToken(JSON.parseObject(entry).getString("token"));
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        waitFor(() -> CacheManager.getInstance().isLogin());
    }

    /**
     * Counts adapter items rather than laid-out children, so rows scrolled off screen still count.
     * The page must have a view with the id recycler_view.
     */
    static int rows(SupportFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void feedbackIsCheckedUploadedAndListed() throws Exception {
        // Opens feedback from the Mine tab's feedback row, then waits for the fragment to reach
        // the top of the stack.
        main.findFragment(MineFragment.class).getView().findViewById(R.id.ll_feedback).performClick();
        waitFor(() -> StartTest.top(activity) instanceof FeedbackFragment);
        FeedbackFragment feedback = (FeedbackFragment) StartTest.top(activity);
        View page = feedback.getView();
        View submit = page.findViewById(R.id.btn_submit);
        // Submitting with nothing chosen must be refused with the problem-type toast.
        submit.performClick();
        waitFor(() -> "请选择反馈的问题类型".equals(ShadowToast.getTextOfLatestToast()));
        List<View> boxes = find(page, CheckBox.class);
        // Checking box 1 and then box 0 leaves box 1 unchecked, which shows the boxes act as a
        // single choice.
        boxes.get(1).performClick();
        boxes.get(0).performClick();
        assertFalse(((CheckBox) boxes.get(1)).isChecked());
        // unchecked, no type is chosen; checked again, it is
        boxes.get(0).performClick();
        // Box 0 was just unchecked, so the type check fires again.
        submit.performClick();
        waitFor(() -> "请选择反馈的问题类型".equals(ShadowToast.getTextOfLatestToast()));
        boxes.get(0).performClick();
        assertTrue(((CheckBox) boxes.get(0)).isChecked());
        // With a type chosen, the next check is for the description.
        submit.performClick();
        waitFor(() -> "请填写相关问题描述".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(R.id.edit_question)).setText(" 打印偏移 ");
        // The text typed in has a space at each end, and the counter shows 6 of 150: four
        // characters plus two spaces, so it counts the text before trimming.
        assertEquals("6/150", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());

        // Of four pictures picked, the three allowed take the add tile's place; deleting one brings it back.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Position 0 is the add tile, and tapping it must start a picker for a result.
        RecyclerView pictures = page.findViewById(R.id.recycler_view);
        pictures.getLayoutManager().findViewByPosition(0).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        Intent picked = new Intent();
        // Four one-byte files go into one ClipData: the first item creates it, and each later item
        // is added to it.
        for (int i = 0; i < 4; i++) {
            File file = new File(activity.getCacheDir(), "p" + i + ".png");
            Files.write(file.toPath(), new byte[]{(byte) i});
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (i == 0) {
                picked.setClipData(new ClipData("", new String[]{"image/png"}, item));
            } else {
                picked.getClipData().addItem(item);
            }
        }
        // The result is handed straight to the fragment with request code 100, as the picker would
        // return it.
        feedback.onActivityResult(100, Activity.RESULT_OK, picked);
        // Four pictures were picked, but the list stops at three items.
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        pictures.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_delete).performClick();
        // Two pictures remain, and the add tile takes the third slot again as item type 0.
        waitFor(() -> pictures.getAdapter().getItemCount() == 3 && pictures.getAdapter().getItemViewType(2) == 0);

        // Signed out, the upload is refused: the button stops spinning.
        submit.performClick();
        // The wait also requires submit to be clickable again, which shows the button has left its
        // busy state.
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()) && submit.isClickable());

        signIn();
        submit.performClick();
        // Once signed in, a successful submit pops back to MainFragment and shows the success
        // toast.
        waitFor(() -> StartTest.top(activity) instanceof MainFragment);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        main.findFragment(MineFragment.class).getView().findViewById(R.id.ll_feedback).performClick();
        waitFor(() -> StartTest.top(activity) instanceof FeedbackFragment);
        // The "我的反馈" (my feedback) link is looked up from the root view, because it may sit
        // outside the fragment's own view.
        byText(StartTest.top(activity).getView().getRootView(), "我的反馈").performClick();
        // The list is ready only when it is on top and holds the single submitted entry.
        waitFor(() -> StartTest.top(activity) instanceof FeedbackListFragment && rows((SupportFragment) StartTest.top(activity)) == 1);
        View row = ((RecyclerView) StartTest.top(activity).getView().findViewById(R.id.recycler_view)).getChildAt(0);
        // The stored text has no spaces at its ends, although the text typed in had them.
        assertEquals("打印偏移", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Two pictures were uploaded, so the second thumbnail shows and the third is hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_3).getVisibility());
    }

    /**
     * In a sandbox of its own: LabelFileHelper and FileProvider each keep the cache folder of the
     * first test that used them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpCentreDownloadsAndOpensTheVideo() throws Exception {
        // The help centre opens with its list page, which holds one entry once the stub answers.
        main.start(HelpCenterFragment.newInstance());
        waitFor(() -> main.findFragment(HelperListFragment.class) != null && main.findFragment(HelperListFragment.class).getView() != null
                && rows(main.findFragment(HelperListFragment.class)) == 1);
        // The help centre has two tabs.
        assertEquals(2, ((TabLayout) StartTest.top(activity).getView().findViewById(R.id.tab_layout)).getTabCount());
        View entry = ((RecyclerView) main.findFragment(HelperListFragment.class).getView().findViewById(R.id.recycler_view)).getChildAt(0);
        // This is where a downloaded video is expected to be saved, and where the next steps check
        // for it.
        File video = new File(LabelFileHelper.getInstance().getFilePath("faq-connect.mp4"));

        // A failed download leaves no file to be taken for a cached copy.
        System.setProperty(ApiHelper.KEY_BASE_URL, "http://127.0.0.1:9/api/");
        // The test relies on the changed base URL being used for this tap, with no relaunch. The
        // download fails with the network-error toast.
        entry.performClick();
        waitFor(() -> "网络连接失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        // No partial file is left behind, so a later tap can't mistake one for a finished
        // download.
        assertFalse(video.exists());

        System.setProperty(ApiHelper.KEY_BASE_URL, server.getBaseUrl());
        // With the stub restored, the download finishes and a viewer is started for it.
        entry.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        // The video is shared through the app's FileProvider authority rather than a file URI,
        // with a video MIME type.
        assertEquals("com.braleto.nlcloudlabel.fileprovider", view.getData().getAuthority());
        assertTrue(video.length() > 0);

        // The pages live in the help centre, so Back leaves it.
        activity.onBackPressed();
        // A single Back returns to MainFragment.
        waitFor(() -> StartTest.top(activity) instanceof MainFragment);
    }

    @Test
    public void mallFiltersSearchesAndOpensGoods() throws Exception {
        // byText throws if the mall tab is missing, so the tab must exist even when it is not
        // shown.
        View mallTab = byText(main.getView(), "商城");
        // Until Home and Document are on the main screen, the mall is its first page.
        if (mallTab.getVisibility() == View.VISIBLE) {
            mallTab.performClick();
        }
        // The fragment's view is checked too, because the fragment can exist before its view is
        // built.
        waitFor(() -> main.findFragment(GoodsFragment.class) != null && main.findFragment(GoodsFragment.class).getView() != null);
        GoodsFragment goods = main.findFragment(GoodsFragment.class);
        View page = goods.getView();
        // 标签纸: 热敏纸 first; its specs 全部, 40*30mm, 50*30mm
        waitFor(() -> rows(goods) == 2);
        // There are two top-level categories, one radio button each.
        assertEquals(2, ((RadioGroup) page.findViewById(R.id.radio_group)).getChildCount());
        // The three spec tabs load after the goods list, so they are waited for separately.
        waitFor(() -> find(page, TabTextView.class).size() == 3);
        find(page, TabTextView.class).get(1).performClick();
        // Choosing the 40*30mm spec narrows the goods from 2 to 1.
        waitFor(() -> rows(goods) == 1);

        // a tap, as RadioGroup.check would also report the sub-category it leaves
        ((RadioGroup) page.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        // 合成纸: 全部, 40*20mm; its goods answer before the searches go out
        waitFor(() -> find(page, TabTextView.class).size() == 2 && rows(goods) == 1
                && "防水合成纸".equals(goods.getAdapter().getItem(0).getName()));
        // A search runs on the IME search action, not on each change to the text.
        EditText search = page.findViewById(R.id.edit_search);
        search.setText("碳带");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no hits shows the empty view, and the assert that follows also requires
        // the adapter to be empty.
        waitFor(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("no goods stay under 暂无商品", 0, rows(goods));
        search.setText("防水");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with a hit shows one row and hides the empty view again.
        waitFor(() -> rows(goods) == 1 && page.findViewById(R.id.empty_view).getVisibility() == View.GONE);

        ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        waitFor(() -> StartTest.top(activity) instanceof BrowserFragment);
        // the page gets the location only once the user allows it
        WebView web = (WebView) find(StartTest.top(activity).getView(), WebView.class).get(0);
        // One-element array, so the lambda can record what the callback was told.
        boolean[] allowed = new boolean[1];
        // Calls the page's geolocation prompt directly. The callback must not be granted until the
        // dialog is answered.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://shop.test", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(allowed[0]);

        // a page view built again keeps its sub-category tabs working
        goods.getParentFragmentManager().beginTransaction().detach(goods).commitNow();
        goods.getParentFragmentManager().beginTransaction().attach(goods).commitNow();
        RadioGroup again = goods.getView().findViewById(R.id.radio_group);
        // The rebuilt view starts on the first category again.
        assertTrue(((RadioButton) again.getChildAt(0)).isChecked());
        // A tap on the second category must work on the new view. The test passes as long as this
        // click does not throw.
        again.getChildAt(1).performClick();
    }
}
