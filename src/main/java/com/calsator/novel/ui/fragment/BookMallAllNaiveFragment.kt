/*
 * Shows one channel of the book mall as a banner carousel header above a six-column grid of book
 * sections. onResume calls refreshData, which either sends two BookController requests, or, when
 * offline, reads the DAO caches instead. Responses come back through onHttpSuccess and
 * onHttpException by request code: 20001 carries the section data and 20009 the banners.
 * populateEntities rebuilds the shared entities and sectionPositions lists and then notifies the
 * outer adapter. Calls must run in order: onCreate sets channelName and observerId before
 * onCreateView builds the presenter, and initRecyclerView must create wrapAdapter before
 * bindListeners uses it.
 */
package com.calsator.novel.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.calsator.novel.R
import com.calsator.novel.base.BaseFragment
import com.calsator.novel.dao.BookMallBannerDao
import com.calsator.novel.dao.BookMallDao
import com.calsator.novel.databinding.FragmentBookMallAllNaiveBinding
import com.calsator.novel.enumtype.ChannelNameEnum
import com.calsator.novel.model.bean.BookMallBannerBean
import com.calsator.novel.model.bean.BookMallEntityBean
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.model.bean.BookMallManBean
import com.calsator.novel.ui.adapter.BookMallNaiveWrapAdapter
import com.calsator.novel.ui.widget.LoadTipView
import com.calsator.novel.ui.widget.recyclerview.BookMallAllItemNaiveWrapDecoration
import com.calsator.novel.ui.widget.recyclerview.WrapRecyclerAdapter
import com.calsator.novel.utils.ext.clickEnable
import com.stx.xhb.androidx.XBanner
import app.novel.api.BookController
import app.util.ActivityNavigator
import app.util.LogUtils
import app.util.NetworkUtils
import com.calsator.imgloaderlib.ImageLoaderFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Implements LoadTipView.OnReloadListener so that the tip view's reload action comes back to
 * onReload and triggers a fresh fetch.
 */
class BookMallAllNaiveFragment : BaseFragment(), LoadTipView.OnReloadListener {

    /**
     * Assigned in onCreateView; touching it before that throws because it is lateinit.
     */
    lateinit var binding: FragmentBookMallAllNaiveBinding

    /**
     * Stays null until onCreateView, and refreshData calls it with safe calls, so no request is
     * sent before the view exists.
     */
    private var presenter: BookController? = null

    /**
     * Read from the "name" argument, defaulting to an empty string when the key is absent; it is
     * sent with the section request and also keys both DAO caches.
     */
    var channelName: String? = null

    /**
     * 是否[onResume]已经加载过
     */
    var loaded = false
    /**
     * 头部View
     */
     lateinit var headerView: View
    /**
     * RecyclerView的外层Adapter
     */
    private lateinit var wrapAdapter: WrapRecyclerAdapter

    /**
     * Backs the banner click handler: the carousel position is used as an index into this list, so
     * it must hold the same items, in the same order, that were given to the carousel.
     */
    private val banners = ArrayList<BookMallBannerBean>()

    /**
     * Never reassigned; populateEntities clears and refills it in place and then notifies
     * wrapAdapter.
     */
    private val entities: MutableList<BookMallListEntity> = ArrayList()
    /**
     * 分隔项的位置记录
     */
    private val sectionPositions: MutableList<Int> = ArrayList()

    /**
     * Reload from the error or empty tip takes the same path as pull-to-refresh, including the
     * offline cache fallback.
     */
    override fun onReload() {
        refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            channelName = it.getString("name","")
        }

        // Appends the channel name to observerId before onCreateView passes it to BookController,
        // so fragments for different channels get different ids.
        observerId += channelName

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with attachToRoot false; the view is returned to the framework instead of being
        // attached here.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_book_mall_all_naive,
                container,
                false)

        presenter = BookController(observerId)

        // Detaches the root from any parent it still has, because a view that already has a parent
        // cannot be added to another one.
        val parent = binding.root.parent as? ViewGroup
        parent?.removeView(binding.root)

        initRecyclerView()

        bindListeners()

        return binding.root
    }

    private fun initRecyclerView() {
        // The inner adapter is given the same entities and sectionPositions lists that
        // populateEntities later fills.
        val naiveWrapAdapter = BookMallNaiveWrapAdapter(binding.fragmentBookMallRv, context, entities, sectionPositions);

        val recyclerView = binding.fragmentBookMallRv
        // Six spans let full-width rows take 6 and grid cells take 2, which gives three books per
        // row.
        val layoutManager = GridLayoutManager(activity, 6)
        recyclerView.layoutManager = layoutManager

      // Adds the spacing decoration only when none is present, so the spacing is never applied
      // twice.
      if (recyclerView.itemDecorationCount <= 0) {
          binding.fragmentBookMallRv.addItemDecoration(
                  BookMallAllItemNaiveWrapDecoration.NaiveWrapBuilder(context).apply {
                      setColorRes(R.color.color_background)
                      setBottomSpacing(1)
                      setSpacing(20)
                      setTopSpacing(12)
                      setOpenIncludeEdge(true)
                  }.build())
        }

        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.setHasFixedSize(false)
        recyclerView.isNestedScrollingEnabled = false

        // The wrapper adds header support, so its positions include the banner header ahead of the
        // inner adapter's items.
        wrapAdapter = WrapRecyclerAdapter(naiveWrapAdapter)

        binding.fragmentBookMallRv.adapter = wrapAdapter

        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // The banner header always fills the row; for example, position 0 (the header) gets 6,
            // and a weekly-top cell gets 2 from spanSizeForType.
            override fun getSpanSize(position: Int): Int {
                return if (wrapAdapter.isHeaderPosition(position)) {
                    6
                } else spanSizeForType(wrapAdapter.getItemViewType(position))
            }
        }

        // Only pull-to-refresh is active; onLoadMore below is left empty.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setEnableRefresh(true)

        val inflater = LayoutInflater.from(context)
        // Inflated against the RecyclerView for its layout params but not attached; addHeaderView
        // below is what inserts it into the list.
        headerView = inflater.inflate(R.layout.view_all_banners, binding.fragmentBookMallRv, false)
        // The carousel advances every 5000 ms once startAutoPlay runs in onResume.
        headerView.findViewById<XBanner>(R.id.xbanner)!!.setAutoPalyTime(5000)
        headerView.findViewById<XBanner>(R.id.xbanner)!!.setOnItemClickListener(bannerClickListener)
        headerView.findViewById<XBanner>(R.id.xbanner)!!.setHandLoop(true)

        // Starts in the loading state with the list hidden; populateEntities, or the empty and
        // error paths, later change this.
        binding.loadTipView.showLoading()
        binding.fragmentBookMallRv.addHeaderView(headerView)
        binding.fragmentBookMallRv.visibility = View.GONE
    }


    override fun onResume() {
        super.onResume()
        // loaded keeps the fetch to one per resume, and isAdded skips it when the fragment is
        // detached.
        if (!loaded && isAdded) {
            LogUtils.debugTag(className, "onResume------------------------------------------------------")
            refreshData()
            // Autoplay starts here and is stopped in onStop, so it runs only while the fragment is
            // on screen.
            headerView.findViewById<XBanner>(R.id.xbanner)!!.startAutoPlay()
            loaded = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes the next onResume fetch again, for example when returning from a
        // book page.
        loaded = false
    }

    override fun onStop() {
        super.onStop()
        // Pairs with startAutoPlay in onResume.
        headerView.findViewById<XBanner>(R.id.xbanner)!!.stopAutoPlay()
    }

    private fun bindListeners() {
        binding.loadTipView.setOnReloadListener(this)

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
                // Closes the refresh indicator after 2000 ms whatever the outcome of the requests,
                // which finish separately.
                binding.smartRefreshLayout.finishRefresh(2000)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })

        // The listener receives the inner adapter, so position is the item index within entities,
        // not the wrapped position.
        wrapAdapter.setOnItemClickListener { adapter, view, position ->
            val mAdapter= (adapter as BookMallNaiveWrapAdapter)
            val entity = mAdapter.getItem(position)

            entity?.let { _ ->
                if (!view.clickEnable) {
                    return@setOnItemClickListener
                }

                var itemBookId: BookMallEntityBean? = null
                // Picks the bean field that matches the row type; title rows, the middle tab and
                // section headers leave it null, so nothing opens.
                when (entity.currType) {
                    BookMallListEntity.BOOKMALL_TYPE_WEEKLY_TOP -> itemBookId = entity.weeklyTopBean
                    BookMallListEntity.BOOKMALL_TYPE_RECOMMENDED -> itemBookId = entity.recommendBean
                    BookMallListEntity.BOOKMALL_TYPE_WEEKLY_NEW_BOOK -> itemBookId = entity.weeklyNewBookBean
                    BookMallListEntity.BOOKMALL_TYPE_PUBLICATION -> itemBookId = entity.publicationBean
                    BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION -> itemBookId = entity.boyGirlSelectionBean

                    else -> {
                    }
                }

               itemBookId?.let { it ->
                    if (it.bookId <= 0) {
                        return@setOnItemClickListener
                    }
                       ActivityNavigator.openBook(activity, it.bookId.toLong())
                }
            }
        }
    }

    private fun refreshData() {
        // Offline: shows a toast, fills the screen from the caches and sends no request.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(resources.getString(R.string.hint_network_unavailable))
            loadCachedData()
            return
        }
        // Sends two independent requests; each one updates its own part of the screen when its
        // response arrives.
        presenter?.getBookTypeList(channelName)
        presenter?.getBannerList()
    }


    override fun onHttpSuccess(what: Int, result: Any?) {
        super.onHttpSuccess(what, result)
        when (what) {
            20001 -> {
                // A 20001 response of another type keeps any content already shown, and shows the
                // empty tip only when nothing is displayed yet.
                if (result !is BookMallManBean) {
                    val natriveWrapBookMallAdapter = wrapAdapter.innerAdapter as BookMallNaiveWrapAdapter
                    if (natriveWrapBookMallAdapter.itemCount <= 0) {
                        binding.loadTipView.showEmpty()
                        binding.fragmentBookMallRv.visibility = View.GONE
                    }
                    return
                }

                // Saved before it is shown; the offline and error paths read this back as the
                // first element of getBeans.
                BookMallDao.instance.saveBean(channelName, result)
                populateEntities(result)
            }
            20009 -> {
                // 20009 carries the banner list; any result that is not an ArrayList is ignored.
                if (result !is ArrayList<*>) {
                    return
                }

                // Unchecked cast; the element types are not verified here.
                val items: List<BookMallBannerBean>? = result as? List<BookMallBannerBean>

                if (null == items || items.isEmpty()) {
                    // 没有Banner数据时使用默认Banner
                    if (banners.size <= 0) {
                        val bean = BookMallBannerBean()
                        bean.id = 1
                        bean.bannerUrl = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=395697984,2387201803&fm=26&gp=0.jpg"
                        bean.bookId = 1295
                        banners.add(bean)
                    }
                } else {
                    banners.clear()
                    banners.addAll(items)
                }

                // Whatever is shown, the placeholder included, is written back to the cache for
                // this channel.
                BookMallBannerDao.instance.replaceBanners(channelName,banners)

                showBanners(banners)
            }

        }
    }

    override fun onHttpException(what: Int, errorCode: Int, message: String?, extra: String?): Boolean {
        super.onHttpException(what, errorCode, message, extra)
        when (what) {
            // Only failures of the section request are handled; a failed banner request leaves the
            // carousel as it was.
            20001 -> {
                binding.smartRefreshLayout.finishRefresh()
                val natriveWrapBookMallAdapter = wrapAdapter.innerAdapter as BookMallNaiveWrapAdapter
                // The cache is used only when the grid is empty, so content already on screen is
                // kept on failure.
                if (natriveWrapBookMallAdapter.itemCount <= 0) {
                    val cachedData = BookMallDao.instance.getBeans(channelName)
                    if (null != cachedData && !cachedData.isEmpty()) {
                        populateEntities(cachedData[0])
                    } else {
                        binding.loadTipView.showError()
                        binding.fragmentBookMallRv.visibility = View.GONE
                    }
                }
            }
        }
        return false
    }

    /**
     * Banners are loaded before sections; neither one depends on the other.
     */
    private fun loadCachedData() {
        loadCachedBanners()
        loadCachedEntities()
    }

    private fun loadCachedBanners() {
        // A null cache leaves banners untouched; an empty cache clears the list but leaves the
        // carousel's current data.
        val cachedData = BookMallBannerDao.instance.getBanners(channelName)
        if (null != cachedData) {
            banners.clear()
            banners.addAll(cachedData)
            if (!cachedData.isEmpty()) {
                showBanners(cachedData)
            }
        }
    }

    private fun loadCachedEntities() {
        val cachedData = BookMallDao.instance.getBeans(channelName)
        if (null != cachedData && !cachedData.isEmpty()) {

            // Only the first stored bean is displayed.
            populateEntities(cachedData[0])
        } else {
            binding.loadTipView.showEmpty()
            binding.fragmentBookMallRv.visibility = View.GONE
        }
    }

    /**
     * 绑定视图数据
     */
    private fun populateEntities(entityList: BookMallManBean) {

        sectionPositions.clear()
        entities.clear()

        // Index 0 is always the full-width middle tab, even when every section is empty.
        var entity = BookMallListEntity()
        entity.currType = BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB
        entity.channelName = channelName
        entity.spanSize = 6
        entities.add(entity)


        // Each section adds a full-width title row followed by one 2-span cell per book, and each
        // cell records its listIndex within that section.
        if (null != entityList.weeklyTop && !entityList.weeklyTop.isEmpty()) {
         entities.add(createEntity(resources.getString(R.string.weekly_top), entityList.weeklyTop[0].type))

            for (i in entityList.weeklyTop.indices) {
                val weeklyTopBean = entityList.weeklyTop[i]
                entity = BookMallListEntity().apply {
                    this.title = resources.getString(R.string.weekly_top)
                    this.channelName = this@BookMallAllNaiveFragment.channelName
                    this.type = weeklyTopBean.type
                    this.currType = BookMallListEntity.BOOKMALL_TYPE_WEEKLY_TOP
                    this.weeklyTopBean = weeklyTopBean
                    this.listIndex = i
                    this.spanSize = 2
                }
               entities.add(entity)
            }
        }

        if (null != entityList.recommended && !entityList.recommended.isEmpty()) {
            entities.add(createEntity(resources.getString(R.string.recommend), entityList.recommended[0].type))

            for (i in entityList.recommended.indices) {
                val recommendBean = entityList.recommended[i]
                entity = BookMallListEntity().apply {
                    this.title = resources.getString(R.string.recommend)
                    this.channelName = this@BookMallAllNaiveFragment.channelName
                    this.type = recommendBean.type
                    this.currType = BookMallListEntity.BOOKMALL_TYPE_RECOMMENDED
                    this.recommendBean = recommendBean
                    this.listIndex = i
                    this.spanSize = 2
                }

                entities.add(entity)
            }
        }

        if (null != entityList.weeklyNewBook && !entityList.weeklyNewBook.isEmpty()) {
            entities.add(createEntity(resources.getString(R.string.weekly_new_book), entityList.weeklyNewBook[0].type))
            for (i in entityList.weeklyNewBook.indices) {
                val weeklyNewBookBean = entityList.weeklyNewBook[i]
                entity = BookMallListEntity().apply {
                    this.title = resources.getString(R.string.weekly_new_book)
                    this.channelName = this@BookMallAllNaiveFragment.channelName
                    this.type = weeklyNewBookBean.type
                    this.currType = BookMallListEntity.BOOKMALL_TYPE_WEEKLY_NEW_BOOK
                    this.weeklyNewBookBean = weeklyNewBookBean
                    this.listIndex = i
                    this.spanSize = 2
                }

                entities.add(entity)
            }
        }

        // Example: 3 weekly-top and 3 recommended books with no new books give 1 + 4 + 4 = 9
        // entities, so the separator is recorded at index 9, inside the inner adapter's positions.
        addSectionHeader(entities.size)

        if (null != entityList.publication && !entityList.publication.isEmpty()) {
            entities.add(createEntity(resources.getString(R.string.publication), entityList.publication[0].type))
            for (i in entityList.publication.indices) {
                val publicationBean = entityList.publication[i]
                entity = BookMallListEntity().apply {
                    this.title = resources.getString(R.string.publication)
                    this.channelName = this@BookMallAllNaiveFragment.channelName
                    this.type = publicationBean.type
                    this.currType = BookMallListEntity.BOOKMALL_TYPE_PUBLICATION
                    this.publicationBean = publicationBean
                    this.listIndex = i
                    this.spanSize = 2
                }

                entities.add(entity)
            }
        }

        if (null != entityList.boyGirlSelection && !entityList.boyGirlSelection.isEmpty()) {

            val name = channelName
            if (name != null) {
               // The title row is skipped when channelName is null, but the items below are still
               // added.
               entities.add(createEntity(ChannelNameEnum.Companion().getLabelByCode(name), entityList.boyGirlSelection[0].type))
            }

            for (i in entityList.boyGirlSelection.indices) {
                val boyGirlSelectionBean = entityList.boyGirlSelection[i]
                entity = BookMallListEntity()
                val currentName = channelName
                // An empty channel name gives an empty title instead of a label lookup.
                if (TextUtils.isEmpty(currentName)) {
                    entity.title = ""
                } else if (currentName != null) {
                    entity.title = ChannelNameEnum.Companion().getLabelByCode(currentName)
                }
                entity.channelName = channelName
                entity.type = boyGirlSelectionBean.type
                entity.currType = BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION
                entity.boyGirlSelectionBean = boyGirlSelectionBean
                entity.listIndex = i
                // Unlike the other sections, these rows span the full width, which matches
                // spanSizeForType.
                entity.spanSize = 6

                entities.add(entity)
            }
        }

        binding.loadTipView.hide()
        binding.fragmentBookMallRv.visibility = View.VISIBLE
        (wrapAdapter.innerAdapter as BookMallNaiveWrapAdapter).setPositions(sectionPositions)
        wrapAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a full-width title row; an empty title and type produce the bare separator used by
     * addSectionHeader.
     */
    private fun createEntity(title: String?, type: String): BookMallListEntity {
        val entity = BookMallListEntity()
        entity.title = title
        entity.channelName = channelName
        entity.type = type
        entity.currType = BookMallListEntity.BOOKMALL_TYPE_TITLE
        entity.spanSize = 6
        return entity
    }

    private fun spanSizeForType(viewType: Int): Int {
        // Span sizes come from the view type, not from each entity's spanSize field: title, middle
        // tab, boy/girl selection and ad rows take all 6 spans, and every other type takes 2.
        return if (viewType == BookMallListEntity.BOOKMALL_TYPE_TITLE || viewType == BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB || viewType == BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION || viewType == BookMallListEntity.BOOKMALL_TYPE_AD) {
            6
        } else {
            2
        }
    }

    /**
     * 头部分隔区域
     */
    private fun addSectionHeader(index: Int) {
        // The index is recorded before the entity is added, so it equals the separator's own
        // position in entities.
        sectionPositions.add(index)
        val header = createEntity("", "")
        entities.add(header)
    }

    /**
     * 绑定TopBanners数据
     */
    private fun showBanners(list: List<BookMallBannerBean>?) {
        // A null or empty list is ignored, and the carousel keeps its previous data.
        if(null != list && !list.isEmpty()) {
            headerView.findViewById<XBanner>(R.id.xbanner)!!.setBannerData(R.layout.view_banner_item, list)
            headerView.findViewById<XBanner>(R.id.xbanner)!!.loadImage(BannerImageLoader)
        }
    }

    /**
     * Banner点击监听
     */
    private val bannerClickListener = XBanner.OnItemClickListener { banner, model, view, position ->
        if(banners.size > 0) {
            // position indexes banners directly, which is why showBanners must receive this same
            // list or one with identical order.
            val bannerBean = banners[position]
            // A bookId of -1 means the banner opens nothing.
            if (bannerBean.bookId != -1L) {
                ActivityNavigator.openBook(context, bannerBean.bookId)
            }
        }
    }

    /**
     * Assumes each item view from view_banner_item is an ImageView and each model is a
     * BookMallBannerBean; anything else fails the casts.
     */
    object BannerImageLoader : XBanner.XBannerAdapter {
        override fun loadBanner(banner: XBanner, model: Any, view: View, position: Int) {
            val index = view as ImageView
            val bannerBean = model as BookMallBannerBean
            ImageLoaderFactory.getInstance().loadImage(bannerBean.bannerUrl, index)
        }
    }
}
