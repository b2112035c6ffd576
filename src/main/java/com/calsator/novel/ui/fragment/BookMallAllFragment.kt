/*
 * Shows one channel's book mall page: a banner carousel above a six-column grid of book sections.
 * onResume calls loadData, which either asks BookController for the book list and the banner list
 * or, when offline, reads both from the BookMallDao and BookMallBannerDao caches keyed by
 * channelName. Replies arrive in onHttpSuccess or onHttpException by request id, are cached, and
 * are drawn by showBanner and showManData. The adapter holds entityList by reference, so
 * showManData rebuilds that list in place and then notifies the adapter. The resumed flag limits
 * loading to once per resume cycle, and onPause clears it.
 */
package com.calsator.novel.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.calsator.libs.open.AdParameter
import com.calsator.libs.open.QYBannerAd
import com.calsator.libs.open.QYBannerListener
import com.calsator.novel.R
import com.calsator.novel.base.BaseFragment
import com.calsator.novel.dao.BookMallBannerDao
import com.calsator.novel.dao.BookMallDao
import com.calsator.novel.databinding.FragmentBookMallAllBinding
import com.calsator.novel.enumtype.ChannelNameEnum
import com.calsator.novel.model.bean.BookMallBannerBean
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.model.bean.BookMallManBean
import com.calsator.novel.ui.adapter.BookMallNaiveAdapter
import com.calsator.novel.ui.widget.LoadTipView
import com.calsator.novel.ui.widget.recyclerview.BookMallAllItemNaiveDecoration
import com.calsator.novel.utils.ext.clickEnable
import com.stx.xhb.androidx.XBanner
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.config.ChannelConfig
import app.novel.api.BookController
import app.util.ActivityNavigator
import app.util.LogUtils
import app.util.NetworkUtils
import app.util.ScreenUtils

/**
 * Implements OnReloadListener so that the reload action of loadTipView calls onReload, which runs
 * loadData again.
 */
class BookMallAllFragment : BaseFragment(), LoadTipView.OnReloadListener {

    /**
     * Assigned in initRecyclerView; initListeners and the span lookup use it, so initRecyclerView
     * must run before them.
     */
    private lateinit var adapter: BookMallNaiveAdapter
    private lateinit var binding: FragmentBookMallAllBinding
    /**
     * Read from the "name" argument; it keys both DAO caches and is sent with the book list
     * request. It stays null when the fragment has no arguments.
     */
    private var channelName: String? = null
    /**
     * Created in onCreateView; until then the safe calls in loadData do nothing.
     */
    private var presenter: BookController? = null
    /**
     * Set true after the first load in onResume and cleared in onPause, so each return to the
     * foreground reloads once.
     */
    private var resumed: Boolean = false
    /**
     * Mirrors the slides passed to showBanner, trailing advert entry included, because the banner
     * click listener indexes it by slide position.
     */
    private val bannerList = ArrayList<BookMallBannerBean>()
    /**
     * Backing list shared with the adapter; showManData clears and refills it.
     */
    private val entityList = ArrayList<BookMallListEntity>()

    /**
     * Given to the adapter both at construction and through setAdPositions.
     */
    private val itemTypes = ArrayList<Int>()

    /**
     * 获取banner宽
     */
    private val screenWidth: Int by lazy {
        // Screen width, used as the ad image width in AdBannerHelper.
        ScreenUtils.getScreenWidth()
    }

    /**
     * 获取banner的高度
     */

    private val screenHeight: Int by lazy {
        // 150 dp converted to pixels, used as the ad image height.
        ScreenUtils.dp2px(150f).toInt()
    }
    companion object {
        /**
         * Stores the channel under "name", the same key onCreate reads back.
         */
        fun newInstance(channelName: String): BookMallAllFragment {
            val fragment = BookMallAllFragment()
            val args = Bundle()
            args.putString("name", channelName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // getString with a default returns "" when the key is absent, so arguments without a
            // name give an empty channelName rather than null.
            channelName = it.getString("name", "")

        }
        // The channel is appended to observerId before super.onCreate, and before onCreateView
        // passes observerId to BookController.
        observerId += channelName
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_mall_all, container, false)
        presenter = BookController(observerId)
        if (binding.root.parent is ViewGroup) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        // initBanner shows the loading state first, and initRecyclerView creates the adapter that
        // initListeners then uses.
        initBanner()
        initRecyclerView()
        initListeners()
        return binding.root
    }

    /**
     * Section header: it spans all 6 columns and copies its type from the first item of its
     * section.
     */
    private fun createHeaderEntity(titleName: String, type: String) : BookMallListEntity{
        val header = BookMallListEntity()
        header.title = titleName
        header.channelName =channelName
        header.type = type
        header.currType = BookMallListEntity.BOOKMALL_TYPE_TITLE
        header.spanSize = 6
        return header

    }



    /**
     * Builds a 6-span grid in which narrow items take 2 spans, giving three per row, and
     * full-width rows take all 6.
     */
    fun initRecyclerView() {
        adapter = BookMallNaiveAdapter(binding.fragmentBookMallRv, context, entityList, itemTypes)
        binding.fragmentBookMallRv.layoutManager = GridLayoutManager(activity, 6)
        // The decoration is added only when none exists, so running this again does not stack
        // spacing.
        if (binding.fragmentBookMallRv.itemDecorationCount <= 0) {
            binding.fragmentBookMallRv.addItemDecoration(BookMallAllItemNaiveDecoration.NaiveBuilder(context).apply {
                setColorRes(R.color.bg_f5)
                setBottomSpacing(1)
                setSpacing(16)
                setTopSpacing(12)
                setOpenIncludeEdge(true)
            }.build())
        }
        val layoutManager = binding.fragmentBookMallRv.layoutManager as GridLayoutManager
        // The span lookup goes by adapter view type. For example, a title followed by three weekly
        // top items gives one full row of 6 and then one row of 2+2+2.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val viewType = adapter.getItemViewType(i)
                return if (viewType == BookMallListEntity.BOOKMALL_TYPE_TITLE || viewType == BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB || viewType == BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION || viewType == BookMallListEntity.BOOKMALL_TYPE_AD) {
                    6
                } else {
                    2
                }
            }
        }

        binding.fragmentBookMallRv.itemAnimator = DefaultItemAnimator()
        binding.fragmentBookMallRv.setHasFixedSize(false)
        binding.fragmentBookMallRv.adapter = adapter
        // Only pull-to-refresh is active; onLoadMore below is left empty.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setEnableRefresh(true)
    }

    fun initListeners() {
        binding.loadTipView.setOnReloadListener(this)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {}
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh(2000) closes the indicator after a 2000 ms delay without waiting
                // for the reply; a failed book list request also closes it in onHttpException.
                this@BookMallAllFragment.loadData()
                binding.smartRefreshLayout.finishRefresh(2000)
            }
        })
        // Maps the clicked row's type to its book bean. Only five types carry one, and any other
        // type gives null and is ignored.
        adapter.setItemClickListener(object : BookMallNaiveAdapter.ItemClickListener {
            override fun onItemClick(adapter: BookMallNaiveAdapter, view: View, i: Int) {
                val `object` = adapter.getItem(i)
                if (`object` is BookMallListEntity) {
                    if (!view.clickEnable) {
                        return
                    }
                    val bean = when (`object`.currType) {
                        BookMallListEntity.BOOKMALL_TYPE_WEEKLY_TOP -> {
                            `object`.weeklyTopBean
                        }
                        BookMallListEntity.BOOKMALL_TYPE_RECOMMENDED -> {
                            `object`.recommendBean
                        }
                        BookMallListEntity.BOOKMALL_TYPE_WEEKLY_NEW_BOOK -> {
                            `object`.weeklyNewBookBean
                        }
                        BookMallListEntity.BOOKMALL_TYPE_PUBLICATION -> {
                            `object`.publicationBean
                        }
                        BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION -> {
                            `object`.boyGirlSelectionBean
                        }

                        else -> null
                    }
                    // Only a non-null bean with a positive bookId opens a book; zero or negative
                    // ids stop here.
                    if (bean != null) {
                        if(bean.bookId<= 0) return
                    }

                    bean ?: return
                    ActivityNavigator.openBook(activity,bean.bookId.toLong())
                }
            }
        })
    }

    /**
     * Offline, it shows a toast and renders the cached data. Online, it sends both requests, and
     * onHttpSuccess treats reply 20001 as book data and 20009 as banners.
     */
    fun loadData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast(resources.getString(R.string.network_exception))
            loadLocalData()
        } else {
            presenter?.getBookTypeList(channelName)
            presenter?.getBannerList()
        }
    }

    /**
     * Sets a 5000 ms autoplay interval, shows the loading view, and hides the main content until
     * showManData makes it visible.
     */
    fun initBanner() {
        binding.banner.setAutoPalyTime(5000)
        binding.banner.setOnItemClickListener(bannerItemClickListener)
        binding.banner.setHandLoop(true)
        binding.loadTipView.showLoading()
        binding.mainContent.visibility = View.GONE
    }

    /**
     * An advert entry with no URL is appended to the cached list before it is shown, so the last
     * slide becomes an ad slot. Because it is added before the emptiness check, an empty cache
     * still yields one slide. The list returned by the DAO is changed directly.
     */
    fun loadBannerCache() {
        val list = BookMallBannerDao.instance.getBanners(channelName)
        if (list != null) {
            val bean = BookMallBannerBean()
            bean.isAdvert = true
            list.add(bean)
            bannerList.clear()
            bannerList.addAll(list)
            if (!list.isEmpty()) {
                showBanner(list)
            }
        }
    }

    /**
     * Offline path: it renders cached banners, then cached book sections.
     */
    fun loadLocalData() {
        loadBannerCache()
        loadManCache()
    }

    /**
     * Only the first cached bean is shown; a null or empty cache shows the empty state.
     */
    fun loadManCache() {
        val list = BookMallDao.instance.getBeans(channelName)
        if (list != null && !list.isEmpty()) {
            showManData(list[0])
        } else {
            binding.loadTipView.showEmpty()
            binding.mainContent.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * For a failed book list request (20001) it stops the refresh. If the grid is empty, it falls
     * back to the first cached bean, or shows the error view when the cache is empty too. Rows
     * already on screen are kept, and every path returns false.
     */
    override fun onHttpException(requestId: Int, code: Int, msg: String?, data: String?): Boolean {
        super.onHttpException(requestId, code, msg, data)
        if (requestId == 20001) {
            binding.smartRefreshLayout.finishRefresh()
            if (adapter.itemCount <= 0) {
                val list = BookMallDao.instance.getBeans(channelName)
                if (list != null && !list.isEmpty()) {
                    showManData(list[0])
                    return false
                }
                binding.loadTipView.showError()
                binding.mainContent.visibility = View.GONE
            }
        }
        return false
    }

    /**
     * Book data (20001) is cached per channel and shown, while any other 20001 result shows the
     * empty state only if the grid is empty. Banners (20009) are written to the cache before the
     * advert entry is appended. For example, 3 banners from the server become 4 slides, and the
     * click listener ignores slide 3, the ad.
     */
    override fun onHttpSuccess(i: Int, `object`: Any?) {
        super.onHttpSuccess(i, `object`)
        if (i != 20001) {
            if (i != 20009) return
            if (`object` is ArrayList<*>) {
                val list1 = `object` as ArrayList<BookMallBannerBean>
                if (list1.isNotEmpty()) {
                    bannerList.clear()
                    bannerList.addAll(list1)
                } else {
                    // An empty reply keeps the banners already held but drops the old advert
                    // entry, which would otherwise appear twice once another is appended below. If
                    // nothing is left, one fixed banner with id 1 and book 1295 is added.
                    bannerList.removeAll { it.isAdvert }
                    if (bannerList.size <= 0) {
                        bannerList.add(BookMallBannerBean().apply {
                            id = 1
                            bannerUrl ="https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=395697984,2387201803&fm=26&gp=0.jpg"

                            bookId = 1295L
                        })
                    }
                }
                BookMallBannerDao.instance
                        .replaceBanners(channelName, bannerList)
                val advert = BookMallBannerBean()
                advert.isAdvert = true
                bannerList.add(advert)
                showBanner(bannerList)
            }
        } else if (`object` is BookMallManBean) {
            BookMallDao.instance.saveBean(channelName, `object`)
            showManData(`object`)
        } else if (adapter.itemCount <= 0) {
            binding.loadTipView.showEmpty()
            binding.mainContent.visibility = View.GONE
        }
    }

    /**
     * Lets outside code set the flag; passing false makes the next onResume load again.
     */
    fun setResumed(z: Boolean) {
        resumed = z
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Binds the slides to XBanner and fills each one as it is drawn. A normal slide gets a
     * center-cropped Glide image with the ad container hidden. An advert slide with a URL is
     * loaded the same way, and one without a URL gets a live ad through AdBannerHelper.
     */
    fun showBanner(list: List<BookMallBannerBean>?) {
        if (list != null && !list.isEmpty()) {
            binding.banner.setBannerData(R.layout.item_banner_layout, list)
            binding.banner.loadImage(object : XBanner.XBannerAdapter {
                override fun loadBanner(banner: XBanner, model: Any, view: View, position: Int) {
                    val bean = model as BookMallBannerBean
                    val rlRootView = (view as RelativeLayout)
                    // The item layout must contain flAdBannerContainer and image, since the !!
                    // throws if either is missing.
                    val adView = rlRootView.findViewById<FrameLayout>(R.id.flAdBannerContainer)!!
                    if (bean.isAdvert) {
                        if(!bean.bannerUrl.isNullOrEmpty()){
                            adView.visibility = View.GONE
                            val imageView = rlRootView.findViewById<ImageView>(R.id.image)!!
                            Glide.with(context)
                                    .load(bean.bannerUrl)
                                    .centerCrop()
                                    .into(imageView)
                        }else{
                            // Each bind creates a new helper and ad request; when the fragment is
                            // detached, activity is null and no ad is requested.
                            activity?.let { AdBannerHelper(screenWidth, screenHeight, it, rlRootView).showAd() }
                        }

                    } else {
                        adView.visibility = View.GONE
                        val imageView = rlRootView.findViewById<ImageView>(R.id.image)!!
                        Glide.with(context)
                                .load(bean.bannerUrl)
                                .centerCrop()
                                .into(imageView)
                    }
                }
            })
        }
    }

    /**
     * Requests a banner ad into one slide's flAdBannerContainer at the given width and height. Its
     * listener switches each slide between the ad container and the placeholder image.
     */
    class AdBannerHelper(private val imageWidth: Int, private val imageHeight: Int, private val activity:Activity, private val rootView: RelativeLayout) {
        fun showAd() {
            val adView = rootView.findViewById<FrameLayout>(R.id.flAdBannerContainer)
            val adParameter = AdParameter.Builder()
                    .setImageSize(imageWidth, imageHeight)
                    .build()
            QYBannerAd(activity, adView, ChannelConfig.feedCode5, ChannelConfig.feedKey5, object : QYBannerListener {
                override fun onAdClick() {
                    LogUtils.info("InnerQYBanner", "banner:onAdClick")
                }

                // When the ad closes, the slide falls back to the placeholder image, fitted to the
                // center.
                override fun onAdClose() {
                    LogUtils.info("InnerQYBanner", "banner:onAdClose")
                    adView?.visibility = View.GONE
                    rootView.findViewById<ImageView>(R.id.image)?.apply {
                        visibility = View.VISIBLE
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setImageResource(R.mipmap.img_rect_placeholder_banner)
                    }

                }

                // A failed ad also falls back to the placeholder, so the slide is never left
                // blank.
                override fun onAdError(code: Int, error: String) {
                    LogUtils.info("InnerQYBanner", "banner:onAdError:$error")
                    adView?.visibility = View.GONE
                    rootView.findViewById<ImageView>(R.id.image)?.apply {
                        visibility = View.VISIBLE
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setImageResource(R.mipmap.img_rect_placeholder_banner)
                    }
                }

                override fun onAdReady() {
                    LogUtils.info("InnerQYBanner", "banner:onAdReady")
                }

                // The image view is hidden only after the ad succeeds, so the placeholder stays
                // until then.
                override fun onAdSuccess() {
                    LogUtils.info("InnerQYBanner", "banner:onAdSuccess")
                    rootView.findViewById<ImageView>(R.id.image)?.visibility = View.GONE
                    adView?.visibility = View.VISIBLE
                }
            }, adParameter, "csj_sdk")
        }
    }

    /**
     * The slide position indexes bannerList, which showBanner was given, so the two stay aligned.
     * Advert slides are ignored, and a bookId of -1 opens nothing.
     */
    private val bannerItemClickListener = XBanner.OnItemClickListener { banner, model, view, position ->
        if (bannerList.size > 0) {
            val bean = bannerList[position]
            if (bean.isAdvert) return@OnItemClickListener
            if (bean.bookId != -1L) {
                ActivityNavigator.openBook(context, bean.bookId)
            }
        }
    }

    /**
     * Rebuilds every row: first a full-width middle tab, then a header and its items for each
     * non-empty section, in the order weekly top, recommended, weekly new book, publication,
     * boy/girl selection. For example, 3 weekly top items and 2 new books give tab, header, 3
     * items, header, 2 items, which is 8 rows.
     */
    fun showManData(bookMallManBean: BookMallManBean) {
        binding.loadTipView.hide()
        itemTypes.clear()
        entityList.clear()
        val bannerEntity = BookMallListEntity()
        bannerEntity.currType = BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB
        bannerEntity.channelName = channelName
        bannerEntity.spanSize = 6
        entityList.add(bannerEntity)
        val weeklyTop = bookMallManBean.weeklyTop
        if (weeklyTop != null && !weeklyTop.isEmpty()) {
            val weeklyTopTitle = this.resources.getString(R.string.weekly_top)
            entityList.add(createHeaderEntity(weeklyTopTitle,weeklyTop[0].type))
            for (i in weeklyTop.indices) {
                val bean = weeklyTop[i]
                val entity = BookMallListEntity()
                entity.title = this.resources.getString(R.string.weekly_top)
                entity.channelName = channelName
                entity.type = bean.type
                entity.currType = BookMallListEntity.BOOKMALL_TYPE_WEEKLY_TOP
                entity.weeklyTopBean = bean
                // listIndex is the item's position inside its own section, not in entityList.
                entity.listIndex = i
                entity.spanSize = 2
                entityList.add(entity)
            }
        }
        val recommended = bookMallManBean.recommended
        if (recommended != null && !recommended.isEmpty()) {
            val weeklyTopTitle = this.resources.getString(R.string.recommend)
            entityList.add(createHeaderEntity(weeklyTopTitle,recommended[0].type))
            for (i in recommended.indices) {
                val bean = recommended[i]
                val entity = BookMallListEntity()
                entity.title = this.resources.getString(R.string.recommend)
                entity.channelName = channelName
                entity.type = bean.type
                entity.currType = BookMallListEntity.BOOKMALL_TYPE_RECOMMENDED
                entity.recommendBean = bean
                entity.listIndex = i
                entity.spanSize = 2
                entityList.add(entity)
            }
        }
        val weeklyNewBook = bookMallManBean.weeklyNewBook
        if (weeklyNewBook != null && !weeklyNewBook.isEmpty()) {

            val weeklyNewBookTitle = this.resources.getString(R.string.weekly_new_book)
            entityList.add(createHeaderEntity(weeklyNewBookTitle,weeklyNewBook[0].type))
            for (i in weeklyNewBook.indices) {
                val bean = weeklyNewBook[i]
                val entity = BookMallListEntity()
                entity.title = this.resources.getString(R.string.weekly_new_book)
                entity.channelName = channelName
                entity.type = bean.type
                entity.currType = BookMallListEntity.BOOKMALL_TYPE_WEEKLY_NEW_BOOK
                entity.weeklyNewBookBean = bean
                entity.listIndex = i
                entity.spanSize = 2
                entityList.add(entity)
            }
        }

        val publication = bookMallManBean.publication
        if (publication != null && !publication.isEmpty()) {
            val weeklyTopTitle = this.resources.getString(R.string.publication)
            entityList.add(createHeaderEntity(weeklyTopTitle,publication[0].type))
            for (i in publication.indices) {
                val bean = publication[i]
                val entity = BookMallListEntity()
                entity.title = this.resources.getString(R.string.publication)
                entity.channelName = channelName
                entity.type = bean.type
                entity.currType = BookMallListEntity.BOOKMALL_TYPE_PUBLICATION
                entity.publicationBean = bean
                entity.listIndex = i
                entity.spanSize = 2
                entityList.add(entity)
            }
        }

        val boyGirlSelection = bookMallManBean.boyGirlSelection
        if (boyGirlSelection != null && !boyGirlSelection.isEmpty()) {
            // The header title is the ChannelNameEnum label for the channel, and the header is
            // added only when channelName is non-null.
            channelName?.let {
                val titleStr = ChannelNameEnum.Companion().getLabelByCode(it)
                entityList.add(createHeaderEntity(titleStr, boyGirlSelection[0].type))

            }

            for (i in boyGirlSelection.indices) {
                val bean = boyGirlSelection[i]
                val entity = BookMallListEntity()
                // Items get an empty title when channelName is null or empty, and the channel
                // label otherwise.
                if (TextUtils.isEmpty(channelName)) {
                    entity.title = ""
                } else {
                    channelName?.let {
                        entity.title = ChannelNameEnum.Companion().getLabelByCode(it)
                    }
                }
                entity.channelName = channelName
                entity.type = bean.type
                entity.currType = BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION
                entity.boyGirlSelectionBean = bean
                entity.listIndex = i
                // Boy/girl selection items take the full row, matching the span lookup for that
                // type.
                entity.spanSize = 6
                entityList.add(entity)
            }
        }

        adapter.setAdPositions(itemTypes)
        adapter.notifyDataSetChanged()
        binding.mainContent.visibility = View.VISIBLE
    }

    /**
     * Loads only when the fragment is attached and not already resumed, and starts banner
     * autoplay; onStop stops it again.
     */
    override fun onResume() {
        super.onResume()
        if (!resumed && isAdded) {
            LogUtils.debugTag(className, "onResume------------------------------------------------------")
            loadData()
            binding.banner.startAutoPlay()
            resumed = true
        }
    }

    /**
     * Called by loadTipView's reload action; it reruns the online or offline load.
     */
    override fun onReload() {
        loadData()
    }
    override fun onStop() {
        super.onStop()
        binding.banner.stopAutoPlay()
    }
}
