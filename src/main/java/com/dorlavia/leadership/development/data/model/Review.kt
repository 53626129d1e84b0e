package com.dorlavia.leadership.development.data.model

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Per-item user state keyed by reviewable_type and reviewable_id, with times in epoch
 * milliseconds.
 */
@Table(database = AppDatabase::class)
class Review : BaseModel() {
    @PrimaryKey(autoincrement = true) @Column var id: Long = 0L
    @Column(name = "reviewable_id") var reviewableId: Long = 0L
    /**
     * Holds the model's class simple name, for example "Lesson".
     */
    @Column(name = "reviewable_type") var reviewableType: String? = null
    @Column var isRead: Boolean = false
    @Column var isFavorite: Boolean = false
    /**
     * 0 until the item is first favourited.
     */
    @Column var favoriteAt: Long = 0L
    @Column var readAt: Long = 0L
}
