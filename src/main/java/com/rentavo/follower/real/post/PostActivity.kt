/*
 * Shows the selected account's media in a three-tab pager (all, videos, photos) and loads more
 * pages on request. The account name comes from CashData; if it is empty, an add-account prompt
 * replaces the pager, and returning from SearchInsActivity checks again and runs init. init builds
 * the loader, registers an analytics request listener, restores cached media and sets up the
 * pager. loadData fetches a page in the background and adds it to the CashData cache on the UI
 * thread. setAdapterData then rebuilds the tab lists and paging cursors from that cache, and the
 * adapter's curFragment is told to refresh.
 */
package com.rentavo.follower.real.post

import android.content.Context
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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
import com.rentavo.follower.real.SearchInsActivity
import com.rentavo.follower.real.base.BaseActivity

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread


class PostActivity : BaseActivity() {

    /**
     * Read from the launching intent; it only decides whether init opens on the videos page.
     */
    private var requestCode: Int = 0

    private var userName : String ?= null
    private var myPostAdapter: MyPostFragmentAdapter? = null

    /**
     * Replaced in init by whatever PostPresenterBuilder builds for BasePostData.postType() with
     * the layout's webView.
     */
    private var postData: BasePostData ?= TofoPostLoader()

    /**
     * getMediaList returns these same list objects to the fragments, so clearing or refilling them
     * changes what the tabs read.
     */
    private val allMediaNode = mutableListOf<MediaInfo>()
    private val videosMediaNode = mutableListOf<MediaInfo>()
    private val photosMediaNode = mutableListOf<MediaInfo>()

    /**
     * Copied from the last cached item. loadMore needs hasNextPage and at least one non-empty
     * cursor, so the empty starting values block loadMore until a page is cached.
     */
    private var hasNextPage = true
    private var endCursor: String? = ""
    private var maxId: String? = ""

    override fun getLayoutId() = R.layout.activity_post

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.postToolbar))

        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)

        findViewById<Toolbar>(R.id.postToolbar).setNavigationOnClickListener {
            finish()
        }

        // Defaults to -1, so only an explicit requestCodeChooseVideo selects the videos page.
        requestCode = intent.getIntExtra(argRequestCode, -1)
        val currentInsUserInfo = CashData.getCurSelectUserInfo()
        userName = currentInsUserInfo?.username

        findViewById<TextView>(R.id.addAccountTv).setOnClickListener {
            gotoSearchInsPage()
        }

        // With no account the pager stays hidden, and init runs only once a username exists.
        if(TextUtils.isEmpty(userName))
            setAddAccountVisible(true)
        else {
            init()
        }
    }

    private fun setAddAccountVisible(visible: Boolean) {
        if(visible) {
            findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
            findViewById<TextView>(R.id.addAccountTv).visibility = View.VISIBLE
        }

        else {
            findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
            findViewById<TextView>(R.id.addAccountTv).visibility = View.GONE
        }

    }


    private fun gotoSearchInsPage() {
        val intent = Intent(this, SearchInsActivity::class.java)
        intent.putExtra(SearchInsActivity.PRAM_START_FROM, SearchInsActivity.PRAM_START_FROM_POST)
        // onActivityResult checks only this request code and not resultCode, so the account is
        // read again from CashData however the search screen closed.
        startActivityForResult(intent, requstCodeSearchIns)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == requstCodeSearchIns) {
            val currentInsUserInfo = CashData.getCurSelectUserInfo()

            userName = currentInsUserInfo?.username
            if(TextUtils.isEmpty(userName))
                setAddAccountVisible(true)
            else {
                init()
            }
        }
    }

    private fun init() {
        setAddAccountVisible(false)
        postData = PostPresenterBuilder().build(BasePostData.postType(), findViewById(R.id.webView))

        // Each callback switches to the UI thread with runOnUiThread, then logs an event named
        // after the loader with the value loadStart, loadSuccess or loadError.
        PostRequestManager.setRequestListener(object : PostRequestListener {
            override fun onLoadStart(post: BasePostData?) {
                runOnUiThread {
                    Logger.log("PostActivity", "方案请求统计 开始请求  post_program_request_${post?.name}")
                    Analytics.logEventWithValue(this@PostActivity, "post_program_request_${post?.name}", "loadStart")
                }
            }

            override fun onLoadSuccess(post: BasePostData?) {
                runOnUiThread {
                    Logger.log("PostActivity", "方案请求统计 请求成功   post_program_request_${post?.name}")
                    Analytics.logEventWithValue(this@PostActivity, "post_program_request_${post?.name}", "loadSuccess")
                }
            }

            override fun onLoadError(post: BasePostData?) {
                runOnUiThread {
                    Logger.log("PostActivity", "方案请求统计 请求失败  post_program_request_${post?.name}")
                    Analytics.logEventWithValue(this@PostActivity, "post_program_request_${post?.name}", "loadError")
                }
            }
        })

        // lastPostName is in the companion object, so it outlives this activity: reopening for the
        // same username reuses the cached media, while a different username clears it.
        if(userName != lastPostName) {
            CashData.clearAllMediaNode()
        }

        // This runs before myPostAdapter exists, so it sets the cursors and lists, but the status
        // call inside it reaches no fragment yet.
        if (CashData.getAllMediaNode().isNotEmpty()) {
            setAdapterData(CashData.getAllMediaNode())
        }
        lastPostName = userName

        // Safe to use !! here only because both callers of init first check that userName is not
        // empty.
        myPostAdapter = MyPostFragmentAdapter(userName!!, supportFragmentManager, this)
        findViewById<ViewPager>(R.id.viewPager).adapter = myPostAdapter

        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })

        // Returning true consumes every touch, so filterView stops touches from reaching the views
        // below it.
        findViewById<View>(R.id.filterView).setOnTouchListener { _, _ -> true }

        // Opens the videos page when opened for choosing a video.
        if(requestCode == requestCodeChooseVideo)
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(PostFragment.POST_VIDEOS, true)
    }

    fun loadMore() {
        // Example: if the last page has end_cursor "" and next_max_id "", nothing more is
        // requested, even when has_next_page is true.
        if(hasNextPage && (!TextUtils.isEmpty(endCursor) || !TextUtils.isEmpty(maxId)) ) {
            loadData(endCursor, maxId)
        }
    }

    /**
     * Blocks overlapping requests. Only onLoadSuccess and onLoadFailed reset it, so a load that
     * never calls back blocks all later loads.
     */
    var isLoading = false
    fun loadData(endCursor: String?, maxId: String?) {
        if(isLoading)
            return

        isLoading = true

        // The loader is called on an Anko background thread, and each callback uses uiThread, so
        // the lists and views are only changed on the main thread.
        doAsync {
            postData?.loadData(userName!!, endCursor, maxId, object : LoadPostListener{
                override fun onLoadStatus(status: Int) {
                    uiThread { setLoadStatus(status) }
                }

                override fun onLoadSuccess(mediaList: List<MediaInfo>, isRefresh: Boolean) {
                    uiThread {
                        // An empty page leaves the cache and lists as they are, but the status and
                        // isLoading resets below still run.
                        if(mediaList.isNotEmpty()) {
                            // On a refresh the cache and lists are cleared first, so the new page
                            // replaces the earlier pages instead of being added to them.
                            if (isRefresh) {
                                CashData.clearAllMediaNode()
                                allMediaNode.clear()
                                videosMediaNode.clear()
                                photosMediaNode.clear()
                            }

                            CashData.addMediaNode(mediaList)

                            addData(mediaList)
                        }

                        // This checks the loader's own hasNextPage, not the field copied from
                        // cached items.
                        if (!postData!!.hasNextPage) {
                            setLoadStatus(PostMediaAdapter.statusNoMoreData())
                        }

                        setSwipeRlStatus(false)
                        isLoading = false
                    }
                }

                override fun onLoadFailed() {
                    uiThread {
                        setSwipeRlStatus(false)
                        isLoading = false
                    }
                }
            })
        }
    }

    /**
     * The new page shows only because loadData has already put it into CashData, which
     * setAdapterData reads.
     */
    fun addData(nodes: List<MediaInfo>) {
        setAdapterData(nodes)
        setData()
    }

    /**
     * Rebuilds all three lists in full from CashData.getAllMediaNode(), so the cache is the single
     * source for what the tabs show.
     */
    private fun setAdapterData(list: List<MediaInfo>) {
        if (CashData.getAllMediaNode().size > 0) {
            // Example: with 24 cached items, item 23 supplies the cursor, the has-next flag and
            // the max id for the next request. An empty cache keeps the previous values.
            endCursor = CashData.getAllMediaNode()[CashData.getAllMediaNode().size - 1].end_cursor
            hasNextPage = CashData.getAllMediaNode()[CashData.getAllMediaNode().size - 1].has_next_page
            maxId = (CashData.getAllMediaNode())[(CashData.getAllMediaNode()).size - 1].next_max_id
        }

        if (!hasNextPage)
            setLoadStatus(PostMediaAdapter.statusNoMoreData())

        allMediaNode.clear()
        videosMediaNode.clear()
        photosMediaNode.clear()
        for (media in CashData.getAllMediaNode()) {
            allMediaNode.add(media)
            if (media.is_video) {
                videosMediaNode.add(media)
            } else {
                photosMediaNode.add(media)
            }
        }
    }


    /**
     * The type constants double as pager positions. Any other value gets a new empty list.
     */
    fun getMediaList(type: Int): List<MediaInfo> {
        if (type == PostFragment.POST_ALL)
            return allMediaNode
        if (type == PostFragment.POST_VIDEOS)
            return videosMediaNode
        if (type == PostFragment.POST_PHOTOS)
            return photosMediaNode
        return mutableListOf()
    }

    /**
     * This, setData and setSwipeRlStatus reach only the fragment the pager last made primary.
     * Other pages get no direct call.
     */
    private fun setLoadStatus(status: Int) {
        if (myPostAdapter != null) {
            val curFm = myPostAdapter!!.curFragment
            curFm?.setLoadStatus(status)
        }
    }

    private fun setData() {
        if (myPostAdapter != null) {
            val curFm = myPostAdapter!!.curFragment
            curFm?.setAdapterData()
        }
    }

    private fun setSwipeRlStatus(isRefreshing: Boolean) {
        if (myPostAdapter != null) {
            val curFm = myPostAdapter!!.curFragment
            curFm?.setSwipeRlStatus(isRefreshing)
        }
    }

    /**
     * Clears the global listener so it no longer points at this activity. CashData keeps its media
     * for init to reuse for the same account.
     */
    override fun onDestroy() {
        super.onDestroy()
        PostRequestManager.setRequestListener(null)
        allMediaNode.clear()
        videosMediaNode.clear()
        photosMediaNode.clear()
    }

    /**
     * An error text, missing data, or data that carries its own error all reach the loader as
     * null. Only data without an error is passed on.
     */
    override fun on_S2C_ins_medias(msg: MediaResponse) {
        super.on_S2C_ins_medias(msg)
        if (!TextUtils.isEmpty(msg.err)) {
            postData?.onMessage(null)
        } else if (msg.data != null && TextUtils.isEmpty(msg.data?.error)) {
            postData?.onMessage(msg.data)
        } else {
            postData?.onMessage(null)
        }
    }

    /**
     * It always has three pages, titled by position from string resources, with "All" as the title
     * for an unknown position.
     */
    class MyPostFragmentAdapter(private val userName: String, fm: FragmentManager?, var context: Context) : FragmentPagerAdapter(fm) {
        var curFragment: PostFragment? = null
            private set

        override fun getItem(position: Int): PostFragment? {
            return PostFragment.newInstance(position, userName)
        }

        override fun getCount(): Int {
            return 3
        }

        override fun getPageTitle(position: Int): CharSequence {
            var title = "All"
            if (position == PostFragment.POST_ALL)
                title = context.getString(R.string.all)
            else if (position == PostFragment.POST_VIDEOS)
                title = context.getString(R.string.videos)
            else if (position == PostFragment.POST_PHOTOS)
                title = context.getString(R.string.photos)
            return title
        }

        /**
         * Records the primary fragment before calling the superclass. It stays null until the
         * pager first sets a primary item.
         */
        override fun setPrimaryItem(container: ViewGroup?, position: Int, `object`: Any?) {
            curFragment = `object` as PostFragment
            super.setPrimaryItem(container, position, `object`)
        }
    }

    companion object {
        /**
         * Result code for the account search screen. A caller passes requestCodeChooseVideo under
         * argRequestCode to open on the videos tab.
         */
        val requstCodeSearchIns = 61

        val argRequestCode = "ARG_REQUEST_CODE"
        val requestCodeChooseVideo = 256

        private var lastPostName : String ?= ""
    }

}
