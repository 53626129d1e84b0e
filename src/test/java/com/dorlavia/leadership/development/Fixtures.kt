package com.dorlavia.leadership.development

import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Article
import com.dorlavia.leadership.development.data.model.Category
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.ui.main.MainActivity
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test data saved through the app's own models; ids are given since the adapters insert them. */
object Fixtures {
    /**
     * Each fixture is saved at once, so screens started afterwards see it.
     */
    fun lesson(id: Long, name: String, point: Int = 0, category: String = ""): Lesson =
        Lesson().apply { this.id = id; this.name = name; this.point = point; this.category = category; save() }

    fun category(id: Long, name: String): Category = Category().apply { this.id = id; this.name = name; save() }

    fun article(id: Long, lessonId: Long, html: String): Article =
        Article().apply { this.id = id; lesson_id = lessonId; content = encrypt(html); save() }

    /** Encrypts as DetailFragment expects: AES/CBC with the app's key and IV, URL-safe Base64. */
    fun encrypt(html: String): String {
        // Mode and padding must match the decrypting side, or the page comes out empty.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES"),
            IvParameterSpec("AES_IV_16_BYTES_".toByteArray()))
        // URL_SAFE without NO_WRAP also breaks long output into lines; the decoder ignores them.
        return Base64.encodeToString(cipher.doFinal(html.toByteArray()), Base64.URL_SAFE)
    }

    /**
     * Runs the work queued on the main looper, such as posted redraws and dialog transactions.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the manifest's launcher activity through create, start and resume, as the app starts. */
    fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // setup drives create, start and resume; idle then runs the posted work.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The laid-out rows of the list [id] under [root]. */
    fun rows(root: View, id: Int = R.id.recycler_view): List<View> =
        root.findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Throws unless id names a TextView under this view.
     */
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
