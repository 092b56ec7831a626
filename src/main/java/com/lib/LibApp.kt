package com.lib

import android.os.Handler
import android.os.Looper
import base.Msg
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.make.gen.MsgActivityGen
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The backend connection: one WebSocket. Out: {"type", "data"}; in: {"type", "err", "data"}, handed
 * to the resumed screen by [MsgActivityGen.dispatch].
 */
object LibApp {
    interface NetWorkStatusImp {
        fun netWorkError(error: String = "", cancelable: Boolean)
        fun showForceUpdateDialogFromFireBase(pn: String)
    }

    /** The backend's address, a setting: the system property "backend.url", or set before connecting. */
    @JvmStatic
    var serverUrl: String = System.getProperty("backend.url", "ws://127.0.0.1:8090/ws")

    private val gson = Gson()
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())
    private var socket: WebSocket? = null
    @Volatile
    private var connected = false

    @Synchronized
    fun connect() {
        if (socket != null) return
        socket = client.newWebSocket(Request.Builder().url(serverUrl).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                connected = true
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val json = gson.fromJson(text, JsonObject::class.java)
                main.post { MsgActivityGen.dispatch(json) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // The server closes: answer its close frame, or onClosed never comes.
                webSocket.close(code, null)
                lost(webSocket, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                lost(webSocket, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                lost(webSocket, t.toString())
            }
        })
    }

    private fun lost(webSocket: WebSocket, error: String) {
        synchronized(this) {
            if (socket !== webSocket) return
            socket = null
            connected = false
        }
        main.post { (MsgActivityGen.current as? NetWorkStatusImp)?.netWorkError(error, true) }
    }

    fun isConnected(): Boolean = connected

    /** Drops the connection without a network error; the next send connects again (e.g. to a new serverUrl). */
    @Synchronized
    fun disconnect() {
        socket?.cancel()
        socket = null
        connected = false
    }

    /** Queues the message on the connection, connecting first if needed. */
    fun send(msg: Msg<*>): Boolean {
        connect()
        val json = JsonObject()
        json.addProperty("type", msg.typeName)
        json.add("data", gson.toJsonTree(msg.data))
        return socket?.send(json.toString()) ?: false
    }
}
