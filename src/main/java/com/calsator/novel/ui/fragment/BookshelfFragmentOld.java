/*
 * Shows the signed-in user's bookshelf as a paged list with swipe actions to delete a book or pin
 * and unpin it, plus a sign-in day count and header buttons. onResume, onHiddenChanged and
 * pull-to-refresh reset pageIndex to 1 and set isRefresh before calling loadBookshelf, while
 * scrolling to the list end clears isRefresh and advances pageIndex. Replies arrive later in
 * onHttpSuccess, keyed by task type, and isRefresh decides whether a page replaces or extends
 * bookshelfItems, the list handed to the adapter. Swipe actions save deletePosition or
 * swipePosition first, and the matching success reply reads that saved position to edit the list
 * in place.
 */
package com.calsator.novel.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseFragment;
import com.calsator.novel.databinding.FragmentBookshelfOldBinding;
import com.calsator.novel.model.bean.BookShellBean;
import com.calsator.novel.model.bean.BookShellEntityBean;
import com.calsator.novel.model.bean.BookShellMoreBean;
import com.calsator.novel.model.bean.SignContinuityDaysBean;
import com.calsator.novel.ui.adapter.bookshell.BookShellMoreAdapter;
import com.calsator.novel.ui.adapter.bookshell.BookShellOldAdapter;
import com.calsator.novel.ui.widget.SwipeDelOrTopLayout;
import com.calsator.novel.ui.widget.recyclerview.DividerNotShowEndLineDecoration;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;

import app.novel.api.BookshelfController;
import app.novel.api.SignController;
import app.novel.loadmore.CustomLoadMoreView;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.PopupHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class BookshelfFragmentOld extends BaseFragment implements View.OnClickListener{
    public FragmentBookshelfOldBinding binding;
    public BookShellOldAdapter adapter;
    public CustomLoadMoreView loadMoreView;
    public List<BookShellEntityBean> bookshelfItems;
    /**
     * True while the pending page request is a reload from page 1 and false during load-more;
     * onHttpSuccess and onHttpException both read it, so it has to be set before loadBookshelf is
     * called.
     */
    public boolean isRefresh;
    public BookshelfController bookshelfPresenter;
    public SignController signPresenter;
    /**
     * Page numbers start at 1, and the load-more check treats each page as 10 items.
     */
    public int pageIndex;
    /**
     * -1 means no total is known yet, and the load-more listener ignores the total until a reply
     * sets it.
     */
    public int totalCount;
    /**
     * Lets disableLoadMoreIfNotFullPage run once only, on the first refresh reply.
     */
    public boolean firstLoad;
    /**
     * Set once the binding exists, so onHiddenChanged can ignore calls that come before the view
     * was created.
     */
    public boolean initialized;

    public BookshelfFragmentOld(){
        bookshelfItems = new ArrayList<>();
        isRefresh = true;
        pageIndex = 1;
        totalCount = -1;
        firstLoad = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and both controllers are built once; later calls reuse the same view tree
        // and the same controllers tied to observerId.
        if(binding == null){
            binding = DataBindingUtil.inflate(inflater, 2131492978, container, false);
            bookshelfPresenter = new BookshelfController(observerId);
            signPresenter = new SignController(observerId);
            initialized = true;
        }
        // A reused root may still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup)binding.getRoot().getParent();
        if(parent != null){
            parent.removeView(binding.getRoot());
        }

        initViews();
        setListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing loads while the fragment is hidden; onHiddenChanged loads when it is shown
        // instead.
        if(isHidden() || !isAdded()){
            return;
        }
        LogUtils.debugTag(className, "onResume------------------------------------------------------");

        // A logged-out user gets no request and, unlike refreshData, no toast.
        if (!GlobalApplication.getInstance().isLoggedIn()){
            return;
        }
        //加载数据
        pageIndex = 1;
        isRefresh = true;
        loadBookshelf();
        signPresenter.fetchContinuityDays();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //还没有创建view，直接返回
        if(!initialized){
            return;
        }
        if(!hidden && isAdded()){
            LogUtils.debugTag(className, "onHiddenChanged------------------------------------------------------");

            //加载数据
            refreshData();
        }
    }


    public final void initViews(){
        //初始化文本
        binding.emptyText.setText(String.format(getResources().getString(2131624199), 0));

        //初始化列表相关
        binding.bookList.setLayoutManager(new LinearLayoutManager(context));
        binding.bookList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL,
                5, 2131099914, false));
        adapter = new BookShellOldAdapter(2131492992, bookshelfItems);
        adapter.bindToRecyclerView(binding.bookList);
        loadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(loadMoreView);
        adapter.setBtnDelOrTopListener(new BookShellOldAdapter.ButtonListener() {
            @Override
            public void onDeleteClick(int position, SwipeDelOrTopLayout delOrTopLayout) {
                // The swipe menu closes at once, but the row is removed only when the delete reply
                // (task 10004) reaches deleteItem.
                delOrTopLayout.setStatus(SwipeDelOrTopLayout.Status.Close, true);
                deletePosition = position;

                //删除
                List<Long> bids = new ArrayList<>();
                bids.add(bookshelfItems.get(position).id);
                // The ids go to the server as a JSON array; for example, id 42 is sent as [42].
                String bookIds = JSON.toJSONString(bids);
                bookshelfPresenter.removeBooks(bookIds, "0");
            }

            @Override
            public void onTopClick(int position, boolean isSetTop, SwipeDelOrTopLayout delOrTopLayout, ArrayMap<Long, Boolean> topIdsMap) {
                // Only the position is saved here; handleTopResult moves the row when the 10002 or
                // 10003 reply comes back.
                swipePosition = position;
                //置顶
                BookShellEntityBean entityBean = adapter.getItem(position);
                bookshelfPresenter.setBookTop(entityBean.id, isSetTop);
            }
        });

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            BookShellEntityBean bookShellEntityBean = adapter.getItem(position);
            ActivityNavigator.openBook(context, bookShellEntityBean.getBid());
        });
    }

    public final void setListeners(){
        //添加监听事件
        binding.moreIcon.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.searchIcon.setOnClickListener(this);
        binding.addIcon.setOnClickListener(this);
        binding.placeholderView.setOnClickListener(this);
        // Load-more is driven by the adapter listener below, not by the refresh layout.
        binding.refreshLayout.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            // Fewer than 10 rows means the first page was not full, so there is nothing more to
            // fetch.
            if(adapter.getData().size() < 10){
                adapter.loadMoreEnd(true);
            }else if(pageIndex * 10 >= totalCount && totalCount != -1){
                adapter.loadMoreEnd(true);
            }else{
                pageIndex += 1;
                loadBookshelf();
            }
            binding.refreshLayout.finishLoadMore(2000);
        }, binding.bookList);

        binding.refreshLayout.setOnRefreshListener((refreshLayout) -> {
            refreshData();
            loadMoreView.setLoadMoreEndGone(false);
            binding.refreshLayout.finishRefresh(2000);
        });
    }

    /**
     * Resets paging the same way onResume does, but a logged-out user sees a toast instead of a
     * silent return.
     */
    public final void refreshData(){
        if (!GlobalApplication.getInstance().isLoggedIn()){
            showToast(getResources().getString(2131624115));
            return;
        }
        //加载数据
        pageIndex = 1;
        isRefresh = true;
        loadBookshelf();
        signPresenter.fetchContinuityDays();
    }

    public final void loadBookshelf(){
        // The page reply is handled under task 10001 in onHttpSuccess, and a failed load-more is
        // rolled back in onHttpException.
        bookshelfPresenter.getBookshelfPage(pageIndex);
    }

    public final void showMorePopup(){
        // The icon's right margin, negated, becomes the popup's horizontal offset; for example, a
        // 16 px margin gives -16.
        int xOffset = - ((ViewGroup.MarginLayoutParams)binding.addIcon.getLayoutParams()).rightMargin;

        PopupHelper.getInstance().show((Activity) context, binding.addIcon, xOffset, () -> {
            View contentView;
            contentView = LayoutInflater.from(context).inflate(2131493030, null);
            final RecyclerView recyView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyView.addItemDecoration(new DividerNotShowEndLineDecoration(context, DividerItemDecoration.VERTICAL, 2131231030, false));
            recyView.setLayoutManager(layoutManager);

            List<BookShellMoreBean> listBean = new ArrayList<BookShellMoreBean>();
            BookShellMoreBean bean = new BookShellMoreBean(2131230889, context.getResources().getString(2131624020));
            listBean.add(bean);
            // The adapter holds a single entry, so position 0 is the only item the click handler
            // below can receive.
            BaseQuickAdapter rvAdapter = new BookShellMoreAdapter(2131492999, Collections.singletonList(bean));
            recyView.setAdapter(rvAdapter);
            rvAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The popup is dismissed before any action, including when the login check then
                // stops the action.
                PopupWindow popupWindow = PopupHelper.getInstance().getPopupWindow();
                if(null != popupWindow && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                if(position == 0){
                    if (!GlobalApplication.getInstance().isLoggedIn()){
                        showToast(getResources().getString(2131624115));
                        return;
                    }
                    //编辑书架
                    ActivityNavigator.openBookShelfManage(context);
                }
            });
            return contentView;
        });
    }

    public final void deleteItem(){
        // -1 means no delete is pending, so a reply with no recorded swipe changes nothing.
        if(deletePosition == -1){
            return;
        }
        Toast.makeText(context, "删除成功~", Toast.LENGTH_SHORT).show();
        bookshelfItems.remove(deletePosition);
        adapter.notifyItemRemoved(deletePosition);
        // Rebinds every row after the removed one so their positions shift down by one.
        adapter.notifyItemRangeChanged(deletePosition, bookshelfItems.size() - deletePosition);
        deletePosition = -1;
    }

    public int swipePosition = -1;
    public int deletePosition = -1;
    /**
     * Handles a pin (10002) or unpin (10003) reply by toggling the adapter's pinned state and then
     * moving the swiped row: it is removed and put back at index 0 for a pin, or just after the
     * remaining pinned rows for an unpin.
     */
    public final void handleTopResult(int resultCode){
        if(swipePosition == -1){
            return;
        }

        adapter.toggleTop(bookshelfItems.get(swipePosition), swipePosition);
        // Kept so the same bean can be reinserted after it is removed from the list.
        BookShellEntityBean bookShellEntityBean = bookshelfItems.get(swipePosition);
        bookshelfItems.remove(swipePosition);
        adapter.notifyItemRemoved(swipePosition);
        adapter.notifyItemRangeChanged(swipePosition, bookshelfItems.size() - swipePosition);

        int newPosition = 0;
        if(resultCode == 10002) {
            //置顶成功
            Toast.makeText(context, "置顶成功", Toast.LENGTH_SHORT).show();
        }else{
            //取消置顶成功
            newPosition = adapter.getTopIds().size();
            Toast.makeText(context, "取消置顶成功", Toast.LENGTH_SHORT).show();
        }

        bookshelfItems.add(newPosition, bookShellEntityBean);
        adapter.notifyItemInserted(newPosition);
        adapter.notifyItemRangeChanged(newPosition, bookshelfItems.size() - newPosition);
        // Cleared so a repeated reply cannot move a row a second time.
        swipePosition = -1;
    }

    //处理网络请求回调
    @Override
    public void onHttpSuccess(int taskType, Object response) {
        super.onHttpSuccess(taskType, response);
        //处理结果
        switch (taskType){
            case 10001:
                //普通书架
                LogUtils.info(className, response + "");
                if(!(response instanceof BookShellBean)){
                    break;
                }
                BookShellBean bookShellBean = (BookShellBean)response;
                List<BookShellEntityBean> entityBeans = bookShellBean.getRecords();
                if(isRefresh){
                    // Clearing comes first, so a null or empty refresh page leaves the shelf empty
                    // instead of keeping the old rows.
                    bookshelfItems.clear();
                    if(entityBeans != null && entityBeans.size() > 0){
                        bookshelfItems.addAll(entityBeans);
                    }
                    if(firstLoad){
                        adapter.disableLoadMoreIfNotFullPage();
                        firstLoad = false;
                    }
                    adapter.replaceData(bookshelfItems);
                }else{
                    // An empty load-more page leaves the list and adapter as they were.
                    if(entityBeans != null &&  entityBeans.size() > 0){
                        bookshelfItems.addAll(entityBeans);
                        adapter.replaceData(bookshelfItems);
                    }
                }
                // The total is taken from the first response and from every refresh response.
                if(totalCount == -1 || isRefresh) {
                    totalCount = bookShellBean.getTotal();
                }
                // Reached on both the refresh and load-more paths, so the load-more footer always
                // leaves its loading state.
                adapter.loadMoreComplete();
                break;
            case 20003:
                //签到天数
                if(!(response instanceof SignContinuityDaysBean)){
                    break;
                }
                SignContinuityDaysBean daysBean = (SignContinuityDaysBean)response;
                binding.emptyText.setText(String.format(getResources().getString(2131624199), daysBean.getDays()));
                //显示的文本
                if(TextUtils.equals(daysBean.getCurrSign(), "1")){
                    binding.editButton.setText(getResources().getString(2131624202));
                }else if(TextUtils.equals(daysBean.getCurrSign(), "0")){
                    binding.editButton.setText(getResources().getString(2131624198));
                }
                break;
            case 10002:
            case 10003:
                //设置置顶或取消置顶
                handleTopResult(taskType);
                break;
            case 10004:
                //书籍删除成功
                deleteItem();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onHttpException(int requestType, int domainCode, String errorMsg, String data){
        // Errors the base class handles stop here and skip the rollback below.
        if(super.onHttpException(requestType, domainCode, errorMsg, data)){
            return true;
        }
        // A failed load-more rolls pageIndex back, so the next scroll asks for the same page
        // again; a failed refresh leaves pageIndex at 1.
        if(requestType == 10001 && !isRefresh){
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by getClickEnable do nothing.
        if(!KtExtendUtilsKt.getClickEnable(v)){
            return;
        }
        switch (v.getId()){
            case R.id.fragment_bookshell_sign_in_btn:
                if (!GlobalApplication.getInstance().isLoggedIn()){
                    showToast(getResources().getString(2131624115));
                    return;
                }
                ActivityNavigator.openSignCalendar(context);
                break;
            case R.id.second_image_view:
                //搜索
                ActivityNavigator.openSearch(context);
                break;
            // Opens the reading record after the login check.
            case 2131296571:{
                if (!GlobalApplication.getInstance().isLoggedIn()){
                    showToast(getResources().getString(2131624115));
                    return;
                }
                ActivityNavigator.openReadingRecord(context);
                break;
            }
            case R.id.fragment_bookshell_more_iv:
                showMorePopup();
                break;
            case R.id.third_image_view:
                ActivityNavigator.openMainTab(context, 1);
                break;
            default:
                break;
        }
    }
}
