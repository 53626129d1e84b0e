/*
 * Builds one DetailFragment tab for each article stored for a lesson.
 */
package com.dorlavia.leadership.development.ui.detail

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.raizlabs.android.dbflow.sql.language.SQLite.select
import com.dorlavia.leadership.development.data.model.Article
import com.dorlavia.leadership.development.data.model.Article_Table
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.ui.base.BaseFragment
import com.dorlavia.leadership.development.ui.base.BaseTabsAdapter

class DetailAdapter(context: Context, fm: FragmentManager, vararg args: Any) : BaseTabsAdapter(context, fm, *args) {

    /**
     * Titles are 1-based: position 0 is "Article 1".
     */
    override fun getPageTitle(position: Int): CharSequence =
            "Article ${position + 1}"

    override fun createFragments(vararg args: Any): Array<BaseFragment> {
        // args[0] must be the Lesson, and rows are matched on LESSON_ID. An empty result gives an
        // adapter with no pages, and pages follow the order the query returns.
        val lesson = args[0] as Lesson
        return select()
                .from(Article::class.java)
                .where(Article_Table.LESSON_ID.eq(lesson.id))
                .queryList()
                .map { DetailFragmentStarter.newInstance(lesson, it) }
                .toTypedArray()
    }
}
