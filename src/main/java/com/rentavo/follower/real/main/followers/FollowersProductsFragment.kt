/*
 * Configures the followers tab of the product purchase screen by overriding the hooks of
 * ProductsPurchaseFragment: its layout, the followers product type string, the followers list
 * taken from the server's product list data, and a RecyclerView whose adapter forwards taps to
 * MainActivity. initViewData fills the inherited layoutManager and productAdapter fields, and the
 * adapter starts with an empty list.
 */
package com.rentavo.follower.real.main.followers

import android.support.v7.widget.LinearLayoutManager
import com.rentavo.follower.real.main.base.ProductClickListener
import product.ProductTypes
import app.rewards.model.S2C_product_list_Data as ProductListData
import com.rentavo.follower.real.MainActivity
import com.rentavo.follower.real.R
import com.rentavo.follower.real.main.base.ProductsAdapter
import com.rentavo.follower.real.main.base.ProductsPurchaseFragment
import kotlinx.android.synthetic.main.followers_fragment_product.*

class FollowersProductsFragment: ProductsPurchaseFragment(){
    override fun getLayoutId(): Int {
        return R.layout.followers_fragment_product
    }

    override fun getProductType(): String {
        return ProductTypes.getFollowersType()
    }

    // Picks the followers list out of the full product response; the likes and views tabs pick
    // their own lists from the same data type.
    override fun getData(productData: ProductListData): MutableList<ProductListData.ProductInfo> {
        return productData.followers
    }

    override fun initViewData() {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        productAdapter = ProductsAdapter(getProductType(), emptyList(), object :
            ProductClickListener {
            override fun onFreeCoinsClick(type: String) {
                // If the host is not a MainActivity, the tap is ignored.
                if (context is MainActivity){
                    (context as MainActivity).freeCoinsClick(type)
                }
            }
            override fun onRemovePromote(type: String?) {
                // The adapter must pass a non-null type here, because !! throws a
                // NullPointerException on null.
                removePromoteData(type!!)
            }
            override fun onProductItemClick(item: ProductListData.ProductItem?) {
                if (context is MainActivity){
                    (context as MainActivity).getOrder(item!!)
                }
            }
        })
        recyclerView.adapter = productAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
