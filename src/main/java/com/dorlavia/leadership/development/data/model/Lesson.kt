/*
 * DBFlow lesson row whose favorite and read flags live in a separate Review row, linked by this
 * class's simple name and the lesson id. Each read of review, isFavorite or isRead runs a query,
 * and the first read creates and saves the Review if none exists.
 */
package com.dorlavia.leadership.development.data.model

import com.dorlavia.leadership.development.data.local.LeadershipDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = LeadershipDatabase::class)
class Lesson : BaseModel() {
    @JvmField @PrimaryKey(autoincrement = true) @Column var id: Long = 0L
    @JvmField @Column var point: Int = 0
    @JvmField @Column var name: String = ""
    @JvmField @Column var category: String = ""

    /**
     * Splits category on "|": "A|B" gives [A, B], and an empty category gives one empty string.
     */
    val categories: List<String> get() = category.split("|").toList()

    val review: Review get() {
        val review =
            SQLite.select().from(Review::class.java).where(Review_Table.REVIEWABLE_TYPE.eq(Lesson::class.java.simpleName))
                .and(Review_Table.REVIEWABLE_ID.eq(this.id)).querySingle()

        if (review == null) {
            val new = Review()
            new.reviewableId = this.id
            new.reviewableType = Lesson::class.java.simpleName
            new.save()

            return new
        }

        return review
    }

    var isFavorite: Boolean get() = this.review.isFavorite
        set(newValue) {
        val review = this.review
        review.isFavorite = newValue
        // Turning the flag off keeps the old favoriteAt, and each set saves the Review.
        if (newValue) review.favoriteAt = System.currentTimeMillis()
        review.save()
    }

    var isRead: Boolean get() = this.review.isRead
        set(newValue) {
        val review = this.review
        review.isRead = newValue
        // As with isFavorite, readAt only changes when the lesson is marked read.
        if (newValue) review.readAt = System.currentTimeMillis()
        review.save()
    }
}
