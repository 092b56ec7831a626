/*
 * Base screen for one purchase page type: it shows the currently selected account's name from
 * CashData, routes header taps to the post, order-list and drawer screens, and fades the header
 * icon in or out as the list scrolls. A pull-to-refresh reloads either the account profile or its
 * post's like count, depending on the product type the subclass supplies. Network work runs off
 * the main thread, writes results into the cached user in CashData, and then posts back to the
 * main thread. There it re-reads the name and stops the spinner. The isDestroyView flag, kept by
 * the lifecycle callbacks, keeps page selection and the profile update from touching a torn-down
 * view.
 */
package com.rentavo.follower.real.main.mframe

import app.utils.Analytics
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.rentavo.follower.real.App
import com.rentavo.follower.real.CashData
import com.rentavo.follower.real.MainActivity
import com.rentavo.follower.real.R
import com.rentavo.follower.real.base.BaseFragment
import com.rentavo.follower.real.order.OrderListActivity
import com.rentavo.follower.real.post.PostActivity
import com.makeramen.roundedimageview.RoundedImageView
import app.rewards.model.FollowTypes
import okhttp3.Request
import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import network.HttpManager
import network.InsNet
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import model.PostDetailResponse
import model.SearchData
import model.SearchUserInfo
import java.io.IOException

/**
 * Subclasses share the fragment_main_base layout and differ only in the product type, which
 * selects the analytics event and the refresh path.
 */
abstract class FMainBaseFragment : com.rentavo.follower.real.base.BaseFragment(), View.OnClickListener{
    var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the last first-visible position (0 or 1) that changed the icon's visibility; starting
     * at 0 means scroll events while still at the top change nothing.
     */
    private var lastFirstVisibleItemPosition: Int = 0//防止重复变化view

    /**
     * Compared against FollowTypes.FOLLOW, LIKE and COIN; any other value logs no event, and a
     * refresh stops its spinner at once.
     */
    abstract fun getProducType():String

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_base
    }

    override fun initView() {
        // Read once at setup; later account changes reach the name only through refreshUserInfo.
        val currentUserInfo = CashData.getCurSelectUserInfo()
        requireView().findViewById<TextView>(R.id.userNameTv).setOnClickListener(this)
        requireView().findViewById<RoundedImageView>(R.id.userIconIv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.postThumbIv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.postIv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.orderIv).setOnClickListener(this)
        // Icon and thumbnail start hidden; iconVisibleChange later switches the icon between
        // VISIBLE and INVISIBLE, but nothing here shows the thumbnail again.
        requireView().findViewById<RoundedImageView>(R.id.userIconIv).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.postThumbIv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.userNameTv).setText(currentUserInfo?.username)

        // Kept in a field because the scroll listener asks it for the first visible position on
        // every scroll.
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.v("recyclerView", " -onScrollStateChanged-  " + layoutManager?.findFirstVisibleItemPosition())
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.v("recyclerView", " -onScrolled-  " + layoutManager?.findFirstVisibleItemPosition())
                // Every scroll event passes the current top position, and iconVisibleChange
                // filters out the ones that need no change.
                iconVisibleChange(layoutManager?.findFirstVisibleItemPosition()!!)
            }
        })
        // A swipe goes through reFreshNetData, the same entry point subclasses can override.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { reFreshNetData() }

    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag on resume lets setUserVisibleHint call fragmentSelect again after the
        // view has been recreated.
        isDestroyView = false

    }

    override fun onDestroyView() {
        super.onDestroyView()
        isDestroyView = true
        // Stops a spinner left running by a request that is still in flight when the view goes
        // away.
        if(view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!=null)
         view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
    }

    override fun onClick(v: View?) {
        // The clicked view is identified by comparing it with a fresh lookup of each header view.
        if (v == requireView().findViewById<ImageView>(R.id.postIv)) {
            val currentUsername = CashData.getCurSelectUserInfo()?.username
            // The post screen opens only when a selected account with a username exists; no extras
            // are put on the intent.
            if (currentUsername != null) {
                var intent = Intent(context, PostActivity::class.java)
                startActivity(intent)
            }
        }else if(v==requireView().findViewById<TextView>(R.id.userNameTv)){
            // Only a MainActivity host has the drawer; under any other host the tap does
            // nothing.
            if (activity is MainActivity) (activity as MainActivity).openDrawLayout()
        }else if (v==requireView().findViewById<ImageView>(R.id.orderIv)){
            val intent = Intent(context, OrderListActivity::class.java)
            startActivity(intent)
        }

    }


    /**
     * Set in onDestroyView and cleared in onResume; it gates fragmentSelect and the profile update
     * in refreshNetUser.
     */
    private var isDestroyView = false
    private var fragmentUserVisibleHint = false

    /**
     * Each time the page becomes visible, one analytics event for its product type is logged.
     * fragmentSelect then runs only if the fragment is attached and its view is not marked
     * destroyed. Becoming invisible only stores the flag.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        fragmentUserVisibleHint = isVisibleToUser
        if (fragmentUserVisibleHint) {
            val productType = getProducType()
            if (productType == FollowTypes.FOLLOW) {
                Analytics.logEvent(
                    App.getInstance(),
                    "followers_purchase_page_show"
                )
            } else if (productType == FollowTypes.LIKE) {
                Analytics.logEvent(
                    App.getInstance(),
                    "likes_purchase_page_show"
                )
            } else if (productType == FollowTypes.COIN) {
                Analytics.logEvent(App.getInstance(), "coins_purchase_page_show")
            }

        }
        if (context != null && !isDestroyView && fragmentUserVisibleHint) {
            fragmentSelect()
        }
    }

    /**
     * 刷新view
     */
    open fun fragmentSelect() {
        refreshUserInfo()
    }

    /**
     * Re-reads CashData on every call, so it picks up changes written by the network callbacks;
     * with no view, it does nothing.
     */
    open fun refreshUserInfo(){
        if(view?.findViewById<TextView>(R.id.userNameTv)!=null)
            view?.findViewById<TextView>(R.id.userNameTv)?.setText(CashData.getCurSelectUserInfo()?.username)
    }

    /**
     * Only positions 0 and 1 act. For example, scrolling from 0 to 1 shows the icon and underline,
     * and returning to 0 makes them INVISIBLE. A jump from 1 to 5 is ignored, so the icon stays
     * visible, and repeated reports of the same position are skipped.
     */
    open fun iconVisibleChange(firstPositon: Int) {
        if (lastFirstVisibleItemPosition != firstPositon && firstPositon <= 1) {
            lastFirstVisibleItemPosition = firstPositon
            val visibility = if (firstPositon > 0) View.VISIBLE else View.INVISIBLE
            requireView().findViewById<RoundedImageView>(R.id.userIconIv).visibility = visibility
            requireView().findViewById<View>(R.id.underLineView).visibility = visibility
        }
    }

    open fun  reFreshNetData(){
        // The spinner is turned on here so refreshes started in code show progress just like a
        // swipe.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        val productType = getProducType()
        // FOLLOW and COIN pages both refresh the account profile.
        if(productType == FollowTypes.FOLLOW||productType == FollowTypes.COIN) {
            refreshNetUser()
        }else if(productType == FollowTypes.LIKE) {
            val currentUserInfo = CashData.getCurSelectUserInfo()
            // Likes can be refreshed only for a public account whose cached media has a non-empty
            // shortcode, which also keeps the URL built in refreshNetPost from holding a null.
            if(currentUserInfo!=null&&!currentUserInfo.is_private&&!TextUtils.isEmpty(CashData.getCurSelectUserInfo()?.getMediaInfo()?.shortcode)){
                refreshNetPost()
            }else{//私密号或没有帖子，无法刷新
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            }
        }else{
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
    }

    /**
     * Starts on an Anko background thread, but the request is enqueued, so the callbacks run on
     * OkHttp's thread; uiThread posts the view updates back to the main thread.
     */
    private fun refreshNetUser(){
        doAsync {
            var currentUserInfo = CashData.getCurSelectUserInfo()
            var currentUsername = currentUserInfo?.username
            if(!TextUtils.isEmpty(currentUsername)){
                // The search URL is the API prefix with the username appended.
                val url = InsNet.getSearchApiUrl()+currentUsername
                val request = Request.Builder().url(url).build()
                HttpManager.getHttpClient().newCall(request).enqueue(object :
                    Callback {

                    override fun onFailure(call: Call, e: IOException) {
                        uiThread {
                            view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (response.isSuccessful()) {
                            val responseString = response.body()?.string()
                            val searchData = GsonBuilder().create().fromJson(responseString, SearchData::class.java)
                            // The search can return several accounts, so the match is made on pk,
                            // not the name; with no match, the cache is left as is.
                            if(searchData.users!=null&&searchData.users.size>0){//找到用户
                                var searchUserInfo: SearchUserInfo? = null
                                for (searchUser in searchData.users){
                                    if (TextUtils.equals(searchUser.user.pk, CashData.getCurSelectUserInfo()!!.pk)){
                                        searchUserInfo = searchUser.user
                                        break
                                    }
                                }

                                if(searchUserInfo!=null){
                                    // The fields are copied into the cached object on the callback
                                    // thread, before the main-thread commit.
                                    val currentInfo = CashData.getCurSelectUserInfo()!!
                                    currentInfo.setFollower_count(searchUserInfo.follower_count)
                                    currentInfo.full_name = searchUserInfo.full_name
                                    currentInfo.setSelected(true)
                                    currentInfo.is_private = searchUserInfo.is_private
                                    currentInfo.profile_pic_url = searchUserInfo.profile_pic_url
                                    uiThread {
                                        // If the view was destroyed in the meantime, neither the
                                        // CashData refresh nor the UI update happens.
                                        if(!isDestroyView){
                                            CashData.refreshCurUser(currentInfo)
                                            refreshUserInfo()
                                            view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                                        }
                                    }
                                }else{
                                    uiThread {
                                        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                                    }
                                }
                            }else{
                                uiThread {
                                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                                }
                            }
                        }else{
                            // The body is never read on this path, so the response is closed
                            // explicitly.
                            response.close()
                            uiThread {
                                view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                            }
                        }
                    }
                })
            }else{
                uiThread {
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                }
            }
        }
    }

    /**
     * Unlike refreshNetUser, this builds the URL on the caller's thread and then blocks a
     * background thread on the request.
     */
    private fun refreshNetPost(){
        val  shortCode = CashData.getCurSelectUserInfo()?.getMediaInfo()?.shortcode
        val url =   String.format(InsNet.getPostRefreshOneMedia(),shortCode.toString())
        doAsync {
            val request = Request.Builder().url(url).build()
            // The response is obtained directly here rather than through a callback, so this
            // background thread waits for it. A network failure only stops the spinner.
            val response = try {
                HttpManager.getHttpClient().newCall(request).execute()
            } catch (e: IOException) {
                uiThread {
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                }
                return@doAsync
            }
            if (response.isSuccessful) {
                val responseString: String? = response.body()?.string()
                val postDetailResponse = GsonBuilder().create().fromJson(responseString, PostDetailResponse::class.java)
                val likeCount = postDetailResponse.graphql?.shortcode_media?.edge_media_preview_like?.count
                // A zero count is treated the same as a missing one, so the cache keeps its old
                // likes.
                if (likeCount != null && likeCount!! > 0) {
                    val mediaInfo = CashData.getCurSelectUserInfo()?.getMediaInfo()
                    mediaInfo?.setLikesCount(likeCount)
                    mediaInfo?.video_view_count = postDetailResponse.graphql?.shortcode_media?.video_view_count!!
                    mediaInfo?.__typename = postDetailResponse.graphql?.shortcode_media?.__typename
                    // The updated media object is written back to CashData before the name is
                    // refreshed on the main thread.
                    CashData.setCurMediaNode(mediaInfo,false)
                    uiThread {
                        // This path has no isDestroyView check; refreshUserInfo and the safe view
                        // call below simply do nothing once the view is gone.
                        refreshUserInfo()
                        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                    }
                }else{//没有获取到likeNum
                    uiThread {
                        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                    }
                }
            }else{//加载失败
                // The response is closed here without reading the body, and only the spinner is
                // reset.
                response.close()
                uiThread {
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                }

            }
        }
    }


}
