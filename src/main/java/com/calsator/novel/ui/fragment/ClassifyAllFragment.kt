/*
 * A two-pane book category browser: a left list of three channel headers and a right six-column
 * grid of categories grouped under title rows. Data arrives from controller.getBookTypes() through
 * onHttpSuccess with code 20114, or from BookClassifyAllListDao when offline or when the request
 * fails. showClassifyData flattens the beans into one list and records in countLists the grid
 * index where each channel section starts. Header clicks jump the grid to those offsets, and grid
 * scrolling maps the visible item's corrId back to a selected header. onCreateView must run
 * initViews before initListeners, because the listeners use the adapters created there.
 */
package com.calsator.novel.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.novel.api.BookController
import app.util.ActivityNavigator
import app.util.LogUtils
import app.util.NetworkUtils
import app.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calsator.novel.R
import com.calsator.novel.base.BaseFragment
import com.calsator.novel.dao.BookClassifyAllListDao
import com.calsator.novel.databinding.FragmentClassifyAllBinding
import com.calsator.novel.enumtype.ChannelNameEnum
import com.calsator.novel.model.bean.ClassifyInfoEntity
import com.calsator.novel.model.bean.ClassifyManBean
import com.calsator.novel.ui.adapter.ClassifyAllAdapter
import com.calsator.novel.ui.adapter.ClassifyCategoryNameAdapter
import com.calsator.novel.ui.widget.TopSmoothScroller
import com.calsator.novel.ui.widget.recyclerview.ClassifyItemDecoration
import com.calsator.novel.utils.ext.clickEnable
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 *全部分类
 */
class ClassifyAllFragment : BaseFragment() {
	/**
	 * Header adapter. Its positions 0..2 equal the corrId values, so a corrId can be passed
	 * straight to setSelectedPosition.
	 */
	private lateinit var categoryAdapter: ClassifyCategoryNameAdapter
	private lateinit var allAdapter: ClassifyAllAdapter
	private lateinit var topSmoothScroller: TopSmoothScroller
	private lateinit var categoryNameLists: List<ClassifyInfoEntity>
	/**
	 * Set when a header click starts an animated scroll to the last section. The grid scroll
	 * listener clears it once section 2 is reached.
	 */
	private var smoothScrolling = false
	/**
	 * Lets onHiddenChanged skip reloads that happen before the binding exists.
	 */
	private var viewCreated: Boolean = false
	/**
	 * Grid start index of each section, rebuilt by every showClassifyData call. It stays
	 * uninitialized until data is first shown, which the header click handler checks for.
	 */
	private lateinit var countLists: ArrayList<Int>
	private var cachedViews: HashMap<*, *>? = null
	private lateinit var binding: FragmentClassifyAllBinding
	/**
	 * Created lazily on first use with the fragment's observerId, so the results come back through
	 * onHttpSuccess and onHttpException.
	 */
	val controller: BookController by lazy { BookController(observerId) }

	/**
	 * Builds a section title row. Its corrId ties it to its header, so scrolling onto a title
	 * still selects the right channel.
	 */
	private fun createCategoryEntity(field: String, corrId: Int): ClassifyInfoEntity {
		val entity = ClassifyInfoEntity()
		entity.currType = ClassifyInfoEntity.CLASSIFY_TYPE_TITLE
		entity.title = field
		entity.corrId = corrId
		entity.currentTypeTotalItemCounts = 1
		return entity
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_classify_all,
			container,
			false
		)
		viewCreated = true
		// Detaches the inflated root from any parent it already has, so returning it cannot fail
		// because the view already has a parent.
		val parent = binding.root.parent
		if (parent is ViewGroup) {
			parent.removeView(binding.root)
		}
		initViews()
		initListeners()
		return binding.root
	}

	private fun initListeners() {
		//禁用加载更多功能
		binding.refreshLayout.setEnableLoadMore(false)
		//设置是否启用下拉刷新功能
		binding.refreshLayout.setEnableRefresh(true)
		//设置下拉刷新监听器
		binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
			override fun onRefresh(refreshLayout: RefreshLayout) {
				//刷新
				loadClassifyData()
				// Ends the refresh animation after 2000 ms, whether or not the request has
				// finished.
				binding.refreshLayout.finishRefresh(2000)
			}

			override fun onLoadMore(refreshLayout: RefreshLayout) {

			}
		})

		allAdapter.bindToRecyclerView(binding.fragmentClassifyAllRv)

		//监听滚动事件
		binding.fragmentClassifyAllRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				val manager = recyclerView.layoutManager as GridLayoutManager
				// Reads the item after the first visible one. For example, when the "男生分类" title
				// at index 0 is on top, index 1 decides the selection. When that index is past the
				// end, the item before it is used.
				val firstViewPos = manager.findFirstVisibleItemPosition() + 1
				val size = allAdapter.data.size
				val info = if (size > firstViewPos) {
					allAdapter.data[firstViewPos] as ClassifyInfoEntity
				} else {
					allAdapter.data[firstViewPos - 1] as ClassifyInfoEntity
				}
				// 找不到对应分类时选中第一个
				var nextCategoryId = 0
				for (i in categoryNameLists.indices) {
					if (categoryNameLists[i].corrId == info.corrId) {
						nextCategoryId = categoryNameLists[i].corrId
						break
					}
				}
				categoryAdapter.setSelectedPosition(nextCategoryId)
				binding.fragmentClassifyCategoryNameRv.smoothScrollToPosition(nextCategoryId)
				// While an animated scroll toward the last section is running and the sync reaches
				// channel 2, the grid is snapped to countLists[2] with offset 0 and the flag is
				// cleared.
				if (smoothScrolling && 2 == nextCategoryId) {
					val position = countLists[nextCategoryId]
					manager.scrollToPositionWithOffset(position, 0)
					smoothScrolling = false
				} else {
					super.onScrolled(recyclerView, dx, dy)
				}
			}
		})

		categoryAdapter.onItemClickListener =
			BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
				if (!this::countLists.isInitialized || position >= this.countLists.size) {
					return@OnItemClickListener
				}
				categoryAdapter.setSelectedPosition(position)
				val manager = binding.fragmentClassifyAllRv.layoutManager as GridLayoutManager
				val scrollCount = countLists[position]
				// Only the last header scrolls with TopSmoothScroller animation; the others jump
				// at once. While an animation is still running, every click jumps directly
				// instead.
				if (!smoothScrolling) {
					if (position == countLists.size - 1) {
						topSmoothScroller.targetPosition = scrollCount
						manager.startSmoothScroll(topSmoothScroller)
						smoothScrolling = true
					} else {
						manager.scrollToPositionWithOffset(scrollCount, 0)
					}
				} else {
					manager.scrollToPositionWithOffset(scrollCount, 0)
				}
			}

		allAdapter.setOnItemClickListener { adapter, view, position ->
			val info: ClassifyInfoEntity = adapter!!.getItem(position) as ClassifyInfoEntity? ?: return@setOnItemClickListener
			// Drops the click when view.clickEnable is false.
			if (!view.clickEnable) {
				return@setOnItemClickListener
			}
			var curr: ClassifyManBean? = null
			when (info.currType) {
				ClassifyInfoEntity.CLASSIFY_TYPE_MAN -> {
					curr = info.manClassifyInfo
				}
				ClassifyInfoEntity.CLASSIFY_TYPE_WOMAN -> {
					curr = info.womanClassifyInfo
				}
				ClassifyInfoEntity.CLASSIFY_TYPE_PUBLISH -> {
					curr = info.publishClassifyInfo
				}
			}
			if (curr != null) {
				ActivityNavigator.openClassifyDetail(context, curr)
			}
		}
	}

	private fun initViews() {
		topSmoothScroller = TopSmoothScroller(activity)
		categoryNameLists = createCategoryNameList()
		categoryAdapter = ClassifyCategoryNameAdapter(R.layout.item_category_name, categoryNameLists)
		binding.fragmentClassifyCategoryNameRv.layoutManager = LinearLayoutManager(activity)
		binding.fragmentClassifyCategoryNameRv.adapter = categoryAdapter
		allAdapter = ClassifyAllAdapter(null)
		// Six spans per row; the grid uses GridLayoutManager, which the scroll listener casts its
		// layoutManager to.
		binding.fragmentClassifyAllRv.layoutManager = GridLayoutManager(activity, 6)
		// Adds the spacing decoration only when none is present, so decorations do not stack.
		if (binding.fragmentClassifyAllRv.itemDecorationCount <= 0) {
			binding.fragmentClassifyAllRv.addItemDecoration(ClassifyItemDecoration(ScreenUtils.dp2px(8f).toInt(), ScreenUtils.dp2px(16f).toInt(), ScreenUtils.dp2px(16f).toInt(),false))
		}
		binding.fragmentClassifyAllRv.isNestedScrollingEnabled = true
		binding.fragmentClassifyAllRv.adapter = allAdapter
	}

	/**
	 * Header rows in fixed order. corrId equals the list index, which the scroll sync and click
	 * handling rely on.
	 */
	private fun createCategoryNameList(): List<ClassifyInfoEntity> {
		val lists = ArrayList<ClassifyInfoEntity>()
		var entity = ClassifyInfoEntity()
		entity.title = "男生"
		entity.currType = ClassifyInfoEntity.CLASSIFY_TYPE_TITLE
		entity.corrId = 0
		lists.add(entity)
		entity = ClassifyInfoEntity()
		entity.title = "女生"
		entity.currType = ClassifyInfoEntity.CLASSIFY_TYPE_TITLE
		entity.corrId = 1
		lists.add(entity)
		entity = ClassifyInfoEntity()
		entity.title = "出版"
		entity.currType = ClassifyInfoEntity.CLASSIFY_TYPE_TITLE
		entity.corrId = 2
		lists.add(entity)
		return lists
	}

	/**
	 * 获取全部分类
	 */
	fun loadClassifyData() {
		// Shows the loading state before every attempt. With no network, a toast is shown and
		// cached data is used instead of calling the server.
		binding.loadTip.showLoading()
		if (!NetworkUtils.isNetworkAvailable()) {
			showToast(resources.getString(R.string.comm_network_unstable))
			loadFromCache()
			return
		}
		controller.getBookTypes()
	}

	private fun loadFromCache() {
		val lists = BookClassifyAllListDao.instance.getBeanLists()
		// An empty or missing cache leaves the empty state showing and hides the grid.
		if (lists!=null && lists.isNotEmpty()) {
			showClassifyData(lists)
		}else{
			binding.loadTip.showEmpty()
			binding.fragmentClassifyAllRv.visibility = View.GONE
		}
	}

	fun showClassifyData(lists:  List<ClassifyManBean>?) {
		// Null or empty input shows the empty state and hides the whole content view.
		if (lists==null || lists.isEmpty()) {
			binding.loadTip.showEmpty()
			binding.contentView.visibility = View.GONE
			return
		}
		// Example: with 3 man, 2 woman and 4 publish beans, the rows are: title 0, man 1–3, title
		// 4, woman 5–6, title 7, publish 8–11. This gives countLists = [0, 4, 7]. Beans whose
		// channelName matches none of the three codes are left out.
		countLists = ArrayList()
		countLists.add(0)
		val datas = ArrayList<ClassifyInfoEntity>()
		var entity = createCategoryEntity("男生分类", 0)
		datas.add(entity)
		val manLists = ArrayList<ClassifyManBean>()
		val womanLists = ArrayList<ClassifyManBean>()
		val publishList = ArrayList<ClassifyManBean>()
		for (info in lists) {
			val channelName = info.channelName
			when (channelName) {
				ChannelNameEnum.MAN.getCode() -> {
					manLists.add(info)
				}
				ChannelNameEnum.WOMAN.getCode() -> {
					womanLists.add(info)
				}
				ChannelNameEnum.PUBLISH.getCode() -> {
					publishList.add(info)
				}
			}
		}
		// Equal to the list size; every row in a section stores it along with its own listIndex.
		var itemCount = manLists.indices.count()
		for ( (index, man) in manLists.withIndex()) {
			entity = ClassifyInfoEntity()
			entity.currType = ClassifyInfoEntity.CLASSIFY_TYPE_MAN
			entity.manClassifyInfo = man
			entity.listIndex = index
			entity.currentTypeTotalItemCounts = itemCount
			entity.corrId = 0
			datas.add(entity)
		}

		// Recorded before the title row is added, so the offset points at the title rather than
		// its first item.
		countLists.add(datas.size) // 放在添加女生item之前
		entity = createCategoryEntity("女生分类", 1)
		datas.add(entity)
		itemCount = womanLists.indices.count()
		for ( (index, woman) in womanLists.withIndex()) {
			entity = ClassifyInfoEntity()
			entity.currType = ClassifyInfoEntity.CLASSIFY_TYPE_WOMAN
			entity.womanClassifyInfo = woman
			entity.listIndex = index
			entity.currentTypeTotalItemCounts = itemCount
			entity.corrId = 1
			datas.add(entity)
		}

		countLists.add(datas.size) // 放在添加出版item之前
		entity = createCategoryEntity("出版分类", 2)
		datas.add(entity)
		itemCount = publishList.indices.count()

		for ((index, publish) in publishList.withIndex()) {
			entity = ClassifyInfoEntity()
			entity.currType = ClassifyInfoEntity.CLASSIFY_TYPE_PUBLISH
			entity.publishClassifyInfo = publish
			entity.listIndex = index
			entity.currentTypeTotalItemCounts = itemCount
			entity.corrId = 2
			datas.add(entity)
		}
		// Replaces the whole grid contents with the newly built list on every call.
		allAdapter.replaceData(datas)
		binding.loadTip.hide()
		binding.contentView.visibility = View.VISIBLE
		binding.fragmentClassifyAllRv.visibility = View.VISIBLE
	}

	/**
	 * Showing a hidden fragment reloads data. A change before the view exists is ignored.
	 */
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		if (!viewCreated) {
			return
		}
		if (!hidden && isAdded) {
			LogUtils.debugTag(className, "onHiddenChanged------------------------------------------------------")
			loadClassifyData()
		}
	}

	/**
	 * Every resume while visible and attached also reloads, so the data is fetched again each time
	 * the fragment comes back.
	 */
	override fun onResume() {
		super.onResume()
		if (!isHidden && isAdded) {
			LogUtils.debugTag(className, "onResume------------------------------------------------------")
			loadClassifyData()
		}
	}

	override fun onHttpSuccess(code: Int, o: Any?) {
		super.onHttpSuccess(code, o)
		when (code) {
			// Result of getBookTypes. A non-list payload keeps the current grid if it has items;
			// otherwise the empty state is shown.
			20114 -> {
				if (o !is ArrayList<*>) {
					if (allAdapter.itemCount <= 0) {
						binding.loadTip.showEmpty()
						binding.contentView.visibility = View.GONE
					} else {
						binding.loadTip.hide()
					}
					return
				}
				val list = o as? List<ClassifyManBean>
				if (list != null) {
					// Saved to the cache before display, so later offline loads and error
					// fallbacks use the latest server list.
					BookClassifyAllListDao.instance.saveBeanLists(list)
					showClassifyData(list)
				}
			}
		}
	}

	override fun onHttpException(
		errorCode: Int,
		subCode: Int,
		message: String?,
		data: String?
	): Boolean {
		// The base class handles the error first; if it reports the error as handled, this method
		// returns true at once.
		if (super.onHttpException(errorCode, subCode, message, data)) {
			return true
		}
		when(errorCode) {
			20114 -> {
				// For a failed 20114 request with an empty grid, cached data is shown when there
				// is some; otherwise the error state is shown. When items are already shown, the
				// loading tip is only hidden.
				if (allAdapter.itemCount<=0) {
					val lists = BookClassifyAllListDao.instance.getBeanLists()
					if (lists!=null && lists.isNotEmpty()) {
						showClassifyData(lists)
						return false
					}
					binding.loadTip.showError()
					binding.contentView.visibility = View.GONE
				} else {
					binding.loadTip.hide()
				}
			}
		}
		return false
	}

	/**
	 * Empties cachedViews if the map exists; this is called when the view is destroyed.
	 */
	fun clearCachedViews() {
		if (null != cachedViews) {
			cachedViews!!.clear()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearCachedViews()
	}
}
