/*
 * Fetches the first page of a user's posts from a web endpoint and turns the returned JSON into
 * MediaInfo items for a LoadPostListener. loadData posts an empty form asynchronously through the
 * shared OkHttp client. The callback reads the body, parses it with Gson, copies each node into a
 * MediaInfo and reports either onLoadSuccess or onLoadFailed. The loading and paging flags come
 * from BasePostData, and results arrive on an OkHttp worker thread rather than the caller's
 * thread.
 */
package app.data.tofo;

import android.text.TextUtils;

import network.HttpManager;
import network.InsNet;

import apimodel.TofoData;
import apimodel.TofoNode;
import apimodel.TofoResponse;

import model.MediaInfo;

import com.google.gson.GsonBuilder;

import app.utils.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A post source whose display name comes from BasePostData's Companion; TAG prefixes the log lines
 * it writes.
 */
public final class TofoPostLoader extends BasePostData {
    private final String TAG = "TofoData";

    @Override
    public String getName() {
        return Companion.getTofoName();
    }

    public final String getTAG() {
        return this.TAG;
    }

    @Override
    public void loadData(String userName, String endCursor, String maxId, LoadPostListener loadPostListener) {
        super.loadData(userName, endCursor, maxId, loadPostListener);
        Logger.INSTANCE.log(this.TAG, "开始读取 name: " + getName());
        // Only the first page is fetched here. Any call with a cursor or max id ends loading
        // and reports an empty success with isFirstPage false, so paging stops at this source.
        if (TextUtils.isEmpty(endCursor) && TextUtils.isEmpty(maxId)) {
            // Holder so the response callback can store the next page cursor
            final String[] nextCursor = {""};
            // The body is empty and exists only because the request is sent as a POST; the user
            // name travels in the URL instead.
            RequestBody formBody = new FormBody.Builder().build();
            Request.Builder builder = new Request.Builder();
            // The template is filled with the user name and an empty string, since nothing else is
            // sent on this first-page path.
            String url = String.format(InsNet.getPostFirstPageTofo(), userName, "");
            // The headers make the request look like a desktop browser visit, with the Referer set
            // to the same user's page; Connection close stops OkHttp keeping the socket for reuse.
            Request request = builder.url(url).addHeader("User-Agent", "Mozilla/5.1 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.84 Safari/537.36").addHeader("Connection", "close").addHeader("Host", "tofo.me").addHeader("Origin", "https://tofo.me/").addHeader("DNT", "1").addHeader("Referer", "https://tofo.me/" + userName).post(formBody).build();
            // enqueue returns at once, so loadData finishes before any result and the listener is
            // later called from an OkHttp worker thread.
            HttpManager.INSTANCE.getHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.INSTANCE.log(TofoPostLoader.this.getTAG(), "读取失败 name: " + TofoPostLoader.this.getName());
                    TofoPostLoader.this.setLoading(false);
                    // The listener is optional; when it is null, a failure is only logged and the
                    // loading flag is cleared.
                    LoadPostListener listener = TofoPostLoader.this.getLoadListener();
                    if (listener != null) {
                        listener.onLoadFailed();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status takes the else branch, which reports failure the same way
                    // as a network error.
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String json;
                        if (body != null) {
                            // string() reads the whole body into memory and can be consumed only
                            // once, so the same text is both logged and parsed.
                            json = body.string();
                        } else {
                            json = null;
                        }
                        TofoResponse tofoResponse = null;
                        Logger.INSTANCE.log(TofoPostLoader.this.getTAG() + " tofo_api_post", json);
                        try {
                            // Gson throws on malformed JSON, which the catch treats as a failure;
                            // a null or empty body makes fromJson return null, which the next
                            // check handles.
                            tofoResponse = new GsonBuilder().create().fromJson(json, TofoResponse.class);
                        } catch (Exception ex) {
                            Logger.INSTANCE.log(TofoPostLoader.this.getTAG(), "读取失败 name: " + TofoPostLoader.this.getName());
                            TofoPostLoader.this.setLoading(false);
                            LoadPostListener listener = TofoPostLoader.this.getLoadListener();
                            if (listener != null) {
                                listener.onLoadFailed();
                            }
                            return;
                        }
                        if (tofoResponse == null) {
                            Logger.INSTANCE.log(TofoPostLoader.this.getTAG(), "读取失败 name: " + TofoPostLoader.this.getName());
                            TofoPostLoader.this.setLoading(false);
                            LoadPostListener listener = TofoPostLoader.this.getLoadListener();
                            if (listener != null) {
                                listener.onLoadFailed();
                            }
                            return;
                        }
                        TofoData data = tofoResponse.getData();
                        Logger.INSTANCE.log(TofoPostLoader.this.getTAG(), "开始成功 name: " + TofoPostLoader.this.getName());
                        List<MediaInfo> list = new ArrayList<>();
                        // Each level down to the node list is checked because a missing JSON
                        // object parses to null. If any level is absent or the list is empty, the
                        // list stays empty and success is still reported with no items.
                        if (data != null && data.getUser() != null && data.getUser().getMedia() != null
                                && data.getUser().getMedia().getNodes() != null
                                && data.getUser().getMedia().getNodes().size() > 0) {
                            if (TextUtils.isEmpty(endCursor)) {
                                TofoPostLoader.this.setFirstPage(true);
                            }
                            // Without page_info, hasNextPage keeps its earlier value and the
                            // cursor stays the empty string.
                            if (data.getUser().getMedia().getPage_info() != null) {
                                TofoPostLoader.this.setHasNextPage(data.getUser().getMedia().getPage_info().getHas_next_page());
                                nextCursor[0] = data.getUser().getMedia().getPage_info().getEnd_cursor();
                            }
                            // Nodes map one-to-one to MediaInfo. Every item gets the same end
                            // cursor, has-next flag, username and user id, all taken from the page
                            // and user rather than from the node.
                            for (TofoNode media : data.getUser().getMedia().getNodes()) {
                                MediaInfo mediaInfo = new MediaInfo();
                                mediaInfo.set__typename(media.get__typename());
                                mediaInfo.setCommentsCount(media.getComments().getCount());
                                mediaInfo.setId(media.getId());
                                mediaInfo.setIs_video(media.getIs_video());
                                mediaInfo.setLikesCount(media.getLikes().getCount());
                                mediaInfo.setThumbnail_small_src(media.getThumbnail_src());
                                mediaInfo.setShortcode(media.getCode());
                                mediaInfo.setVideo_view_count(media.getVideo_view_count());
                                mediaInfo.setEnd_cursor(nextCursor[0]);
                                mediaInfo.setHas_next_page(TofoPostLoader.this.getHasNextPage());
                                mediaInfo.setUsername(data.getUser().getUsername());
                                mediaInfo.setUser_id(data.getUser().getId());
                                // next_max_id is set only when another page exists; it joins the
                                // node id and the user id with an underscore, so node "123" and
                                // user "45" give "123_45".
                                if (TofoPostLoader.this.getHasNextPage()) {
                                    mediaInfo.setNext_max_id(media.getId() + "_" + data.getUser().getId());
                                }
                                list.add(mediaInfo);
                            }
                        }
                        LoadPostListener listener = TofoPostLoader.this.getLoadListener();
                        if (listener != null) {
                            listener.onLoadSuccess(list, TofoPostLoader.this.isFirstPage());
                        }
                        // Unlike the failure branches, loading is cleared after the listener
                        // returns, so the flag is still set while onLoadSuccess runs.
                        TofoPostLoader.this.setLoading(false);
                    } else {
                        Logger.INSTANCE.log(TofoPostLoader.this.getTAG(), "读取失败 name: " + TofoPostLoader.this.getName());
                        TofoPostLoader.this.setLoading(false);
                        LoadPostListener listener = TofoPostLoader.this.getLoadListener();
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                    }
                }
            });
            return;
        }
        finishLoading();
        LoadPostListener listener = getLoadListener();
        if (listener != null) {
            listener.onLoadSuccess(new ArrayList<>(), false);
        }
    }
}
