package com.rentavo.follower.real.post;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rentavo.follower.real.R;

import java.util.ArrayList;
import java.util.List;

import k.g_2;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import model.MediaInfo;

@Metadata(d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010!\n\0\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010 \n\u0002\b\u0006\u0018\0 \"2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0003\"#$B!\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0012\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b0\u0006\u00a2\u0006\u0002\u0010\tJ\b\u0010\u0013\u001a\u00020\u0004H\u0016J\u0010\u0010\u0014\u001a\u00020\u00042\u0006\u0010\u0015\u001a\u00020\u0004H\u0016J\u001a\u0010\u0016\u001a\u00020\b2\b\u0010\u0017\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0015\u001a\u00020\u0004H\u0016J\u001a\u0010\u0018\u001a\u00020\u00022\b\u0010\u0019\u001a\u0004\u0018\u00010\u001a2\u0006\u0010\u001b\u001a\u00020\u0004H\u0016J\u0012\u0010\u001c\u001a\u00020\b2\b\u0010\u0017\u001a\u0004\u0018\u00010\u0002H\u0016J\u0014\u0010\u001d\u001a\u00020\b2\f\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\u00070\u001fJ\u000e\u0010 \u001a\u00020\b2\u0006\u0010!\u001a\u00020\u0004R\u000e\u0010\n\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b0\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00070\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006%", d2 = {"Lcom/rentavo/follower/real/post/PostMediaAdapter;",
        "Landroid/support/v7/widget/RecyclerView$Adapter;", "Landroid/support/v7/widget/RecyclerView$ViewHolder;",
        "postType", "", "itemClick", "Lkotlin/Function1;", "Lcom/rentavo/follower/real/model/uidata/CMediaInfo;", "",
        "(ILkotlin/jvm/functions/Function1;)V", "TYPE_FOOTER", "TYPE_ITEM", "loadStatus", "mediaData", "",
        "spanSizeLookup", "Landroid/support/v7/widget/GridLayoutManager$SpanSizeLookup;", "getSpanSizeLookup",
        "()Landroid/support/v7/widget/GridLayoutManager$SpanSizeLookup;", "getItemCount", "getItemViewType", "position",
        "onBindViewHolder", "holder", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType",
        "onViewRecycled", "setData", "nodes", "", "setLoadStatus", "status", "Companion", "FootViewHolder",
        "MediaAllHolder", "app_release"})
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
        this.loadStatus = Companion.getLOAD_STATUS_NOT_MORE();
        this.mediaData.clear();
        this.mediaData.addAll(nodes);
        this.notifyDataSetChanged();
    }

    public final void setLoadStatus(int status) {
        this.loadStatus = status;
        this.notifyDataSetChanged();
    }

    public PostMediaAdapter(int postType, Function1<? super MediaInfo, Unit> itemClick) {
        this.postType = postType;
        this.itemClick = (Function1<MediaInfo, Unit>) itemClick;
        this.mediaData = new ArrayList<MediaInfo>();
        this.loadStatus = Companion.getLOAD_STATUS_NOT_MORE();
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

    @Metadata(d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\u0002\b\u0003\u0018\u00002\u00020\u0001B#\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0012\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u0005\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\u000b\u001a\u00020\u00072\u0006\u0010\f\u001a\u00020\u0006J\u0015\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010\u00a2\u0006\u0002\u0010\u0011J\u0006\u0010\u0012\u001a\u00020\u0007R\u001d\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0013", d2 = {"Lcom/rentavo/follower/real/post/PostMediaAdapter$MediaAllHolder;",
            "Landroid/support/v7/widget/RecyclerView$ViewHolder;", "itemView", "Landroid/view/View;", "itemclick",
            "Lkotlin/Function1;", "Lcom/rentavo/follower/real/model/uidata/CMediaInfo;", "",
            "(Landroid/view/View;Lkotlin/jvm/functions/Function1;)V", "getItemclick",
            "()Lkotlin/jvm/functions/Function1;", "bind", "node", "getFormatNumStr", "", "number", "",
            "(Ljava/lang/Long;)Ljava/lang/String;", "onViewRecycled", "app_release"})
    public static final class MediaAllHolder
    extends RecyclerView.ViewHolder {
        private final Function1<MediaInfo, Unit> itemclick;

        public final Function1<MediaInfo, Unit> getItemclick() {
            return this.itemclick;
        }

        public final void bind(final MediaInfo mediaInfo) {
            if (mediaInfo.getIs_video() && mediaInfo.getVideo_view_count() > 0L) {
                ((ImageView)this.itemView.findViewById(R.id.videoSignIv)).setVisibility(0);
                ((LinearLayout)this.itemView.findViewById(R.id.videoViewsLL)).setVisibility(0);
                ((LinearLayout)this.itemView.findViewById(R.id.hideLL)).setVisibility(8);
                ((TextView)this.itemView.findViewById(R.id.videoViewsTv)).setText(this.getFormatNumStr(mediaInfo.getVideo_view_count()));
            } else {
                ((ImageView)this.itemView.findViewById(R.id.videoSignIv)).setVisibility(8);
                ((LinearLayout)this.itemView.findViewById(R.id.videoViewsLL)).setVisibility(8);
                ((LinearLayout)this.itemView.findViewById(R.id.hideLL)).setVisibility(4);
            }
            ((TextView)this.itemView.findViewById(R.id.likesTv)).setText(this.getFormatNumStr(mediaInfo.getLikesCount()));
            ((TextView)this.itemView.findViewById(R.id.commentsTv)).setText(this.getFormatNumStr(mediaInfo.getCommentsCount()));
            g_2.R(this.itemView.getContext()).ai(mediaInfo.getThumbnail_small_src()).pE().cy(R.drawable.post_bg)
                    .a(DiskCacheStrategy.ALL).pu().a((ImageView)this.itemView.findViewById(R.id.thumbIv));
            this.itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    MediaAllHolder.this.getItemclick().invoke(mediaInfo);
                }
            });
        }

        public final void onViewRecycled() {
            g_2.bd((ImageView)this.itemView.findViewById(R.id.thumbIv));
        }

        // e.g. 1234 -> "1.2k"
        public final String getFormatNumStr(Long l) {
            return l != null && l >= (long)1000 ? l / (long)1000 + "." + l / (long)100 % 10 + "k" : String.valueOf(l);
        }

        public MediaAllHolder(View view, Function1<? super MediaInfo, Unit> itemclick) {
            super(view);
            this.itemclick = (Function1<MediaInfo, Unit>) itemclick;
        }
    }

    @Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\t", d2 = {"Lcom/rentavo/follower/real/post/PostMediaAdapter$FootViewHolder;",
            "Landroid/support/v7/widget/RecyclerView$ViewHolder;", "itemView", "Landroid/view/View;",
            "(Landroid/view/View;)V", "bind", "", "status", "", "app_release"})
    public static final class FootViewHolder
    extends RecyclerView.ViewHolder {
        public final void bind(int status) {
            if (status == Companion.getLOAD_STATUS_LOADING()) {
                ((TextView)this.itemView.findViewById(R.id.loadMoreTv)).setText(this.itemView.getContext().getString(R.string.loading));
                return;
            }
            if (status == Companion.getLOAD_STATUS_NOT_MORE()) {
                ((TextView)this.itemView.findViewById(R.id.loadMoreTv)).setText(this.itemView.getContext().getString(R.string.pull_to_load_more));
                return;
            }
            if (status != Companion.getLOAD_STATUS_PULL_LOAD()) return;
            ((TextView)this.itemView.findViewById(R.id.loadMoreTv)).setText(this.itemView.getContext().getString(R.string.load_end));
        }

        public FootViewHolder(View view) {
            super(view);
        }
    }

    @Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u000b\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001a\u0010\f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u0006\"\u0004\b\u000e\u0010\b\u00a8\u0006\u000f", d2 = {"Lcom/rentavo/follower/real/post/PostMediaAdapter$Companion;",
            "", "()V", "LOAD_STATUS_LOADING", "", "getLOAD_STATUS_LOADING", "()I", "setLOAD_STATUS_LOADING", "(I)V",
            "LOAD_STATUS_NOT_MORE", "getLOAD_STATUS_NOT_MORE", "setLOAD_STATUS_NOT_MORE", "LOAD_STATUS_PULL_LOAD",
            "getLOAD_STATUS_PULL_LOAD", "setLOAD_STATUS_PULL_LOAD", "app_release"})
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
