package com.rentavo.follower.real.post;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rentavo.follower.real.R;

import java.util.ArrayList;
import java.util.List;

import imageloader.GlideApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import model.MediaInfo;

public final class PostMediaAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private List<MediaInfo> mediaData;
    private int loadStatus;
    private static int LOAD_STATUS_LOADING;
    private static int LOAD_STATUS_NOT_MORE;
    private static int LOAD_STATUS_PULL_LOAD;
    public static final Companion Companion;
    private final int postType;
    private final Function1<MediaInfo, Unit> itemClick;

    public final GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return this.spanSizeLookup;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaAllHolder) {
            ((MediaAllHolder)holder).bind(this.mediaData.get(position));
            return;
        }
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder)holder).bind(this.loadStatus);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MediaAllHolder) {
            ((MediaAllHolder)holder).onViewRecycled();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == this.TYPE_ITEM
                ? new MediaAllHolder(LayoutInflater.from(parent != null ? parent.getContext() : null)
                        .inflate(R.layout.post_fragment_item_media, parent, false), this.itemClick)
                : new FootViewHolder(LayoutInflater.from(parent != null ? parent.getContext() : null)
                        .inflate(R.layout.post_fragment_item_foot_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // one extra row for the load-more footer
        return this.mediaData.isEmpty() ? 0 : this.mediaData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == this.getItemCount() ? this.TYPE_FOOTER : this.TYPE_ITEM;
    }

    public final void setData(List<? extends MediaInfo> nodes) {
        this.loadStatus = Companion.getLOAD_STATUS_PULL_LOAD();
        this.mediaData.clear();
        this.mediaData.addAll(nodes);
        this.notifyDataSetChanged();
    }

    /** The footer status for the end of the list. */
    public static int statusNoMoreData() {
        return LOAD_STATUS_NOT_MORE;
    }

    /** The footer status while a next page loads. */
    public static int statusLoading() {
        return LOAD_STATUS_LOADING;
    }

    public final void setLoadStatus(int status) {
        this.loadStatus = status;
        this.notifyDataSetChanged();
    }

    public PostMediaAdapter(int postType, Function1<? super MediaInfo, Unit> itemClick) {
        this.postType = postType;
        this.itemClick = (Function1<MediaInfo, Unit>) itemClick;
        this.mediaData = new ArrayList<MediaInfo>();
        this.loadStatus = Companion.getLOAD_STATUS_PULL_LOAD();
        this.spanSizeLookup = new GridLayoutManager.SpanSizeLookup(){

            @Override
            public int getSpanSize(int position) {
                // the footer takes three spans, media items one
                return PostMediaAdapter.this.getItemViewType(position) == PostMediaAdapter.this.TYPE_FOOTER ? 3 : 1;
            }
        };
    }

    static {
        LOAD_STATUS_LOADING = 1;
        LOAD_STATUS_NOT_MORE = 2;
        LOAD_STATUS_PULL_LOAD = 3;
        Companion = new Companion(null);
    }

    public static final class MediaAllHolder
    extends RecyclerView.ViewHolder {
        private final Function1<MediaInfo, Unit> itemclick;

        public final Function1<MediaInfo, Unit> getItemclick() {
            return this.itemclick;
        }

        public final void bind(final MediaInfo mediaInfo) {
            if (mediaInfo.getIs_video() && mediaInfo.getVideo_view_count() > 0L) {
                this.itemView.findViewById(R.id.videoSignIv).setVisibility(View.VISIBLE);
                this.itemView.findViewById(R.id.videoViewsLL).setVisibility(View.VISIBLE);
                this.itemView.findViewById(R.id.hideLL).setVisibility(View.GONE);
                ((TextView)this.itemView.findViewById(R.id.videoViewsTv)).setText(this.getFormatNumStr(mediaInfo.getVideo_view_count()));
            } else {
                this.itemView.findViewById(R.id.videoSignIv).setVisibility(View.GONE);
                this.itemView.findViewById(R.id.videoViewsLL).setVisibility(View.GONE);
                this.itemView.findViewById(R.id.hideLL).setVisibility(View.INVISIBLE);
            }
            ((TextView)this.itemView.findViewById(R.id.likesTv)).setText(this.getFormatNumStr(mediaInfo.getLikesCount()));
            ((TextView)this.itemView.findViewById(R.id.commentsTv)).setText(this.getFormatNumStr(mediaInfo.getCommentsCount()));
            GlideApp.with(this.itemView.getContext()).load(mediaInfo.getThumbnail_small_src()).centerCrop().placeholder(R.drawable.post_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into((ImageView)this.itemView.findViewById(R.id.thumbIv));
            this.itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    MediaAllHolder.this.getItemclick().invoke(mediaInfo);
                }
            });
        }

        public final void onViewRecycled() {
            GlideApp.with(this.itemView.getContext()).clear((View) this.itemView.findViewById(R.id.thumbIv));
        }

        // e.g. 1234 -> "1.2k"
        public final String getFormatNumStr(Long count) {
            return count != null && count >= 1000 ? count / 1000 + "." + count / 100 % 10 + "k" : String.valueOf(count);
        }

        public MediaAllHolder(View view, Function1<? super MediaInfo, Unit> itemclick) {
            super(view);
            this.itemclick = (Function1<MediaInfo, Unit>) itemclick;
        }
    }

    public static final class FootViewHolder
    extends RecyclerView.ViewHolder {
        public final void bind(int status) {
            if (status == Companion.getLOAD_STATUS_LOADING()) {
                ((TextView)this.itemView.findViewById(R.id.loadMoreTv)).setText(this.itemView.getContext().getString(R.string.loading));
                return;
            }
            if (status == Companion.getLOAD_STATUS_NOT_MORE()) {
                ((TextView)this.itemView.findViewById(R.id.loadMoreTv)).setText(this.itemView.getContext().getString(R.string.load_end));
                return;
            }
            if (status != Companion.getLOAD_STATUS_PULL_LOAD()) return;
            ((TextView)this.itemView.findViewById(R.id.loadMoreTv)).setText(this.itemView.getContext().getString(R.string.pull_to_load_more));
        }

        public FootViewHolder(View view) {
            super(view);
        }
    }

    public static final class Companion {
        public final int getLOAD_STATUS_LOADING() {
            return LOAD_STATUS_LOADING;
        }

        public final int getLOAD_STATUS_NOT_MORE() {
            return LOAD_STATUS_NOT_MORE;
        }

        public final int getLOAD_STATUS_PULL_LOAD() {
            return LOAD_STATUS_PULL_LOAD;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
