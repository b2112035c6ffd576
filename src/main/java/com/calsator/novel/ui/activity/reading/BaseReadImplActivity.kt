package com.calsator.novel.ui.activity.reading

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ChannelConfig
import app.novel.api.BookController
import app.novel.api.BookshelfController
import app.novel.api.CoinController
import app.novel.api.ReadingRecordController
import app.novel.core.util.BrightnessUtils
import app.reader.page.PageInfo
import app.reader.page.PageLoader
import app.reader.widget.AdLoadCallback
import app.reader.widget.AdViewHolder
import app.reader.widget.ReadingBookmarkImpl
import app.util.SpUtils
import com.calsator.libs.open.QYInterstitialAd
import com.calsator.libs.open.QYInterstitialListener
import com.calsator.libs.open.QYNativeAd
import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.base.BaseReadActivity
import com.calsator.novel.dao.ReadingBookmarkDao
import com.calsator.novel.databinding.ActivityReadBinding
import com.calsator.novel.db.BookChapterDb
import com.calsator.novel.db.CollBookDb
import com.calsator.novel.enumtype.AdType
import com.calsator.novel.enumtype.ResultCodeEnum
import com.calsator.novel.model.bean.BookAdd2BookShellBean
import com.calsator.novel.model.bean.CoinConsumeSpeciesBean
import com.calsator.novel.model.local.BookRepository
import com.calsator.novel.model.local.ReadSettingManager
import com.calsator.novel.ui.adapter.ReadMenuAdapter
import com.calsator.novel.ui.dialog.NormalDialog
import com.calsator.novel.ui.dialog.ReadSettingDialog
import com.calsator.novel.ui.widget.page.PageView
import com.calsator.novel.ui.widget.page.TxtChapter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The reading screen shared by the local and the online reader: chapter list, page view, menu,
 * catalogue, bookmarks, settings, purchase of locked chapters, reading record and shelf on exit.
 * Subclasses fetch the chapter list and the chapter texts.
 */
abstract class BaseReadImplActivity : BaseReadActivity(), PageView.TouchListener, AdLoadCallback<Any>,
    PageLoader.OnPageChangeListener {

    val TAG: String get() = className
    lateinit var binding: ActivityReadBinding
    var pageController: PageLoader? = null
    var isReversed = false
    lateinit var collBook: CollBookDb
    var bookId = ""
    var bookScId = ""
    var sortType = "asc"
    var isShelf: String? = null
    var chapterId = 0L
    var fromBookShelf = false
    var readingStarted = false
    val bookController by lazy { BookController(observerId) }
    val coinController by lazy { CoinController(observerId) }
    val readingRecordController by lazy { ReadingRecordController(observerId) }
    val bookshelfController by lazy { BookshelfController(observerId) }
    val recordSaving = AtomicBoolean(false)
    var normalDialog: NormalDialog? = null
    val readMenuAdapter by lazy(ReadMenuAdapterProvider)
    val bookmarkAdapter by lazy(ReadMenuBookmarkAdapterProvider)
    val singleAdView by lazy { FrameLayout(this).apply { setTag(R.id.second, "singleAdView") } }
    val nativeAd by lazy { QYNativeAd(this, ChannelConfig.otherCode, ChannelConfig.otherKey, AdEventListener(this)) }
    val settingDialog by lazy { ReadSettingDialog() }
    lateinit var bookmarkImpl: ReadingBookmarkImpl

    abstract fun loadChaptersFromNetwork()

    abstract fun loadRequestedChapters(bookChapters: List<TxtChapter>)

    abstract fun reloadChapterList()

    override fun initBundle(bundle: Bundle?) {
        // the content view comes first: initToolbar looks up activity_read_toolbar next
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read)
        collBook = intent.getSerializableExtra(EXTRA_COLL_BOOK) as CollBookDb
        fromBookShelf = intent.getBooleanExtra(EXTRA_FROM_BOOK_SHELF, false)
        chapterId = intent.getLongExtra(EXTRA_CHAPTER_ID, 0L)
        sortType = intent.getStringExtra(EXTRA_SORT_TYPE) ?: "asc"
        bookId = collBook._id
        bookScId = collBook.bookScId ?: ""
        isShelf = collBook.isShelf
    }

    override fun onToolbarReady(toolbar: Toolbar) {
        supportActionBar?.title = collBook.title
    }

    override fun initData() {
        if (!ReadSettingManager.getInstance().isBrightnessAuto) {
            BrightnessUtils.setWindowBrightness(this, ReadSettingManager.getInstance().brightness)
        }
    }

    override fun initViews() {
        val loader = binding.pageView.initPageLoader(collBook)
        pageController = loader
        loader.setOnPageChangeListener(this)
        loader.adLoadCallback = this
        loader.singleAdHolder = object : AdViewHolder {
            override fun getView(): View = singleAdView
            override fun release() {}
        }
        binding.pageView.setTouchListener(this)
        bookmarkImpl = ReadingBookmarkImpl(loader)
        val catalog = binding.readMenu.root.requireViewById<RecyclerView>(R.id.read_menu_catalog)
        catalog.layoutManager = LinearLayoutManager(this)
        catalog.adapter = readMenuAdapter
        readMenuAdapter.setOnItemClickListener(ChapterItemClickListener(this))
        val bookmarks = binding.readMenu.root.requireViewById<RecyclerView>(R.id.read_menu_bookmarks)
        bookmarks.layoutManager = LinearLayoutManager(this)
        bookmarks.adapter = bookmarkAdapter
        bookmarkAdapter.setOnItemClickListener { _, _, position -> openBookmark(position) }
    }

    override fun initListeners() {
        val menu = binding.readMenu.root
        menu.requireViewById<View>(R.id.read_menu_catalog_tab).setOnClickListener { showCatalog(true) }
        menu.requireViewById<View>(R.id.read_menu_bookmark_tab).setOnClickListener { showCatalog(false) }
        val bottom = binding.bottomMenu.root
        bottom.requireViewById<View>(R.id.read_bottom_catalog).setOnClickListener {
            showCatalog(true)
            binding.drawerLayout.openDrawer(Gravity.START)
        }
        bottom.requireViewById<View>(R.id.read_bottom_bookmark).setOnClickListener { addBookmark() }
        bottom.requireViewById<View>(R.id.read_bottom_bookmark).setOnLongClickListener {
            // a long press removes the bookmark of the page shown
            if (GlobalApplication.getInstance().isLoggedIn && GlobalApplication.getInstance().userInfo != null
                && bookmarkImpl.deleteBookmark()) {
                showToast("书签已删除")
            }
            true
        }
        bottom.requireViewById<View>(R.id.read_bottom_setting).setOnClickListener {
            toggleMenu(false)
            // the dialog reaches the loader as soon as its view is made
            settingDialog.setCallback(pageController)
            settingDialog.showDialog(supportFragmentManager)
        }
        bottom.requireViewById<View>(R.id.read_bottom_pre_chapter).setOnClickListener { skipChapter(-1) }
        bottom.requireViewById<View>(R.id.read_bottom_next_chapter).setOnClickListener { skipChapter(1) }
        loadChaptersFromNetwork()
    }

    // ------------------------------------------------------------------ chapters

    /** Stores the chapter list, shows it in the catalogue and opens the start chapter once. */
    fun saveBookChapters(chapterList: List<BookChapterDb>) {
        BookRepository.getInstance().saveBookChaptersWithAsync(chapterList)
        collBook.bookChapters = chapterList
        startReading()
    }

    fun startReading() {
        val loader = pageController ?: return
        loader.refreshChapterList()
        val chapters = loader.chapterList
        readMenuAdapter.replaceData(if (isReversed) chapters.sortedWith(ChapterIdComparator) else chapters)
        if (readingStarted) {
            loader.onChaptersLoaded()
            return
        }
        readingStarted = true
        // the last position kept on this device: "chapterId,page"
        val saved = SpUtils.getInstance().getString(KEY_READ_POSITION + bookId, "")!!.split(",")
        val savedChapterId = saved[0].toLongOrNull() ?: 0L
        val startId = if (chapterId > 0) chapterId else savedChapterId
        val pos = chapters.indexOfFirst { it.chapterId == startId }
        loader.mCurChapterPos = if (pos >= 0) pos else 0
        if (startId == savedChapterId && saved.size > 1) {
            loader.mRestorePage = saved[1].toIntOrNull() ?: 0
        }
        loader.openChapter()
    }

    /** The chapter list or the chapter text could not be fetched. */
    fun fallbackChapterLoad() {
        val loader = pageController ?: return
        if (!readingStarted) {
            val cached = collBook.bookChapters
            if (!cached.isNullOrEmpty()) {
                startReading()
                return
            }
        }
        loader.onChapterLoadFailed()
    }

    fun onChapterDataChanged() {
        pageController?.onChaptersLoaded()
    }

    fun skipChapter(step: Int) {
        val loader = pageController ?: return
        val pos = loader.curChapterPos + step
        if (pos < 0 || pos >= loader.chapterList.size) {
            return
        }
        loader.skipToChapter(pos)
    }

    override fun requestChapters(chapters: List<TxtChapter>) {
        loadRequestedChapters(chapters)
    }

    override fun onChapterChange(pos: Int) {
        val chapter = pageController?.chapterList?.getOrNull(pos) ?: return
        readMenuAdapter.setCurrentChapterId(chapter.chapterId)
    }

    override fun onPageChange(pos: Int) {
    }

    override fun onPageCountChange(count: Int) {
    }

    // ------------------------------------------------------------------ menu, bookmarks

    fun toggleMenu(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.layoutTop.visibility = visibility
        binding.bottomMenu.root.visibility = visibility
    }

    fun isMenuShown() = binding.layoutTop.visibility == View.VISIBLE

    fun showCatalog(catalog: Boolean) {
        val menu = binding.readMenu.root
        menu.requireViewById<View>(R.id.read_menu_fast_scroller).visibility = if (catalog) View.VISIBLE else View.GONE
        menu.requireViewById<View>(R.id.read_menu_bookmarks).visibility = if (catalog) View.GONE else View.VISIBLE
        if (!catalog && GlobalApplication.getInstance().isLoggedIn) {
            bookmarkAdapter.replaceData(ReadingBookmarkDao.INSTANCE.getBookmarks(
                GlobalApplication.getInstance().userInfo.id.toString(), bookId))
        }
    }

    fun addBookmark() {
        if (!GlobalApplication.getInstance().isLoggedIn || GlobalApplication.getInstance().userInfo == null) {
            showToast(resources.getString(R.string.need_login_again))
            return
        }
        if (bookmarkImpl.addBookmark()) {
            showToast("书签已添加")
        }
    }

    /** Jumps to the chapter and page of a bookmark. */
    fun openBookmark(position: Int) {
        val bookmark = bookmarkAdapter.getItem(position) ?: return
        val loader = pageController ?: return
        binding.drawerLayout.closeDrawer(Gravity.START)
        loader.skipToChapter(bookmark.curChapterPos)
        if (loader.isLoaded) {
            loader.skipToPage(bookmarkImpl.getCurPage(loader.pageList, bookmark))
        } else {
            loader.mRestorePage = bookmark.curPagePos
        }
    }

    // ------------------------------------------------------------------ touch, keys, ads

    override fun isTouchEnabled(): Boolean {
        if (isMenuShown()) {
            toggleMenu(false)
            return false
        }
        return true
    }

    override fun cancel() {
    }

    override fun onCenterClick() {
        toggleMenu(!isMenuShown())
    }

    override fun onNextPage() {
    }

    override fun onPrePage() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (ReadSettingManager.getInstance().isVolumeTurnPage) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return binding.pageView.prePage()
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return binding.pageView.nextPage()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /** An interstitial at the start of each chapter. */
    override fun showAd(adType: AdType) {
        if (adType != AdType.INSERT) {
            return
        }
        var insertAd: QYInterstitialAd? = null
        insertAd = QYInterstitialAd(this, ChannelConfig.otherCode, ChannelConfig.otherKey, object : QYInterstitialListener {
            override fun onAdReady() {}
            override fun onAdSuccess() {
                insertAd?.showAd()
            }
            override fun onAdClick() {}
            override fun onAdClose() {}
            override fun onAdError(code: Int, msg: String?) {}
        })
        insertAd.loadAd()
    }

    override fun onAdLoaded(pageInfo: PageInfo?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val loader = pageController
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || loader == null) {
            return
        }
        val lineHeight = data.getIntExtra("lineHeight", -1)
        if (lineHeight != -1) {
            loader.setLineSpacing(lineHeight)
        }
        if (data.getStringExtra("convertType") != null) {
            loader.reloadPage()
            loader.notifyPageChanged()
        }
    }

    // ------------------------------------------------------------------ exit

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
            return
        }
        val dialog = NormalDialog.NormalDialogBuilder(this)
            .setTitle(getString(R.string.read_exit_title))
            .setMessage(getString(R.string.read_exit_message))
            .setPositiveText("退出")
            .setNegativeText("加入书架")
            .create()
        normalDialog = dialog
        dialog.setListener(ReadingLoginDialogListener(dialog, this))
        if (TextUtils.equals(isShelf, "Y") || !GlobalApplication.getInstance().isLoggedIn) {
            // on the shelf already (or logged out): the record is saved and the reader closes
            dialog.listener.onPositiveClick()
        } else {
            dialog.showDialog(supportFragmentManager)
        }
    }

    /** Keeps the position on this device, tells the caller whether the book is shelved, and closes. */
    fun exitWithRecord() {
        val loader = pageController
        val page = loader?.currentPage
        if (loader != null && page != null && loader.chapterList.isNotEmpty()) {
            SpUtils.getInstance().putString(KEY_READ_POSITION + bookId,
                "${loader.chapterList[loader.curChapterPos].chapterId},${page.position}")
        }
        val result = Intent()
        result.putExtra("result_is_collected", TextUtils.equals(isShelf, "Y"))
        result.putExtra("result_is_bookId", bookId)
        setResult(RESULT_OK, result)
        normalDialog?.let { if (it.isShowing) it.dismiss() }
        finish()
    }

    override fun onHttpSuccess(requestId: Int, obj: Any?) {
        super.onHttpSuccess(requestId, obj)
        when (requestId) {
            120003 -> onChapterBought(obj as? CoinConsumeSpeciesBean ?: return)
            10003 -> {
                recordSaving.set(false)
                exitWithRecord()
            }
            10005 -> {
                isShelf = "Y"
                collBook.isShelf = "Y"
                showToast("已加入书架")
                normalDialog?.listener?.onPositiveClick()
            }
        }
    }

    override fun onHttpException(requestId: Int, errorCode: Int, errorMsg: String?, type: String?): Boolean {
        if (super.onHttpException(requestId, errorCode, errorMsg, type)) return true
        when (requestId) {
            120003 -> {
                if (errorCode == ResultCodeEnum.CODE_GOLD_SHORTAGE.code) {
                    showToast("抱歉！此章节需20金币，您当前的金币不足，暂无法购买哦！")
                } else {
                    showToast(errorMsg)
                }
                return true
            }
            10003 -> {
                recordSaving.set(false)
                exitWithRecord()
                return true
            }
            10005 -> {
                showToast(errorMsg)
                return true
            }
        }
        return false
    }

    /** A bought chapter becomes readable ("Y") and is opened. */
    fun onChapterBought(bean: CoinConsumeSpeciesBean) {
        showToast("恭喜！购买成功！您的金币余额为" + bean.remainder)
        normalDialog?.let { if (it.isShowing) it.dismiss() }
        val loader = pageController ?: return
        collBook.bookChapters?.filter { it.chapterId.toString() == bean.chapterId }?.forEach { it.vip = "Y" }
        val pos = loader.chapterList.indexOfFirst { it.chapterId.toString() == bean.chapterId }
        if (pos < 0) {
            return
        }
        loader.chapterList[pos].vip = "Y"
        readMenuAdapter.notifyDataSetChanged()
        loader.skipToChapter(pos)
    }

    class Launcher {
        fun start(context: Context, collBook: CollBookDb, fromBookShelf: Boolean, chapterId: Long, sortType: String, cls: Class<*>) {
            context.startActivity(intent(context, collBook, fromBookShelf, chapterId, sortType, cls))
        }

        /** requestCode is the caller's request; the reader answers with result_is_collected/result_is_bookId. */
        fun startAtChapter(activity: Activity, collBook: CollBookDb, fromBookShelf: Boolean, sortType: String, requestCode: Int, cls: Class<*>) {
            activity.startActivityForResult(intent(activity, collBook, fromBookShelf, 0L, sortType, cls), requestCode)
        }

        fun startWithTransition(activity: Activity, collBook: CollBookDb, sortType: String, cls: Class<*>) {
            activity.startActivity(intent(activity, collBook, true, 0L, sortType, cls),
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
        }

        fun intent(context: Context, collBook: CollBookDb, fromBookShelf: Boolean, chapterId: Long, sortType: String, cls: Class<*>): Intent =
            Intent(context, cls)
                .putExtra(EXTRA_COLL_BOOK, collBook)
                .putExtra(EXTRA_FROM_BOOK_SHELF, fromBookShelf)
                .putExtra(EXTRA_CHAPTER_ID, chapterId)
                .putExtra(EXTRA_SORT_TYPE, sortType)
    }

    companion object {
        const val EXTRA_COLL_BOOK = "collBook"
        const val EXTRA_FROM_BOOK_SHELF = "fromBookShelf"
        const val EXTRA_CHAPTER_ID = "chapterId"
        const val EXTRA_SORT_TYPE = "sortType"
        const val KEY_READ_POSITION = "read_position_"

        @JvmField
        val launcher = Launcher()

        fun getSingleAdView(a: BaseReadImplActivity): FrameLayout = a.singleAdView
        fun getNativeAd(a: BaseReadImplActivity): QYNativeAd = a.nativeAd
        fun getReadMenuAdapter(a: BaseReadImplActivity): ReadMenuAdapter = a.readMenuAdapter
        fun setNormalDialog(a: BaseReadImplActivity, dialog: NormalDialog?) {
            a.normalDialog = dialog
        }
        fun getNormalDialog(a: BaseReadImplActivity): NormalDialog? = a.normalDialog
        fun getCoinController(a: BaseReadImplActivity): CoinController = a.coinController
        fun getRecordSaving(a: BaseReadImplActivity): AtomicBoolean = a.recordSaving
        fun getCurrentChapter(a: BaseReadImplActivity): TxtChapter =
            a.pageController!!.chapterList[a.pageController!!.curChapterPos]
        fun getReadingRecordController(a: BaseReadImplActivity): ReadingRecordController = a.readingRecordController
        fun exitWithRecordFromActivity(a: BaseReadImplActivity) = a.exitWithRecord()
        fun addToBookShelfFromActivity(a: BaseReadImplActivity) {
            val bean = BookAdd2BookShellBean()
            bean.bid = a.bookId.toLong()
            bean.bname = a.collBook.title
            bean.bimageurl = a.collBook.cover
            bean.bauthor = a.collBook.author
            bean.bookSource = a.collBook.bookSource
            bean.bookScId = a.collBook.bookScId
            a.bookshelfController.addToBookshelf(bean)
        }
    }
}
