/*
 * Loads a user's posts by fetching a profile page, cutting the embedded window._sharedData JSON
 * out of its HTML and mapping the timeline edges to MediaInfo objects. Only the first page goes
 * over the network. Calls with an endCursor or maxId end at once with an empty list. Results go to
 * the listener from getLoadListener, and the loading, has-next-page and first-page flags are set
 * through the base class. Loading is cleared on the success, parse-failure and HTTP-failure paths
 * of the callback.
 */
package app.data.tofo

import android.text.TextUtils
import model.MediaInfo
import app.data.model.PageRoot
import network.InsNet
import network.HttpManager
import app.utils.Logger
import com.google.gson.GsonBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class InsPostData : BasePostData() {

    val TAG: String = "InsPostData"

    override fun getName(): String {
        return BasePostData.insName
    }

    override fun loadData(
        userName: String,
        endCursor: String?,
        maxId: String?,
        listener: LoadPostListener
    ) {
        super.loadData(userName, endCursor, maxId, listener)
        Logger.instance.info(TAG, "multi 开始读取")

        // TextUtils.isEmpty treats null and "" alike, so any non-empty cursor or max id takes the
        // else branch.
        if (TextUtils.isEmpty(endCursor) && TextUtils.isEmpty(maxId)) {

            // Stays empty unless the response carries both has_next_page and end_cursor. The
            // callback captures it and copies it into every MediaInfo.
            var end_cursor: String = ""
            val url =
                String.format(
                    InsNet.getPostFirstInsMedia(), "" + userName
                )
            val request = Request.Builder().url(url).build()
            Logger.instance.info(TAG, "请求地址： $url")

            // enqueue runs the callback on an OkHttp worker thread, so the listener is called off
            // the main thread.
            HttpManager.getHttpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.instance.info(
                        TAG,
                        "读取失败 name: " + getName()
                    )
                    setLoading(false)
                    getLoadListener()?.onLoadFailed()

                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {

                        // string() reads the whole body and closes it. The concatenation turns a
                        // null body into the text "null".
                        val fullScript = response.body()?.string() + ""
                        // Cut the window._sharedData JSON out of the profile page HTML
                        val insResult = try {
                            // Each cut needs its marker at an index above 0. For example,
                            // "…<body>…window._sharedData = {\"a\":1};</script>" becomes
                            // "window._sharedData = {\"a\":1};" and then {"a":1}. If a marker
                            // after <body is missing, the text keeps the HTML and Gson throws into
                            // the catch below.
                            val bodyStart = fullScript.indexOf("<body")
                            var docWithBody: String
                            if (bodyStart > 0) {
                                docWithBody = fullScript.substring(bodyStart)
                                val sharedDataStart = docWithBody.indexOf("window._sharedData")
                                if (sharedDataStart > 0) {
                                    docWithBody = docWithBody.substring(sharedDataStart)
                                    val scriptEnd = docWithBody.indexOf("</script>")
                                    if (scriptEnd > 0) {
                                        docWithBody = docWithBody.substring(0, scriptEnd)
                                        val sharedDataJsonStart = docWithBody.indexOf("{")
                                        val sharedDataJsonEnd = docWithBody.lastIndexOf("}")
                                        if (sharedDataJsonStart > 0 && sharedDataJsonEnd > 0) {
                                            // Cutting at the first { and the last } drops the
                                            // trailing semicolon of the assignment.
                                            docWithBody = docWithBody.substring(sharedDataJsonStart, sharedDataJsonEnd + 1)
                                        }
                                    }
                                }
                            } else {
                                // An empty string makes Gson return null rather than throw, so
                                // this case ends as a successful load with no posts.
                                docWithBody = ""
                            }
                            GsonBuilder().create().fromJson(docWithBody, PageRoot::class.java)
                        } catch (e: Exception) {
                            setLoading(false)
                            getLoadListener()?.onLoadFailed()
                            Logger.instance.info(
                                TAG,
                                "读取失败 name: " + getName()
                            )
                            Logger.instance.e(TAG, "解析 异常 " + getName())
                            return
                        }
                        Logger.instance.info(
                            TAG,
                            "读取成功 name: " + getName()
                        )

                        // Only the first profilePage entry is read. A missing or empty list gives
                        // a null graphql.
                        val graphql =
                                if (insResult?.entry_data?.profilePage.isNullOrEmpty()) null else insResult.entry_data?.profilePage!![0].graphql

                        // The flag and cursor are taken only as a pair. If either is missing, the
                        // base has-next flag keeps its earlier value.
                        if (graphql?.user?.edge_owner_to_timeline_media?.page_info?.has_next_page != null && graphql?.user?.edge_owner_to_timeline_media?.page_info?.end_cursor != null) {
                            setHasNextPage(graphql.user?.edge_owner_to_timeline_media?.page_info?.has_next_page!!)
                            end_cursor = graphql.user?.edge_owner_to_timeline_media?.page_info?.end_cursor!!
                        }

                        val postData = mutableListOf<MediaInfo>()
                        val edgeList = graphql?.user?.edge_owner_to_timeline_media?.edges
                        // With no user or no edges the list stays empty, yet success is still
                        // reported below. endCursor is always empty in this branch, so
                        // setFirstPage(true) runs whenever there are edges.
                        if (graphql != null && graphql.user != null && edgeList != null && edgeList.isNotEmpty()) {
                            if (TextUtils.isEmpty(endCursor)) {
                                setFirstPage(true)
                            }
                            edgeList.forEach {
                                val node = it.node
                                val mediaInfo = MediaInfo()
                                mediaInfo.set__typename(node.__typename)
                                mediaInfo.setCommentsCount(node.edge_media_to_comment.count)
                                mediaInfo.setId(node.id)
                                mediaInfo.setIs_video(node.isIs_video)
                                mediaInfo.setLikesCount(node.edge_media_preview_like.count)
                                // Only the first thumbnail resource is kept; this is null when
                                // that list is empty.
                                mediaInfo.setThumbnail_small_src(node.thumbnail_resources.firstOrNull()?.src)
                                mediaInfo.setShortcode(node.shortcode)
                                mediaInfo.setVideo_view_count(node.video_view_count)
                                mediaInfo.setEnd_cursor(end_cursor)
                                mediaInfo.setHas_next_page(getHasNextPage())
                                mediaInfo.setUser_id(graphql.user.id)
                                mediaInfo.setUsername(graphql.user.username)
                                // The next max id joins the post id and user id with an
                                // underscore: post 123 of user 45 gives "123_45". It stays unset
                                // when there is no next page.
                                if (getHasNextPage()) {
                                    mediaInfo.setNext_max_id(node.id + "_" + graphql.user.id)
                                }
                                postData.add(mediaInfo)
                            }

                        }
                        // The listener is notified before loading is cleared, so it still sees the
                        // loading state during the callback.
                        getLoadListener()?.onLoadSuccess(
                            postData,
                            isFirstPage()
                        )
                        setLoading(false)
                    } else {
                        // The response is closed here because the failure path never reads its
                        // body.
                        response.close()
                        Logger.instance.info(
                            TAG,
                            "读取失败 name: " + getName()
                        )
                        setLoading(false)
                        getLoadListener()?.onLoadFailed()
                    }
                }

            })

        } else {
            // finishLoading runs before the listener is told. The false argument marks the empty
            // list as not a first page.
            finishLoading()

            // Requests with a cursor or max id get an empty result
            val datas = ArrayList<MediaInfo>()
            getLoadListener()?.onLoadSuccess(datas, false)
        }
    }

}
