package com.dorlavia.leadership.development.data.model

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * One row per article text; lesson_id links it to a Lesson row.
 */
@Table(database = AppDatabase::class)
class Article : BaseModel() {
    /**
     * The database assigns the id on insert, so 0 means not yet saved.
     */
    @PrimaryKey(autoincrement = true) @Column var id: Long = 0L
    @Column var lesson_id: Long = 0L
    @Column var content: String = ""
}
