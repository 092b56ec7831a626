/*
 * Lists coin products for purchase inside the shared ProductsPurchaseFragment flow. The overrides
 * below tell the base class which product type, which list from the product data and which layout
 * to use, and initViewData wires up the view. Item clicks are handed to the hosting MainActivity,
 * and the lucky spin image opens LuckySpinActivity in its rewards mode.
 */
package com.rentavo.follower.real.main.coins

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import app.rewards.model.S2C_product_list_Data as ProductListData
import com.rentavo.follower.real.main.base.ProductClickListener
import product.ProductTypes
import com.rentavo.follower.real.LuckySpinActivity
import com.rentavo.follower.real.MainActivity
import com.rentavo.follower.real.R
import com.rentavo.follower.real.main.base.ProductsAdapter
import com.rentavo.follower.real.main.base.ProductsPurchaseFragment

class CoinsProductsFragment : ProductsPurchaseFragment() {
    override fun getProductType(): String {
        return ProductTypes.getCoinsType()
    }

    /**
     * Picks only the coins list out of the full product response, so other product groups in the
     * same data are not shown here.
     */
    override fun getData(productData: ProductListData): MutableList<ProductListData.ProductInfo> {
        return productData.coins
    }

    override fun getLayoutId(): Int {
        return R.layout.coins_fragment_product
    }

    override fun addPriData() {
        super.addPriData()
    }

    override fun initViewData() {
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        // The adapter is built with an empty list and kept in the inherited productAdapter field.
        // Each callback reaches MainActivity through an as? cast, so when the fragment is hosted
        // by any other activity the click does nothing.
        productAdapter = ProductsAdapter(getProductType(), emptyList(), object :
            ProductClickListener {
            override fun onFreeCoinsClick(type: String) {
                (context as? MainActivity)?.freeCoinsClick(type)
            }

            override fun onRemovePromote(productId: String?) {
                removePromoteData(productId!!)
            }

            override fun onProductItemClick(productItem: ProductListData.ProductItem?) {
                (context as? MainActivity)?.getOrder(productItem!!)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = productAdapter
        requireView().findViewById<ImageView>(R.id.luckySpinIv).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The extra key and value both come from LuckySpinActivity.spinTypes. The rewards
                // value sets this launch apart from the free spin opened by FreeCoinsFragment.
                val intent = Intent(context, LuckySpinActivity::class.java)
                intent.putExtra(
                    LuckySpinActivity.spinTypes.getSPIN_TYPE(),
                    LuckySpinActivity.spinTypes.getSPIN_TYPE_REWARDS()
                )
                startActivity(intent)
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
