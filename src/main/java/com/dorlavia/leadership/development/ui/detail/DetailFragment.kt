/*
 * Shows one article of a lesson: the lesson name, then the article's HTML, which is decrypted from
 * its stored form before display. Links in the HTML open through an ACTION_VIEW intent, and images
 * are fetched into the text view.
 */
package com.dorlavia.leadership.development.ui.detail

import activitystarter.Arg
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Article
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.ui.base.BaseFragment
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.android.synthetic.main.fragment_detail.*
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

class DetailFragment : BaseFragment() {
    @Arg
    lateinit var lesson: Lesson

    @Arg
    lateinit var article: Article

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tv_name.text = lesson.name
        // Returning true marks the click as handled; a null href does nothing.
        tv_content.setOnClickATagListener { _, _, href ->
            if (href != null) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)))
            }
            true
        }
        // The article content is stored AES-encrypted and URL-safe Base64 encoded
        tv_content.setHtml(
            try {
                // The content is Base64-decoded with the URL-safe alphabet first, then decrypted
                // with AES/CBC using a fixed key and IV with PKCS5 padding. The resulting bytes
                // become a String in the platform default charset.
                val ivSpec = IvParameterSpec("AES_IV_16_BYTES_".toByteArray(Charset.forName("UTF-8")))
                val key = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(Charset.forName("UTF-8")), "AES")

                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)

                String(cipher.doFinal(Base64.decode(article.content, Base64.URL_SAFE)))
            } catch (ex: Exception) {
                // Any decoding or decryption failure shows empty content instead of crashing.
                ex.printStackTrace()
                ""
            },
            (HtmlHttpImageGetter(tv_content, null, true))
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true)
    }

    companion object {
        const val defaultIndex = 0
    }
}
