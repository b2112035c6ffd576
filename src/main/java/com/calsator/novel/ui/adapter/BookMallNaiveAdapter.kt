/*
 * Feeds a RecyclerView of book-mall rows from a list of BookMallListEntity. Each row's view type
 * comes from the entity's currType, unless its position is in the ad position list.
 * onCreateViewHolder inflates a holder class for each type, and the four single-book types share
 * CommonViewHolder; onBindViewHolder then fills that holder from the matching bean on the entity.
 * Title and tab rows open other screens through ActivityNavigator directly, while book rows report
 * taps to the ItemClickListener. Ad rows load a remote image into a parallax view, which is shown
 * on success and hidden on failure.
 */
package com.calsator.novel.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoadTarget
import app.util.ActivityNavigator
import app.util.LogUtils
import com.calsator.imgloaderlib.ImageLoaderFactory
import com.calsator.novel.R
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.parallaxiv.RvParallaxImageView
import com.calsator.novel.ui.widget.EllipsizingTextView
import com.calsator.novel.utils.ext.clickEnable

/**
 * adPos holds adapter positions, not extra rows: an ad position still has an entry in datas,
 * because getItemCount counts only datas and onBindViewHolder reads datas[position] before
 * checking for ads.
 */
class BookMallNaiveAdapter(private val targetRecyclerView: RecyclerView,private val context: Context, private var datas: List<BookMallListEntity>,private var adPos:List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setItemClickListener is called; until then, taps on book rows do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    /**
     * View-type codes compared with BookMallListEntity.currType; TYPE_UNIFAIR_AD is also returned
     * by getItemViewType for any position listed in adPos.
     */
    private val TYPE_TITLE = 1
    private val TYPE_TAB = 2
    private val TYPE_WEEKLY_FREE = 3
    private val TYPE_WEEK_NEW_BOOK = 4
    private val TYPE_WEEKLY_HOT = 5
    private val TYPE_WEEKLY_PUBLICATION = 6
    private val TYPE_BOY_GIRL = 7
    private val TYPE_UNIFAIR_AD = 8

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = itemView.findViewById<TextView>(2131296650)!!
        val moreTv: TextView = itemView.findViewById<TextView>(2131296647)!!
    }

    /**
     * The three tab entry points, each wired to a different screen in onBindViewHolder.
     */
    class MiddleTabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemBook: LinearLayout = itemView.findViewById<LinearLayout>(R.id.item_book)!!
        val itemSort: LinearLayout = itemView.findViewById<LinearLayout>(R.id.item_sort)!!
        val itemBookList: LinearLayout = itemView.findViewById<LinearLayout>(R.id.item_book_list)!!
    }

    /**
     * Shared by the four single-book types; manLayout is the tap target forwarded to
     * ItemClickListener.
     */
    class CommonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_pic)!!
        val titleTv: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        val manLayout: LinearLayout = itemView.findViewById<LinearLayout>(2131296422)!!
    }

    /**
     * Row for TYPE_BOY_GIRL, which adds a description and a nested horizontal RecyclerView of
     * keyword tags.
     */
    class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_pic)!!
        val titleTv: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        val descTv: EllipsizingTextView = itemView.findViewById<EllipsizingTextView>(R.id.tv_desc)!!
        val itemRecycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.item_recycler)!!
        val manLayout: LinearLayout = itemView.findViewById<LinearLayout>(2131296422)!!
    }

    class ImageViewViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val parallaxImageView: RvParallaxImageView = itemView.findViewById<RvParallaxImageView>(R.id.parallaxImageView)!!
    }

    /**
     * Returns the type stored on the entity at position. An empty list or position -1 falls back
     * to TYPE_TITLE instead of indexing, and -1 also logs a debug line. Any other out-of-range
     * position throws from the list lookup.
     */
    fun getDefaultItemViewType(position: Int): Int {
        return if (datas.isNotEmpty()) {
            if (position == -1) {
                LogUtils.debugTag("BookMallNaiveAdapter", "getDefaultItemViewType position == -1!")
                TYPE_TITLE
            } else {
                datas[position].currType
            }
        } else {
            TYPE_TITLE
        }
    }

    /**
     * Replaces the ad positions without notifying the RecyclerView, so rows already bound keep
     * their type until the caller triggers a refresh.
     */
    fun setAdPositions(pos:List<Int>){
        adPos = pos
    }

    /**
     * Indexes datas directly, so an out-of-range position throws.
     */
    fun getItem(position: Int): BookMallListEntity {
        return datas[position]
    }

    /**
     * Always equals datas.size, including 0 for an empty list, so ad positions never add rows.
     */
    override fun getItemCount(): Int {
        return if (datas.isNotEmpty()) {
            datas.size
        } else {
            0
        }
    }

    /**
     * Ad positions override the data's own type. For example, with adPos [3], position 3 is
     * TYPE_UNIFAIR_AD whatever datas[3].currType holds, and every other position uses
     * getDefaultItemViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if(adPos.isNotEmpty() && adPos.contains(position)){
            TYPE_UNIFAIR_AD
        }else{
            getDefaultItemViewType(position)
        }
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * Receives the adapter currently set on targetRecyclerView, that RecyclerView's root view and
     * the bound position.
     */
    interface ItemClickListener {
        fun onItemClick(adapter: BookMallNaiveAdapter, view:View, position: Int)
    }

    /**
     * Repeats the adPos check and the getItemViewType lookup that chose the holder in
     * onCreateViewHolder, so each cast below matches the holder created for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (datas.isEmpty()) {
            return
        }
        // Read before the ad check, so datas needs an entry for every ad position as well.
        val entity = datas[position]
        if(adPos.isNotEmpty() && adPos.contains(position)){
            val imageViewViewHolder = holder as ImageViewViewHolder
            imageViewViewHolder.parallaxImageView.apply {
                // Passes the host RecyclerView to the parallax view before loading starts.
                setRecyclerView(targetRecyclerView)
                // Every ad row requests the same fixed image. Visibility is set only in the
                // callbacks: VISIBLE on success, GONE on failure, so a failed ad takes no space.
                load(ImageLoadTarget(context, "http://images.example:8000/static/img/1.jpg"), object : RvParallaxImageView.ParallaxListener {
                    override fun onLoadSuccess(resource: Bitmap?, originWidth: Int, originHeight: Int) {
                        visibility=View.VISIBLE
                    }
                    override fun onLoadFailed(errorCode: Int) {
                        visibility=View.GONE
                    }
                })
            }
            // Skips the type switch, whose else branch would throw for TYPE_UNIFAIR_AD.
            return
        }
        when (getItemViewType(position)) {
            TYPE_TITLE -> {
                val titleViewHolder = holder as TitleViewHolder
                titleViewHolder.titleTv.text = entity.title
                // The more link opens a list for this entity's type and channelName.
                titleViewHolder.moreTv.setOnClickListener {
                    // Taps are ignored while the view's clickEnable is false; the same guard wraps
                    // each tab button.
                    if(!it.clickEnable){return@setOnClickListener}
                    //更多
                    ActivityNavigator.openBookLookMore(context, entity.type, entity.channelName)
                }
            }
            // Listeners are set again on every bind, replacing those from the holder's previous
            // row.
            TYPE_TAB -> {
                val tabViewHolder = holder as MiddleTabViewHolder
                tabViewHolder.itemBook.setOnClickListener {
                    if(!it.clickEnable){return@setOnClickListener}
                    ActivityNavigator.openBookFinish(context)
                }
                tabViewHolder.itemSort.setOnClickListener {
                    if(!it.clickEnable){return@setOnClickListener}
                    //排行
                    ActivityNavigator.openBookRank(context)

                }
                tabViewHolder.itemBookList.setOnClickListener {
                    if(!it.clickEnable){return@setOnClickListener}
                    //书单
                    ActivityNavigator.openBookList(context)

                }
            }
            TYPE_WEEKLY_FREE -> {
                val weeklyTopBean = entity.weeklyTopBean
                // If weeklyTopBean is null nothing is bound, so a recycled holder keeps the cover,
                // title and listener from its previous bind; the other book types below behave the
                // same way.
                if (weeklyTopBean != null) {
                    val commonViewHolder = holder as CommonViewHolder
                    //封面
                    ImageLoaderFactory.getInstance().loadImage(
                        weeklyTopBean.coverImageUrl,
                        commonViewHolder.coverImage
                    )
                    //书名
                    commonViewHolder.titleTv.text = weeklyTopBean.bookName
                    commonViewHolder.manLayout.setOnClickListener {
                        if (itemClickListener != null) {
                            // position is captured when the row is bound, and the listener reports
                            // that captured value. The adapter argument is whatever adapter
                            // targetRecyclerView holds, cast to this class.
                            itemClickListener!!.onItemClick(targetRecyclerView.adapter as BookMallNaiveAdapter, targetRecyclerView.rootView, position)
                        }
                    }
                }
            }
            // Same layout and binding as TYPE_WEEKLY_FREE, but the data comes from recommendBean.
            TYPE_WEEK_NEW_BOOK -> {
                val recommendBean = entity.recommendBean
                if (recommendBean != null) {
                    val commonViewHolder = holder as CommonViewHolder
                    //封面
                    ImageLoaderFactory.getInstance().loadImage(
                        recommendBean.coverImageUrl,
                        commonViewHolder.coverImage
                    )
                    //书名
                    commonViewHolder.titleTv.text = recommendBean.bookName
                    commonViewHolder.manLayout.setOnClickListener {
                        if (itemClickListener != null) {
                            itemClickListener!!.onItemClick(
                                targetRecyclerView.adapter as BookMallNaiveAdapter,
                            targetRecyclerView.rootView, position)
                        }
                    }
                }
            }
            // Binds from weeklyNewBookBean.
            TYPE_WEEKLY_HOT -> {

                val weeklyNewBookBean = entity.weeklyNewBookBean
                if (weeklyNewBookBean != null) {
                    val commonViewHolder = holder as CommonViewHolder
                    //封面
                    ImageLoaderFactory.getInstance().loadImage(
                        weeklyNewBookBean.coverImageUrl,
                        commonViewHolder.coverImage
                    )
                    //书名
                    commonViewHolder.titleTv.text = weeklyNewBookBean.bookName
                    commonViewHolder.manLayout.setOnClickListener {
                        if (itemClickListener != null) {
                            itemClickListener!!.onItemClick(targetRecyclerView.adapter as BookMallNaiveAdapter,
                                targetRecyclerView.rootView, position)
                        }
                    }
                }
            }
            // Binds from publicationBean.
            TYPE_WEEKLY_PUBLICATION -> {

                val publicationBean = entity.publicationBean
                if (publicationBean != null) {
                    val commonViewHolder = holder as CommonViewHolder
                    //封面
                    ImageLoaderFactory.getInstance().loadImage(
                        publicationBean.coverImageUrl,
                        commonViewHolder.coverImage
                    )
                    //书名
                    commonViewHolder.titleTv.text = publicationBean.bookName
                    commonViewHolder.manLayout.setOnClickListener {
                        if (itemClickListener != null) {
                            itemClickListener!!.onItemClick(
                                targetRecyclerView.adapter as BookMallNaiveAdapter,
                            targetRecyclerView.rootView, position )
                        }
                    }
                }
            }
            // Binds cover and title like the other book rows, plus the introduction capped at
            // three lines and a strip of keyword tags.
            TYPE_BOY_GIRL -> {
                val boyGirlSelectionBean = entity.boyGirlSelectionBean
                if (boyGirlSelectionBean != null) {
                    val listViewHolder = holder as ListViewHolder
                    //封面
                    ImageLoaderFactory.getInstance().loadImage(
                        boyGirlSelectionBean.coverImageUrl,
                        listViewHolder.coverImage
                    )
                    //书名
                    listViewHolder.titleTv.text = boyGirlSelectionBean.bookName
                    //描述
                    listViewHolder.descTv.maxLines = 3
                    // maxLines is set before the text so the EllipsizingTextView lays out the
                    // introduction with the three-line limit.
                    listViewHolder.descTv.text = boyGirlSelectionBean.introduction
                    //标签
                    if (!TextUtils.isEmpty(boyGirlSelectionBean.keyWord)) {
                        // split returns at least one element. For example, "a,b" gives tags a and
                        // b, "a" gives just a, and "a," gives a plus an empty tag.
                        val keyWords = boyGirlSelectionBean.keyWord!!.split(",").toTypedArray()

                        if (keyWords.isNotEmpty()) {
                            val adapter = BookMallManItemAdapter(mutableListOf(*keyWords))
                            // A new layout manager and tag adapter are created on every bind. If
                            // keyWord is empty, the tag list is cleared.
                            listViewHolder.itemRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            listViewHolder.itemRecycler.adapter = adapter
                            listViewHolder.itemRecycler.isNestedScrollingEnabled = false
                        }
                    } else {
                        // Only the nested adapter is removed; any layout manager set by an earlier
                        // bind stays on the view.
                        listViewHolder.itemRecycler.adapter = null
                    }
                    //item点击
                    listViewHolder.manLayout.setOnClickListener {
                        if (itemClickListener != null) {
                            itemClickListener!!.onItemClick(targetRecyclerView.adapter as BookMallNaiveAdapter,
                                targetRecyclerView.rootView, position)

                        }
                    }
                }
            }
            else -> {
                // Reached for any type outside 1 to 7 here, including a currType equal to
                // TYPE_UNIFAIR_AD at a position that is not in adPos.
                throw java.lang.IllegalArgumentException("not such viewType")
            }
        }
    }

    /**
     * The four single-book types share one layout and CommonViewHolder, and every other type has
     * its own layout. Each view is inflated with attachToRoot false, because RecyclerView attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            TYPE_TITLE -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(2131492987, parent, false)
                return TitleViewHolder(view)
            }

            TYPE_TAB -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(2131492986, parent, false)
                return MiddleTabViewHolder(view)
            }
            TYPE_WEEKLY_FREE, TYPE_WEEK_NEW_BOOK, TYPE_WEEKLY_HOT, TYPE_WEEKLY_PUBLICATION -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(2131492929, parent, false)
                return CommonViewHolder(view)
            }
            TYPE_BOY_GIRL -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(2131492930, parent, false)
                return ListViewHolder(view)
            }
            // The ad row holds only the parallax image view bound in onBindViewHolder.
            TYPE_UNIFAIR_AD->{
                view = LayoutInflater.from(parent.context)
                    .inflate(2131493047, parent, false)

                return ImageViewViewHolder(view)
            }
            else -> {
                // Unknown types fail here, before any bind happens.
                throw IllegalArgumentException("not such viewType!")
            }
        }
    }
}
