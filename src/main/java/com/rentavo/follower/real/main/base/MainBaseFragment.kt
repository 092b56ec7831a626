/*
 * Base for the main-screen tab fragments. It wires the header click handlers, shows the selected
 * account's username from CashData, and refreshes that account and its chosen post from the
 * network. Visibility goes through setUserVisibleHint, which forwards the hint to the child from
 * getCurVisibleFragment and calls fragmentSelect when the view is alive. Both network refreshes
 * run off the main thread and write their results into CashData's current account. They then
 * switch to the UI thread to redraw and call upDataRefreshLayout(false), except when
 * refreshNetUser finds no account name.
 */
package com.rentavo.follower.real.main.base

import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import network.InsNet
import network.HttpManager
import model.SearchData
import model.SearchUserInfo
import model.PostDetailResponse
import com.google.gson.GsonBuilder
import com.rentavo.follower.real.CashData
import com.rentavo.follower.real.MainActivity
import com.rentavo.follower.real.R
import com.rentavo.follower.real.order.OrderListActivity
import com.rentavo.follower.real.post.PostActivity
import com.makeramen.roundedimageview.RoundedImageView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.IOException
import java.text.DecimalFormat

abstract class MainBaseFragment : MainSuperFragment(), View.OnClickListener {
    /**
     * Set true in onDestroyView and false in onResume. setUserVisibleHint and the refreshNetUser
     * success path check it, so they skip view work once the view is gone.
     */
    private var isDestroyView = false

    /**
     * Kept apart from the framework hint because the hint can arrive before the view exists.
     * initView and onResume read it later to catch up.
     */
    var fragmentUserVisibleHint = false //当前fragment是否可见

    /**
     * setUserVisibleHint forwards every hint to this child as well, so nested fragments follow the
     * tab's visibility.
     */
    abstract fun getCurVisibleFragment(): Fragment?//得到当前可见的fragment

    abstract fun upDataRefreshLayout(isRefreshing: Boolean)//网络请求结束后 更新刷新状态

    /**
     * Runs after the click listeners and the username are set, and before any fragmentSelect call.
     */
    abstract fun initViewData()

    /**
     * Uses view!! throughout, so it must only run once the fragment's view has been created.
     */
    override fun initView() {

        view!!.findViewById<TextView>(R.id.userNameTv).setOnClickListener(this)
        view!!.findViewById<RoundedImageView>(R.id.userIconIv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.postThumbIv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.postIv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.orderIv).setOnClickListener(this)
        // The avatar and the thumbnail start hidden here. Only the username is filled in at this
        // point.
        view!!.findViewById<RoundedImageView>(R.id.userIconIv).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.postThumbIv).visibility = View.GONE

        view!!.findViewById<TextView>(R.id.userNameTv).text = CashData.getCurSelectUserInfo()?.username

        initViewData()

        // Replays a visible hint that came in before the view was built, when setUserVisibleHint
        // could not select the tab yet.
        if (fragmentUserVisibleHint) {
            fragmentSelect()
        }
    }


    /**
     * Compares the clicked view with a fresh lookup of each id by reference. Clicks on views that
     * match no branch do nothing here.
     */
    override fun onClick(v: View?) {
        if (v == view?.findViewById<ImageView>(R.id.postIv)) {

            // PostActivity opens only once the current account has a username.
            if (CashData.getCurSelectUserInfo()?.username == null) return
            startActivity(Intent(context, PostActivity::class.java));

        } else if (v == view?.findViewById<TextView>(R.id.userNameTv)) {

            if (activity is MainActivity) {
                val activity = activity as MainActivity
                activity.openDrawLayout()
            }

        } else if (v == view?.findViewById<ImageView>(R.id.orderIv)) {

            startActivity(Intent(context, OrderListActivity::class.java))
        }
    }

    /**
     * The hint is stored before the early returns, so a hint that arrives without a context still
     * reaches initView later. The child gets the hint even after the view is destroyed, but
     * fragmentSelect runs only while the view is alive.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        fragmentUserVisibleHint = isVisibleToUser

        if (context == null) {
            return;
        }
        if (getCurVisibleFragment() != null) {
            getCurVisibleFragment()?.setUserVisibleHint(isVisibleToUser)
        }
        if (isDestroyView) {
            return;
        }

        if (isVisibleToUser) {
            fragmentSelect()
        }
    }

    open fun refreshUserInfo() {
        val nameView = view?.findViewById<TextView>(R.id.userNameTv)
        nameView?.apply {
            text = CashData.getCurSelectUserInfo()?.username
        }
    }

    override fun fragmentSelect() {
        refreshUserInfo()
    }

    /**
     * Starts on a background thread and queues the search asynchronously, so OkHttp runs the
     * callbacks on its own thread. Every callback branch goes back through uiThread before it
     * touches views.
     */
    fun refreshNetUser() {
        doAsync {

            val accountName = CashData.getCurSelectUserInfo()?.username;
            if (TextUtils.isEmpty(accountName)) {
                return@doAsync
            }
            // The username is appended to the search URL as is.
            val searchUrl = InsNet.getSearchApiUrl() + accountName;
            val searchRequest = Request.Builder()
                .url(searchUrl)
                .build()
            HttpManager.getHttpClient().newCall(searchRequest).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val content: String? = response.body()?.string();
                        val gson = GsonBuilder().create();
                        val searchData = gson.fromJson(content, SearchData::class.java)


                        // A search can return several users, so a result is used only when its pk
                        // equals the stored account's pk. For example, a search for "anna" that
                        // returns anna and anna_b takes only the one with the matching pk.
                        if (searchData.users != null && searchData.users.size > 0) {
                            var matchUser: SearchUserInfo? = null

                            for (searchUser in searchData.users) {
                                if (TextUtils.equals(searchUser.user.pk, CashData.getCurSelectUserInfo()!!.pk)) {
                                    matchUser = searchUser.user
                                    break
                                }
                            }
                            if (matchUser != null) {

                                // The cached account object is changed on the background thread.
                                // The view-related calls on the UI thread run only if the view
                                // still exists.
                                val account = CashData.getCurSelectUserInfo()!!

                                account.follower_count = matchUser.follower_count
                                account.full_name = matchUser.full_name
                                account.selected = true
                                account.is_private = matchUser.is_private
                                account.profile_pic_url = matchUser.profile_pic_url
                                uiThread {
                                    if (!isDestroyView) {
                                        CashData.refreshCurUser(account)
                                        refreshUserInfo()
                                        upDataRefreshLayout(false)
                                    }
                                }
                            } else {
                                uiThread {
                                    upDataRefreshLayout(false)
                                }
                            }

                        } else {
                            uiThread {
                                upDataRefreshLayout(false)
                            }
                        }
                    } else {
                        // A successful body is consumed by string(), while a failed response is
                        // closed here to free the connection.
                        response.close()
                        uiThread {
                            upDataRefreshLayout(false)
                        }

                    }
                }

                override fun onFailure(call: Call?, e: IOException?) {
                    uiThread {
                        upDataRefreshLayout(false)
                    }
                }
            });
        }

    }


    /**
     * The short code is read on the calling thread, before the background block starts.
     */
    fun refreshNetPost() {
        val mediaInfo = CashData.getCurSelectUserInfo()?.mediaInfo;
        val shortCode: String? = mediaInfo?.shortcode

        // A null short code becomes the text "null" in the URL, because it is concatenated onto an
        // empty string.
        val preUrl = String.format(InsNet.getPostRefreshOneMedia(), "" + shortCode)
        doAsync {

            val searchRequest = Request.Builder()
                .url(preUrl)
                .build()
            // Blocking call, allowed here because doAsync runs this block off the main thread. A
            // network failure only stops the refresh indicator.
            val response = try {
                HttpManager.getHttpClient().newCall(searchRequest).execute()
            } catch (e: IOException) {
                uiThread {
                    upDataRefreshLayout(false)
                }
                return@doAsync
            }
            if (response.isSuccessful) {
                val content: String? = response.body()?.string();
                val gson = GsonBuilder().create();
                val postDetail = gson.fromJson(content, PostDetailResponse::class.java)

                val likes = postDetail.graphql?.shortcode_media?.edge_media_preview_like?.count

                // A missing or zero like count leaves the cached media as it is. For example,
                // count 0 only stops the indicator and returns.
                if (likes == null || likes <= 0) {
                    uiThread {
                        upDataRefreshLayout(false)
                    }
                    return@doAsync
                }
                val currentAccountMediaInfo = CashData.getCurSelectUserInfo()?.mediaInfo
                currentAccountMediaInfo?.apply {
                    this.likesCount = likes
                }
                currentAccountMediaInfo?.apply {
                    // Expects the response to carry video_view_count: the !! throws on this
                    // background thread if it is absent.
                    this.video_view_count = postDetail.graphql?.shortcode_media?.video_view_count!!
                }
                currentAccountMediaInfo?.apply {
                    this.__typename = postDetail.graphql?.shortcode_media?.__typename
                }
                var isUse = false;
                // The updated media info is saved with isUse set to false before the UI refresh.
                CashData.setCurMediaNode(currentAccountMediaInfo, isUse)

                uiThread {
                    refreshUserInfo()
                    upDataRefreshLayout(false)
                }
            } else {
                response.close()
                uiThread {
                    upDataRefreshLayout(false)
                }
            }
        }
    }

    override fun onResume() {

        super.onResume()
        // A recreated view makes view work allowed again, for the pending refresh callbacks and
        // for hint changes.
        isDestroyView = false
        // A post or account chosen on another screen shows on return.
        if (fragmentUserVisibleHint) refreshUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any refresh callback still in flight checks this flag and then skips its UI work.
        isDestroyView = true

    }


    /**
     * Groups thousands with the default locale's separator. For example, 1234567 becomes
     * "1,234,567" in an English locale, and decimals are rounded away, so 1234.6 becomes "1,235".
     */
    val numdf = DecimalFormat("#,###")

    /**
     * Any Number is converted to Double first, so longs above 2^53 can lose precision before they
     * are formatted.
     */
    fun formatToSeparated(data: Number): String {
        return numdf.format(data.toDouble());
    }

}
