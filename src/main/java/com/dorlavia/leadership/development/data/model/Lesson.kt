package com.dorlavia.leadership.development.data.model

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Lesson row; per-user state lives in a Review row rather than here.
 */
@Table(database = AppDatabase::class)
class Lesson : BaseModel() {
    @PrimaryKey(autoincrement = true) @Column var id: Long = 0L
    @Column var point: Int = 0
    @Column var name: String = ""
    @Column var category: String = ""

    /**
     * The category column holds names joined by '|', for example "a|b" gives [a, b]; an empty
     * column gives [""].
     */
    fun getCategories(): List<String> = category.split("|").toList()

    /**
     * Finds the Review keyed by the class simple name and this id, creating and saving one on
     * first access.
     */
    fun getReview(): Review {
        val review =
            SQLite.select().from(Review::class.java).where(Review_Table.reviewable_type.a(Lesson::class.java.simpleName))
                .and(Review_Table.reviewable_id.a(this.id)).querySingle()

        // The new row is persisted right away so later calls find it instead of creating
        // duplicates.
        if (review == null) {
            val new = Review()
            new.reviewableId = this.id
            new.reviewableType = Lesson::class.java.simpleName
            new.save()

            return new
        }

        return review
    }

    /**
     * Each check runs a query and may insert a row.
     */
    fun isFavorite(): Boolean = this.getReview().isFavorite

    fun isRead(): Boolean = this.getReview().isRead

    fun setFavorite(newValue: Boolean) {
        val review = getReview()
        review.isFavorite = newValue
        // The timestamp is updated only when the flag is set, so unsetting keeps the last time.
        if (newValue) review.favoriteAt = System.currentTimeMillis()
        review.save()
    }

    fun setRead(newValue: Boolean) {
        val review = getReview()
        review.isRead = newValue
        // Same rule for read: the time records the latest mark as read.
        if (newValue) review.readAt = System.currentTimeMillis()
        review.save()
    }
}
