/*
 * DBFlow table row in LeadershipDatabase holding a text content value tagged with a lesson_id
 * number; a new Article starts with id 0 and empty content until it is filled or loaded.
 */
package com.dorlavia.leadership.development.data.model

import com.dorlavia.leadership.development.data.local.LeadershipDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = LeadershipDatabase::class)
class Article : BaseModel() {
    @JvmField @PrimaryKey(autoincrement = true) @Column var id: Long = 0L
    @JvmField @Column var lesson_id: Long = 0L
    @JvmField @Column var content: String = ""
}
