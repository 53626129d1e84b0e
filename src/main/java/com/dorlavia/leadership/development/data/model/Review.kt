/*
 * DBFlow row holding per-item flags for another model, found by reviewableType (a class simple
 * name, such as Lesson's) plus reviewableId. favoriteAt and readAt hold System.currentTimeMillis
 * values that Lesson sets, and they stay 0 until then.
 */
package com.dorlavia.leadership.development.data.model

import com.dorlavia.leadership.development.data.local.LeadershipDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = LeadershipDatabase::class)
class Review : BaseModel() {
    @JvmField @PrimaryKey(autoincrement = true) @Column var id: Long = 0L
    @JvmField @Column(name = "reviewable_id") var reviewableId: Long = 0L
    @JvmField @Column(name = "reviewable_type") var reviewableType: String? = null
    @JvmField @Column var isRead: Boolean = false
    @JvmField @Column var isFavorite: Boolean = false
    @JvmField @Column var favoriteAt: Long = 0L
    @JvmField @Column var readAt: Long = 0L
}
