/*
 * Shows a book's chapter list page by page and lets the reader open or buy chapters. requestDetail
 * fetches a page in the current sortOrder, onHttpSuccess renders it through showBookDetail, and
 * only then advances the page counter. Tapping a chapter opens the reader if it is bought or among
 * the first eleven; otherwise a logged-in user gets a purchase dialog. A successful purchase
 * updates the row at mClickItemPosition and saves a reading record. That field must point at the
 * bought row by the time the purchase result arrives.
 */
package com.calsator.novel.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.enumtype.ResultCodeEnum;
import com.calsator.novel.model.bean.BookDetailBean;
import com.calsator.novel.model.bean.BookDetailItemBean;
import com.calsator.novel.model.bean.CoinConsumeSpeciesBean;
import com.calsator.novel.model.bean.ReadingRecordSaveParmsBean;
import com.calsator.novel.ui.dialog.NormalDialog;
import com.calsator.novel.ui.widget.TopSmoothScroller;

import app.novel.api.CoinController;
import app.novel.coin.BookBuyConfirmListener;
import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情列表
 *
 */
public class BookDetailActivity extends BaseBookDetailActivity {

    public CoinController bookDetailPresenter;
    /**
     * Starts at 0, so the first tap gives 1 (odd, descending) and the second gives 2 (even,
     * ascending).
     */
    public int sortToggleCount = 0;//排序按钮点击次数，偶数为正序，奇数为倒序
    /**
     * Holds either "asc" or "desc". It is sent with every page request and passed to the reader,
     * so both see the same order.
     */
    public String sortOrder = "asc";//用于保存原始状态，一遍跳转阅读页面使用

    @Override
    public void requestDetail() {
        // Asks for page getPage() of bookId in batches of 30 chapters. The page number changes
        // only after a successful response, so a failed request is retried with the same page.
        mController.getBookChaptersPaged(bookId, getPage(), sortOrder, 30);
    }

    /**
     * The page check still sees the requested page, because onHttpSuccess calls this before
     * incrementing the page. A null list counts as empty, so an empty first page clears the
     * adapter instead of leaving stale rows.
     */
    public final void showBookDetail(BookDetailBean bean) {
        binding.tvTotalChapters.setText(String.format(getResources().getString(R.string.text_contents_total_count), bean.totalCount));
        setShelf(bean.isShelf);
        List<BookDetailItemBean> list = bean.list;
        if (list == null) {
            list = new ArrayList<>();
        }
        if (getPage() == 1) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Changing the order resets paging to page 1 before reloading, so the new order replaces
        // the list instead of being appended to rows in the old order.
        if (v.getId() == R.id.tvSort) {
            sortToggleCount++;
            if (sortToggleCount % 2 == 0) {
                //设置正序
                sortOrder = "asc";
                binding.tvSort.setText("正序");
            } else {
                //设置倒序
                sortOrder = "desc";
                binding.tvSort.setText("倒序");
            }
            //重置分页
            setPage(1);
            //重新加载
            loadData();
        }
    }

    @Override
    public boolean onHttpException(int requestCode, int resultCode, String resultMsg, String url) {
        // If the base handler reports the error as consumed, none of the handling below runs.
        if (super.onHttpException(requestCode, resultCode, resultMsg, url)) {
            return true;
        }

        switch (requestCode) {
            // Stops both refresh animations and re-enables load-more without changing the page,
            // then breaks to the generic toast of resultMsg.
            case 20006://章节列表
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setEnableLoadMore(true);
                break;
            // Only closes the stored dialog and drops the reference, then falls through to the
            // generic toast.
            case 10003:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            // Returns before the generic toast, so only the gold-shortage code shows a message
            // here; other purchase errors show nothing from this method.
            case 120003://购买章节
                if (resultCode == ResultCodeEnum.CODE_GOLD_SHORTAGE.getCode()){
                    showToast("抱歉！此章节需20金币，您当前的金币不足，暂无法购买哦！");
                }
                return false;
        }
        showToast(resultMsg);
        return false;
    }

    /**
     * The purchase confirmation built in initListeners, kept so the 10003 handlers can dismiss it
     * and clear it.
     */
    public NormalDialog dialog;

    //点击的item
    public int mClickItemPosition;

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        switch (requestCode) {
            case 20006://章节列表
                if (!(data instanceof BookDetailBean)) {
                    return;
                }
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setEnableLoadMore(true);
                // Outside a refresh the drag rate grows with the page just loaded: loading page 2
                // gives 0.45 × 2 = 0.9. A refresh sets it back to 0.5.
                if (!isRefreshing()) {
                    binding.refreshLayout.setDragRate(0.45f * getPage());
                } else {
                    binding.refreshLayout.setDragRate(0.5f);
                }
                showBookDetail((BookDetailBean) data);
                // Runs after showBookDetail so that the replace-versus-append choice uses the page
                // that was actually requested.
                setPage(getPage() + 1);
                break;
            case 10003:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case 120003://购买章节
                if (!(data instanceof CoinConsumeSpeciesBean)) {
                    return;
                }
                showToast("恭喜！购买成功！您的金币余额为" + ((CoinConsumeSpeciesBean) data).getRemainder());

                //刷新单个item
                BookDetailItemBean temp = adapter.getItem(mClickItemPosition);
                // Sets the same "Y" flag that the click listener tests, so the next tap on this
                // row opens the reader with no reload.
                temp.isVip = "Y";
                adapter.notifyItemChanged(mClickItemPosition);
                //阅读记录
                ReadingRecordSaveParmsBean readingRecordSaveParmsBean = new ReadingRecordSaveParmsBean();
                // Long.parseLong throws NumberFormatException if bookId is not numeric. The user
                // id is turned into text and parsed back to a long the same way.
                readingRecordSaveParmsBean.bid = Long.parseLong(bookId);
                readingRecordSaveParmsBean.bchapterid = temp.chapterId;
                readingRecordSaveParmsBean.uid = Long.parseLong(GlobalApplication.getInstance().getUserInfo().id + "");
                readingRecordSaveParmsBean.bchaptername = temp.chapterName;
                readingRecordSaveParmsBean.bname = singleBookDetailBean.getBookName();
                readingRecordSaveParmsBean.bimageurl = singleBookDetailBean.getCoverImageUrl();
                readingRecordSaveParmsBean.bauthor = singleBookDetailBean.getAuthorPenname();
                readingRecordSaveParmsBean.isShelf = isShelf;
                presenter.saveReadingRecord(readingRecordSaveParmsBean);
                break;
        }
    }

    @Override
    public void initController() {
        super.initController();
        bookDetailPresenter = new CoinController(observerId);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            final BookDetailItemBean item = (BookDetailItemBean) adapter.getItem(position);
            //是否是null
            if (null == item) {
                return;
            }

            // chapterIndex 10 opens for free; chapterIndex 11 needs isVip "Y" or a purchase.
            if (TextUtils.equals(item.isVip, "Y") || item.chapterIndex < 11) {//已经购买或免费章节
                // Builds the reader's book record from singleBookDetailBean. The id is stored as
                // text, and the shelf state comes from isShelf().
                CollBookDb collBookDb = new CollBookDb();
                collBookDb.set_id(singleBookDetailBean.getBookId() + "");
                collBookDb.setAuthor(singleBookDetailBean.getAuthorPenname());
                collBookDb.setTitle(singleBookDetailBean.getBookName());
                collBookDb.setShortIntro(singleBookDetailBean.getIntroduction());
                collBookDb.setCover(singleBookDetailBean.getCoverImageUrl());
                collBookDb.setUpdateDate(singleBookDetailBean.getLastUpdateChapterdate());
                collBookDb.setIsShelf(isShelf());
                collBookDb.setBookSource(singleBookDetailBean.getBookSource());
                collBookDb.setBookScId(singleBookDetailBean.getBookScId());

                // Opens the reader at the tapped chapterId. The shelf flag is true only when
                // isShelf() equals "Y", and sortOrder is passed so the reader keeps the list's
                // order.
                ActivityNavigator.openReader(activity,
                        collBookDb,
                        TextUtils.equals(isShelf(), "Y"),
                        item.chapterId, sortOrder);
            } else {//未购买
                // A logged-out user gets only a toast; no dialog is built.
                if (!GlobalApplication.getInstance().isLoggedIn()) {
                    showToast(getResources().getString(R.string.un_login_tip));
                    return;
                }

                String chapterName = item.chapterName;

                NormalDialog.NormalDialogBuilder mBuilder = new NormalDialog.NormalDialogBuilder(this);
                mBuilder.setTitle("购买该章节?");
                mBuilder.setMessage("" + chapterName + " ?");
                mBuilder.setPositiveText("取消");
                mBuilder.setNegativeText("确定");
                // The dialog is stored in the field so the network handlers can close it. The
                // listener receives the row position and the item, which are needed to buy that
                // chapter.
                dialog = mBuilder.create();
                dialog.setListener(new BookBuyConfirmListener(this, position, item));
                dialog.showDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        new TopSmoothScroller(this);
    }
}
