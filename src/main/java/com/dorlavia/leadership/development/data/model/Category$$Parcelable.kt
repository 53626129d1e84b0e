/*
 * Parcelable wrapper that carries a Category across a Parcel. Each record opens with an int key
 * taken from IdentityCollection. A Category's first appearance is followed by its fields, while a
 * later appearance writes only the key, so read hands back the same instance. Every writeToParcel
 * or createFromParcel call uses its own new IdentityCollection, so keys are only meaningful inside
 * one parcel.
 */
package com.dorlavia.leadership.development.data.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Category$$Parcelable`(private val category: Category) :
    Parcelable, ParcelWrapper<Category> {
    override fun getParcel(): Category {
        return category
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(category, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Category$$Parcelable`> =
            object : Parcelable.Creator<`Category$$Parcelable`> {
                override fun newArray(size: Int): Array<`Category$$Parcelable`?> {
                    return arrayOfNulls<`Category$$Parcelable`>(size)
                }

                override fun createFromParcel(source: Parcel): `Category$$Parcelable` {
                    return `Category$$Parcelable`(read(source, IdentityCollection()))
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Category {
            val id = parcel.readInt()
            // A known key returns the instance built earlier; if that key is still only reserved,
            // the instance is unfinished and reading fails with an exception.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else return identityMap.get<Category>(id)
            } else {
                val entity: Int = identityMap.reserve()
                val instance: Category = Category()
                identityMap.put(entity, instance)
                // Reads follow write's order, name first and then id; changing the order on one
                // side alone shifts every later value.
                instance.name = parcel.readString()!!
                instance.id = parcel.readLong()
                identityMap.put(id, instance)
                return instance
            }
        }

        /**
         * Writes the Category, or only its reference if it was already written.
         */
        @JvmStatic
        fun write(
            `object`: Category,
            output: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            val id = identityMap.getKey(`object`)

            // -1 means this Category has not been written in this pass yet. Otherwise only the
            // existing key is written, and the fields are not written again.
            if (id != -1) {
                output.writeInt(id)
            } else {
                val offset: Int = identityMap.put(`object`)
                output.writeInt(offset)
                output.writeString(`object`.name)
                output.writeLong(`object`.id)
            }
        }
    }
}
