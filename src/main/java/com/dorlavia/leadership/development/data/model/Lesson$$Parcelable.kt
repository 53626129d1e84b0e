/*
 * Parcelable wrapper that sends a Lesson through a Parcel. Each record begins with an int key from
 * IdentityCollection. On the first occurrence the four fields follow; a repeated Lesson is written
 * as its key only, and read returns the instance it already made. Both writeToParcel and
 * createFromParcel start with a fresh IdentityCollection, so keys never carry across parcels.
 */
package com.dorlavia.leadership.development.data.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Lesson$$Parcelable`(private val lesson: Lesson) : Parcelable,
    ParcelWrapper<Lesson> {
    override fun getParcel(): Lesson {
        return lesson
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(lesson, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Lesson$$Parcelable`> =
            object : Parcelable.Creator<`Lesson$$Parcelable`> {
                override fun newArray(size: Int): Array<`Lesson$$Parcelable`?> {
                    return arrayOfNulls<`Lesson$$Parcelable`>(size)
                }

                override fun createFromParcel(source: Parcel): `Lesson$$Parcelable` {
                    return `Lesson$$Parcelable`(read(source, IdentityCollection()))
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Lesson {
            val id = parcel.readInt()
            // A key already present yields the earlier instance, while a key that is only reserved
            // points at a Lesson still being read, which raises an exception.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else return identityMap.get<Lesson>(id)
            } else {
                val entity: Int = identityMap.reserve()
                val instance: Lesson = Lesson()
                identityMap.put(entity, instance)
                // The order must mirror write: name, id, category, point. category travels as the
                // single stored string that categories later splits.
                instance.name = parcel.readString()!!
                instance.id = parcel.readLong()
                instance.category = parcel.readString()!!
                instance.point = parcel.readInt()
                identityMap.put(id, instance)
                return instance
            }
        }

        /**
         * Writes the Lesson, or only its reference if it was already written.
         */
        @JvmStatic
        fun write(
            `object`: Lesson,
            output: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            val id = identityMap.getKey(`object`)

            // getKey gives -1 when this Lesson has not been written in this pass; a second write
            // of the same object, for example, adds only its key.
            if (id != -1) {
                output.writeInt(id)
            } else {
                val offset: Int = identityMap.put(`object`)
                output.writeInt(offset)
                output.writeString(`object`.name)
                output.writeLong(`object`.id)
                output.writeString(`object`.category)
                output.writeInt(`object`.point)
            }
        }
    }
}
