/*
 * Tests DetailActivity opened for a single lesson. The first test covers the toolbar title, one
 * tab and page per saved article with its HTML decrypted and rendered, and a link that starts a
 * browser intent. It also checks the favourite star, which toggles both the lesson flag and the
 * menu icon. The second test covers content that fails to decrypt. Pages are read through the
 * pager adapter's fragments, so they must already have views.
 */
package com.dorlavia.leadership.development.ui.detail

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.Fixtures
import com.dorlavia.leadership.development.data.model.Article
import com.dorlavia.leadership.development.data.model.Lesson
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    private fun open(lesson: Lesson): DetailActivity {
        // Starts through DetailActivityStarter so the lesson arrives as an intent argument, then
        // idles so the pages are built.
        val a = Robolectric.buildActivity(DetailActivity::class.java,
            DetailActivityStarter.getIntent(RuntimeEnvironment.getApplication(), lesson)).setup().get()
        Fixtures.idle()
        return a
    }

    private fun page(a: DetailActivity, i: Int) =
        (a.findViewById<ViewPager>(R.id.frame_container).adapter as DetailAdapter).getItem(i).requireView()

    private fun text(a: DetailActivity, i: Int, id: Int) = page(a, i).findViewById<TextView>(id).text.toString()

    // title, one tab per article, decrypted HTML, link opens a browser, read mark, star toggle.
    @Test
    fun showsLessonArticlesAndTogglesLike() {
        val lesson = Fixtures.lesson(7, "Intro")
        // Fixtures.article encrypts the HTML, so these pages go through decryption.
        Fixtures.article(1, 7, "Read <a href=\"https://example.com/a\">more</a>")
        Fixtures.article(2, 7, "<b>Second</b> part")
        val a = open(lesson)
        val toolbar = a.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("INTRO - 7", toolbar.title)
        val tabs = a.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Article 1", "Article 2"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Rendering drops the markup: "Read <a …>more</a>" shows as "Read more", and
        // "<b>Second</b> part" shows as "Second part".
        assertEquals(listOf("Intro", "Read more"), listOf(text(a, 0, R.id.tv_name), text(a, 0, R.id.tv_content)))
        assertEquals(listOf("Intro", "Second part"), listOf(text(a, 1, R.id.tv_name), text(a, 1, R.id.tv_content)))

        val content = page(a, 0).findViewById<TextView>(R.id.tv_content)
        (content.text as Spanned).getSpans(0, content.text.length, URLSpan::class.java).single().onClick(content)
        val started = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.com/a", started.dataString)
        // By this point the lesson reads as read.
        assertEquals(true, lesson.isRead)

        val star = toolbar.menu.findItem(R.id.menu_favorite)
        // Compares constantState because each getDrawable call returns a new Drawable, while
        // drawables from one resource share a constant state.
        fun icon(id: Int) = a.getDrawable(id)!!.constantState
        assertEquals(icon(R.drawable.ic_star_white_menu_24dp), star.icon.constantState)
        // performIdentifierAction runs the item as a tap; a second run turns the star white again
        // and the flag back to false.
        toolbar.menu.performIdentifierAction(R.id.menu_favorite, 0)
        assertEquals(true to icon(R.drawable.ic_star_yellow_400_24dp), lesson.isFavorite to star.icon.constantState)
        toolbar.menu.performIdentifierAction(R.id.menu_favorite, 0)
        assertEquals(false to icon(R.drawable.ic_star_white_menu_24dp), lesson.isFavorite to star.icon.constantState)
    }

    // Decrypt failure path: content that is not the app's cipher text gives an empty page, no crash.
    @Test
    fun undecryptableContentShowsEmptyPage() {
        val lesson = Fixtures.lesson(8, "Broken")
        // Saved directly instead of through Fixtures.encrypt, so the content is plain text that
        // the cipher cannot read.
        Article().apply { id = 3; lesson_id = 8; content = "not encrypted"; save() }
        val a = open(lesson)
        // The name still shows; only the content is empty.
        assertEquals(listOf("Broken", ""), listOf(text(a, 0, R.id.tv_name), text(a, 0, R.id.tv_content)))
    }
}
