/*
 * Hosts the web shop fragments. On first creation it logs any Insider push open, then reads a
 * product or shop id from the launching intent and adds a WebShopFragment for it into
 * R.id.content. Back presses pop the fragment stack while more than one entry remains. After that,
 * the press is offered to each BaseWebShopFragment, and the activity finishes only if none
 * consumes it. The base context is wrapped by LocaleUtils before it is attached.
 */
package com.ralnoza.mea.web_Shop

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.R
import com.ralnoza.mea.utils.LocaleUtils
import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider

class WebShopActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_web_shop_layout)
        if (intent.hasExtra("insider_remote_message")) {
            val insiderRemoteMessage: RemoteMessage? =
                intent.getParcelableExtra("insider_remote_message")
            Insider.Instance.handleOpenLog(insiderRemoteMessage)
        }
        val intent = intent

        // Fragments are added only on first creation, because after recreation the fragment
        // manager restores them and adding them again would stack duplicates.
        if (intent != null && savedInstanceState == null) {
            if (intent.hasExtra("product_id")) {
                val productId: String? = intent.getStringExtra("product_id")
                if (productId != null) {
                    val fragment = WebShopFragment.newInstance(id = productId, section = "product")
                    supportFragmentManager.beginTransaction().add(R.id.content, fragment)
                        .addToBackStack(null).commit()
                }
            }
            // This check runs independently of the product check, so an intent with both ids adds
            // two fragments, with the shop one on top. A missing shop id becomes an empty string.
            if (intent.hasExtra("shop_id")) {
                val shopId: String? = intent.getStringExtra("shop_id")
                val fragment = WebShopFragment.newInstance(id = shopId ?: "", section = "shop")
                supportFragmentManager.beginTransaction().add(R.id.content, fragment)
                    .addToBackStack(null).commit()
            }
        }

    }

    override fun onBackPressed() {
        // Example: product plus shop fragments give two back-stack entries, so the first back
        // press pops the shop fragment.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            var consumed = false
            // Fragments that are not BaseWebShopFragment are skipped, and the loop stops at the
            // first fragment that returns true.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is BaseWebShopFragment) {
                    consumed = fragment.onBackPressed()
                    if (consumed) {
                        break
                    }
                }
            }
            if (!consumed) {
                finish()
            }
        }
    }

    /**
     * The locale from LocaleUtils is applied before resources are resolved, so the layout inflates
     * with that locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            LocaleUtils.setLocale(
                base
            )
        )
    }
}
