/*
 * Robolectric tests that run the real MainActivity against a CloudServer started for each test.
 * setUp points ApiHelper at that server through a system property, sets the policy flag, builds
 * the activity and lets the main looper run. Tests click views on the topmost visible
 * SupportFragment (top()), then poll with waitFor, which sleeps and idles the looper so network
 * callbacks can be delivered. The server's side is checked through getSentCode and
 * assertSessionGone. tearDown stops the server.
 */
package com.braleto.nlcloudlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.support.SupportFragment;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.cloudstub.CloudServer;
import com.braleto.nlcloudlabel.helper.OneKeyLoginHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.ui.AboutUsFragment;
import com.braleto.nlcloudlabel.ui.BrowserFragment;
import com.braleto.nlcloudlabel.ui.CancelAccountFragment;
import com.braleto.nlcloudlabel.ui.MainFragment;
import com.braleto.nlcloudlabel.ui.MessageCodeFragment;
import com.braleto.nlcloudlabel.ui.PrinterListFragment;
import com.braleto.nlcloudlabel.ui.SettingFragment;
import com.braleto.nlcloudlabel.ui.UnbindPhoneFragment;
import com.braleto.nlcloudlabel.ui.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The account jobs against the replacement server: sign in, profile, phone, cancel, about.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private CloudServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(0);
        // The property is set before the activity is built, so nothing the activity starts can run
        // before the address is in place.
        System.setProperty(ApiHelper.KEY_BASE_URL, server.getBaseUrl());
        CacheManager.getInstance().setPolicyFlag(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time lets delayed startup work finish before the test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 20 ms sleep and a 500 ms looper idle: about 4 s of real time and
        // 100 s of looper time before giving up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more after the loop, so a timeout fails right here instead of letting the
        // test go on.
        assertTrue(done.getAsBoolean());
    }

    private SupportFragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks from the end of the list and skips hidden fragments, so the last added visible
        // SupportFragment wins.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment && !fragments.get(i).isHidden()) {
                return (SupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    private <T extends View> T view(int id) {
        // Searches only the top fragment's view, so the same id on a page beneath is not found.
        return top().requireView().findViewById(id);
    }

    /**
     * Depth-first in child order, returning the first match.
     */
    private static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // contentEquals needs the exact characters, so spaced or padded text does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void oneKeySignIn() throws InterruptedException {
        OneKeyLoginHelper.getInstance().oneKeyLogin("登录即可新建标签");
        waitFor(() -> CacheManager.getInstance().isLogin());
    }

    private void openProfile() throws InterruptedException {
        oneKeySignIn();
        activity.findViewById(R.id.ll_user).performClick();
        idle();
        assertTrue(top() instanceof UserFragment);
    }

    /** The server no longer knows the session. */
    private static void assertSessionGone(String token) throws InterruptedException {
        // The old token is put back so doLogout sends it; the expected failure text is the
        // server's answer for a session it no longer knows.
        CacheManager.getInstance().setToken(token);
        // A one-element array lets the anonymous callback hand its result to the polling code.
        String[] failure = new String[1];
        ApiHelper.doLogout(new BaseHttpCallBack() {
            @Override
            public void onSuccess(String str) {
            }

            @Override
            public void onFailure(String str) {
                failure[0] = str;
            }
        });
        waitFor(() -> failure[0] != null);
        assertEquals("请先登录", failure[0]);
    }

    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Phone page → code page, with the code the server "sent". */
    private void phoneAndCode(String phone) throws InterruptedException {
        EditText edit = view(R.id.edit_phone);
        // Ten digits first, to check that the login button stays disabled until the number is
        // complete.
        edit.setText(phone.substring(0, 10));
        assertFalse(view(R.id.btn_login).isEnabled());
        edit.setText(phone);
        // Expects 3-4-4 spacing, for example "13700002222" shown as "137 0000 2222".
        assertEquals(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7), edit.getText().toString());
        assertTrue(view(R.id.btn_login).isEnabled());
        view(R.id.btn_login).performClick();
        waitFor(() -> top() instanceof MessageCodeFragment);
        // The code is taken from the server's record of what it sent, so no fixed code is needed.
        this.<TextView>view(R.id.edit_code).setText(server.getSentCode(phone));
        view(R.id.btn_confirm).performClick();
    }

    @Test
    public void loggedOutUserRowSignsInWithOneKeyThenOpensProfile() throws InterruptedException {
        activity.findViewById(R.id.ll_user).performClick();
        waitFor(() -> CacheManager.getInstance().isLogin());
        // After the first tap the top page is still MainFragment: signing in does not open the
        // profile.
        assertTrue(top() instanceof MainFragment);
        assertEquals("测试用户", CacheManager.getInstance().getUser().getNickname());
        activity.findViewById(R.id.ll_user).performClick();
        idle();
        assertTrue(top() instanceof UserFragment);
        assertTrue(findText(top().requireView(), "13800138000") != null);
    }

    @Test
    public void signOutEndsTheSessionOnServerAndHere() throws InterruptedException {
        openProfile();
        String token = CacheManager.getInstance().getToken();
        view(R.id.btn_logout).performClick();
        confirmDialog();
        waitFor(() -> !CacheManager.getInstance().isLogin());
        idle();
        assertTrue(top() instanceof MainFragment);
        // After signing out on the device, the old token must also be refused by the server.
        assertSessionGone(token);
    }

    @Test
    public void withoutSimSignInTakesPhoneAndRefusesWrongCode() throws InterruptedException {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM, oneKeyLogin is expected to fall back to the phone-number page.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        OneKeyLoginHelper.getInstance().oneKeyLogin("登录即可新建标签");
        idle();
        assertTrue(top() instanceof UnbindPhoneFragment);
        this.<EditText>view(R.id.edit_phone).setText("13900001111");
        view(R.id.btn_login).performClick();
        waitFor(() -> top() instanceof MessageCodeFragment);
        // Picks a code sure to differ from the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        this.<TextView>view(R.id.edit_code).setText("000000".equals(server.getSentCode("13900001111")) ? "111111" : "000000");
        view(R.id.btn_confirm).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CacheManager.getInstance().isLogin());

        // After a refused code the page stays open, and the right code then signs in.
        this.<TextView>view(R.id.edit_code).setText(server.getSentCode("13900001111"));
        view(R.id.btn_confirm).performClick();
        waitFor(() -> CacheManager.getInstance().isLogin());
        idle();
        assertEquals("13900001111", CacheManager.getInstance().getUser().getPhone());
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void profileFieldsAndAvatarAreSavedToServerAndCache() throws Exception {
        openProfile();
        view(R.id.ll_nickname).performClick();
        idle();
        // The spaces around the name check that saving trims it before it reaches the cache.
        this.<EditText>view(R.id.edit_content).setText("  小王 ");
        findText(((BaseSimpleFragment<?>) top()).getToolbar(), "保存").performClick();
        waitFor(() -> top() instanceof UserFragment);
        assertEquals("小王", CacheManager.getInstance().getUser().getNickname());
        assertTrue(findText(top().requireView(), "小王") != null);

        view(R.id.ll_gender).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) findView(picker, NumberPicker.class)).setValue(1);
        findText(picker, "确认").performClick();
        waitFor(() -> CacheManager.getInstance().getUser().getSex() == 1);
        assertTrue(findText(top().requireView(), "女") != null);

        File image = new File(activity.getCacheDir(), "face.png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Permissions are granted before tapping, so the avatar row goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        view(R.id.ll_avatar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked file's Uri comes back as the activity result, as a picker would return it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> CacheManager.getInstance().getUser().getAvatar() != null);
        // The nickname is checked again to see that the avatar upload kept the other fields.
        assertEquals("小王", CacheManager.getInstance().getUser().getNickname());
    }

    @Test
    public void bindPhoneChangesTheNumberOnServerAndCache() throws InterruptedException {
        openProfile();
        view(R.id.ll_mobile_unbind).performClick();
        idle();
        assertEquals("输入新的手机号", this.<TextView>view(R.id.tv_sub_title).getText().toString());
        phoneAndCode("13700002222");
        waitFor(() -> top() instanceof UserFragment);
        // In MessageCodeFragment, this toast needs a signed-in user and type 2.
        assertEquals("换绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700002222", CacheManager.getInstance().getUser().getPhone());
        assertTrue(findText(top().requireView(), "13700002222") != null);
    }

    @Test
    public void failedCallIsShownAndThePageStays() throws InterruptedException {
        top().start(UnbindPhoneFragment.newInstance(null));
        idle();
        // Changed after the page is open, so only the send-code request goes to port 1 on
        // localhost, where it cannot connect.
        System.setProperty(ApiHelper.KEY_BASE_URL, "http://127.0.0.1:1/api/");
        this.<EditText>view(R.id.edit_phone).setText("13700002222");
        view(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof UnbindPhoneFragment);
        // Clickable again shows that the loading state ended after the failure.
        assertTrue(view(R.id.btn_login).isClickable());
    }

    @Test
    public void cancelAccountRemovesItOnServer() throws InterruptedException {
        openProfile();
        String token = CacheManager.getInstance().getToken();
        view(R.id.ll_account_safe).performClick();
        idle();
        assertTrue(top() instanceof CancelAccountFragment);
        // The cancel button stays disabled until the checkbox is ticked.
        assertFalse(view(R.id.btn_cancel_account).isEnabled());
        this.<TextView>view(R.id.checkbox).performClick();
        assertTrue(view(R.id.btn_cancel_account).isEnabled());
        view(R.id.btn_cancel_account).performClick();
        confirmDialog();
        waitFor(() -> !CacheManager.getInstance().isLogin());
        idle();
        assertTrue(top() instanceof MainFragment);
        assertSessionGone(token);
    }

    @Test
    public void settingsOpenTheDeviceList() {
        activity.findViewById(R.id.ll_setting).performClick();
        idle();
        assertTrue(top() instanceof SettingFragment);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        view(R.id.ll_my_devices).performClick();
        idle();
        assertTrue(top() instanceof PrinterListFragment);
    }

    @Test
    public void aboutShowsVersionCallsServiceAndOpensAgreement() {
        activity.findViewById(R.id.ll_about).performClick();
        idle();
        assertTrue(top() instanceof AboutUsFragment);
        assertEquals("版本 V1.0.0", this.<TextView>view(R.id.tv_version).getText().toString());
        view(R.id.ll_service_tel).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place a call.
        assertEquals("tel:4008001234", dial.getDataString());
        view(R.id.ll_privacy_policy).performClick();
        idle();
        assertTrue(top() instanceof BrowserFragment);
    }
}
