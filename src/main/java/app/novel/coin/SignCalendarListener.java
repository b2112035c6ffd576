/*
 * Handles the buttons of the make-up sign-in dialog on the sign calendar screen. The positive
 * button resets signMode and the ad-watched flag, then loads a reward video ad. The negative
 * button shows a toast and a loading dialog, then requests a spend of 50 for the chosen date.
 */
package app.novel.coin;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.model.bean.CoinConsumeParmsBean;
import com.calsator.novel.model.bean.SignCalendarGridBean;
import com.calsator.novel.ui.activity.SignCalendarActivity;
import com.calsator.novel.ui.dialog.NormalDialog;

/**
 * 补签弹窗的按钮监听
 */
public class SignCalendarListener implements NormalDialog.ButtonListener {

    public final SignCalendarActivity activity;
    public final SignCalendarGridBean bean;

    public SignCalendarListener(SignCalendarActivity activity, SignCalendarGridBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onPositiveClick() {
        activity.signMode = 0;
        activity.adWatched = false;
        activity.rewardVideoAd.loadAd();
    }

    @Override
    public void onNegativeClick() {
        activity.showToast("补签中，请稍后~");
        activity.signMode = 0;
        activity.showLoadingDialog();
        CoinConsumeParmsBean parmsBean = new CoinConsumeParmsBean();
        // No chapter is involved, so the chapter id is empty and the source type is 0; the
        // description carries the grid cell's date.
        parmsBean.setChapterId("");
        parmsBean.setSrType(1);
        parmsBean.setSrSourceType(0);
        parmsBean.setSrSourceId(GlobalApplication.getInstance().getUserInfo().id);
        parmsBean.setSrNum(50);
        parmsBean.setSrDescribion("补签：" + bean.getDate());
        activity.coinConsumePresenter.consumeSpecies(parmsBean);
    }
}
