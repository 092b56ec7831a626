/*
 * Configures the views tab of the product purchase screen on top of ProductsPurchaseFragment and
 * adds a video chooser. Besides the layout, views type string, views list and the same
 * tap-forwarding RecyclerView adapter as the other tabs, initViewData wires chooseVideoTv to open
 * PostActivity for choosing a video. The chooser's visibility follows the post currently selected
 * in CashData. It is refreshed both when the tab is selected and when the fragment resumes.
 */
package com.rentavo.follower.real.main.likes.views

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.rentavo.follower.real.main.base.ProductClickListener
import product.ProductTypes
import app.rewards.model.S2C_product_list_Data as ProductListData
import com.rentavo.follower.real.CashData
import com.rentavo.follower.real.MainActivity
import com.rentavo.follower.real.R
import com.rentavo.follower.real.main.base.ProductsAdapter
import com.rentavo.follower.real.main.base.ProductsPurchaseFragment
import com.rentavo.follower.real.post.PostActivity
import kotlinx.android.synthetic.main.views_fragment_product.*

class ViewsProductsFragment: ProductsPurchaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.views_fragment_product
    }

    override fun getProductType(): String {
        return ProductTypes.getViewsType()
    }

    override fun getData(productData: ProductListData): MutableList<ProductListData.ProductInfo> {
        return productData.views
    }

    override fun initViewData() {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        productAdapter = ProductsAdapter(getProductType(), emptyList(), object :
            ProductClickListener {
            override fun onFreeCoinsClick(type: String) {
                // Free-coins taps, like product taps, are handled only under a MainActivity host.
                if (context is MainActivity){
                    (context as MainActivity).freeCoinsClick(type)
                }
            }

            override fun onRemovePromote(type: String?) {
                // The same non-null precondition applies as in the other tabs: a null type throws
                // at !!.
                removePromoteData(type!!)
            }

            override fun onProductItemClick(item: ProductListData.ProductItem?) {
                if (context is MainActivity){
                    (context as MainActivity).getOrder(item!!)
                }
            }
        })
        recyclerView.adapter = productAdapter

        chooseVideoTv.setOnClickListener {
            // Nothing happens on tap until CashData holds a selected user with a username.
            if (CashData.getCurSelectUserInfo()?.username != null){
                val intent = Intent(context, PostActivity::class.java)
                // The request code reaches PostActivity only as an intent extra, because
                // startActivity asks for no result back.
                intent.putExtra(PostActivity.argRequestCode, PostActivity.requestCodeChooseVideo)
                startActivity(intent)
            }
        }
    }

    override fun fragmentSelect() {
        super.fragmentSelect()
        updateViewChoose()
    }

    // Hides the video chooser once the selected post is already a video
    private fun updateViewChoose(){
        // The mediaInfo null check runs first, so the !! on is_video is only reached when
        // mediaInfo exists, though a null is_video there still throws. Example: with no selected
        // user or no mediaInfo, the chooser stays visible.
        if (CashData.getCurSelectUserInfo()?.mediaInfo != null && CashData.getCurSelectUserInfo()?.mediaInfo?.is_video!!){
            chooseView.visibility = View.GONE
        } else {
            chooseView.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume picks up a selection changed while another activity, such as the
        // PostActivity opened above, was in front.
        updateViewChoose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
