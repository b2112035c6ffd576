/*
 * Runs a daily check-in screen made of two lists: a 7-column calendar grid of 14 days and a
 * horizontal strip of streak milestones. onCreate builds the adapters and controllers, then
 * initData fetches the sign records, fills the milestone strip, builds the grid and asks for the
 * sign status of the grid's date range. Server replies come into onHttpSuccess, keyed by request
 * id, and mark cells as signed or able to be made up. Most paths end in refreshAfterDelay, which
 * fetches the streak length so that showContinuitySign can grant coins and move the milestone tip.
 * Missed days can be made up by watching a reward video or by spending coins; signMode tells the
 * coin and video callbacks which flow is running, and supplyDate holds the day being made up.
 */
package com.calsator.novel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.novel.api.CoinController;
import app.novel.api.SignController;
import app.config.ChannelConfig;
import app.novel.coin.SignCalendarListener;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.TimeUtils;

import com.calsator.libs.open.QYRewardVideoAd;
import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivitySignCalendarBinding;
import com.calsator.novel.enumtype.ResultCodeEnum;
import com.calsator.novel.model.bean.CoinConsumeParmsBean;
import com.calsator.novel.model.bean.CoinConsumeSpeciesBean;
import com.calsator.novel.model.bean.SignCalendarGridBean;
import com.calsator.novel.model.bean.SignContinuityDaysBean;
import com.calsator.novel.model.bean.SignCountBean;
import com.calsator.novel.model.bean.SignRecordBean;
import com.calsator.novel.model.bean.SignRecordEntityBean;
import com.calsator.novel.ui.adapter.SignCountAdapter;
import com.calsator.novel.ui.adapter.SignDateAdapter;
import com.calsator.novel.ui.dialog.NormalDialog;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewGridDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 签到日历界面
 */
public class SignCalendarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Full-date pattern used for every date kept in the grid and for todayDate, so cells can be
     * matched to server date strings by plain string equality.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Day-of-month pattern, used only for the label shown in each grid cell.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public SignDateAdapter dateAdapter;
    public SignCountAdapter countAdapter;

    /**
     * Today's date in dateFormat, set once in initData and compared against cell dates and against
     * the last sign record.
     */
    public String todayDate;
    /**
     * First and last grid dates (today minus 10 and today plus 3), set by fillGridDays and sent as
     * the range of the sign-status request.
     */
    public String startDate;
    public String endDate;
    /**
     * Number of grid cells that can currently be made up; recomputed in updateSignGridUI,
     * decremented after a successful make-up, and shown in the summary view.
     */
    public long supplyCount;
    /**
     * Date of the cell whose make-up dialog was last opened; the make-up request and its reply are
     * both checked against it.
     */
    public String supplyDate;
    /**
     * Grid cells in date order: indices 0-9 are the past ten days, 10 is today and 11-13 are the
     * next three days.
     */
    public List<SignCalendarGridBean> gridBeans;
    public ActivitySignCalendarBinding binding;
    public SignController signPresenter;
    public CoinController coinConsumePresenter;

    /**
     * Starts at -1, so the streak refresh that follows the first load grants no coins; 1 marks a
     * normal sign-in or an extra-video request, and 0 is tested as the make-up flow.
     */
    public int signMode = -1;

    /**
     * Chooses what a tap on the title button does: sign in, or watch an extra reward video.
     */
    public AtomicBoolean signedToday = new AtomicBoolean(false);
    /**
     * Make-up dialog, kept so it can be closed once a coin purchase succeeds.
     */
    public NormalDialog dialog;

    /**
     * The recycler views must be set up before initData, because loadSignCountData and
     * initSignGrid fill countAdapter and dateAdapter, and both controllers must exist before
     * initData sends its requests.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_calendar);
        initRecyclerViews();
        signPresenter = new SignController(observerId);
        coinConsumePresenter = new CoinController(observerId);
        initData();
        initItemClickListener();
        initRewardVideoAd();
    }

    /**
     * Lets the base class handle the error first and stops if it did; otherwise it restores the UI
     * for the failed request and shows the server message.
     */
    @Override
    public boolean onHttpException(int url, int code, String message, String err) {
        if (super.onHttpException(url, code, message, err)) {
            return true;
        }
        switch (url) {
            // 签到
            case 20000:
                // A failed sign-in re-enables the title button so the user can try again.
                binding.titleTextView.setEnabled(true);
                dismissLoadingDialog();
                break;
            // 签到记录
            case 20001:
                dismissLoadingDialog();
                break;
            // 金币消费
            case 120003:
                dismissLoadingDialog();
                // A shortage-of-coins code gets its own fixed toast instead of the server message;
                // this branch returns early so the generic toast below is not shown a second time.
                if (code == ResultCodeEnum.CODE_GOLD_SHORTAGE.getCode()) {
                    showToast("\u62b1\u6b49\uff01\u8865\u7b7e\u9700\u898150\u91d1\u5e01\uff0c\u60a8\u5f53\u524d\u7684\u91d1\u5e01\u4e0d\u8db3\uff0c\u6682\u65e0\u6cd5\u8d2d\u4e70\u54e6\uff01");
                } else {
                    showToast(message);
                }
                return false;
            default:
                break;
        }
        // Reached by the sign-in, sign-record and unknown request ids.
        showToast(message);
        return false;
    }

    /**
     * Sends each successful reply by request id; if the payload is not of the expected type, the
     * reply is dropped without closing the loading dialog.
     */
    @Override
    public void onHttpSuccess(int url, Object obj) {
        super.onHttpSuccess(url, obj);
        switch (url) {
            // 签到
            case 20000:
                dismissLoadingDialog();
                showToast(getResources().getString(R.string.user_signed_today));
                binding.titleTextView.setBackgroundColor(
                        getResources().getColor(R.color.color_lightgray));
                // Marks only today's cell as signed and redraws that one item, instead of
                // reloading the whole grid.
                int size = gridBeans.size();
                for (int i = 0; i < size; i++) {
                    SignCalendarGridBean gridBean = gridBeans.get(i);
                    if (TextUtils.equals(todayDate, gridBean.getDate())) {
                        LogUtils.debugTag(className, "\u7f51\u683c\u5e03\u5c40\u4e2d\uff0c\u4eca\u5929\uff01");
                        gridBean.setCanSupply(false);
                        gridBean.setSign(true);
                        dateAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // Setting signMode to 1 before the refresh lets showContinuitySign grant the
                // 20-coin daily reward, or the milestone reward if one is reached.
                signMode = 1;
                signedToday.set(true);
                refreshAfterDelay();
                break;
            // 签到记录
            case 20001:
                if (!(obj instanceof SignRecordBean)) {
                    return;
                }
                dismissLoadingDialog();
                SignRecordBean recordBean = (SignRecordBean) obj;
                handleSignRecord(recordBean);
                break;
            // 补签
            case 20002:
                if (!(obj instanceof String)) {
                    return;
                }
                String dateStr = (String) obj;
                // Only a reply for the date currently being made up changes the count and the
                // grid; any other date still triggers the streak refresh below.
                if (TextUtils.equals(supplyDate, dateStr)) {
                    // Pre-decrements and clamps at zero, so a count of 0 stays 0 instead of going
                    // to -1.
                    supplyCount = Math.max(0, --supplyCount);
                    binding.summaryTextView.setSimple1Text(String.valueOf(supplyCount));
                    // 刷新日历界面
                    int size1 = gridBeans.size();
                    for (int i = 0; i < size1; i++) {
                        SignCalendarGridBean gridBean = gridBeans.get(i);
                        if (TextUtils.equals(supplyDate, gridBean.getDate())) {
                            gridBean.setCanSupply(false);
                            gridBean.setSign(true);
                            dateAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                refreshAfterDelay();
                break;
            // 金币消费
            case 120003:
                if (!(obj instanceof CoinConsumeSpeciesBean)) {
                    return;
                }
                // Coin purchase succeeded: close the make-up dialog if it is still open.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dismissLoadingDialog();
                CoinConsumeSpeciesBean speciesBean = (CoinConsumeSpeciesBean) obj;
                // Only in make-up mode does a purchase lead on to the make-up request for
                // supplyDate; in any other mode the reply just closes the dialogs.
                if (signMode == 0) {
                    showToast("\u606d\u559c\uff01\u8d2d\u4e70\u6210\u529f\uff01\u60a8\u7684\u91d1\u5e01\u4f59\u989d\u4e3a" + speciesBean.getRemainder());
                    signPresenter.supplySign(supplyDate);
                }
                break;
            // 连续签到天数
            case 20003:
                if (!(obj instanceof SignContinuityDaysBean)) {
                    return;
                }
                dismissLoadingDialog();
                SignContinuityDaysBean continuityDaysBean = (SignContinuityDaysBean) obj;
                showContinuitySign(continuityDaysBean);
                break;
            // 签到状态
            case 20004:
                if (!(obj instanceof String)) {
                    return;
                }
                LogUtils.info(className, "HTTPGET_GET_SIGN_STATUS: " + obj);
                String statusStr = (String) obj;
                // The status payload is a comma-separated list of signed dates in dateFormat.
                String[] split = statusStr.split(",");
                if (split != null && split.length > 0) {
                    updateSignGridUI(split);
                }
                break;
        }
    }

    /**
     * Fixes todayDate first, since the record and grid logic compare against it; the records, the
     * strip and the grid status are all requested from this one call.
     */
    public final void initData() {
        todayDate = TimeUtils.formatDate(Calendar.getInstance().getTime(), dateFormat);
        showLoadingDialog();
        // 获取签到记录
        signPresenter.fetchSignRecords();
        // 加载签到统计界面数据
        loadSignCountData();
        // 初始化日历GridView
        initSignGrid();
    }

    /**
     * Adds 14 cells: for i below 10 the date is 10 - i days back, i == 10 is today, and for i
     * above 10 it is i - 10 days ahead, so i = 13 is today plus 3.
     */
    public final void fillGridDays() {
        final int totalDay = 14;
        for (int i = 0; i < totalDay; i++) {
            // A new Calendar for each cell, so every offset is measured from the current time.
            Calendar calendar = Calendar.getInstance();
            if (i < 10) {
                // 前面10天
                Date date = TimeUtils.minusDays(calendar, 10 - i);
                String day = TimeUtils.formatDate(date, dayFormat);
                String dateStr = TimeUtils.formatDate(date, dateFormat);
                SignCalendarGridBean bean = new SignCalendarGridBean();
                bean.setDay(day);
                bean.setDate(dateStr);
                gridBeans.add(bean);
                // The first cell (today minus 10) becomes the start of the status range.
                if (i == 0) {
                    startDate = dateStr;
                }
            } else if (i > 10) {
                // 后面3天
                Date date = TimeUtils.plusDays(calendar, i - 10);
                String day = TimeUtils.formatDate(date, dayFormat);
                String dateStr = TimeUtils.formatDate(date, dateFormat);
                SignCalendarGridBean bean = new SignCalendarGridBean();
                bean.setDay(day);
                bean.setDate(dateStr);
                gridBeans.add(bean);
                // The last cell (today plus 3) becomes the end of the status range.
                if (i == totalDay - 1) {
                    endDate = dateStr;
                }
            } else {
                // 今天
                Date date = calendar.getTime();
                String day = TimeUtils.formatDate(date, dayFormat);
                String dateStr = TimeUtils.formatDate(date, dateFormat);
                SignCalendarGridBean bean = new SignCalendarGridBean();
                bean.setDay(day);
                bean.setDate(dateStr);
                gridBeans.add(bean);
            }
        }
    }

    /**
     * Builds six milestone entries whose order showContinuitySign relies on: 0 daily, 1 five days,
     * 2 to 4 ten, twenty and thirty days, and 5 a default entry.
     */
    public final void loadSignCountData() {
        List<SignCountBean> signCountBeans = new ArrayList<>();
        SignCountBean daySign = new SignCountBean();
        daySign.score = 100;
        signCountBeans.add(daySign);

        SignCountBean weekSign = new SignCountBean();
        weekSign.score = 100;
        weekSign.day = 5;
        signCountBeans.add(weekSign);

        for (int i = 0; i < 3; i++) {
            SignCountBean entity = new SignCountBean();
            entity.score = 200;
            entity.day = (i + 1) * 10;
            signCountBeans.add(entity);
        }
        // A sixth entry left with default fields.
        SignCountBean triumph = new SignCountBean();
        signCountBeans.add(triumph);

        countAdapter.replaceData(signCountBeans);
    }

    /**
     * 刷新日历界面，及外层action数据
     */
    public final void updateSignGridUI(String[] statusStr) {
        // 网格布局
        List<SignCalendarGridBean> gridBeans = this.gridBeans;
        // Index size - 4 is index 10 of the 14 cells, which is today's cell; every gap below is
        // measured from it.
        String currentDate = gridBeans.get(gridBeans.size() - 4).getDate();
        LogUtils.debugTag(className, "currentDate: " + currentDate);
        List<String> tmpList = Arrays.asList(statusStr);
        List<String> signDaysList = new ArrayList<>(tmpList);
        // 遍历网格数据，并去除签到过的日期
        int size1 = gridBeans.size() - 3;
        long supplyCount = 0;
        String tmpString = "";
        // signDaysList is a working copy that shrinks as matched dates are removed; tmpString
        // holds the head date last looked at and carries over from one cell to the next.
        for (int i = 0; i < size1; i++) {
            SignCalendarGridBean gridBean = gridBeans.get(i);
            LogUtils.debugTag(className, "updateSignGridUI gridBean: " + gridBean.getDate());
            // Only the head of the remaining list is compared against each cell, because the loop
            // breaks after the first element; this relies on the status dates coming in the same
            // ascending order as the grid.
            Iterator<String> it = signDaysList.iterator();
            while (it.hasNext()) {
                String s = it.next();
                tmpString = s;
                if (TextUtils.equals(gridBean.getDate(), s)) {
                    gridBean.setSign(true);
                    gridBean.setCanSupply(false);
                    it.remove();
                } else {
                    gridBean.setSign(false);
                    LogUtils.debugTag(className, "supply tmpString: " + tmpString);
                    // An empty head date cannot be used to measure a gap, so the cell cannot be
                    // made up.
                    if (TextUtils.isEmpty(tmpString)) {
                        gridBean.setCanSupply(false);
                    } else {
                        // 四天内，可补签
                        long nCompareDay = TimeUtils.daysBetween(currentDate, tmpString,
                                dateFormat,
                                86400000);
                        long nThisDay = TimeUtils.daysBetween(currentDate, gridBean.getDate(),
                                dateFormat,
                                86400000);
                        LogUtils.debugTag(className, "gapDay: " + nCompareDay);
                        LogUtils.debugTag(className, "gapGridDay: " + nThisDay);
                        // The cell can be made up when its gap from today is 1 to 4 days and the
                        // head date's gap is 0 to 4; gaps come from TimeUtils.daysBetween with a
                        // one-day unit of 86400000 ms.
                        if (nThisDay > 0 && nThisDay <= 4
                                && ((nCompareDay > 0 && nCompareDay <= 4) || nCompareDay == 0)) {
                            supplyCount++;
                            gridBean.setCanSupply(true);
                        } else {
                            gridBean.setCanSupply(false);
                        }
                    }
                }
                // Stops after the head element, so each cell costs at most one comparison.
                break;
            }
            // No dates remain: if no head date is being carried, the cell is judged by its own gap
            // from today, 1 to 4 days meaning it can be made up.
            if (!it.hasNext()) {
                if (TextUtils.isEmpty(tmpString)) {
                    gridBean.setSign(false);
                    long thisDayCount = TimeUtils.daysBetween(currentDate, gridBean.getDate(),
                            dateFormat, 86400000);
                    LogUtils.debugTag(className, "gapGridDay hasNoNext: " + thisDayCount);
                    if (thisDayCount > 0 && thisDayCount <= 4) {
                        supplyCount++;
                        gridBean.setCanSupply(true);
                    } else {
                        gridBean.setCanSupply(false);
                    }
                } else {
                    // When the last remaining date was this cell's own date, the carried date is
                    // cleared so later cells take the empty-list path above.
                    if (TimeUtils.daysBetween(gridBean.getDate(), tmpString, dateFormat,
                            86400000) == 0) {
                        // 重置
                        tmpString = "";
                    }
                }
            }

        }
        // The local count replaces the field completely, so a new status reply does not add onto
        // an older count.
        this.supplyCount = supplyCount;
        binding.summaryTextView.setSimple1Text(String.valueOf(supplyCount));
        dateAdapter.replaceData(this.gridBeans);
    }

    /**
     * The title button signs in while today is unsigned; after that it loads a reward video, up to
     * five times according to the count kept in SpUtils.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_textView) {
            if (!signedToday.get()) {
                // 开始签到
                startSign();
            } else {
                // 查看是否已经观看过5次了
                int nVideoCount = SpUtils.getInstance()
                        .getInt("sign_watch_vieo_count", 0);
                // The count is increased in dealWithVideoAd only after a video is watched to the
                // end, so a load that fails does not use up one of the five.
                if (nVideoCount < 5) {
                    signMode = 1;
                    adWatched = false;
                    rewardVideoAd.loadAd();
                } else {
                    showToast(getResources().getString(R.string.text_today_only_five_times));
                    binding.titleTextView.setEnabled(false);
                }
            }

        }
    }

    /**
     * The result comes back as request 20000 in onHttpSuccess or onHttpException.
     */
    public final void startSign() {
        showLoadingDialog();
        signPresenter.signIn();
    }

    /**
     * When the server says today is signed, updates the title button; then picks one coin grant
     * from the streak length and moves the tip in the milestone strip to the next target.
     */
    public final void showContinuitySign(SignContinuityDaysBean continuityDaysBean) {
        // 今天签到了
        if (TextUtils.equals(continuityDaysBean.getCurrSign(), "1")) {
            binding.titleTextView.setSimple1Text(getResources().getString(R.string.user_signed));
            binding.titleTextView.setSimple2Text(String.format(
                    getResources().getString(R.string.user_signed_continuously),
                    continuityDaysBean.getDays()));
            // 查看是否已经观看过5次了
            if (SpUtils.getInstance().getInt("sign_watch_vieo_count", 0) < 5) {
                binding.titleTextView.setBackground(
                        getResources().getDrawable(R.drawable.ic_sign_click_collect));
            } else {
                // The video limit has been reached, so the button is turned off instead of styled
                // for collecting.
                binding.titleTextView.setEnabled(false);
            }
        }
        // 添加奖励
        CoinConsumeParmsBean consumeParmsBean = new CoinConsumeParmsBean();
        consumeParmsBean.setChapterId("");
        consumeParmsBean.setSrType(0);
        consumeParmsBean.setSrSourceType(0);
        consumeParmsBean.setSrSourceId(
                GlobalApplication.getInstance().getUserInfo().id.intValue());
        // Tip positions are indices into the six entries built by loadSignCountData.
        List<SignCountBean> beans = countAdapter.getData();
        int nCount = beans.size();
        // The first-sign branch below is taken only when both the streak and the total are 1 or
        // less.
        if (continuityDaysBean.getDays() > 1 || continuityDaysBean.getSumDays() > 1) {
            if (continuityDaysBean.getDays() == 5) {
                consumeParmsBean.setSrNum(100);
                consumeParmsBean.setSrDescribion("\u8fde\u7eed\u7b7e\u52305\u5929");
                // Milestone grants need signMode >= 0, so the streak shown at screen load
                // (signMode -1) only moves the tip and grants nothing.
                if (signMode >= 0) {
                    coinConsumePresenter.addSpeciesNum(consumeParmsBean);
                }
                for (int i = 0; i < nCount; i++) {
                    SignCountBean countBean = beans.get(i);
                    if (i == 2) {
                        // 找到连续签到5天的记录
                        countBean.isShowTip = true;
                        countBean.continuousDays = 5;
                    } else {
                        countBean.isShowTip = false;
                    }
                }
                countAdapter.notifyDataSetChanged();
            } else {
                int mod;
                // Multiples of ten grant 200 coins; a 10-day streak puts the tip on entry 3 and a
                // 20-day streak on entry 4, each 10 days away, and 30 or more leaves tip at -1 so
                // every tip is cleared.
                if (continuityDaysBean.getDays() > 0 && (mod = continuityDaysBean.getDays() % 10) == 0) {
                    // 连续签到10的倍数天
                    int reward = 200;
                    int nWeekBy10 = continuityDaysBean.getDays() / 10;
                    consumeParmsBean.setSrNum(reward);
                    consumeParmsBean.setSrDescribion("\u8fde\u7eed\u7b7e\u5230" + (nWeekBy10 * 10) + "\u5929");
                    if (signMode >= 0) {
                        coinConsumePresenter.addSpeciesNum(consumeParmsBean);
                    }
                    for (int i = 0; i < nCount; i++) {
                        SignCountBean countBean = beans.get(i);
                        int tip = -1;
                        if (nWeekBy10 == 1) {
                            tip = 3;
                        } else if (nWeekBy10 == 2) {
                            tip = 4;
                        }
                        if (i == tip) {
                            // 找到连续签到10,20天的记录: the next milestone is 10 days away
                            countBean.isShowTip = true;
                            countBean.continuousDays = 10;
                        } else {
                            countBean.isShowTip = false;
                        }
                    }
                    countAdapter.notifyDataSetChanged();
                } else {
                    // 先给20金币  signMode=1,表示正常签到，没有走补签流程
                    if (signMode == 1) {
                        // The 20-coin daily reward is given only in signMode 1, not on screen load
                        // and not after a make-up.
                        int reward = 20;
                        consumeParmsBean.setSrNum(reward);
                        consumeParmsBean.setSrDescribion("\u65e5\u5e38\u7b7e\u5230");
                        coinConsumePresenter.addSpeciesNum(consumeParmsBean);
                    }
                    // Points the tip at the next target; for example, a 7-day streak falls in the
                    // under-10 band, so entry 2 shows 3 days to go, and 30 or more days leaves tip
                    // at -1 with no tip.
                    int toDay = continuityDaysBean.getDays();
                    int needDay = -1;
                    int tip = -1;
                    for (int i = 0; i < nCount; i++) {
                        SignCountBean countBean = beans.get(i);
                        // needDay and tip depend only on toDay, so every pass of the loop works
                        // them out the same way.
                        if (toDay < 5) {
                            needDay = 5 - toDay;
                            tip = 1;
                        } else if (toDay < 10) {
                            needDay = 10 - toDay;
                            tip = 2;
                        } else if (toDay < 20) {
                            needDay = 20 - toDay;
                            tip = 3;
                        } else if (toDay < 30) {
                            needDay = 30 - toDay;
                            tip = 4;
                        }
                        if (i == tip) {
                            countBean.isShowTip = true;
                            countBean.continuousDays = needDay;
                        } else {
                            countBean.isShowTip = false;
                        }
                    }
                    countAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // First sign-in: 120 coins, with the tip on the five-day entry 4 days away.
            consumeParmsBean.setSrNum(120);
            consumeParmsBean.setSrDescribion("\u9996\u6b21\u7b7e\u5230");
            if (signMode >= 0) {
                coinConsumePresenter.addSpeciesNum(consumeParmsBean);
            }
            for (int i = 0; i < nCount; i++) {
                SignCountBean countBean = beans.get(i);
                if (i == 1) {
                    countBean.isShowTip = true;
                    countBean.continuousDays = 4;
                } else {
                    countBean.isShowTip = false;
                }
            }
            countAdapter.notifyDataSetChanged();
        }
        // 更新第一个Item
        SignCountBean countBean = countAdapter.getItem(0);
        // The first entry shows its signed state only when the streak is at least one day.
        if (countBean != null) {
            if (continuityDaysBean.getDays() <= 0) {
                countBean.hasSignRecord = false;
            } else {
                countBean.hasSignRecord = true;
            }
            countAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Reads only the last record and treats today as signed when its scTime equals todayDate; that
     * exact match means the record time has to be in the same yyyy-MM-dd form.
     */
    public final void handleSignRecord(SignRecordBean bean) {
        List<SignRecordEntityBean> entityBeans;
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
            entityBeans = bean.getRecords();
            // The last entry is taken as the newest record.
            SignRecordEntityBean entity = entityBeans.get(entityBeans.size() - 1);
            LogUtils.debugTag(className, "sign record: " + entity.getScTime());
            // When already signed, the title text is left for showContinuitySign to set after the
            // refresh below.
            if (TextUtils.equals(entity.getScTime(), todayDate)) {
                signedToday.set(true);
            } else {
                signedToday.set(false);
                binding.titleTextView.setSimple1Text(getResources().getString(R.string.sign_start));
                binding.titleTextView.setSimple2Text(
                        getResources().getString(R.string.sign_start_show));
                binding.titleTextView.setEnabled(true);
                // 更新第一个Item
                SignCountBean countBean = countAdapter.getItem(0);
                countBean.hasSignRecord = true;
                countAdapter.notifyItemChanged(0);
            }
            // The streak is fetched only when records exist; with none, the reset button is all
            // that is shown.
            refreshAfterDelay();
        } else {
            // 没有签到记录
            signedToday.set(false);
            binding.titleTextView.setSimple1Text(getResources().getString(R.string.sign_start));
            binding.titleTextView.setSimple2Text(getResources().getString(R.string.sign_start_show));
            binding.titleTextView.setEnabled(true);
        }
    }

    /**
     * Sets up the horizontal milestone strip and the 7-column calendar grid with 1-pixel dividers,
     * and makes the title button send its taps to onClick.
     */
    public final void initRecyclerViews() {
        countAdapter = new SignCountAdapter();
        dateAdapter = new SignDateAdapter();
        binding.firstRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false));
        binding.firstRecyclerView.setAdapter(countAdapter);
        binding.firstRecyclerView.setNestedScrollingEnabled(false);

        RecycleViewGridDivider.Builder builder = new RecycleViewGridDivider.Builder(activity);
        builder.setColorRes(R.color.color_consumeRecordDivider);
        builder.setDividerHeight(1);
        builder.setDividerWidth(1);
        builder.setIncludeEdge(false);
        RecycleViewGridDivider divider = builder.build();

        // Seven columns put the 14 cells into two rows of seven.
        binding.secondRecyclerView.setLayoutManager(
                new GridLayoutManager(activity, 7));
        binding.secondRecyclerView.setAdapter(dateAdapter);
        binding.secondRecyclerView.addItemDecoration(divider);
        binding.secondRecyclerView.setNestedScrollingEnabled(false);

        binding.titleTextView.setOnClickListener(this);
    }

    /**
     * 判断是否观看过广告
     */
    public boolean adWatched;
    /**
     * Created once in initRewardVideoAd; onClick loads it, and a successful load shows it straight
     * away.
     */
    public QYRewardVideoAd rewardVideoAd;

    /**
     * Runs when the ad closes; adWatched is set only by the video-completion callback, so closing
     * before the end grants nothing.
     */
    public final void dealWithVideoAd() {
        dismissLoadingDialog();
        if (adWatched) {
            // 给金币
            CoinConsumeParmsBean requestParmsBean = new CoinConsumeParmsBean();
            // An extra video in normal mode adds one to the stored five-per-limit count before the
            // reward is requested.
            if (signMode > 0) {
                // 观看视频次数加一
                SpUtils spUtils = SpUtils.getInstance();
                int tmpCount = spUtils.getInt("sign_watch_vieo_count", 0);
                LogUtils.info(className, "dealWithVideoAd tmpCount is: " + tmpCount);
                spUtils.putInt2("sign_watch_vieo_count", ++tmpCount);
                requestParmsBean.setSrDescribion("\u5e7f\u544a\u89c6\u9891\u89c2\u770b");
            } else if (signMode == 0) {
                // 补签
                signPresenter.supplySign(supplyDate);
            }
            // Any mode other than make-up grants 50 coins from source type 3 and shows a
            // confirmation dialog; a make-up video only sends the make-up request.
            if (signMode != 0) {
                requestParmsBean.setChapterId("");
                requestParmsBean.setSrType(0);
                requestParmsBean.setSrSourceType(3);
                requestParmsBean.setSrSourceId(Long.parseLong(String.valueOf(
                        GlobalApplication.getInstance().getUserInfo().id)));
                int reward = 50;
                requestParmsBean.setSrNum(reward);
                coinConsumePresenter.addSpeciesNum(requestParmsBean);
                NormalDialog.NormalDialogBuilder dialogBuilder =
                        new NormalDialog.NormalDialogBuilder(activity);
                dialogBuilder.setTitleLineHidden(false);
                dialogBuilder.setMessage("50\u91d1\u5e01\u5df2\u7ecf\u5230\u8d26");
                dialogBuilder.setPositiveText("\u6211\u77e5\u9053\u5566");
                dialogBuilder.create().showAllowingStateLoss(getSupportFragmentManager());
            }
        }
    }

    /**
     * The 200 ms post on the title view pushes the streak fetch past the current callback; its
     * reply comes back as request 20003 and reaches showContinuitySign.
     */
    public final void refreshAfterDelay() {
        binding.titleTextView.postDelayed(() -> {
            showLoadingDialog();
            signPresenter.fetchContinuityDays();
        }, 200);
    }

    /**
     * Only cells flagged as able to be made up open the make-up dialog; supplyDate is set before
     * the dialog opens so later replies can be checked against it.
     */
    public final void initItemClickListener() {
        dateAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            SignCalendarGridBean gridBean = (SignCalendarGridBean) baseQuickAdapter.getItem(i);
            if (gridBean == null) {
                return;
            }
            // 判断是否可补签
            if (!gridBean.isCanSupply()) {
                return;
            }
            supplyDate = gridBean.getDate();
            dialog = new NormalDialog.NormalDialogBuilder(this)
                    .setTitle("\u662f\u5426\u8865\u7b7e?")
                    .setMessage("\u65b9\u5f0f\u4e00\uff1a\u89c2\u770b\u5b8c\u6574\u5c0f\u89c6\u9891\uff1b\n\u65b9\u5f0f\u4e8c\uff1a\u6d88\u801750\u91d1\u5e01\u3002")
                    .setPositiveText("\u89c2\u770b\u5b8c\u6574\u5c0f\u89c6\u9891?")
                    .setNegativeText("\u6d88\u801750\u91d1\u5e01?")
                    .setCloseVisibility(View.VISIBLE)
                    .create();
            // The dialog's button handling is passed to SignCalendarListener, with this activity
            // and the tapped cell.
            dialog.setListener(new SignCalendarListener(this, gridBean));
            dialog.showDialog(getSupportFragmentManager());
        });
    }

    /**
     * Wires the ad flow: onClick calls loadAd, a successful load shows the ad, completing the
     * video sets adWatched, and closing it runs dealWithVideoAd.
     */
    public final void initRewardVideoAd() {
        rewardVideoAd = new QYRewardVideoAd(activity, ChannelConfig.rewardCode,
                ChannelConfig.rewardKey,
                new QYRewardVideoListener() {
                    @Override
                    public void onAdReady() {
                    }

                    @Override
                    public void onAdSuccess() {
                        LogUtils.info(className, "reward:onAdSuccess");
                        rewardVideoAd.showAd();
                    }

                    @Override
                    public void onAdVideoCompletion() {
                        LogUtils.info(className, "reward:onAdVideoCompletion");
                        // The only place adWatched becomes true; onClick resets it to false before
                        // each load.
                        adWatched = true;
                    }

                    @Override
                    public void onAdClick() {
                        LogUtils.info(className, "reward:onAdClick");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.info(className, "reward:onAdClose");
                        dealWithVideoAd();
                    }

                    @Override
                    public void onAdError(int i, String s) {
                        LogUtils.info(className, "reward:onAdError:" + i + "-" + s);
                        showToast(s);
                    }
                });
    }

    /**
     * 初始化日历GridView
     */
    public final void initSignGrid() {
        // Must run before the status request, since fillGridDays sets startDate and endDate, and
        // before any status reply, which reads gridBeans by fixed index.
        gridBeans = new ArrayList<>(14);
        // 初始化
        fillGridDays();
        dateAdapter.setNewData(gridBeans);
        signPresenter.fetchSignStatus(startDate, endDate);
    }
}
