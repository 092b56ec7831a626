/*
 * Configures the likes tab of the product purchase screen on top of ProductsPurchaseFragment,
 * supplying the likes layout, the likes product type string and the likes list from the server's
 * product list data. initViewData builds a vertical RecyclerView and assigns the inherited
 * layoutManager and productAdapter fields. Its adapter turns free-coins and product taps into
 * MainActivity calls and promote removal into removePromoteData.
 */
package com.rentavo.follower.real.main.likes

import android.support.v7.widget.LinearLayoutManager
import com.rentavo.follower.real.main.base.ProductClickListener
import product.ProductTypes
import app.rewards.model.S2C_product_list_Data as ProductListData
import com.rentavo.follower.real.MainActivity
import com.rentavo.follower.real.R
import com.rentavo.follower.real.main.base.ProductsAdapter
import com.rentavo.follower.real.main.base.ProductsPurchaseFragment
import kotlinx.android.synthetic.main.likes_fragment_product.*

class LikesProductsFragment : ProductsPurchaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.likes_fragment_product
    }

    override fun getProductType(): String {
        return ProductTypes.getLikesType()
    }

    override fun getData(productData: ProductListData): MutableList<ProductListData.ProductInfo> {
        return productData.likes
    }

    override fun initViewData() {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // The adapter is created with an empty list, so no rows show until products are supplied
        // to it.
        productAdapter = ProductsAdapter(getProductType(), emptyList(), object :
            ProductClickListener {
            override fun onFreeCoinsClick(type: String) {
                if (context is MainActivity){
                    (context as MainActivity).freeCoinsClick(type)
                }
            }

            override fun onRemovePromote(type: String?) {
                removePromoteData(type!!)
            }

            override fun onProductItemClick(item: ProductListData.ProductItem?) {
                // The item is forced non-null with !!, so a null item reaching a MainActivity host
                // throws instead of starting an order.
                if (context is MainActivity){
                    (context as MainActivity).getOrder(item!!)
                }
            }
        })
        recyclerView.adapter = productAdapter
    }

    // Adds no behaviour beyond the superclass call.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
