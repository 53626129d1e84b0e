/*
 * Parcelable wrapper that writes a Review into a Parcel and rebuilds it. An IdentityCollection key
 * leads each record. The first time a Review is written, seven fields follow the key; later times
 * write the key alone, and read returns the stored instance. A new IdentityCollection is made per
 * writeToParcel or createFromParcel call, so keys only hold within one parcel.
 */
package com.dorlavia.leadership.development.data.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Review$$Parcelable`(private val review: Review) :
    Parcelable, ParcelWrapper<Review> {
    override fun getParcel(): Review {
        return review
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(review, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Review$$Parcelable`> =
            object : Parcelable.Creator<`Review$$Parcelable`> {
                override fun newArray(size: Int): Array<`Review$$Parcelable`?> {
                    return arrayOfNulls<`Review$$Parcelable`>(size)
                }

                override fun createFromParcel(source: Parcel): `Review$$Parcelable` {
                    return `Review$$Parcelable`(read(source, IdentityCollection()))
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Review {
            val id = parcel.readInt()
            // A recorded key returns the finished instance; a reserved key means this Review is
            // still being read, and reading stops with an exception.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else return identityMap.get<Review>(id)
            } else {
                val entity: Int = identityMap.reserve()
                val instance: Review = Review()
                identityMap.put(entity, instance)
                // Reads must follow write's seven-field order exactly, starting from reviewableId.
                instance.reviewableId = parcel.readLong()
                // Booleans travel as ints: 1 reads back as true and any other value as false,
                // matching the 1 or 0 that write puts.
                instance.isRead = parcel.readInt() == 1
                // reviewableType is nullable, so it is read without !!, and a null written by
                // write stays null.
                instance.reviewableType = parcel.readString()
                instance.favoriteAt = parcel.readLong()
                instance.id = parcel.readLong()
                instance.readAt = parcel.readLong()
                instance.isFavorite = parcel.readInt() == 1
                identityMap.put(id, instance)
                return instance
            }
        }

        /**
         * Writes the Review, or only its reference if it was already written.
         */
        @JvmStatic
        fun write(
            `object`: Review,
            output: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            val id = identityMap.getKey(`object`)

            // -1 marks a Review not yet written in this pass. A known Review is written as its key
            // alone, so its fields appear once per parcel.
            if (id != -1) {
                output.writeInt(id)
            } else {
                val offset: Int = identityMap.put(`object`)
                output.writeInt(offset)
                output.writeLong(`object`.reviewableId)
                output.writeInt(if (`object`.isRead) 1 else 0)
                output.writeString(`object`.reviewableType)
                output.writeLong(`object`.favoriteAt)
                output.writeLong(`object`.id)
                output.writeLong(`object`.readAt)
                output.writeInt(if (`object`.isFavorite) 1 else 0)
            }
        }
    }
}
