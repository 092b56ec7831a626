package app.data.tofo

import android.webkit.WebView

/** Makes the loader for a source name (BasePostData.postType()). */
class PostPresenterBuilder {
    fun build(type: String?, webView: WebView?): BasePostData = when (type) {
        BasePostData.insName -> InsPostData()
        BasePostData.NAME_PHP_WS -> PhpWsPostData()
        else -> TofoPostLoader()
    }
}
