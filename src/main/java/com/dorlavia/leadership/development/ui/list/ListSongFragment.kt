/*
 * Shows one tab of lessons in a list with pull-to-refresh, a multi-select category filter and an
 * optional keyword. It reads Lesson and Review rows through DBFlow. loadReviewIds collects the ids
 * of favourite and read lessons, newest first, and showSongs turns those ids, or a name search,
 * into lessons. showSongs then filters them by category, hands them to the adapter and switches
 * the view between content and empty. Both run on resume and whenever the tab becomes visible; the
 * adapter exists only after onViewCreated, so earlier calls show nothing.
 */
package com.dorlavia.leadership.development.ui.list

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.injector.ClearFilterClickListener
import app.list.injector.LessonItemInjector
import app.list.injector.SongRefreshListener
import app.list.injector.SongSpinnerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.kennyc.view.MultiStateView
import com.marcinmoskala.activitystarter.argValue
import com.raizlabs.android.dbflow.sql.language.Select
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Category
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.data.model.Lesson_Table
import com.dorlavia.leadership.development.data.model.Review
import com.dorlavia.leadership.development.data.model.Review_Table
import com.dorlavia.leadership.development.ui.base.BaseFragment
import com.dorlavia.leadership.development.ui.tab.HomeAdapter
import kotlinx.android.synthetic.main.fragment_list_song.*
import net.idik.lib.slimadapter.SlimAdapter

class ListSongFragment : BaseFragment() {

    /**
     * Selects the query showSongs runs: IN_PROGRESS takes lessons not yet read, COMPLETED takes
     * read ones, LIKES takes favourites, and ALL runs a name search.
     */
    enum class LIST {
        IN_PROGRESS,
        COMPLETED,
        LIKES,
        ALL
    }

    val list by argValue<LIST>()
    val query by argValue<String?>()
    /**
     * Position of this tab in HomeAdapter.titles; a negative value leaves the tab title unchanged.
     */
    val index by argValue<Int>()

    /**
     * Null until loadReviewIds runs; while null, the lists built from them come out empty.
     */
    var favoriteIds: List<Long>? = null
    var readIds: List<Long>? = null

    var categoryNames: Array<String>? = null
    /**
     * Positions into categoryNames; null or empty means no category filter.
     */
    var selectedCategoryIndices: List<Int>? = null
    var adapter: SlimAdapter? = null

    var adView : AdView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_song
    }

    /**
     * In a pager, the tab reloads each time it is shown, so marks made on other tabs appear here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadReviewIds()
            showSongs(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded once per fragment; the spinner items and the selected indices both follow this
        // order.
        val categories = Select().from(Category::class.java).queryList()
        categoryNames = categories.map(Category::name).toTypedArray()
    }

    override fun onResume() {
        super.onResume()
        loadReviewIds()
        showSongs(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        this.swipe_refresh_layout.setColorSchemeColors(
                Color.parseColor("#FF9800"),
                Color.parseColor("#009925"),
                Color.parseColor("#3369E8"))

        this.swipe_refresh_layout.setOnRefreshListener(SongRefreshListener(this))

        // NOTE: put the category names to the spinner, also we need clear filter function
        if (query.isNullOrEmpty().not()) {
            tv_query.text = "Keyword: ${query}"
            tv_query.visibility = View.VISIBLE
        } else {
            tv_query.visibility = View.GONE
        }
        spinner.setItems(categoryNames)
        spinner.setOnSelectMultipleListener(SongSpinnerListener(this))
        tv_reset.setOnClickListener (ClearFilterClickListener(this))

        // NOTE: get ad
        if (adView == null) {
            // Built only while the field is null, so a recreated view keeps the ad already loaded.
            adView = AdView(requireContext())
            adView!!.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            adView?.loadAd(AdRequest.Builder().build())
        }

        recycler_view.setHasFixedSize(true)
        recycler_view.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Every row uses item_song and is bound by LessonItemInjector, which gets this fragment.
        adapter = SlimAdapter.create().registerDefault(R.layout.item_song, LessonItemInjector(this))
        recycler_view.adapter = adapter

        // NOTE: for reload when possible
        showSongs(list)
    }

    fun loadReviewIds() {

        // The false argument sorts descending, so the most recent mark comes first: favourites
        // marked at times 5 and 9 give the id marked at 9, then the one marked at 5.
        favoriteIds = Select(Review_Table.REVIEWABLE_ID)
                .from(Review::class.java)
                .where(Review_Table.REVIEWABLE_TYPE.eq(Lesson::class.java.simpleName))
                .and(Review_Table.IS_FAVORITE.eq(true))
                .orderBy(Review_Table.FAVORITE_AT, false)
                .queryList()
                .map(Review::reviewableId)


        readIds = Select(Review_Table.REVIEWABLE_ID)
                .from(Review::class.java)
                .where(Review_Table.REVIEWABLE_TYPE.eq(Lesson::class.java.simpleName))
                .and(Review_Table.IS_READ.eq(true))
                .orderBy(Review_Table.READ_AT, false)
                .queryList()
                .map(Review::reviewableId)


        // refresh list if can
        adapter?.notifyDataSetChanged()
    }


    // Keeps the order of the ids; an id without a lesson is left out
    private fun lessonsByIds(ids: List<Long>) : List<Lesson> {
        val lessons =
                Select().from(Lesson::class.java)
                        .where(Lesson_Table.ID.`in`(ids.toList()))
                    .queryList()

        // Each id is matched by a linear scan of the query result, so the list follows the order
        // of ids (newest first from loadReviewIds), not the database order; a missing lesson is
        // dropped, as a row cannot show it.
        return ids.mapNotNull { lesson -> lessons.firstOrNull { it.id == lesson } }
    }

    fun showSongs(list: LIST) {

        var lessons : List<Lesson> = let {
            when(list) {
                // Lessons whose id is not in readIds, with the highest POINT first. Lessons never
                // opened count here too: if readIds is [3, 7], every other lesson is listed.
                LIST.IN_PROGRESS -> readIds?.let {
                    Select().from(Lesson::class.java)
                            .where(Lesson_Table.ID.notIn(it.toList()))
                            .orderBy(Lesson_Table.POINT, false)
                            .queryList()
                } ?: listOf()

                // These go through lessonsByIds, so they keep the newest-first order of the ids
                // rather than POINT order.
                LIST.COMPLETED -> readIds?.let { lessonsByIds(it) } ?: listOf()
                LIST.LIKES -> favoriteIds?.let { lessonsByIds(it) } ?: listOf()
                // A null query matches every name, as an empty one does.
                LIST.ALL -> Select().from(Lesson::class.java)
                        .where(Lesson_Table.NAME.like("%${query.orEmpty()}%"))
                        .orderBy(Lesson_Table.POINT, false)
                        .queryList()
            }
        }


        // NOTE: apply group filter if any
        if (selectedCategoryIndices.orEmpty().isNotEmpty()) {
            // Lessons are kept if they belong to any selected category.
            lessons = lessons.filter { lesson ->
                selectedCategoryIndices.orEmpty().any {
                    // For example, with names [A, B, C] and selected indices [0, 2], a lesson
                    // stays if its categories contain A or C; when categoryNames is null the
                    // lookup is null and nothing matches.
                    lesson.categories.contains(categoryNames?.get(it))
                }
            }
        }


        // When the adapter is still null the list is dropped and size below becomes 0.
        adapter?.updateData(lessons)


        // The count comes from the adapter after updateData, so it counts the rows shown.
        val size = adapter?.itemCount ?: 0

        // NOTE: change view state
        if (size > 0) {
            multiStateView?.viewState = MultiStateView.VIEW_STATE_CONTENT
            if (index >= 0) {
                val title = "${getContext()?.getString(HomeAdapter.titles[index])}"
                // A title T with 4 rows becomes "T (4)".
                val titleWithCount = "$title (" + size + ")"
                // Reaches the TabLayout inside the fragment tagged HOME; if any link is missing,
                // the title is left as it was.
                parentFragmentManager.findFragmentByTag("HOME")?.view?.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(index)?.setText(titleWithCount)
            }
        } else {
            multiStateView?.viewState = MultiStateView.VIEW_STATE_EMPTY
        }


        // Stops the refresh indicator after every load, whether or not rows were found.
        swipe_refresh_layout?.setRefreshing(false)
    }
}
