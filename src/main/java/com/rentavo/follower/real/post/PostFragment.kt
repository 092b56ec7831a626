/*
 * Shows a three-column grid of media for one post type, reading its list from whichever host owns
 * it, a PostActivity or a parent SelectPostFragment, and asking that host to load more or reload.
 * newInstance stores the type and user name as arguments, and onCreate reads them back. initView
 * builds the grid, pull-to-refresh, touch tracking and a bottom-of-list scroll check, then either
 * starts a first load or fills the adapter. The host pushes results back through setSwipeRlStatus,
 * setLoadStatus and refreshData, and refreshData also runs when the fragment becomes visible.
 */
package com.rentavo.follower.real.post

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.rentavo.follower.real.CashData
import com.rentavo.follower.real.R
import com.rentavo.follower.real.base.BaseFragment
import kotlinx.android.synthetic.main.post_fragment.*

class PostFragment : BaseFragment() {
    companion object {
        /**
         * These type codes are passed to PostMediaAdapter and to the host's getMediaList to choose
         * which list is shown.
         */
        var POST_ALL = 0
        var POST_PHOTOS = 1
        var POST_VIDEOS = 2
        val PRAM_POST_TYPE = "PRAM_POST_TYPE"
        val PRAM_POST_USER_NAME = "PRAM_POST_USER_NAME"

        /**
         * Values go into the arguments bundle rather than fields, so they are restored when the
         * system recreates the fragment.
         */
        fun newInstance(postType: Int, userName: String): PostFragment {
            val fragment = PostFragment()
            val bundle = Bundle()
            bundle.putInt(PRAM_POST_TYPE, postType)
            bundle.putString(PRAM_POST_USER_NAME, userName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var fragmentUserVisibleHint: Boolean = false
    private var mediaAdapter: PostMediaAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var lastVisibleItem = 0
    private var curY = 0f
    private var TAG = "PostFragment"
    private var canLoadMore = true
    private var postType = POST_ALL
    private var userName = "sampleprofile"

    override fun getLayoutId(): Int {
        return R.layout.post_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { it ->
            postType = it.getInt(PRAM_POST_TYPE)
            // newInstance always puts a name, so the non-null assertion holds for fragments
            // created through it.
            userName = it.getString(PRAM_POST_USER_NAME)!!
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        fragmentUserVisibleHint = isVisibleToUser
        // Before attachment there is no host to read from, so the hint is only recorded and no
        // refresh runs.
        if (context != null) {
            if (isVisibleToUser) {
                refreshData()
            }
        }
    }

    override fun initView() {
        layoutManager = GridLayoutManager(context, 3)
        mediaRv.layoutManager = layoutManager!!
        // With includeEdge false the grid gets 3 px gaps between cells but none along its outer
        // edges.
        mediaRv.addItemDecoration(GridSpacingItemDecoration(3, 3, false))
        mediaRv.setHasFixedSize(true)
        mediaAdapter = PostMediaAdapter(postType) { node ->
            CashData.setCurMediaNode(node, true)
            if (activity is PostActivity) {
                activity!!.finish()
            }
        }
        // The adapter decides how many of the 3 columns each position spans.
        layoutManager?.spanSizeLookup = mediaAdapter?.spanSizeLookup
        mediaRv.adapter = mediaAdapter
        mediaSwipeRl.setOnRefreshListener {
            if (activity is PostActivity) {
                (activity as PostActivity).loadData("", "")
            } else if (parentFragment is SelectPostFragment) {
                (parentFragment as SelectPostFragment).loadData("", "")
            }
            mediaSwipeRl.isRefreshing = true
        }
        // A downward drag disables loading more until the next touch starts
        touchView.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    canLoadMore = true
                    curY = motionEvent.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // A positive y change means the finger moved down the screen.
                    if (motionEvent.y - curY > 0) {
                        canLoadMore = false
                    }
                    curY = motionEvent.y
                }
                MotionEvent.ACTION_UP -> {
                    Log.v(TAG, "刷新。。。up。。can load more $canLoadMore。")
                }
            }
            false
        }
        mediaRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false only once the list is at its bottom, so
                    // loading more is requested when scrolling stops there.
                    if (!recyclerView.canScrollVertically(1)) {
                        loadMore()
                    }
                    if (!recyclerView.canScrollVertically(-1)) {
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
            }
        })
        if (activity is PostActivity) {
            // The full POST_ALL list is checked whatever postType is; when empty, a load starts
            // and the early return skips filling the adapter, which happens later through
            // refreshData.
            if ((activity as PostActivity).getMediaList(POST_ALL).isEmpty()) {
                (activity as PostActivity).loadData("", "")
                mediaSwipeRl.isRefreshing = true
                return
            }
        }
        if (parentFragment is SelectPostFragment) {
            if ((parentFragment as SelectPostFragment).getMediaList(POST_ALL).isEmpty()) {
                (parentFragment as SelectPostFragment).loadData("", "")
                mediaSwipeRl.isRefreshing = true
                return
            }
        }
        setAdapterData()
    }

    fun loadMore() {
        // Loading more needs no downward drag in the current gesture, no refresh already running,
        // and at least one cached media node.
        if (canLoadMore && !mediaSwipeRl.isRefreshing && CashData.getAllMediaNode().isNotEmpty()) {
            if (activity is PostActivity) {
                (activity as PostActivity).loadMore()
            } else if (parentFragment is SelectPostFragment) {
                (parentFragment as SelectPostFragment).loadMore()
            }
        }
    }

    fun setAdapterData() {
        if (activity is PostActivity) {
            mediaAdapter?.setData((activity as PostActivity).getMediaList(postType))
        } else if (parentFragment is SelectPostFragment) {
            mediaAdapter?.setData((parentFragment as SelectPostFragment).getMediaList(postType))
        }
    }

    fun setSwipeRlStatus(isRefreshing: Boolean) {
        // The safe call skips the update when the view lookup returns null.
        mediaSwipeRl?.let {
            it.isRefreshing = isRefreshing
        }
    }

    fun setLoadStatus(status: Int) {
        mediaAdapter?.setLoadStatus(status)
    }

    // Re-reads the host's list for this fragment's type and stops the refresh spinner.
    fun refreshData() {
        setAdapterData()
        mediaSwipeRl?.let {
            it.isRefreshing = false
        }
    }

    // Spreads the spacing across columns so every cell loses the same width: with spanCount 3,
    // spacing 3 and no edges, columns 0, 1 and 2 get left/right insets 0/2, 1/1 and 2/0, each
    // totalling 2, and neighbouring cells end up 3 px apart.
    class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            if (includeEdge) {
                // With edges, the same numbers give 3/1, 2/2 and 1/3, so outer borders are 3 px,
                // and only the first row gets a top inset while every row gets a bottom one.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Without edges, every row but the first gets a top inset, which spaces the rows
                // apart without a border above the first row.
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
