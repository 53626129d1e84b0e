/*
 * DBFlow table row in LeadershipDatabase pairing a name with an autoincrement id; a fresh Category
 * has id 0 and an empty name until it is filled or loaded.
 */
package com.dorlavia.leadership.development.data.model

import com.dorlavia.leadership.development.data.local.LeadershipDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = LeadershipDatabase::class)
class Category : BaseModel() {
    @JvmField @PrimaryKey(autoincrement = true) @Column var id: Long = 0L
    @JvmField @Column var name: String = ""
}
