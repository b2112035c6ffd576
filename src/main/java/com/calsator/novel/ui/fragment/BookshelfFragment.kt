/*
 * Shows the user's bookshelf as a three-column grid with a trailing add-books cell and a sign-in
 * streak counter, and plays a book-opening transition when a cover is tapped. Shelf, streak and
 * pin requests go out through BookshelfController and SignController, and their results come back
 * through onHttpSuccess, keyed by numeric codes. A tap copies the cover into a full-screen overlay
 * window, flips it open over a page-coloured blank that scales up, and opens the reader once both
 * animations end. When the fragment is shown again, the same animations run in reverse toward the
 * item and the overlay is removed.
 */
package com.calsator.novel.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.widget.AbsoluteLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lid.lib.LabelImageView
import com.calsator.novel.GlobalApplication
import com.calsator.novel.R
import com.calsator.novel.base.BaseFragment
import com.calsator.novel.databinding.FragmentBookshelfBinding
import com.calsator.novel.db.CollBookDb
import com.calsator.novel.model.bean.BookShelfInfoEntity
import com.calsator.novel.model.bean.BookShellBean
import com.calsator.novel.model.bean.BookShellEntityBean
import com.calsator.novel.model.bean.BookShellMoreBean
import com.calsator.novel.model.bean.SignContinuityDaysBean
import com.calsator.novel.model.local.ReadSettingManager
import com.calsator.novel.ui.adapter.bookshell.BookShelfAdapter
import com.calsator.novel.ui.adapter.bookshell.BookShellMoreAdapter
import com.calsator.novel.ui.widget.page.PageStyle
import com.calsator.novel.ui.widget.recyclerview.BookShelfItemDecoration
import com.calsator.novel.ui.widget.recyclerview.CommonItemDecoration
import com.calsator.novel.ui.widget.recyclerview.DividerNotShowEndLineDecoration
import com.calsator.novel.utils.ext.clickEnable
import app.anim.PivotFlipAnimation
import app.anim.PivotScaleAnimation
import app.novel.api.BookshelfController
import app.novel.api.SignController
import app.util.ActivityNavigator
import app.util.BottomSheetDialogUtils
import app.util.LogUtils
import app.util.PopupHelper as PpwUtils
import com.calsator.imgloaderlib.ImageLoaderFactory
import kotlin.math.max

class BookshelfFragment : BaseFragment(), View.OnClickListener, Animation.AnimationListener {
    /**
     * Set in onCreateView and onPause. onResume and onHiddenChanged reload data and play the
     * closing animation only while it is true, and onHiddenChanged clears it after doing so.
     */
    private var pendingRefresh = false
    private lateinit var binding: FragmentBookshelfBinding
    private lateinit var bookRackController: BookshelfController
    private lateinit var signCalendarController: SignController
    private lateinit var adapter: BookShelfAdapter
    /**
     * The book last tapped. startOpenAnimation loads its cover and saveBookToShelf reads its
     * fields, so the item click listener must assign it before either runs.
     */
    private lateinit var bookShelfInfoBean: BookShellEntityBean
    /**
     * Adapter position of the pending pin or unpin request, or -1 when none is pending.
     * updateTopStatus ignores results while it is -1.
     */
    private var topOrUnTopPos = -1

    private lateinit var rootView: View
    /**
     * Overlay container that is added to the WindowManager for the open/close transition. It holds
     * coverView and contentView at absolute window pixel positions.
     */
    private lateinit var wmRootView: AbsoluteLayout
    private lateinit var mWindowManager: WindowManager
    /**
     * Computed in initAnimations as the factor that makes the item cover the whole decor view.
     */
    private var animationScale = 0f
    private val itemLocation = IntArray(2) // 点击的item位置
    private val windowLocation = IntArray(2) // 窗口位置
    private lateinit var contentAnimation: PivotScaleAnimation // 内容页动画
    private lateinit var coverAnimation: PivotFlipAnimation // 封面动画
    private lateinit var mPageStyle: PageStyle
    /**
     * False while the forward animations run and after the overlay is removed. True from the
     * moment both forward animations finish until both reverse ones finish, so playOpenAnimation
     * and resetAnimations do nothing while it is false.
     */
    private var isAnimating = false
    /**
     * Rises to 2 as the forward animations end and falls back to 0 as the reverse ones end, so
     * onAnimationEnd acts only after both views have finished.
     */
    private var animationEndCount = 0 // 动画结束的次数，==2时才算结束所有动画

    /**
     * Adapter position of the tapped book. updateItemLocation uses it to find where the reverse
     * animation should land.
     */
    private var clickedPosition = 0

    private lateinit var bookShelfItemIv: LabelImageView
    private lateinit var coverView: ImageView
    private lateinit var contentView: ImageView

    /**
     * Restarts both animations with zero duration so they jump to their end state. Each ending is
     * then handled by the isAnimating branch of onAnimationEnd, the same as a normal reverse
     * ending.
     */
    fun resetAnimations() {
        if (isAnimating) {
            contentAnimation.cancel()
            coverAnimation.cancel()

            contentView.clearAnimation()
            contentAnimation.duration = 0
            contentView.startAnimation(contentAnimation)

            coverView.clearAnimation()
            coverAnimation.duration = 0
            coverView.startAnimation(coverAnimation)
        }
    }

    fun playOpenAnimation() {
        if (isAnimating) {
            // Re-reads the item's window position because the grid may have scrolled or reloaded
            // since the tap. If that row has no bound view, the previous windowLocation is kept.
            updateItemLocation()
            // The offsets move the pivot to the item's current position, so the reversed scale and
            // flip close onto it.
            contentAnimation.offsetX = windowLocation[0]
            contentAnimation.offsetY = windowLocation[1]
            coverAnimation.offsetX = windowLocation[0]
            coverAnimation.offsetY = windowLocation[1]

            // Keeps the item's width and height and moves both overlay views to the new window
            // coordinates.
            val params = AbsoluteLayout.LayoutParams(bookShelfItemIv.layoutParams)
            params.x = windowLocation[0]
            params.y = windowLocation[1]
            wmRootView.updateViewLayout(coverView, params)
            wmRootView.updateViewLayout(contentView, params)

            // toggleReverse flips the direction, so it is called only when an animation is not
            // already reversed. Calling it unconditionally could play an animation forward again.
            if (!contentAnimation.isReverse) {
                contentAnimation.toggleReverse()
            }
            if (!coverAnimation.isReverse) {
                coverAnimation.toggleReverse()
            }
            contentView.clearAnimation()
            // The closing run lasts 500 ms, while the opening run lasts 400 ms.
            contentAnimation.duration = 500
            contentView.startAnimation(contentAnimation)

            coverView.clearAnimation()
            coverAnimation.duration = 500
            coverView.startAnimation(coverAnimation)
        }
    }

    /**
     * 获取内容高度
     */
    fun getRootHeight(): Int {
        return rootView.measuredHeight
    }

    /**
     * 获取内容宽度
     */
    fun getRootWidth(): Int {
        return rootView.measuredWidth
    }

    /**
     * 展开页页面动画
     */
    fun initAnimations() {
        val interpolator: Interpolator = AccelerateInterpolator()
        // Uses the larger ratio so the item covers the decor view in both directions. Example: a
        // root of 1080x1920 and an item of 216x288 give max(5.0, 6.67) = 6.67. The item view must
        // already be measured.
        animationScale = max(
            getRootWidth() / bookShelfItemIv.measuredWidth.toFloat(),
            getRootHeight() / bookShelfItemIv.measuredHeight.toFloat()
        )
        // Both animations pivot at the item's window position recorded in startOpenAnimation, and
        // both start unreversed.
        contentAnimation = PivotScaleAnimation(
            itemLocation[0],
            itemLocation[1],
            animationScale,
            false
        )
        contentAnimation.interpolator = interpolator
        contentAnimation.duration = 400
        // fillAfter keeps the enlarged page covering the screen after the opening finishes, until
        // the reverse run replaces it.
        contentAnimation.fillAfter = true
        // This fragment listens to both animations, so onAnimationEnd receives two endings for
        // each run.
        contentAnimation.setAnimationListener(this)

        // Turns the cover from 0 to -180 degrees while it scales by the same factor as the page
        // beneath, like a cover opening.
        coverAnimation = PivotFlipAnimation(
            0f,
            -180f,
            itemLocation[0],
            itemLocation[1],
            animationScale,
            false
        )
        coverAnimation.interpolator = interpolator
        coverAnimation.duration = 400
        coverAnimation.fillAfter = true
        coverAnimation.setAnimationListener(this)
    }

    /**
     * A full-screen application panel window with an RGBA_8888 surface, so the overlay can keep an
     * alpha channel around the two image views.
     */
    fun createWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            0,
            0,
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            PixelFormat.RGBA_8888
        )
    }

    private fun loadBookRack() {
        bookRackController.getBookshelf()
    }

    private fun initRecyclerView() {
        // The streak counter shows 0 until fetchContinuityDays reports a value.
        binding.fragmentBookshellSignInTv.text = String.format(resources.getString(R.string.sign_in_num_), 0)
        // Starts with no data. setBookList fills it when the shelf request returns.
        adapter = BookShelfAdapter(null)
        binding.fragmentBookshellRv.layoutManager = GridLayoutManager(context, 3)
        // Adds the spacing decoration only when the RecyclerView has none yet, so the spacing is
        // not applied twice.
        if (binding.fragmentBookshellRv.itemDecorationCount <= 0) {
            val builder: CommonItemDecoration.Builder<*> = BookShelfItemDecoration.Builder(context)
            builder.setSpacing(10)
            builder.setTopSpacing(12)
            builder.setOpenIncludeBottomEdge(true)
            builder.setOpenIncludeEdge(true)
            binding.fragmentBookshellRv.addItemDecoration(builder.build())
        }
        binding.fragmentBookshellRv.adapter = adapter
        // Binding lets getViewByPosition in updateItemLocation look up item views later.
        adapter.bindToRecyclerView(binding.fragmentBookshellRv)
        adapter.setOnItemClickListener { adapter1, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // The trailing add-books entry has no bookShelfEntity, so tapping it starts no
            // animation.
            val bookShelfEntityBean = item.bookShelfEntity ?: return@setOnItemClickListener
            bookShelfInfoBean = bookShelfEntityBean
            startOpenAnimation(position, view)
        }
        adapter.setOnItemLongClickListener { adapter1, view, position ->
            if (!GlobalApplication.getInstance().isLoggedIn) {
                // Logged-out users get a prompt, and the long press is not consumed.
                showToast(resources.getString(R.string.bookshell_login_txt))
                return@setOnItemLongClickListener false
            }
            val item = adapter.getItem(position) ?: return@setOnItemLongClickListener false
            val shelfEntityBean = item.bookShelfEntity ?: return@setOnItemLongClickListener false
            showItemMenu(shelfEntityBean, position)
            // Returning true consumes the long press so it does not also count as a tap.
            return@setOnItemLongClickListener true
        }
    }

    private fun initListeners() {
        binding.thirdImageView.setOnClickListener(this)
        binding.fragmentBookshellSignInBtn.setOnClickListener(this)
        binding.linearLayout.setOnClickListener(this)
        binding.secondImageView.setOnClickListener(this)
        binding.fragmentBookshellMoreIv.setOnClickListener(this)
        // Only pull-to-refresh is enabled on this layout.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            refreshShelfData()
            // Closes the refresh header after 2000 ms whether or not the requests have returned.
            binding.smartRefreshLayout.finishRefresh(2000)
        }
    }

    private fun updateItemLocation() {
        // Returns early when the row is not currently laid out, leaving windowLocation unchanged.
        val itemView = adapter.getViewByPosition(
            clickedPosition,
            R.id.item_bookshell_content_iv
        ) ?: return
        itemView.getLocationInWindow(windowLocation)
    }

    private fun createWindowRootView() {
        wmRootView = AbsoluteLayout(context)
    }

    /**
     * Captures the WindowManager and the decor view that startOpenAnimation and
     * getRootWidth/getRootHeight need. If activity is null, both lateinit fields stay unset.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val act = activity
        if (act != null) {
            mWindowManager = act.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            rootView = act.window.decorView
        }
        // The page style supplies the background colour of the blank page drawn under the cover.
        mPageStyle = ReadSettingManager.getInstance().pageStyle
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    /**
     * Called once per view for each run. Going forward, each end increments the counter, and the
     * second one marks the transition open and launches the reader. In reverse, each end
     * decrements it, and once both are done the views and the window are removed.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (!isAnimating) {
            // 没有开始动画时才走这个逻辑
            if (++animationEndCount >= 2) {
                isAnimating = true
                saveBookToShelf()
            }
        } else {
            // 否则走这个逻辑
            --animationEndCount
            if (animationEndCount <= 0) {
                isAnimating = false
                wmRootView.removeView(coverView)
                wmRootView.removeView(contentView)
                // The children are detached first, then the overlay window itself.
                mWindowManager.removeView(wmRootView)
            }
        }
    }

    override fun onClick(v: View) {
        // Returns early when the clickEnable extension reports false for this view.
        if (!v.clickEnable) {
            return
        }
        when (v.id) {
            R.id.fragment_bookshell_more_iv -> {
                showMorePopup()
            }
            R.id.second_image_view -> {
                if (!GlobalApplication.getInstance().isLoggedIn) {
                    showToast(resources.getString(R.string.bookshell_login_txt))
                    return
                }
                ActivityNavigator.openSearch(context)
            }
            R.id.third_image_view -> {
                if (!GlobalApplication.getInstance().isLoggedIn) {
                    showToast(resources.getString(R.string.bookshell_login_txt))
                    return
                }
                ActivityNavigator.openReadingRecord(context)
            }
            // The sign-in button and its surrounding layout lead to the same calendar.
            R.id.fragment_bookshell_sign_in_btn, R.id.linear_layout -> {
                if (!GlobalApplication.getInstance().isLoggedIn) {
                    showToast(resources.getString(R.string.bookshell_login_txt))
                    return
                }
                ActivityNavigator.openSignCalendar(context)
            }
            else -> return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bookshelf,
            container,
            false
        )
        bookRackController = BookshelfController(observerId)
        signCalendarController = SignController(observerId)
        // Forces the first visible onResume or onHiddenChanged to load data.
        pendingRefresh = true
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        // The overlay container must exist before any tap reaches startOpenAnimation.
        createWindowRootView()
        initRecyclerView()
        initListeners()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Nothing happens on visibility changes unless a refresh is pending.
        if (!pendingRefresh) return
        if (!hidden && isAdded) {
            LogUtils.debugTag(className, "onHiddenChanged------------------------------------------------------")
            // This does nothing unless a forward transition has completed, which makes isAnimating
            // true.
            playOpenAnimation()
            refreshShelfData()
            pendingRefresh = false
        }
    }

    override fun onHttpException(
        code: Int,
        subCode: Int,
        msg: String?,
        extra: String?
    ): Boolean {
        return super.onHttpException(code, subCode, msg, extra)
    }

    override fun onHttpSuccess(code: Int, data: Any?) {
        super.onHttpSuccess(code, data)
        when (code) {
            // Sign-in streak result: it updates the day count and the button label.
            20003 -> {
                val daysBean = data as? SignContinuityDaysBean ?: return
                binding.fragmentBookshellSignInTv.text =
                    String.format(resources.getString(R.string.sign_in_num_), daysBean.days)
                // currSign "1" means already signed in and "0" means not yet. Any other value
                // leaves the button text as it is.
                if (TextUtils.equals(daysBean.currSign, "1")) {
                    // 表示已签到
                    binding.fragmentBookshellSignInBtn.text = resources.getString(R.string.reading_timetitle)
                } else if (TextUtils.equals(daysBean.currSign, "0")) {
                    // 表示未签到
                    binding.fragmentBookshellSignInBtn.text = resources.getString(R.string.readdate_timetitle)
                }
            }
            10001 -> {
                val bookShellEntityBean = data as? BookShellBean ?: return
                // If records is not an ArrayList, the current list stays on screen.
                val records = bookShellEntityBean.records as? ArrayList<BookShellEntityBean> ?: return
                setBookList(records)
            }
            // Pin (10002) and unpin (10003) results for the request started in showItemMenu.
            10002, 10003 -> {
                updateTopStatus(code)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing sets the flag again, so returning from the reader reloads the shelf and plays
        // the closing animation.
        pendingRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && isAdded && pendingRefresh) {
            LogUtils.debugTag(className, "onResume------------------------------------------------------")
            // When logged out, only the counter is reset. The flag stays set, so the next visible
            // resume checks again.
            if (!GlobalApplication.getInstance().isLoggedIn) {
                binding.fragmentBookshellSignInTv.text = String.format(resources.getString(R.string.sign_in_num_), 0)
                return
            }
            playOpenAnimation()
            loadBookRack()
            signCalendarController.fetchContinuityDays()
        }
    }

    private fun refreshShelfData() {
        if (!GlobalApplication.getInstance().isLoggedIn) {
            showToast(resources.getString(R.string.bookshell_login_txt))
            // Clears the shown books when logged out, and skips the notify call when the list is
            // already empty.
            if (adapter.data.size > 0) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            binding.fragmentBookshellSignInTv.text = String.format(resources.getString(R.string.sign_in_num_), 0)
            return
        }
        loadBookRack()
        signCalendarController.fetchContinuityDays()
    }

    private fun saveBookToShelf() {
        // Builds the reader's book record from the tapped shelf entry, with a blank intro and
        // update date and isShelf set to "Y".
        val bookCollBean = CollBookDb()
        bookCollBean._id = bookShelfInfoBean.bid.toString()
        bookCollBean.author = bookShelfInfoBean.bauthor
        bookCollBean.title = bookShelfInfoBean.bname
        bookCollBean.shortIntro = ""
        bookCollBean.cover = bookShelfInfoBean.bimageurl
        bookCollBean.updateDate = ""
        bookCollBean.isShelf = "Y"
        bookCollBean.bookSource = bookShelfInfoBean.bookSource
        bookCollBean.bookScId = bookShelfInfoBean.bookScId
        // Books with bookSource "3" open in the online reader. All other sources use the regular
        // reader.
        if (TextUtils.equals(bookShelfInfoBean.bookSource, "3")) {
            ActivityNavigator.openOnlineReaderWithTransition(
                activity,
                bookCollBean
            )
        } else {
            ActivityNavigator.openReaderWithTransition(activity, bookCollBean)
        }
    }

    private fun showItemMenu(bookShellEntityBean: BookShellEntityBean, position: Int) {
        val util = BottomSheetDialogUtils.getInstance()
        // The menu order fixes the indexes handled below: 0 is pin or unpin, 1 is remove and 2 is
        // cancel.
        val list = ArrayList<Any>()
        // 当前是否已置顶
        val isTop: Boolean
        // The first entry's label and the isTop flag both follow the book's current brrIstop
        // value.
        if (bookShellEntityBean.brrIstop == BookShellEntityBean.BRR_TOP) {
            list.add(resources.getString(R.string.bookshell_untop))
            isTop = true
        } else {
            list.add(resources.getString(R.string.bookshell_top))
            isTop = false
        }
        list.add(resources.getString(R.string.bookshell_remove))
        list.add(resources.getString(R.string.bookshell_cancel))
        util.showSingleItemDialog(
            context,
            list,
            object : BottomSheetDialogUtils.ItemSelectListener<Any?> {
                override fun onItemSelected(datas: MutableList<Any?>?, index: Int) {
                    when (index) {
                        // Pinning is refused when getTopItemIds already holds 10 or more entries.
                        // Unpinning is never blocked.
                        0 -> {
                            // 判断是否超过10本置顶，并且当前是操作置顶的把控制
                            if (bookShellEntityBean.brrIstop == BookShellEntityBean.BRR_UN_TOP
                                && adapter.getTopItemIds().size >= 10
                            ) {
                                Toast.makeText(
                                    context,
                                    context.resources.getString(R.string.bookshell_readmember),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            topOrUnTopPos = position
                            // Passes the current pinned state and remembers the row. The local
                            // move happens in updateTopStatus when the result arrives.
                            bookRackController.setBookTop(bookShellEntityBean.id, isTop)
                        }
                        // The remove entry opens the shelf management screen instead of deleting
                        // the book here. Cancel and any other index do nothing.
                        1 -> {
                            ActivityNavigator.openBookShelfManage(context)
                        }
                        else -> return
                    }
                }
            }
        )
    }

    private fun setBookList(list: ArrayList<BookShellEntityBean>) {
        val infoBeans = ArrayList<BookShelfInfoEntity>()
        // Each record gets its list index and span size 3. Example: four records get indexes 0 to
        // 3, and the add-books entry gets index 4. An empty list shows only the add-books entry.
        list.forEachIndexed { index, bean ->
            val infoBean = BookShelfInfoEntity()
            infoBean.bid = bean.bid
            infoBean.listIndex = index
            infoBean.currType = BookShelfInfoEntity.BOOKSHELF_BOOKS
            infoBean.bookShelfEntity = bean
            infoBean.spanSize = 3
            infoBeans.add(infoBean)
        }
        // The add-books entry is always appended last and carries no bookShelfEntity.
        val bean = BookShelfInfoEntity()
        bean.currType = BookShelfInfoEntity.BOOKSHELF_ADD_BOOKS
        bean.listIndex = infoBeans.size
        infoBeans.add(bean)
        adapter.replaceData(infoBeans)
    }

    private fun showMorePopup() {
        // Shifts the popup left by the icon's right margin so it lines up with the screen edge
        // beside the icon.
        val marginRight =
            (binding.fragmentBookshellMoreIv.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        PpwUtils.getInstance()
            .show(
                context as Activity,
                binding.fragmentBookshellMoreIv,
                -marginRight,
                object : PpwUtils.PopupContentView {

                    override fun getContentView(): View {
                        val contentView =
                            LayoutInflater.from(context).inflate(R.layout.popup_read_more, null)
                        val recyclerView = contentView.findViewById<RecyclerView>(R.id.ppw_bookshell_more_rv)!!
                        val manager = LinearLayoutManager(context)
                        manager.orientation = RecyclerView.VERTICAL
                        recyclerView.addItemDecoration(
                            DividerNotShowEndLineDecoration(
                                context,
                                DividerItemDecoration.VERTICAL,
                                R.drawable.shape_item_divide_line,
                                false
                            )
                        )
                        recyclerView.layoutManager = manager
                        val moreBeanList = ArrayList<BookShellMoreBean>()
                        moreBeanList.add(
                            BookShellMoreBean(
                                R.drawable.ic_bookshell_manage_manage,
                                context.resources.getString(R.string.bookshelf_edit)
                            )
                        )
                        val adapter = BookShellMoreAdapter(
                            R.layout.popup_read_more_item,
                            moreBeanList
                        )
                        recyclerView.adapter = adapter
                        // Dismisses the popup before acting, so it never stays open behind the
                        // next screen.
                        adapter.setOnItemChildClickListener { adapter1, view, position ->
                            val popupWindow = PpwUtils.getInstance().popupWindow
                            if (popupWindow != null && popupWindow.isShowing) {
                                popupWindow.dismiss()
                            }
                            when (position) {
                                0 -> {
                                    // 书架管理
                                    if (!GlobalApplication.getInstance().isLoggedIn) {
                                        showToast(resources.getString(R.string.bookshell_login_txt))
                                        return@setOnItemChildClickListener
                                    }
                                    ActivityNavigator.openBookShelfManage(context)
                                }
                            }
                        }
                        return contentView
                    }
                })
    }

    private fun updateTopStatus(code: Int) {
        // Ignores results that arrive without a pending pin or unpin request.
        if (topOrUnTopPos == -1) return
        // 移除
        var newPos = 0
        // Toggles the item's pinned state before moving it, so getTopItemIds below already
        // reflects the change.
        adapter.toggleTop(adapter.data[topOrUnTopPos], topOrUnTopPos)
        val infoBean = adapter.data[topOrUnTopPos]
        adapter.data.removeAt(topOrUnTopPos)
        adapter.notifyItemRemoved(topOrUnTopPos)
        adapter.notifyItemRangeChanged(topOrUnTopPos, adapter.data.size - topOrUnTopPos)
        // A pinned book moves to the front. An unpinned book is placed at the index equal to the
        // size of getTopItemIds.
        if (code == 10002) {
            newPos = 0
            Toast.makeText(context, "置顶成功", Toast.LENGTH_SHORT).show()
        } else {
            newPos = adapter.getTopItemIds().size
            Toast.makeText(context, "取消置顶成功", Toast.LENGTH_SHORT).show()
        }
        // 重新排序设置，并刷新
        adapter.data.add(newPos, infoBean)
        adapter.notifyItemInserted(newPos)
        adapter.notifyItemRangeChanged(newPos, adapter.data.size - newPos)
        // 重置参数
        topOrUnTopPos = -1
        // 重新拉去数据做排序
        binding.smartRefreshLayout.postDelayed({
            // Reloads the shelf 500 ms later so the server order replaces the local move.
            loadBookRack()
        }, 500L)
    }

    /**
     * Steps run in order: record the item position, attach the overlay window, add the page and
     * cover views, then build and start the animations that use those positions and sizes.
     */
    fun startOpenAnimation(position: Int, itemClickedView: View) {
        clickedPosition = position
        bookShelfItemIv = itemClickedView.findViewById<View>(R.id.item_bookshell_content_iv) as LabelImageView
        // Window coordinates of the item become the start point and pivot for both animations.
        bookShelfItemIv.getLocationInWindow(itemLocation)
        // The overlay window must be attached before views are added to it and animated.
        mWindowManager.addView(wmRootView, createWindowLayoutParams())
        coverView = ImageView(context)
        ImageLoaderFactory.getInstance().loadImage(bookShelfInfoBean.bimageurl, coverView)

        contentView = ImageView(context)
        // A blank page the size of the cover, filled with the reading background colour, which
        // scales up beneath the opening cover.
        val bitmap = Bitmap.createBitmap(
            bookShelfItemIv.measuredWidth, bookShelfItemIv.measuredHeight,
            Bitmap.Config.RGB_565
        )
        bitmap.eraseColor(resources.getColor(mPageStyle.bgColor))
        contentView.setImageBitmap(bitmap)

        val params = AbsoluteLayout.LayoutParams(bookShelfItemIv.layoutParams)
        params.x = itemLocation[0]
        params.y = itemLocation[1]
        wmRootView.addView(contentView, params)
        wmRootView.addView(coverView, params)

        // Must run after bookShelfItemIv and itemLocation are set, because the scale and pivot
        // come from them.
        initAnimations()

        // 不需要反转
        if (contentAnimation.isReverse) {
            contentAnimation.toggleReverse()
        }
        if (coverAnimation.isReverse) {
            coverAnimation.toggleReverse()
        }
        coverView.clearAnimation()
        coverView.startAnimation(coverAnimation)

        contentView.clearAnimation()
        contentView.startAnimation(contentAnimation)
    }
}
