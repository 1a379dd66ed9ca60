/*
 * Hosts the product detail screen. It creates a BillingManager, which fragments reach through the
 * BillingProvider interface. It then resolves a product id from the launching intent and adds a
 * ProductDetailFragment into R.id.content. Its base context is wrapped with LocaleUtils.setLocale
 * so its resources follow that locale.
 */
package com.ralnoza.mea.productdetail

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.R
import com.ralnoza.mea.billing.BillingManager
import com.ralnoza.mea.billing.BillingProvider
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils

class ProductDetailActivity : AppCompatActivity(), BillingProvider {

    var mBillingManager: BillingManager? = null

    override fun getBillingManager(): BillingManager? = mBillingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        mBillingManager = BillingManager(this)

        val product: ShopSectionItem? = intent.getParcelableExtra("product")
        // An explicit product_id extra wins over the id of the parcelled product. If both are
        // absent, no fragment is added.
        val productId: String? = intent.getStringExtra("product_id") ?: product?.id
        if (productId != null) {

            // Push launches also pass the insider_payload string, which becomes empty when the
            // extra is missing.
            if (intent.getBooleanExtra("from_push_notification", false)) {
                var insiderPayload = intent.getStringExtra("insider_payload") ?: ""
                ActivityUtils.addFragmentToActivity(supportFragmentManager, ProductDetailFragment.newInstance(
                        productId, product, true, insiderPayload),
                        R.id.content)
            } else {
                ActivityUtils.addFragmentToActivity(supportFragmentManager, ProductDetailFragment.newInstance(
                        productId, product),
                        R.id.content)
            }

        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    /**
     * The View argument is not used; this only delegates to onBackPressed.
     */
    fun onBackClicked(v: View) {
        onBackPressed()
    }
}
