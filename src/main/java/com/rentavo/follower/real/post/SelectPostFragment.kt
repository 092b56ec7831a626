/*
 * Shows the selected account's posts in three tabs (all, videos and photos) and pages through them
 * in the background. initView builds the presenter and registers a logging listener. init then
 * runs only once the fragment is visible; it restores cached pages and builds the pager adapter.
 * loadData asks the presenter for a page and, on the UI thread, appends the result to the shared
 * CashData cache. addData then rebuilds the three lists that the child PostFragments read through
 * getMediaList, while server responses arriving in on_S2C_ins_medias are passed on to the
 * presenter.
 */
package com.rentavo.follower.real.post

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import model.MediaInfo

import app.data.tofo.BasePostData
import app.data.tofo.LoadPostListener
import app.data.tofo.PostPresenterBuilder
import app.data.tofo.PostRequestListener
import app.data.tofo.PostRequestManager
import app.data.tofo.TofoPostLoader

import app.rewards.model.MediaResponse

import app.utils.Analytics
import app.utils.Logger

import com.rentavo.follower.real.CashData
import com.rentavo.follower.real.R
import com.rentavo.follower.real.main.base.MainSuperFragment

import kotlinx.android.synthetic.main.post_select_fragment.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread

class SelectPostFragment : MainSuperFragment() {

    /**
     * Set only by setUserVisibleHint; init runs from initView or fragmentSelect only while it is
     * true.
     */
    private var fragmentUserVisibleHint = false
    /**
     * Guards loadData so only one request runs at a time; it is cleared on the UI thread by the
     * success or failure callback, not by status updates.
     */
    var mIsLoading: Boolean = false
    private var myPostAdapter: MyPostFragmentAdapter? = null
    /**
     * Read once at construction, then read again from CashData in fragmentSelect and after the
     * account search returns.
     */
    private var mUserName: String? = CashData.getCurSelectUserInfo()?.username

    /**
     * Replaced in initView by the builder's result, so this instance serves only until the view is
     * set up.
     */
    private var presenter: BasePostData? = TofoPostLoader()

    companion object {
        private const val requestCodeChooseVideo = 256
        private const val requestCodeSearchIns = 1
        private const val argRequestCodeKey = "ARG_REQUEST_CODE"
        // Kept in the companion object, so it is shared by all instances: the username whose posts
        // are currently held in the CashData cache.
        private var lastPostName: String? = ""
    }

    /**
     * Mirrors CashData in its order; every item also goes into exactly one of the video or photo
     * lists, chosen by is_video.
     */
    private val mAllMediaNode = mutableListOf<MediaInfo>()
    private val mVideosMediaNode = mutableListOf<MediaInfo>()
    private val mPhotosMediaNode = mutableListOf<MediaInfo>()

    /**
     * Paging state, copied from the last cached item by addData and sent back to the presenter by
     * loadMore.
     */
    private var mHasNextPage = true
    private var mEndCursor: String? = ""
    private var mMaxId: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.post_select_fragment
    }

    override fun initView() {
        presenter = PostPresenterBuilder().build(
            BasePostData.postType(),
            webView
        )

        // The listener is set on the shared PostRequestManager and only logs and reports
        // analytics; when the fragment has no context, the event is dropped.
        PostRequestManager.setRequestListener(object : PostRequestListener {
            override fun onLoadStart(postData: BasePostData?) {
                context?.runOnUiThread {
                    Logger.log("PostActivity", "方案请求统计 开始请求  post_program_request_${postData?.name}")
                    Analytics.logEventWithValue(
                        this,
                        "post_program_request_${postData?.name}",
                        "loadStart"
                    )
                }
            }

            override fun onLoadSuccess(postData: BasePostData?) {
                context?.runOnUiThread {
                        Logger.log("PostActivity", "方案请求统计 请求成功   post_program_request_${postData?.name}")
                        Analytics.logEventWithValue(
                            this,
                            "post_program_request_${postData?.name}",
                            "loadSuccess"
                        )
                    }
            }

            override fun onLoadError(postData: BasePostData?) {
                context?.runOnUiThread {
                        Logger.log("PostActivity", "方案请求统计 请求失败  post_program_request_${postData?.name}")
                        Analytics.logEventWithValue(
                            this,
                            "post_program_request_${postData?.name}",
                            "loadError"
                        )
                    }
            }
        })

        // initView can run after the visibility hint is already set; otherwise the first init
        // waits for fragmentSelect.
        if (fragmentUserVisibleHint) {
            init()
        }
    }

    override fun fragmentSelect() {
        super.fragmentSelect()
        val accountInfo = CashData.getCurSelectUserInfo()
        mUserName = accountInfo?.username
        // init dereferences context with !!, so it is skipped while the fragment is detached.
        if (context != null && fragmentUserVisibleHint) {
            init()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        fragmentUserVisibleHint = isVisibleToUser
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the account search re-reads the selected account. If none is chosen, the
        // add-account prompt is shown; else init hides it and loads the account's posts.
        if (requestCode == PostActivity.requstCodeSearchIns) {
            val accountInfo = CashData.getCurSelectUserInfo()
            mUserName = accountInfo?.username
            if (TextUtils.isEmpty(mUserName)) {//未选择Ins账号
                setAddAccountVisible(true)
            } else {
                init()
            }
        }
    }

    private fun setAddAccountVisible(visible: Boolean) {
        if (visible) {
            addAccountTv.visibility = View.VISIBLE
        } else {
            addAccountTv.visibility = View.GONE
        }
    }

    private fun init() {
        // With no account chosen only the add-account prompt shows.
        setAddAccountVisible(TextUtils.isEmpty(mUserName))
        if (TextUtils.isEmpty(mUserName)) {
            return
        }

        // lastPostName lives in the companion object, so it outlives this fragment. A new fragment
        // for the same account reuses the cached pages, while a different account drops them
        // first, with this fragment's lists and paging cursors.
        if (!TextUtils.equals(mUserName, lastPostName)) {
            CashData.clearAllMediaNode()
            mAllMediaNode.clear()
            mVideosMediaNode.clear()
            mPhotosMediaNode.clear()
            mHasNextPage = true
            mEndCursor = ""
            mMaxId = ""
        }


        // Restores pages cached for this account, which also restores the paging cursors from the
        // last cached item.
        if (CashData.getAllMediaNode().isNotEmpty()) {
            addData(CashData.getAllMediaNode())
        }

        lastPostName = mUserName

        // mUserName is non-null here because empty names returned earlier; a new adapter is built
        // on each init so the tabs get the current username.
        myPostAdapter = MyPostFragmentAdapter(mUserName!!, childFragmentManager, context!!)
        viewPager.adapter = myPostAdapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })

        // Consuming every touch keeps touches on filterView from reaching the views beneath it.
        filterView.setOnTouchListener { _, _ -> true }
    }

    fun loadMore() {
        // Loads only if a page remains and at least one cursor is set; for example, an empty
        // mEndCursor with mMaxId "abc" still loads, but two empty cursors do nothing.
        if (mHasNextPage && (!TextUtils.isEmpty(mEndCursor) || !TextUtils.isEmpty(mMaxId))) {//下一页
            loadData(mEndCursor, mMaxId)
        }
    }

    fun loadData(endCursor: String?, maxId: String?) {
        if (!mIsLoading) {
            mIsLoading = true
            // The presenter call runs off the UI thread; every callback switches back through
            // uiThread before touching views or lists.
            doAsync {
                presenter?.loadData(mUserName!!, endCursor, maxId, object : LoadPostListener {
                    override fun onLoadStatus(status: Int) {
                        uiThread {
                            setLoadStatus(status)
                        }
                    }

                    override fun onLoadSuccess(mediaList: MutableList<MediaInfo>, isRefresh: Boolean) {
                        uiThread {
                            if (mediaList.isNotEmpty()) {
                                // A refresh replaces the cache instead of appending to it; an
                                // empty list leaves the cache as it is but still stops the spinner
                                // and clears the flag.
                                if (isRefresh) {
                                    CashData.clearAllMediaNode()
                                    mAllMediaNode.clear()
                                    mVideosMediaNode.clear()
                                    mPhotosMediaNode.clear()
                                }
                                CashData.addMediaNode(mediaList)
                                setData(mediaList)
                            }

                            // Uses the presenter's own next-page flag, which is separate from
                            // mHasNextPage taken from cached items.
                            if (!presenter?.hasNextPage!!) {
                                setLoadStatus(PostMediaAdapter.statusNoMoreData())
                            }

                            setSwipeRlStatus(false)
                            mIsLoading = false
                        }
                    }

                    override fun onLoadFailed() {
                        uiThread {
                            setSwipeRlStatus(false)
                            mIsLoading = false
                        }
                    }

                })
            }
        }
    }

    /**
     * Works from the whole CashData cache, which callers have already updated, so the passed list
     * is not read here.
     */
    private fun addData(list: MutableList<MediaInfo>) {
        //paging state from the last cached item
        if (CashData.getAllMediaNode().size > 0) {
            mEndCursor = CashData.getAllMediaNode()[CashData.getAllMediaNode().size - 1].end_cursor
            mHasNextPage = CashData.getAllMediaNode()[CashData.getAllMediaNode().size - 1].has_next_page
            mMaxId = CashData.getAllMediaNode()[CashData.getAllMediaNode().size - 1].next_max_id
        }

        //no further pages
        if (!mHasNextPage) {
            setLoadStatus(PostMediaAdapter.statusNoMoreData())
        }

        // Rebuilding from scratch keeps items from repeating; a cache of 3 items with 1 video
        // gives 3 in all, 1 in videos and 2 in photos.
        mAllMediaNode.clear()
        mVideosMediaNode.clear()
        mPhotosMediaNode.clear()
        CashData.getAllMediaNode().forEach {
            mAllMediaNode.add(it)   // all
            if (it.is_video) mVideosMediaNode.add(it)   // videos
            else mPhotosMediaNode.add(it)   // photos
        }
    }

    /**
     * After the lists are rebuilt, only the tab shown now is told to refresh its adapter.
     */
    fun setData(nodes: MutableList<MediaInfo>) {
        addData(nodes)

        setAdapterData()
    }

    /**
     * An unknown type returns a new empty list, so changes to it reach nothing.
     */
    fun getMediaList(type: Int): MutableList<MediaInfo> {
        return if (type == PostFragment.POST_ALL) {
            mAllMediaNode
        } else if (type == PostFragment.POST_VIDEOS) {
            mVideosMediaNode
        } else if (type == PostFragment.POST_PHOTOS) {
            mPhotosMediaNode
        } else {
            mutableListOf()
        }
    }

    /**
     * These helpers reach only the current page; before setPrimaryItem first runs, curFragment is
     * null and they do nothing.
     */
    private fun setLoadStatus(status: Int) {
        myPostAdapter?.curFragment?.setLoadStatus(status)
    }

    private fun setAdapterData() {
        myPostAdapter?.curFragment?.setAdapterData()
    }

    private fun setSwipeRlStatus(isRefreshing: Boolean) {
        myPostAdapter?.curFragment?.setSwipeRlStatus(isRefreshing)
    }

    /**
     * Only the local lists are cleared; CashData and lastPostName remain, so a later instance for
     * the same account reuses the cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAllMediaNode.clear()
        mVideosMediaNode.clear()
        mPhotosMediaNode.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    class MyPostFragmentAdapter(
        private val userName: String,
        manager: FragmentManager?,
        private val context: Context
    ) : FragmentPagerAdapter(manager) {
        var curFragment: PostFragment? = null
            private set

        /**
         * Called only when the manager holds no fragment for that position, so each page's
         * PostFragment is created once per adapter.
         */
        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }

        fun createFragment(position: Int): PostFragment {
            return PostFragment.newInstance(position, userName)
        }

        override fun getCount(): Int {
            // Three pages, one for each PostFragment type that getPageTitle and getMediaList
            // handle.
            return 3
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Kept only for positions that match none of the three types.
            var title = "All"
            if (position == PostFragment.POST_ALL) {
                title = context.getString(R.string.all)
            } else if (position == PostFragment.POST_VIDEOS) {
                title = context.getString(R.string.videos)
            } else if (position == PostFragment.POST_PHOTOS) {
                title = context.getString(R.string.photos)
            }
            return title
        }

        override fun setPrimaryItem(container: ViewGroup?, position: Int, obj: Any?) {
            // Tracks the page on screen so the parent's status and data updates reach it; the cast
            // holds because createFragment builds only PostFragment pages.
            curFragment = obj as PostFragment
            super.setPrimaryItem(container, position, obj)
        }

    }

    override fun on_S2C_ins_medias(msg: MediaResponse) {
        super.on_S2C_ins_medias(msg)
        // A transport error or an error inside the data both reach the presenter as null; only
        // data without an error is passed through.
        if (!TextUtils.isEmpty(msg.err)) {
            presenter?.onMessage(null)
        } else {
            if (msg.data != null && TextUtils.isEmpty(msg.data?.error)) {
                presenter?.onMessage(msg.data)
            } else {
                presenter?.onMessage(null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // initView sets it again for a new view.
        PostRequestManager.setRequestListener(null)
    }

}
