/*
 * Robolectric tests of the DBFlow models on SQLite. They cover the single Review row behind a
 * Lesson's read and favorite flags, insert-then-update when a model is saved twice with a given or
 * a new id, values bound in query conditions, and queries that select only some columns. all loads
 * a whole table. ids runs a Lesson query with the given conditions, sorted by ID ascending, and
 * keeps only the ids, so results compare as plain lists.
 */
package com.raizlabs.android.dbflow

import com.dorlavia.leadership.development.Fixtures
import com.dorlavia.leadership.development.data.model.Article
import com.dorlavia.leadership.development.data.model.Category
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.data.model.Lesson_Table
import com.dorlavia.leadership.development.data.model.Review
import com.dorlavia.leadership.development.data.model.Review_Table
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private fun <T> all(table: Class<T>) = SQLite.select().from(table).queryList()
    /**
     * The ascending sort makes results independent of argument order, so in(3, 1) still yields [1,
     * 3].
     */
    private fun ids(vararg c: SQLOperator) =
        Select().from(Lesson::class.java).where(*c).orderBy(Lesson_Table.ID, true).queryList().map { it.id }

    // isRead/isFavorite create one Review per lesson (id assigned back), then update it; times only on set.
    @Test fun lessonMarksKeepOneReviewEach() {
        val a = Fixtures.lesson(1, "A")
        val b = Fixtures.lesson(2, "B")
        // Setting a flag on a lesson that has no Review creates one, and its generated id is
        // written back.
        a.isRead = true
        val first = all(Review::class.java).single()
        assertTrue(first.id > 0 && first.reviewableId == 1L && first.reviewableType == "Lesson")
        assertTrue(first.isRead && first.readAt > 0 && first.favoriteAt == 0L)
        a.isFavorite = true
        val r = all(Review::class.java).single()
        assertEquals(first.id, r.id)
        // Same id means the row was updated, not duplicated. readAt is unchanged because only
        // setting the read flag to true stamps it.
        assertTrue(r.isRead && r.isFavorite && r.favoriteAt > 0 && r.readAt == first.readAt)
        // Setting flags to false still creates a Review for b, but both timestamps stay 0.
        b.isFavorite = false
        b.isRead = false
        val (ra, rb) = all(Review::class.java).sortedBy { it.reviewableId }
        assertNotEquals(ra.id, rb.id)
        assertTrue(rb.reviewableId == 2L && rb.readAt == 0L && rb.favoriteAt == 0L)
        a.isRead = false
        assertTrue(!a.isRead && a.isFavorite && !b.isFavorite)
        // Only lesson 1 is still a favorite after the changes above.
        assertEquals(listOf(1L), Select(Review_Table.REVIEWABLE_ID).from(Review::class.java)
            .where(Review_Table.IS_FAVORITE.eq(true)).queryList().map { it.reviewableId })
    }

    // Lesson/Category/Article adapters insert the id they hold; saving again updates that row.
    @Test fun saveInsertsWithIdThenUpdates() {
        val l = Fixtures.lesson(7, "old", point = 3, category = "c")
        val c = Fixtures.category(8, "old")
        val a = Fixtures.article(9, 7, "<p>x</p>")
        // Each second save must update the row with the fixture's id, so single() finds exactly
        // one row per table.
        l.name = "new"; l.save()
        c.name = "new"; c.save()
        a.content = "new"; a.save()
        val lesson = all(Lesson::class.java).single()
        assertEquals(listOf(7L, "new", "c", 3), listOf(lesson.id, lesson.name, lesson.category, lesson.point))
        val category = all(Category::class.java).single()
        assertEquals(listOf(8L, "new"), listOf(category.id, category.name))
        val article = all(Article::class.java).single()
        assertEquals(listOf(9L, 7L, "new"), listOf(article.id, article.lesson_id, article.content))
    }

    // New Lesson/Category/Article models (id 0) each get their own row and id; a second save updates it.
    @Test fun newModelsGetDistinctIds() {
        // New models start with id 0. Each save inserts a row and puts the generated id back on
        // the model.
        val lessons = listOf("a", "b").map { n -> Lesson().apply { name = n; save() } }
        val categories = listOf("a", "b").map { n -> Category().apply { name = n; save() } }
        val articles = listOf("a", "b").map { n -> Article().apply { content = n; save() } }
        // lessons[0] now holds its generated id, so this save updates it to "c" instead of adding
        // a third row.
        lessons[0].name = "c"; lessons[0].save()
        assertEquals(listOf("c", "b"), all(Lesson::class.java).sortedBy { it.id }.map { it.name })
        assertEquals(listOf("a", "b"), all(Category::class.java).sortedBy { it.id }.map { it.name })
        assertEquals(listOf("a", "b"), all(Article::class.java).sortedBy { it.id }.map { it.content })
        for (ids in listOf(lessons.map { it.id }, categories.map { it.id }, articles.map { it.id }))
            assertTrue(ids.all { it > 0 } && ids.distinct().size == 2)
    }

    // eq/in/notIn/like take values as parameters: quotes and % are data; an empty notIn keeps all.
    @Test fun conditionsBindValuesAsParameters() {
        Fixtures.lesson(1, "O'Brien")
        Fixtures.lesson(2, "100% done")
        Fixtures.lesson(3, "plain")
        // Rows 1 and 3 are named "O'Brien" and "plain"; their names hold no quote or percent sign
        // relevant here, so the id conditions alone decide the result.
        assertEquals(listOf(1L, 3L), ids(Lesson_Table.ID.`in`(listOf(3L, 1L))))
        assertEquals(listOf(2L), ids(Lesson_Table.ID.notIn(listOf(1L, 3L))))
        // An empty notIn list excludes nothing, so all three rows come back.
        assertEquals(listOf(1L, 2L, 3L), ids(Lesson_Table.ID.notIn(listOf())))
        assertEquals(listOf(1L), ids(Lesson_Table.NAME.eq("O'Brien")))
        // The quote is part of the bound pattern, not SQL syntax, so "O'Brien" matches.
        assertEquals(listOf(1L), ids(Lesson_Table.NAME.like("%O'B%")))
        // A % inside the pattern still acts as a wildcard. Only "100% done" has a 0 followed later
        // by " d".
        assertEquals(listOf(2L), ids(Lesson_Table.NAME.like("%0% d%")))
    }

    // Columns a query leaves out read as their defaults (FlowCursor on a cursor lacking them).
    @Test fun missingColumnReadsAsDefault() {
        Fixtures.lesson(1, "A", point = 5).isFavorite = true
        // Only ID and NAME are selected, so point reads 0 even though 5 was stored.
        val l = Select(Lesson_Table.ID, Lesson_Table.NAME).from(Lesson::class.java).where().querySingle()!!
        assertEquals(listOf(1L, "A", 0), listOf(l.id, l.name, l.point))
        val r = Select(Review_Table.REVIEWABLE_ID).from(Review::class.java).where().querySingle()!!
        assertEquals(listOf(1L, 0L, 0L, false, null), listOf(r.reviewableId, r.id, r.favoriteAt, r.isFavorite, r.reviewableType))
    }
}
