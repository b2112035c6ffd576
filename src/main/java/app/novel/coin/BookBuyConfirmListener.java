/*
 * Handles the two buttons of the chapter purchase dialog on the book detail screen. The positive
 * button only dismisses the dialog and drops the activity's reference to it. The negative button
 * remembers which chapter row was clicked and asks the activity's presenter to spend coins for
 * that chapter.
 */
package app.novel.coin;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.model.bean.BookDetailItemBean;
import com.calsator.novel.model.bean.CoinConsumeParmsBean;
import com.calsator.novel.ui.activity.BookDetailActivity;
import com.calsator.novel.ui.dialog.NormalDialog;

/**
 * 监听弹窗手动购买事件
 */
public class BookBuyConfirmListener implements NormalDialog.ButtonListener {

    public final BookDetailActivity activity;
    public final int chapterPosition;
    public final BookDetailItemBean bean;

    public BookBuyConfirmListener(BookDetailActivity activity, int chapterPosition, BookDetailItemBean bean) {
        this.activity = activity;
        this.chapterPosition = chapterPosition;
        this.bean = bean;
    }

    @Override
    public void onPositiveClick() {
        //关闭弹窗
        activity.dialog.dismiss();
        activity.dialog = null;
    }

    @Override
    public void onNegativeClick() {
        //记录当前点击位置
        activity.mClickItemPosition = chapterPosition;

        // The request names the chapter by id, uses the current user's id as source id with type
        // 1, source type 5 and amount 20, and is labelled with the book and chapter names.
        CoinConsumeParmsBean parmsBean = new CoinConsumeParmsBean();
        parmsBean.setChapterId(String.valueOf(bean.chapterId));
        parmsBean.setSrType(1);
        parmsBean.setSrSourceType(5);
        parmsBean.setSrSourceId(GlobalApplication.getInstance().getUserInfo().id);
        parmsBean.setSrNum(20);
        parmsBean.setSrDescribion("阅读: 《" + activity.singleBookDetailBean.getBookName() + "》-" + bean.chapterName);
        activity.bookDetailPresenter.consumeSpecies(parmsBean);
    }
}
