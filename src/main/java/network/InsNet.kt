package network

/** Instagram and tofo.me addresses; the bases are settings (tests point them at the stub server). */
object InsNet {
    @JvmField
    var insBaseUrl = "https://www.instagram.com"

    @JvmField
    var tofoBaseUrl = "https://tofo.me"

    /** User search; the query is appended. */
    @JvmStatic
    fun getSearchApiUrl() = "$insBaseUrl/web/search/topsearch/?context=blended&query="

    /** Profile page (HTML with window._sharedData); format with the username. */
    @JvmStatic
    fun getPostFirstInsMedia() = "$insBaseUrl/%s/"

    /** Post detail JSON; format with the shortcode. */
    @JvmStatic
    fun getPostRefreshOneMedia() = "$insBaseUrl/p/%s/?__a=1"

    /** tofo post list; format with the username and the end cursor ("" for the first page). */
    @JvmStatic
    fun getPostFirstPageTofo() = "$tofoBaseUrl/api/user/%s/media?end_cursor=%s"
}
