/*
 * Parcelable wrapper that moves an Article through a Parcel. Every record starts with an int key
 * from IdentityCollection. The first time an Article appears, its fields follow the key; a repeat
 * is written as the key alone, so read returns the instance it already built. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection, so keys only match within one parcel.
 */
package com.dorlavia.leadership.development.data.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Article$$Parcelable`(private val article: Article) :
    Parcelable, ParcelWrapper<Article> {
    override fun getParcel(): Article {
        return article
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(article, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Article$$Parcelable`> =
            object : Parcelable.Creator<`Article$$Parcelable`> {
                override fun newArray(size: Int): Array<`Article$$Parcelable`?> {
                    return arrayOfNulls<`Article$$Parcelable`>(size)
                }

                override fun createFromParcel(source: Parcel): `Article$$Parcelable` {
                    return `Article$$Parcelable`(read(source, IdentityCollection()))
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Article {
            val id = parcel.readInt()
            // A key seen before returns the stored instance. A key that is still reserved means
            // that instance is mid-build, so reading stops with an exception.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else return identityMap.get<Article>(id)
            } else {
                val entity: Int = identityMap.reserve()
                val instance: Article = Article()
                identityMap.put(entity, instance)
                // Field reads must follow the exact order that write uses: id, lesson_id, content.
                instance.id = parcel.readLong()
                instance.lesson_id = parcel.readLong()
                // The !! throws if the parcel held a null string here.
                instance.content = parcel.readString()!!
                identityMap.put(id, instance)
                return instance
            }
        }

        /**
         * Writes the Article, or only its reference if it was already written.
         */
        @JvmStatic
        fun write(
            `object`: Article,
            output: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            val id = identityMap.getKey(`object`)

            // getKey returns -1 for an Article not yet written in this pass; for example, a second
            // write of the same object emits only its key.
            if (id != -1) {
                output.writeInt(id)
            } else {
                val offset: Int = identityMap.put(`object`)
                output.writeInt(offset)
                output.writeLong(`object`.id)
                output.writeLong(`object`.lesson_id)
                output.writeString(`object`.content)
            }
        }
    }
}
