package com.calsator.novel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.libs.ui.activity.VideoActivity;
import com.calsator.novel.BackendCalls;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.enumtype.MyProfileEnum;
import com.calsator.novel.http.HttpObservable;
import com.calsator.novel.http.HttpObserver;
import com.calsator.novel.model.bean.CoinDetailBean;
import com.calsator.novel.model.bean.CoinDetailEntityBean;
import com.calsator.novel.model.bean.SignCalendarGridBean;
import com.calsator.novel.model.bean.SignCountBean;
import com.calsator.novel.model.bean.UserInfoBean;
import com.calsator.novel.ui.activity.my.CoinDetailActivity;
import com.calsator.novel.ui.activity.my.FillInvitationCodeActivity;
import com.calsator.novel.ui.activity.my.InviteActivity;
import com.calsator.novel.ui.activity.my.InviteReadFreeNovelsActivity;
import com.calsator.novel.ui.activity.my.ModifyNickNameActivity;
import com.calsator.novel.ui.activity.my.MyProfileActivity;
import com.calsator.novel.ui.activity.my.SettingActivity;
import com.calsator.novel.ui.adapter.my.CoinDetailAdapter;
import com.calsator.novel.ui.dialog.BottomDialogFragment;
import com.calsator.novel.ui.fragment.MyFragment;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.ad.lib.config.Constants;
import app.config.ApiConfig;
import app.novel.api.CoinRecordController;
import app.novel.api.ModifyUserInfoController;
import app.novel.api.UserLoginController;
import app.util.SpUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** The account screens (login, my tab, sign-in calendar, profile, settings) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static BackendServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0, new File("stubs/server/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        Constants.setServerUrl("http://127.0.0.1:" + server.getPort() + "/");
        SpUtils.getInstance().putString("s_token", null);
        SpUtils.getInstance().putString("user_info_bean", null);
        SpUtils.getInstance().putInt2("sign_watch_vieo_count", 0);
    }

    /** Runs the main looper (and its clock) until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Sends one controller request under its own key and waits for the reply's data. */
    private static Object call(java.util.function.Consumer<String> request) throws InterruptedException {
        Object[] reply = new Object[1];
        String key = "test" + System.nanoTime();
        HttpObservable.getInstance().registerObserver(key, new HttpObserver() {
            @Override
            public void onHttpSuccess(int taskId, Object result) {
                reply[0] = result == null ? "" : result;
            }

            @Override
            public boolean onHttpException(int taskId, int code, String msg, String result) {
                reply[0] = code;
                return true;
            }
        });
        request.accept(key);
        await(() -> reply[0] != null);
        return reply[0];
    }

    /** A new phone logged in as the login screen does it: token and user stored. */
    private static UserInfoBean login() throws InterruptedException {
        return BackendCalls.login(server, "1391111" + String.format("%04d", ++phones));
    }

    private static void click(View view) {
        KtExtendUtilsKt.setLastClickTime(0L);
        view.performClick();
    }

    @Test
    public void smsLoginSavesTokenAndUserThenAsksForTheSex() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.textAgreement.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = "1392222" + String.format("%04d", ++phones);
        login.binding.inputPhone.setText(phone);
        login.binding.textAgreement.performClick();
        assertFalse(login.binding.textAgreement.isEnabled());
        await(() -> server.lastSmsCode(phone) != null);
        login.binding.inputCode.setText(server.lastSmsCode(phone));
        login.binding.inputPassword.setText("12");
        login.binding.buttonLogin.performClick();
        assertEquals(login.getString(R.string.error_4_bit_Code), ShadowToast.getTextOfLatestToast());
        // an invite code too long for a number is refused, not parsed
        login.binding.inputPassword.setText("99999999999");
        login.binding.buttonLogin.performClick();
        assertEquals("邀请码格式不正确", ShadowToast.getTextOfLatestToast());
        login.binding.inputPassword.setText("");
        // the agreement box shows and a tap ticks it
        assertTrue(login.binding.checkStyleAgreement.checkBox.getWidth() > 0);
        login.binding.checkStyleAgreement.checkBox.performClick();
        assertTrue(login.binding.checkStyleAgreement.isChecked());
        login.binding.buttonLogin.performClick();

        await(login::isFinishing);
        assertTrue(GlobalApplication.getInstance().isLoggedIn());
        assertEquals(phone, GlobalApplication.getInstance().getUserInfo().uPhone);
        assertEquals(SelectSexActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTabShowsTheUserAndOpensTheCoinsOnlyWhenLoggedIn() throws Exception {
        ActivityController<AppCompatActivity> tab = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = tab.get();
        MyFragment my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        assertEquals(View.VISIBLE, my.binding.infoText.getVisibility());
        click(my.binding.itemFirst);
        assertEquals(host.getString(R.string.login_first_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        // each of the five rows draws its bottom divider
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        my.binding.getRoot().draw(canvas);
        assertEquals(5, shadowOf(canvas).getLinePaintHistoryCount());
        assertEquals(my.binding.itemFirst.dividerPaint.getColor(), shadowOf(canvas).getDrawnLine(0).paint.getColor());

        UserInfoBean user = login();
        tab.pause().resume();
        await(() -> user.uNickname.equals(String.valueOf(my.binding.nameText.getText())));
        assertEquals(View.VISIBLE, my.binding.headerLayout.getVisibility());
        // logged in, the coins row shows the profile's balance after its label
        assertEquals(host.getString(R.string.my_coin) + " " + user.sNum, my.binding.itemFirst.leftTextView.getText().toString());
        click(my.binding.itemFirst);
        assertEquals(CoinDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInGrantsTheRewardShownInCalendarAndCoinDetail() throws Exception {
        login();
        SignCalendarActivity sign = Robolectric.buildActivity(SignCalendarActivity.class).setup().get();
        sign.binding.titleTextView.performClick();
        await(() -> sign.gridBeans.get(10).isSign() && sign.signedToday.get());
        sign.startSign();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已经签到"));

        await(() -> !coinRecords().isEmpty());
        CoinDetailActivity coins = Robolectric.buildActivity(CoinDetailActivity.class).setup().get();
        RecyclerView list = coins.findViewById(R.id.activity_coin_detail_rv);
        await(() -> !((CoinDetailAdapter) list.getAdapter()).getData().isEmpty());
        CoinDetailEntityBean reward = ((CoinDetailAdapter) list.getAdapter()).getData().get(0);
        assertEquals(0, reward.getSrType());
        assertEquals(120, reward.getSrNum());
    }

    @Test
    public void supplementarySignIsRefusedWithoutCoinsAndPaidWithFifty() throws Exception {
        login();
        SignCalendarActivity sign = Robolectric.buildActivity(SignCalendarActivity.class).setup().get();
        await(() -> sign.dateAdapter.getData().stream().anyMatch(SignCalendarGridBean::isCanSupply));
        List<SignCalendarGridBean> grid = sign.dateAdapter.getData();
        int missed = 0;
        while (!grid.get(missed).isCanSupply()) {
            missed++;
        }
        sign.dateAdapter.getOnItemChildClickListener().onItemChildClick(sign.dateAdapter, null, missed);
        // the dialog's close icon shows, and its dividers leave room for the message
        await(() -> sign.dialog.binding != null && sign.dialog.binding.leftButtonText.getHeight() > 0);
        assertNotNull(sign.dialog.binding.closeIcon.getDrawable());
        sign.dialog.listener.onNegativeClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("50金币"));
        assertFalse(grid.get(missed).isSign());

        sign.startSign();
        await(() -> !coinRecords().isEmpty());
        sign.dateAdapter.getOnItemChildClickListener().onItemChildClick(sign.dateAdapter, null, missed);
        sign.dialog.listener.onNegativeClick();
        int day = missed;
        await(() -> sign.gridBeans.get(day).isSign());
    }

    /** Plays the own reward video the calendar opened to its end, then closes it. */
    private static void watchVideo(SignCalendarActivity sign) throws InterruptedException {
        await(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Intent next = shadowOf(sign).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        shadowOf(video.videoView.videoView).getOnCompletionListener().onCompletion(null);
        video.endCloseButton.performClick();
    }

    @Test
    public void eachOfFiveWatchedVideosAfterSigningEarnsFiftyCoins() throws Exception {
        login();
        SignCalendarActivity sign = Robolectric.buildActivity(SignCalendarActivity.class).setup().get();
        sign.startSign();
        await(() -> sign.signedToday.get() && !coinRecords().isEmpty());
        for (int i = 1; i <= 5; i++) {
            sign.binding.titleTextView.performClick();
            watchVideo(sign);
            int watched = i;
            await(() -> coinRecords().stream().filter(c -> c.srSourceType == 3 && c.srNum == 50).count() == watched);
        }
        sign.binding.titleTextView.performClick();
        assertEquals(sign.getString(R.string.text_today_only_five_times), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supplementarySignByVideoTakesMissedDaysWithoutCoins() throws Exception {
        login();
        SignCalendarActivity sign = Robolectric.buildActivity(SignCalendarActivity.class).setup().get();
        await(() -> sign.gridBeans.get(6).isCanSupply());
        for (int day = 6; day <= 7; day++) {
            sign.dateAdapter.getOnItemChildClickListener().onItemChildClick(sign.dateAdapter, null, day);
            sign.dialog.listener.onPositiveClick();
            watchVideo(sign);
            int supplied = day;
            await(() -> sign.gridBeans.get(supplied).isSign());
        }
        // 4 and 3 days back signed, yesterday not: no streak, so no reward and 5 days to the next one
        SignCountBean next = sign.countAdapter.getData().get(1);
        await(() -> next.isShowTip && next.continuousDays == 5);
        assertTrue(coinRecords().stream().noneMatch(c -> c.srType == 1));
    }

    private static List<CoinDetailEntityBean> coinRecords() {
        try {
            return ((CoinDetailBean) call(key -> new CoinRecordController(key).getCoinRecord(1))).records;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void nicknameChangeReachesTheServerAndRefreshesTheProfile() throws Exception {
        login();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a user without an avatar still has the avatar row to tap
        assertTrue(profile.mBinding.layoutAvatar.getHeight() > 0);
        click(profile.mBinding.itemNickname);
        ShadowActivity.IntentForResult next = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(4097, next.requestCode);

        ModifyNickNameActivity edit = Robolectric.buildActivity(ModifyNickNameActivity.class, next.intent).setup().get();
        edit.mBinding.activityModifyNicknameEt.setText("书虫");
        click(edit.mBinding.titleBar.getRightTextView());
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("书虫", ((UserInfoBean) call(key -> new UserLoginController(key).fetchUser())).uNickname);
        shadowOf(profile).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals("书虫", profile.mBinding.itemNickname.getRightText().getText().toString());

        FillInvitationCodeActivity invite = Robolectric.buildActivity(FillInvitationCodeActivity.class).setup().get();
        invite.mBinding.activityFillInvitationcodeEt.setText("abc");
        click(invite.mBinding.titleBar.getRightTextView());
        assertEquals(invite.getString(R.string.enter_correct_invitation_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploaded() throws Exception {
        login();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        click(profile.mBinding.layoutAvatar);
        shadowOf(Looper.getMainLooper()).idle();
        profile.mBottomDialog.getDialog().findViewById(R.id.dialog_button_choose).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(profile.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(cropped));
        await(() -> !TextUtils.isEmpty(GlobalApplication.getInstance().getUserInfo().uIcon));
        assertFalse(TextUtils.isEmpty(((UserInfoBean) call(key -> new UserLoginController(key).fetchUser())).uIcon));
        // a host that takes no result gets the sheet dismissed
        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new BottomDialogFragment().show(other.getSupportFragmentManager(), BottomDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(other.getSupportFragmentManager().findFragmentByTag(BottomDialogFragment.TAG));
    }

    @Test
    public void theInviteScreenShowsEachTotalUnderItsLabel() throws Exception {
        UserInfoBean inviter = login();
        String token = SpUtils.getInstance().getString("s_token", null);
        login();
        call(key -> new ModifyUserInfoController(key).modifyUserInfo(inviter.uInviteCode, MyProfileEnum.INVITE_CODE.getCode()));
        SpUtils.getInstance().putString("s_token", token);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) invite.findViewById(android.R.id.content)).getChildAt(0);
        TextView coins = root.getChildAt(1).findViewById(R.id.include_arrange_vertical_title);
        TextView friends = root.getChildAt(3).findViewById(R.id.include_arrange_vertical_title);
        await(() -> friends.length() > 0);
        assertEquals("1", friends.getText().toString());
        assertEquals("0", coins.getText().toString());
        assertTrue(((TextView) invite.findViewById(R.id.activity_invite_sum_up_tv)).getText().toString().startsWith("您已邀请了1位"));
        // the invite page's copy button puts the user's code on the clipboard
        InviteReadFreeNovelsActivity page = Robolectric.buildActivity(InviteReadFreeNovelsActivity.class).setup().get();
        await(() -> page.mBinding.textDesc.getText().toString().trim().length() > 0);
        click(page.mBinding.textCopy);
        assertEquals(page.mBinding.textDesc.getText().toString(), String.valueOf(
                page.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void loggingOutClearsTheToken() throws Exception {
        login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.mLoginOutTextView));
        assertFalse(GlobalApplication.getInstance().isLoggedIn());
        assertNull(GlobalApplication.getInstance().getUserInfo());
        assertTrue(settings.isFinishing());
    }
}
