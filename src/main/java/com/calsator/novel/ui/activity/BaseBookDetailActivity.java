/*
 * Base screen for a book's detail page: it inflates the detail layout, reads the book id, the sc
 * id and the shelf flag from the launching intent, and asks BookController for the book, while
 * subclasses supply the list request through requestDetail. onCreate runs its init steps in a
 * fixed order and then fires getBookById and loadData, but only when the network is up. A response
 * that matches in onHttpSuccess is kept in singleBookDetailBean and bound to the header views.
 * Pull-to-refresh, load-more and reload all set the shared isRefreshing and page fields before
 * calling loadData. The activity is also a coroutine scope, backed by a main scope that onDestroy
 * cancels.
 */
package com.calsator.novel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.imgloaderlib.enumtype.DecodeFormatEnum;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.databinding.ActivityBookDetailBinding;
import com.calsator.novel.enumtype.BookStatusEnum;
import com.calsator.novel.enumtype.CategoryNameEnum;
import com.calsator.novel.model.bean.SingleBookDetailBean;
import com.calsator.novel.ui.adapter.BookDetailAdapter;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewDivider;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.calsator.imgloaderlib.ImageLoaderFactory;
import com.calsator.imgloaderlib.ImageOptions;
import app.novel.api.BookController;
import app.novel.api.ReadingRecordController;
import app.util.NetworkUtils;

import java.util.Arrays;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class BaseBookDetailActivity extends BaseActivity implements View.OnClickListener, LoadTipView.OnReloadListener, CoroutineScope {
    /**
     * The main-thread scope that getCoroutineContext delegates to; onDestroy cancels it, so
     * coroutines launched on this activity end with it.
     */
    public final CoroutineScope $$delegate_0 = CoroutineScopeKt.MainScope();
    public BookDetailAdapter adapter;
    public ActivityBookDetailBinding binding;
    public ImageOptions imageLoaderOptions;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Stays null until a detail response with id 20010 arrives, so getSingleBookDetailBean can
     * return null before then.
     */
    public SingleBookDetailBean singleBookDetailBean;

    /**
     * Both controllers share observerId. This must run before onCreate calls getBookById on
     * mController.
     */
    public void initController() {
        String str = this.observerId;
        this.mController = new BookController(str);
        this.presenter = new ReadingRecordController(str);
    }

    /**
     * Filled by initIntentExtras from the "bookId" extra, or "" when the extra is absent; onCreate
     * and onReload pass it to getBookById as it is.
     */
    public String bookId;
    public String bookScId;
    public String isShelf;
    /**
     * Refresh and reload set this to true and load-more sets it to false, so it records which kind
     * of load last called loadData.
     */
    public boolean isRefreshing = true;
    /**
     * Starts at 1, and refresh and reload set it back to 1; nothing in this class advances it.
     */
    public int page = 1;
    public BookController mController;
    public ReadingRecordController presenter;

    /**
     * The one hook used by onCreate, refresh, load-more and reload; it only forwards to the
     * subclass's requestDetail.
     */
    public void loadData() {
        requestDetail();
    }

    public abstract void requestDetail();

    public void initRecyclerView() {
        this.adapter = new BookDetailAdapter();
        this.linearLayoutManager = new LinearLayoutManager(this.activity);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(this.linearLayoutManager);
        // Adds a color_f2f2f2 divider between the list rows.
        this.binding.recyclerView.addItemDecoration(new RecycleViewDivider(this.activity, 0, 1, R.color.color_f2f2f2, false));
        RecyclerView adapterRecyclerView = this.binding.recyclerView;
        adapterRecyclerView.setAdapter(this.adapter);
    }

    public void initListeners() {
        this.binding.loadTipView.setOnReloadListener(this);
        this.binding.ivBack.setOnClickListener(this);
        this.binding.bnStartRead.setOnClickListener(this);
        this.binding.tvSort.setOnClickListener(this);
        // Both callbacks close the refresh header or footer after a fixed 2000 ms delay, whether
        // or not the request has finished by then.
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page value and only clears isRefreshing before it
                // requests.
                BaseBookDetailActivity.this.setRefreshing(false);
                BaseBookDetailActivity.this.loadData();
                BaseBookDetailActivity.this.getBinding().refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag and the page are reset before loadData, so the request sees page 1. For
                // example, after two load-mores the page value is ignored and the list loads from
                // 1 again.
                BaseBookDetailActivity.this.setRefreshing(true);
                BaseBookDetailActivity.this.setPage(1);
                BaseBookDetailActivity.this.loadData();
                BaseBookDetailActivity.this.getBinding().refreshLayout.finishRefresh(2000);
            }
        });
    }

    /**
     * A missing "bookId" or "bookScId" becomes "", and a missing "isShelf" becomes "N". When no
     * user is logged in, isShelf is forced to "U" whatever the extra said, so a logged-out user
     * opened with "N" ends up with "U".
     */
    public final void initIntentExtras() {
        String stringExtra = getIntent().getStringExtra("bookId");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.bookId = stringExtra;
        String scIdExtra = getIntent().getStringExtra("bookScId");
        if (scIdExtra == null) {
            scIdExtra = "";
        }
        this.bookScId = scIdExtra;
        String shelfExtra = getIntent().getStringExtra("isShelf");
        if (shelfExtra == null) {
            shelfExtra = "N";
        }
        this.isShelf = shelfExtra;
        GlobalApplication globalApplication = GlobalApplication.getInstance();
        if (!globalApplication.isLoggedIn()) {
            this.isShelf = "U";
        }
    }

    /**
     * Builds the options used for both cover views in bindBookDetail: cross-fade on load,
     * ARGB_8888 decoding and center-crop.
     */
    public final void initImageOptions() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setCrossFade(true);
        builder.setDecodeFormat(DecodeFormatEnum.PREFER_ARGB_8888);
        builder.setCenterCrop(true);
        this.imageLoaderOptions = builder.build();
    }

    public final boolean isRefreshing() {
        return this.isRefreshing;
    }

    public final void setRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final ActivityBookDetailBinding getBinding() {
        return this.binding;
    }

    public final String getBookScId() {
        return this.bookScId;
    }

    public final String isShelf() {
        return this.isShelf;
    }

    public final void setShelf(String shelf) {
        this.isShelf = shelf;
    }

    public final BookDetailAdapter getAdapter() {
        return this.adapter;
    }

    public final SingleBookDetailBean getSingleBookDetailBean() {
        return this.singleBookDetailBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the init calls below, because each of them reads views
        // from it.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_book_detail);
        this.binding = (ActivityBookDetailBinding) contentView;
        initRecyclerView();
        // initController and initIntentExtras must both run before the getBookById call further
        // down, which needs mController and bookId.
        initController();
        initImageOptions();
        initIntentExtras();
        initListeners();
        // When offline, the toast and error tip are shown, the main content is hidden and both
        // requests are skipped; the tip's reload button leads to onReload.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.network_unavailable));
            this.binding.loadTipView.showError();
            CoordinatorLayout coordinatorLayout = this.binding.mainContent;
            coordinatorLayout.setVisibility(View.GONE);
            return;
        }
        // Two requests start here: the book header through the controller, and the subclass's list
        // through loadData.
        this.mController.getBookById(this.bookId);
        loadData();
    }

    @Override
    public void onHttpSuccess(int requestId, Object data) {
        super.onHttpSuccess(requestId, data);
        // Other request ids, and payloads that are not a SingleBookDetailBean, go only to super.
        if (requestId == 20010) {
            if (data instanceof SingleBookDetailBean) {
                SingleBookDetailBean bean = (SingleBookDetailBean) data;
                this.singleBookDetailBean = bean;
                bindBookDetail(bean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this activity's scope with no cause once the base teardown has run.
        CoroutineScopeKt.cancel(this, null);
    }

    @Override
    public void onReload() {
        // When still offline, reload only shows the toast and sends no request.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.network_unavailable));
            return;
        }
        // Repeats onCreate's two requests, with the paging state reset the same way
        // pull-to-refresh does it.
        this.mController.getBookById(this.bookId);
        this.isRefreshing = true;
        this.page = 1;
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Only bnStartRead and ivBack are handled here; any other view id, tvSort included, falls
        // through with no action in this method.
        int id = view.getId();
        if (id != R.id.bnStartRead) {
            if (id == R.id.ivBack) {
                finish();
            }
        } else {
            this.binding.appBarLayout.setExpanded(true);
            if (KtExtendUtilsKt.getClickEnable(view)) {
                // Expand the header and scroll the content back to the top.
                this.binding.appBarLayout.setExpanded(true);
                // The scroll to the top is posted 200 ms later, so it runs after the app bar
                // expansion has been requested.
                this.binding.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseBookDetailActivity.this.getBinding().scrollView.fullScroll(View.FOCUS_UP);
                    }
                }, 200L);
            }
        }
    }

    /**
     * Fills the header from the bean: title, pen name, status and category labels mapped from
     * their codes through the enum companions, word count, and the same cover URL for both the
     * cover and its background.
     */
    public final void bindBookDetail(SingleBookDetailBean bean) {
        String str;
        TextView textView = this.binding.tvTitle;
        textView.setText(bean.getBookName());
        TextView authorView = this.binding.tvAuthorPenname;
        authorView.setText(bean.getAuthorPenname());
        TextView statusView = this.binding.tvBookstatus;
        statusView.setText(BookStatusEnum.Companion.getLabelByCode(bean.getBookStatus()));
        Button button = this.binding.bnLabel;
        button.setText(CategoryNameEnum.Companion.getLabelByCode(bean.getCategoryName()));
        // An empty or null word count shows "0". A numeric value of 10000 or more is divided by
        // 10000 and shown to two decimals with 万, so "123456" becomes "12.35万". A smaller value
        // such as "9500" is shown unchanged.
        if (!TextUtils.isEmpty(bean.getWordCount())) {
            try {
                String wordCount = bean.getWordCount();
                float parseFloat = Float.parseFloat(wordCount);
                // Counts of ten thousand or more are shown in units of ten thousand.
                if (parseFloat >= ((float) 10000)) {
                    String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(parseFloat / ((float) 10000))}, 1));
                    str = format + "万";
                } else {
                    str = bean.getWordCount();
                }
                TextView wordsView = this.binding.tvWords;
                String wordsText = String.format(getResources().getString(R.string.words_), Arrays.copyOf(new Object[]{str}, 1));
                wordsView.setText(wordsText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                String rawWordCount = bean.getWordCount();
                TextView wordsView = this.binding.tvWords;
                String wordsText = String.format(getResources().getString(R.string.words_), Arrays.copyOf(new Object[]{rawWordCount}, 1));
                wordsView.setText(wordsText);
            }
        } else {
            TextView wordsView = this.binding.tvWords;
            String wordsText = String.format(getResources().getString(R.string.words_), Arrays.copyOf(new Object[]{"0"}, 1));
            wordsView.setText(wordsText);
        }
        // Both image views get the same URL and options; only the target view differs.
        ImageLoaderFactory.getInstance().loadImage(bean.getCoverImageUrl(), getBinding().ivBook, this.imageLoaderOptions);
        ImageLoaderFactory.getInstance().loadImage(bean.getCoverImageUrl(), getBinding().ivBookBg, this.imageLoaderOptions);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Delegates to the main scope held in $$delegate_0.
        return this.$$delegate_0.getCoroutineContext();
    }
}
