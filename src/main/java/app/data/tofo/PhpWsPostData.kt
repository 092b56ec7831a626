/*
 * Loads one page of a user's posts by sending the username and max-id cursor, RSA-encrypted and
 * Base64-encoded, in a websocket message. The FeedResponse reply is turned into MediaInfo items
 * for the load listener. loadData resets next_max_id and records requestMaxId. onMessage, which
 * receives the reply later, reads requestMaxId to decide isFirstPage and stores the reply's cursor
 * in next_max_id, stamping it on every item. Any reply that is not a FeedResponse, null included,
 * clears isLoading and reports failure.
 */
package app.data.tofo

import android.text.TextUtils
import android.util.Base64
import com.UnProguard
import com.rentavo.follower.real.post.PostMediaAdapter
import com.lib.JsonHelper
import crypto.CryptoManager
import keys.KeyProvider
import model.MediaInfo
import app.rewards.model.FeedResponse
import app.rewards.model.PhpWsRequest
import app.rewards.model.PhpWsRequest.RequestParams
import app.rewards.model.WsMessage
import app.utils.Logger
import java.util.ArrayList

class PhpWsPostData : BasePostData() {
    private val TAG = "PhpWsPostData"
    /**
     * Cursor taken from the latest reply and copied into each built MediaInfo. loadData clears it,
     * so a last page with no next_max_id carries an empty cursor.
     */
    private var next_max_id = ""
    private var requestMaxId: String? = ""

    override fun getName(): String = BasePostData.NAME_PHP_WS

    /**
     * Builds the public key from KeyProvider.rsaPublicKey on every call and encrypts the whole
     * parameter JSON with it in one CryptoManager.encrypt call.
     */
    private fun encryptRsa(bytes: ByteArray): ByteArray {
        val key = CryptoManager.getPublicKey(KeyProvider.rsaPublicKey)
        return CryptoManager.encrypt(bytes, key)
    }

    override fun loadData(userName: String, endCursor: String?, maxId: String?, listener: LoadPostListener) {
        super.loadData(userName, endCursor, maxId, listener)
        Logger.log(TAG, "开始读取 name: $name")
        next_max_id = ""
        // The max id is the paging cursor. Empty means the first page, which onMessage uses to set
        // isFirstPage.
        requestMaxId = maxId
        // The loading status row is shown only for later pages, meaning a non-empty cursor. A
        // first page shows none.
        if (!TextUtils.isEmpty(requestMaxId)) {
            loadListener?.onLoadStatus(PostMediaAdapter.statusLoading())
        }
        val params = RequestParams()
        params.username = userName
        // The cursor sent is maxId. The endCursor argument is only passed to super.
        params.max_id = maxId
        val jsonStr = JsonHelper.gson.toJson(params)
        // RSA-encrypted request parameters, Base64 without line breaks
        val paramsString = Base64.encodeToString(encryptRsa(jsonStr.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        // The message's data is expected to already be a PhpWsRequest. When send returns true, the
        // result arrives later through onMessage. When it returns false, failure is reported here
        // at once.
        val sent = WsMessage().apply {
            (data!! as PhpWsRequest).params_string = paramsString
        }.send()
        if (!sent) loadListener?.onLoadFailed()
    }

    override fun onMessage(data: UnProguard?) {
        super.onMessage(data)
        Logger.log(TAG, "收到消息-------------- name: $name")
        when (data) {
            is FeedResponse -> {
                Logger.log(TAG, "请求成功 name: $name")
                val list = ArrayList<MediaInfo>()
                data.items?.let {
                    // With null or empty items no flags change and an empty list is still
                    // delivered to onLoadSuccess.
                    if (!it.isNullOrEmpty()) {
                        // Only a request sent with an empty cursor marks the page as first. This
                        // method only ever sets isFirstPage to true.
                        if (TextUtils.isEmpty(requestMaxId)) {
                            isFirstPage = true
                        }
                        if (!TextUtils.isEmpty(data.next_max_id)) { //如果是最後一頁，不設置為true，就不會再請求了
                            hasNextPage = true
                            next_max_id = data.next_max_id!!
                        }

                        // Maps each item field by field. For example, media_type "GraphVideo"
                        // gives is_video = true, and any other value, null included, gives false.
                        it.forEach { item ->
                            MediaInfo().apply {
                                id = item.pk
                                __typename = item.media_type
                                commentsCount = item.comment_count
                                is_video = TextUtils.equals(item.media_type, "GraphVideo")
                                likesCount = item.like_count
                                thumbnail_small_src = item.image_url
                                shortcode = item.short_code
                                video_view_count = item.video_view_count
                                // The label is needed because MediaInfo has its own next_max_id.
                                // Without it, the item would assign its own field to itself.
                                next_max_id = this@PhpWsPostData.next_max_id
                                has_next_page = hasNextPage

                            }.let { mediaInfo ->
                                list.add(mediaInfo)
                            }

                        }
                    }
                }

                // Called even when the list is empty, with the isFirstPage value as it stands.
                loadListener?.onLoadSuccess(list, isFirstPage)
                isLoading = false
            }
            else -> {
                Logger.log(TAG, "读取失败 name: $name")
                isLoading = false
                loadListener?.onLoadFailed()
            }
        }
    }

    companion object
}
