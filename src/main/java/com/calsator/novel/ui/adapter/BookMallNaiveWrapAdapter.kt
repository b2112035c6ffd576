/*
 * Feeds the book mall list. Each position gets a view type, taken from the entity's current type
 * unless the position is in the positions list, in which case it becomes the parallax ad type;
 * onCreateViewHolder inflates a matching holder for that type. onBindViewHolder repeats the same
 * positions check first, so ad rows ignore their entity and load one fixed image into a parallax
 * view tied to the outer RecyclerView. Other rows either fill a cover, title and keyword chips
 * from one of the entity's sub-beans, or wire navigation clicks. setPositions only replaces the
 * list, so it takes effect at the next type lookup or bind.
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
import com.calsator.novel.R
import com.calsator.novel.model.bean.BookMallListEntity
import com.calsator.novel.parallaxiv.RvParallaxImageView
import com.calsator.novel.ui.widget.EllipsizingTextView
import com.calsator.novel.utils.ext.clickEnable
import com.calsator.imgloaderlib.ImageLoaderFactory

/**
 * 书城列表适配器
 **/
class BookMallNaiveWrapAdapter(
    private val recyclerView: RecyclerView,
    private val context: Context,
    private var entities: List<BookMallListEntity>,
    private var positions: List<Int>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // positions 中的位置显示视差图片 (viewType 8)
    override fun getItemViewType(position: Int): Int {
        // Ad positions win over the entity type: with positions [3], row 3 reports
        // BOOKMALL_TYPE_AD even if its entity is a title. A null or empty list leaves every row to
        // getItemType.
        if (positions != null && positions!!.isNotEmpty()) {
            if (positions!!.contains(position)) return BookMallListEntity.BOOKMALL_TYPE_AD
        }
        return getItemType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type getItemViewType can return needs a branch here, because any other value
        // throws. A new entity type must therefore be added both here and in onBindViewHolder.
        return when (viewType) {
            BookMallListEntity.BOOKMALL_TYPE_TITLE -> TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(2131492987, parent, false)
            )
            BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB -> MiddleTabViewHolder(
                LayoutInflater.from(parent.context).inflate(2131492986, parent, false)
            )
            // Weekly top, recommended, new book and publication rows share one layout and
            // CommonViewHolder; only the bean read at bind time differs.
            BookMallListEntity.BOOKMALL_TYPE_WEEKLY_TOP -> CommonViewHolder(
                LayoutInflater.from(parent.context).inflate(2131492929, parent, false)
            )
            BookMallListEntity.BOOKMALL_TYPE_RECOMMENDED -> CommonViewHolder(
                LayoutInflater.from(parent.context).inflate(2131492929, parent, false)
            )
            BookMallListEntity.BOOKMALL_TYPE_WEEKLY_NEW_BOOK -> CommonViewHolder(
                LayoutInflater.from(parent.context).inflate(2131492929, parent, false)
            )
            BookMallListEntity.BOOKMALL_TYPE_PUBLICATION -> CommonViewHolder(
                LayoutInflater.from(parent.context).inflate(2131492929, parent, false)
            )
            // Boy/girl selection rows use a larger layout that adds a description and a nested
            // keyword list.
            BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION -> ListViewHolder(
                LayoutInflater.from(parent.context).inflate(2131492930, parent, false)
            )
            // Ad rows get the parallax holder, and onBindViewHolder casts to it for every position
            // in positions.
            BookMallListEntity.BOOKMALL_TYPE_AD -> ImageViewViewHolder(
                LayoutInflater.from(parent.context).inflate(2131493047, parent, false)
            )
            else -> throw IllegalArgumentException("not such viewType!")
        }
    }

    /**
     * The row count always equals the entity count, so ad positions take the place of entity rows
     * rather than adding new ones.
     */
    override fun getItemCount() = if (entities.isEmpty()) 0 else entities.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (entities.isEmpty()) return

        // The entity is read before the ad check, so position must be a valid index into entities
        // even for ad rows.
        val entity = entities[position]

        if (positions != null && positions!!.isNotEmpty()) {
            // This check must match the one in getItemViewType exactly, or the cast below would
            // meet a holder of another type.
            if (positions!!.contains(position)) {
                val imageViewViewHolder = holder as ImageViewViewHolder
                // Visibility is reset on each bind because a recycled holder may have been hidden
                // by an earlier failed load.
                imageViewViewHolder.parallaxImage.visibility = View.VISIBLE
                imageViewViewHolder.parallaxImage.setRecyclerView(recyclerView)
                // Every ad row loads the same fixed image address, and the entity at this position
                // is not used.
                imageViewViewHolder.parallaxImage.load(ImageLoadTarget(imageViewViewHolder.parallaxImage.context,
                    "http://images.example:8000/static/img/1.jpg"), object : RvParallaxImageView.ParallaxListener {
                    override fun onLoadSuccess(bitmap: Bitmap?, parallaxDrawableWidth: Int, parallaxDrawableHeight: Int) {}
                    // A failed load hides the image view, so the row shows nothing until a later
                    // bind makes it visible again.
                    override fun onLoadFailed(errCode: Int) {
                        imageViewViewHolder.parallaxImage.visibility = View.GONE
                    }
                })
                // Returning here keeps the type switch below from running for ad rows.
                return
            }
        }

        // By this point the ad case has been handled, so this call yields the entity's own type.
        when (getItemViewType(position)) {
            BookMallListEntity.BOOKMALL_TYPE_TITLE -> {
                val thisHolder = (holder as TitleViewHolder)
                thisHolder.titleText.text = entity.title
                // A new listener is set on every bind and captures this row's entity, so a
                // recycled holder opens the page for its current entity rather than the previous
                // one.
                thisHolder.moreText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A null view or a false clickEnable makes the click do nothing; every
                        // listener in this adapter uses the same guard.
                        if (v == null || !v.clickEnable) return
                        // The more link passes the entity's type and channel name on to the opened
                        // page.
                        ActivityNavigator.openBookLookMore(context, entity.getType(), entity.channelName)
                    }
                })
            }
            BookMallListEntity.BOOKMALL_TYPE_MIDDLE_TAB -> {
                val thisHolder = (holder as MiddleTabViewHolder)
                // The middle tab row never reads its entity, because its three areas open fixed
                // pages that need only the context.
                thisHolder.bookLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (v == null || !v.clickEnable) return
                        // 完结
                        ActivityNavigator.openBookFinish(context)
                    }
                })
                thisHolder.sortLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (v == null || !v.clickEnable) return
                        ActivityNavigator.openBookRank(context)
                    }
                })
                thisHolder.bookListLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (v == null || !v.clickEnable) return
                        ActivityNavigator.openBookList(context)
                    }
                })
            }
            BookMallListEntity.BOOKMALL_TYPE_WEEKLY_TOP -> {
                // If the bean is null nothing is bound or cleared, so a recycled holder keeps the
                // cover and title from its previous row.
                val data = entity.weeklyTopBean
                data?.let {
                    val thisHolder = (holder as CommonViewHolder)
                    ImageLoaderFactory.getInstance().loadImage(data.coverImageUrl, thisHolder.coverView)
                    thisHolder.titleView.text = data.bookName
                }
            }
            // This is the same binding as weekly top, reading recommendBean instead; the new book
            // and publication branches follow the same pattern.
            BookMallListEntity.BOOKMALL_TYPE_RECOMMENDED -> {
                val data = entity.recommendBean
                data?.let {
                    val thisHolder = (holder as CommonViewHolder)
                    ImageLoaderFactory.getInstance().loadImage(data.coverImageUrl, thisHolder.coverView)
                    thisHolder.titleView.text = data.bookName
                }
            }
            BookMallListEntity.BOOKMALL_TYPE_WEEKLY_NEW_BOOK -> {
                val data = entity.weeklyNewBookBean
                data?.let {
                    val thisHolder = (holder as CommonViewHolder)
                    ImageLoaderFactory.getInstance().loadImage(data.coverImageUrl, thisHolder.coverView)
                    thisHolder.titleView.text = data.bookName
                }
            }
            BookMallListEntity.BOOKMALL_TYPE_PUBLICATION -> {
                val data = entity.publicationBean
                data?.let {
                    val thisHolder = (holder as CommonViewHolder)
                    ImageLoaderFactory.getInstance().loadImage(data.coverImageUrl, thisHolder.coverView)
                    thisHolder.titleView.text = data.bookName
                }
            }
            BookMallListEntity.BOOKMALL_TYPE_BOY_GIRL_SELECTION -> {
                val data = entity.boyGirlSelectionBean
                data?.let {
                    val thisHolder = (holder as ListViewHolder)
                    ImageLoaderFactory.getInstance().loadImage(data.coverImageUrl, thisHolder.coverView)

                    thisHolder.titleView.text = data.bookName
                    // maxLines is set on every bind, so the introduction is cut at three lines
                    // whatever the layout declares.
                    thisHolder.descView.maxLines = 3
                    thisHolder.descView.text = data.introduction

                    // keyWord is a comma-separated list; for example, "a,b,c" becomes three chips
                    // in a horizontal nested list.
                    if (!TextUtils.isEmpty(data.keyWord)) {
                        val keys = data.keyWord!!.split(",")
                        if (keys.isNotEmpty()) {
                            val mAdapter = BookMallManItemAdapter(keys)
                            thisHolder.recyclerView.layoutManager =
                                (LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                            thisHolder.recyclerView.adapter = mAdapter
                            thisHolder.recyclerView.isNestedScrollingEnabled = false
                        }
                    } else {
                        // Clearing the adapter keeps a recycled holder from showing the previous
                        // book's keywords.
                        thisHolder.recyclerView.adapter = null
                    }
                }
            }
            else -> throw IllegalArgumentException("not such viewType")
        }

    }

    /**
     * When there are no entities this falls back to the title type; otherwise position must be a
     * valid index.
     */
    private fun getItemType(position: Int) = if (entities.isNotEmpty()) entities[position].getCurrType() else BookMallListEntity.BOOKMALL_TYPE_TITLE

    //视差图片
    class ImageViewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! here, and in each holder below, turns a missing view into an exception when the
         * holder is created, not later at bind.
         */
        val parallaxImage: RvParallaxImageView = view.findViewById<RvParallaxImageView>(R.id.parallaxImageView)!!
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleText: TextView = view.findViewById<TextView>(2131296650)!!
        val moreText: TextView = view.findViewById<TextView>(2131296647)!!

    }

    class MiddleTabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bookLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_book)!!
        val sortLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_sort)!!
        val bookListLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_book_list)!!
    }

    /**
     * Shared by the four card types, this holder binds only a cover and a title.
     */
    class CommonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverView: ImageView = view.findViewById<ImageView>(R.id.iv_pic)!!
        val titleView: TextView = view.findViewById<TextView>(R.id.tv_title)!!
        val manLayout: LinearLayout = view.findViewById<LinearLayout>(2131296422)!!
    }

    class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverView: ImageView = view.findViewById<ImageView>(R.id.iv_pic)!!
        val titleView: TextView = view.findViewById<TextView>(R.id.tv_title)!!
        val descView: EllipsizingTextView = view.findViewById<EllipsizingTextView>(R.id.tv_desc)!!
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.item_recycler)!!
        val manLayout: LinearLayout = view.findViewById<LinearLayout>(2131296422)!!
    }

    /**
     * Returns the raw entity even at ad positions; position must be below getItemCount.
     */
    fun getItem(position: Int): BookMallListEntity {
        return entities[position]
    }

    /**
     * Only the field changes. Rows already on screen keep their type until the caller triggers a
     * refresh, such as notifyDataSetChanged.
     */
    fun setPositions(pos: List<Int>) {
        positions = pos
    }
}
