/*
 * Shows a book-mall page for the category passed as the "name" argument, with a banner carousel on
 * top and five section lists below, loaded lazily once the view exists and the fragment is
 * visible. loadData asks BookController for section data and banners when the network is up;
 * otherwise it reads both from BookMallDao and BookMallBannerDao. Results arrive in onHttpSuccess
 * and onHttpException, keyed by response id. Fresh data is saved to the DAOs under name before it
 * is shown, and a failed section request falls back to the cached copy when nothing is displayed
 * yet. banners and entities are shared by these callbacks, the banner click listener and the
 * adapter.
 */
package com.calsator.novel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.calsator.novel.R;
import com.calsator.novel.base.LazyFragment;
import com.calsator.novel.dao.BookMallBannerDao;
import com.calsator.novel.dao.BookMallDao;
import com.calsator.novel.databinding.FragmentBookMallManBinding;
import com.calsator.novel.model.bean.BookMallBannerBean;
import com.calsator.novel.model.bean.BookMallEntityBean;
import com.calsator.novel.model.bean.BookMallManBean;
import com.calsator.novel.ui.adapter.BookMallAdapter;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;
import com.stx.xhb.androidx.XBanner;

import com.calsator.imgloaderlib.ImageLoaderFactory;
import app.novel.api.BookController;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.NetworkUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城男生界面
 */
@Deprecated
public class BookMallManFragment extends LazyFragment implements View.OnClickListener, LoadTipView.OnReloadListener {

    /**
     * Kept across onCreateView calls; once set, the same view tree, adapter and data are reused
     * instead of inflating again.
     */
    private FragmentBookMallManBinding binding;
    private BookMallAdapter adapter;

    /**
     * Built with observerId after onCreate has appended name to it.
     */
    private BookController presenter;

    /**
     * Category key from the arguments; used for both requests, both DAO keys and the adapter.
     */
    private String name;
    /**
     * Backing list for the carousel; the click listener indexes into it by page position, so it
     * must match what was last passed to showBanners.
     */
    private List<BookMallBannerBean> banners = new ArrayList<>();
    /**
     * One inner list per section, at index 0 to 4 in the order of showBookMallData. The adapter
     * holds this same list, so every change here needs a notify call.
     */
    private List<List<BookMallEntityBean>> entities = new ArrayList<>();
    /**
     * Set after the first lazy load; onResume only loads while this is still false.
     */
    private boolean lazyLoaded = false;
    /**
     * Set once the view is inflated; onLazyLoad waits for it because loadData and its callbacks
     * touch binding.
     */
    private boolean viewCreated;

    @Override
    public void onLazyLoad() {
        // Lazy loading runs only when the view exists and the user can see the page; otherwise it
        // is left to a later call or to onResume.
        if (viewCreated && isUserVisible()) {
            LogUtils.debugTag(className, "lazyLoad------------------------------------------------------");
            loadData();
            lazyLoaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle build = this.getArguments();
        // observerId gets name appended here, before onCreateView builds the presenter from it.
        if (build != null) name = build.getString("name", "");
        observerId += name;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and initialises.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_mall_man, container, false);
            presenter = new BookController(observerId);
            initViews();
            viewCreated = true;
        }

        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) parent.removeView(binding.getRoot());

        // Runs on every call, including when the cached view is reused.
        bindListeners();

        return binding.getRoot();
    }

    @Override
    public void onReload() {
        loadData();
    }

    private void bindListeners() {
        binding.loadTipView.setOnReloadListener(this);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load more is disabled in initViews, so this is left empty.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
                // Closes the refresh header after 2000 ms whether or not the responses have
                // arrived.
                binding.smartRefreshLayout.finishRefresh(2000);
            }
        });
        binding.topLayout.setOnClickListener(this);
        binding.middleLayout.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Offline: show a toast and read the cache instead of sending any request.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(getResources().getString(R.string.toast_network_error));
            loadLocalData();
            return;
        }
        // Two independent requests; their responses can come back in either order and are handled
        // separately by id.
        presenter.getBookTypeList(name);
        presenter.getBannerList();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // The adapter gets entities by reference, so later edits to entities show up in it.
        adapter = new BookMallAdapter(context, entities, name);

        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setEnableRefresh(true);

        // Carousel advances every 5000 ms, i.e. 5 seconds.
        binding.banner.setAutoPalyTime(5000);
        binding.banner.setOnItemClickListener(bannerClickListener);
        binding.banner.setHandLoop(true);

        // Start in the loading state with content hidden, until showBookMallData or an empty or
        // error state replaces it.
        binding.loadTipView.showLoading();
        binding.scrollView.setVisibility(View.GONE);
    }

    private void loadBannersFromCache() {
        List<BookMallBannerBean> beans = BookMallBannerDao.instance.getBanners(name);
        // A null result leaves banners untouched; an empty result clears them but leaves the
        // carousel as it was.
        if (beans == null) return;
        banners.clear();
        banners.addAll(beans);
        if (!beans.isEmpty()) {
            showBanners(beans);
        }
    }

    private void loadLocalData() {
        // 加载banners
        loadBannersFromCache();

        // 加载entities
        loadEntitiesFromCache();
    }

    private void loadEntitiesFromCache() {
        List<BookMallManBean> beans = BookMallDao.instance.getBeans(name);
        // Nothing cached for this category, so show the empty tip.
        if ((beans == null || beans.isEmpty())) {
            binding.loadTipView.showEmpty();
            binding.scrollView.setVisibility(View.GONE);
            return;
        }
        // showBookMallData inserts at indexes 0 to 4 instead of replacing, so without this clear a
        // second call would leave ten lists.
        entities.clear();
        adapter.notifyDataSetChanged();
        showBookMallData(beans.get(0));
    }

    /**
     * 自定义item点击
     */
    private XBanner.OnItemClickListener bannerClickListener = new XBanner.OnItemClickListener() {
        @Override
        public void onItemClick(XBanner banner, Object model, View view, int position) {
            if (banners != null && banners.size() > 0) {
                BookMallBannerBean bannerBean = banners.get(position);
                if (bannerBean.getBookId() != -1L) {
                    ActivityNavigator.openBook(context, bannerBean.getBookId());
                }
            }
        }
    };

    /**
     * 显示轮播图
     */
    private void showBanners(List<BookMallBannerBean> banners) {
        binding.banner.setBannerData(R.layout.item_banner_image, banners);
        binding.banner.loadImage((banner, model, view, position) -> {
            ImageView ivIamge = (ImageView) view;
            BookMallBannerBean bean = (BookMallBannerBean) model;
            ImageLoaderFactory.getInstance().loadImage(bean.getBannerUrl(), ivIamge, null);
        });
    }

    /**
     * 显示书城视图数据
     */
    private void showBookMallData(BookMallManBean data) {
        // Each section follows the same steps: null becomes an empty list, items of a non-empty
        // list are tagged with the section number 1 to 5, and the list is inserted at its fixed
        // index.
        List<BookMallEntityBean> weeklyTop = data.getWeeklyTop();
        if (weeklyTop == null) weeklyTop = new ArrayList<>();
        if (weeklyTop.size() > 0) {
            // 周热门数据
            for (BookMallEntityBean item : weeklyTop) {
                item.setItemTypeCustom(1);
            }
            // If a list already sits at this index it is emptied in place; callers here always
            // clear entities first, so this branch is skipped on their paths.
            if (entities.size() > 0) {
                entities.get(0).clear();
                adapter.notifyItemRemoved(0);
                adapter.notifyItemRangeChanged(0, entities.size() - 0);
            }
            entities.add(0, weeklyTop);
        } else {
            // Empty sections are inserted too, so the later sections keep indexes 1 to 4.
            entities.add(0, weeklyTop);
        }
        // Reports the insert and a change from index 0 to the end, for example range (0, 1) when
        // this is the only list.
        adapter.notifyItemInserted(0);
        adapter.notifyItemRangeChanged(0, entities.size() - 0);

        // 编辑推荐
        List<BookMallEntityBean> recommended = data.getRecommended();
        if (recommended == null) recommended = new ArrayList<>();
        if (recommended.size() > 0) {
            // 编辑推荐数据
            for (BookMallEntityBean item : recommended) {
                item.setItemTypeCustom(2);
            }
            if (entities.size() > 1) {
                entities.get(1).clear();
                adapter.notifyItemRemoved(1);
                adapter.notifyItemRangeChanged(1, entities.size() - 1);
            }
            entities.add(1, recommended);
        } else {
            entities.add(1, recommended);
        }
        adapter.notifyItemInserted(1);
        adapter.notifyItemRangeChanged(1, entities.size() - 1);

        // 周新书
        List<BookMallEntityBean> weeklyNewBook = data.getWeeklyNewBook();
        if (weeklyNewBook == null) weeklyNewBook = new ArrayList<>();
        if (weeklyNewBook.size() > 0) {
            // 周新书
            for (BookMallEntityBean item : weeklyNewBook) {
                item.setItemTypeCustom(3);
            }
            if (entities.size() > 2) {
                entities.get(2).clear();
                adapter.notifyItemRemoved(2);
                adapter.notifyItemRangeChanged(2, entities.size() - 2);
            }
            entities.add(2, weeklyNewBook);
        } else {
            entities.add(2, weeklyNewBook);
        }
        adapter.notifyItemInserted(2);
        adapter.notifyItemRangeChanged(2, entities.size() - 2);

        // 出版书籍
        List<BookMallEntityBean> publication = data.getPublication();
        if (publication == null) publication = new ArrayList<>();
        if (publication != null && publication.size() > 0) {
            // 出版书籍
            for (BookMallEntityBean item : publication) {
                item.setItemTypeCustom(4);
            }
            if (entities.size() > 3) {
                entities.get(3).clear();
                adapter.notifyItemRemoved(3);
                adapter.notifyItemRangeChanged(3, entities.size() - 3);
            }
            entities.add(3, publication);
        } else {
            entities.add(3, publication);
        }
        adapter.notifyItemInserted(3);
        adapter.notifyItemRangeChanged(3, entities.size() - 3);

        // 男女精选
        List<BookMallEntityBean> boyGirlSelection = data.getBoyGirlSelection();
        if (boyGirlSelection == null) boyGirlSelection = new ArrayList<>();
        if (boyGirlSelection != null && boyGirlSelection.size() > 0) {
            // 男女精选
            for (BookMallEntityBean item : boyGirlSelection) {
                item.setItemTypeCustom(5);
            }
            if (entities.size() > 4) {
                entities.get(4).clear();
                adapter.notifyItemRemoved(4);
                adapter.notifyItemRangeChanged(4, entities.size() - 4);
            }
            entities.add(4, boyGirlSelection);
        } else {
            entities.add(4, boyGirlSelection);
        }
        adapter.notifyItemInserted(4);
        adapter.notifyItemRangeChanged(4, entities.size() - 4);

        // At least the section lists are in place, so the loading tip gives way to the content.
        binding.loadTipView.hide();
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 单击操作
     *
     * @param v 单击的控件
     */
    @Override
    public void onClick(View v) {
        // Clicks that getClickEnable rejects are ignored.
        if (!KtExtendUtilsKt.getClickEnable(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_layout:
                ActivityNavigator.openBookRank(context);
                break;
            case R.id.middle_layout:
                ActivityNavigator.openBookFinish(context);
                break;
            case R.id.bottom_layout:
                ActivityNavigator.openBookList(context);
                break;
            default:
                break;
        }

    }

    @Override
    public void onHttpSuccess(int responseId, Object response) {
        super.onHttpSuccess(responseId, response);

        if (responseId == 20001) {//成功书城数据
            if (response instanceof BookMallManBean) {
                BookMallManBean data = (BookMallManBean) response;
                // Saved before showing, so the offline and failure paths can later read this copy.
                BookMallDao.instance.saveBean(name, data);
                entities.clear();
                adapter.notifyDataSetChanged();
                showBookMallData((BookMallManBean) response);
            } else {
                // A response of another type shows the empty tip only when nothing is displayed
                // yet.
                if (adapter.getItemCount() <= 0) {
                    binding.loadTipView.showEmpty();
                    binding.scrollView.setVisibility(View.GONE);
                }
            }
        }

        if (responseId == 20009) {//成功轮播图
            // A response that is not an ArrayList leaves the carousel untouched.
            if (!(response instanceof ArrayList)) return;
            List<BookMallBannerBean> list = (List<BookMallBannerBean>) response;
            if (list != null && list.size() > 0) {
                banners.clear();
                banners.addAll((List<BookMallBannerBean>) response);
            } else {
                // An empty list keeps the current banners; only when there are none is a single
                // built-in banner added.
                if (banners.size() <= 0) {
                    // 默认轮播图
                    BookMallBannerBean bannerBean = new BookMallBannerBean();
                    bannerBean.setId(1);
                    bannerBean.setBannerUrl("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=395697984,2387201803&fm=26&gp=0.jpg");
                    bannerBean.setBookId(1295L);
                    banners.add(bannerBean);
                }
            }
            // Whatever banners now holds, including the built-in one, is cached under name and
            // shown.
            BookMallBannerDao.instance.replaceBanners(name, banners);
            showBanners(banners);
        }
    }

    @Override
    public boolean onHttpException(int responseId, int code, String msg, String desc) {
        super.onHttpException(responseId, code, msg, desc);
        // On a failed section request, close the refresh header and fall back to the cache only if
        // the list is empty.
        if (responseId == 20001) {
            binding.smartRefreshLayout.finishRefresh();
            if (adapter.getItemCount() <= 0) {
                List<BookMallManBean> beans = BookMallDao.instance.getBeans(name);
                if ((beans == null || beans.isEmpty())) {
                    binding.loadTipView.showError();
                    binding.scrollView.setVisibility(View.GONE);
                } else {
                    entities.clear();
                    adapter.notifyDataSetChanged();
                    showBookMallData(beans.get(0));
                }
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a resume before any lazy load has run; carousel autoplay is started only on this
        // path.
        if (!lazyLoaded && isUserVisible() && isAdded()) {
            LogUtils.debugTag(className, "onResume------------------------------------------------------");
            loadData();
            binding.banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel while the fragment is not visible.
        binding.banner.stopAutoPlay();
    }
}
