package com.dorlavia.leadership.development.data.model

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Category row; the autoincrement id is 0 until saved.
 */
@Table(database = AppDatabase::class)
class Category : BaseModel() {
    @PrimaryKey(autoincrement = true) @Column var id: Long = 0L
    @Column var name: String = ""
}
