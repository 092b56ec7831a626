/*
 * Turns a list of campaigns into list rows of three kinds: a large banner, section titles and app
 * rows. setData chooses portrait image mode when the first campaign has an image URL and the
 * screen is portrait. In that mode row 0 is a banner for campaign 0 and rows 1 and 5 are titles;
 * otherwise rows 0 and 4 are titles. getCount, getItemViewType, getItem and createItemView each
 * encode the same row-to-campaign mapping, so a change to one must be matched in all four. setData
 * must run before the list asks for rows.
 */
package com.bralavo.ad.appwall.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavo.ad.appwall.api.AppwallConfig;
import com.bralavo.api.AdListener;

import util.PackageUtil;
import util.NetworkUtil;
import entity.Campaign;

import java.util.List;

/**
 * appwall list adapter
 */
public class AppwallAdapter extends BaseAdapter {

    /**
     * Null until setData; getCount then reports zero rows.
     */
    List<Campaign> items = null;
    private Context context;
    private int pageIndex;
    private String adUnitId;
    private AdListener listener;
    private AppwallConfig config;
    /**
     * Computed only in setData from the orientation at that time; a rotation has no effect until
     * setData runs again.
     */
    private boolean portraitImageMode = false;

    public AppwallAdapter(Context context, int pageIndex) {
        this.context = context;
        this.pageIndex = pageIndex;
    }

    public void setData(final List<Campaign> items, final String unitId,
                        final AdListener listener, final AppwallConfig config) {
        this.items = items;
        // Reset first so data whose first campaign has no image URL falls back to the plain
        // layout.
        portraitImageMode = false;
        if (this.items != null && this.items.size() > 0) {
            Campaign first = this.items.get(0);
            if (!TextUtils.isEmpty(first.getImageUrl())) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    portraitImageMode = true;
                }
            }
        }
        this.adUnitId = unitId;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three type constants 0 to 2, which must stay below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // 竖屏大图模式：第 0 项为大图，第 1、5 项为标题；否则第 0、4 项为标题，其余为应用 item
        if (portraitImageMode) {
            if (position == 0) {
                return ITEM_BANNER_VIEW;
            }
            // Row 5 exists as a title only when getCount adds the second title, that is with more
            // than four campaigns.
            if (position == 1 || position == 5) {
                return ITEM_TITLE_VIEW;
            }
        } else {
            if (position == 0 || position == 4) {
                return ITEM_TITLE_VIEW;
            }
        }

        return ITEM_APP_VIEW;
    }

    @Override
    public int getCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }

        // In portrait mode campaign 0 fills the banner and campaigns 1 to 3 follow the first
        // title, so 3 campaigns give 4 rows and 5 campaigns give 7 rows with campaign 4 after the
        // title at row 5. The plain layout adds its second title after 3 campaigns, so 5 campaigns
        // also give 7 rows, with campaigns 3 and 4 at rows 5 and 6.
        if (portraitImageMode) {
            /*****************************************
             * ITEM_BANNER_VIEW * 1
             * ITEM_TITLE_VIEW * 2
             * ITEM_APP_VIEW 多个
             *****************************************/
            return items.size() > 4 ? items.size() + 2 : items.size() + 1;
        }

        /*****************************************
         * ITEM_TITLE_VIEW * 2
         * ITEM_APP_VIEW 多个
         *****************************************/
        return items.size() > 3 ? items.size() + 2 : items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Title rows return null and the banner row returns campaign 0; in portrait mode campaign
        // 0 appears only in the banner, since app rows start at campaign 1.
        if (portraitImageMode) {
            /*****************************************
             * ITEM_BANNER_VIEW * 1
             * ITEM_TITLE_VIEW * 2
             * ITEM_APP_VIEW 多个
             *****************************************/

            if (position == 0) {
                return items.get(position);
            } else if (position == 1) {
                return null;
            } else if (position < 5) {
                return items.get(position - 1);
            } else if (position == 5) {
                return null;
            } else {
                return items.get(position - 2);
            }
        }

        /*****************************************
         * ITEM_TITLE_VIEW * 2
         * ITEM_APP_VIEW 多个
         *****************************************/

        if (position == 0) {
            return null;
        } else if (position < 4) {
            return items.get(position - 1);
        } else if (position == 4) {
            return null;
        } else {
            return items.get(position - 2);
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so ids carry no meaning for the list.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // With no context getView returns null instead of a row.
        if (context == null) {
            return null;
        }
        switch (getItemViewType(position)) {
            case ITEM_BANNER_VIEW:
                view = createFeaturedView(position, convertView, parent);
                break;
            case ITEM_TITLE_VIEW:
                view = createTitleView(position, convertView, parent);
                break;
            case ITEM_APP_VIEW:
                view = createItemView(position, convertView, parent);
                break;
            default:
                break;
        }
        return view;
    }

    // 大图
    private View createFeaturedView(int position, View convertView, ViewGroup parent) {
        BannerItemView bannerItemView;
        // A recycled banner view is rebound; the banner always shows campaign 0 with position 0,
        // whatever row it sits in.
        if (convertView != null && (convertView instanceof BannerItemView)) {
            bannerItemView = (BannerItemView) convertView;
            bannerItemView.bind(items.get(0), adUnitId, listener, config, 0, pageIndex);
        } else {
            bannerItemView = new BannerItemView(context);
            bannerItemView.bind(items.get(0), adUnitId, listener, config, 0, pageIndex);
        }
        return bannerItemView;
    }


    private View createTitleView(int position, View convertView, ViewGroup parent) {
        // 构建标题的 item
        RelativeLayout titleLayout = new RelativeLayout(context);

        TextView tv = new TextView(context);
        tv.setHeight((int) context.getResources().getDimension(NetworkUtil.getResourceId(context, "bralavo_appwall_list_title_height", "dimen")));
        // The 15 dp inset goes on the right in right-to-left layouts and on the left otherwise.
        if (PackageUtil.isRtl()) {
            tv.setPadding(0, 0, NetworkUtil.dip2px(context, 15), 0);
        } else {
            tv.setPadding(NetworkUtil.dip2px(context, 15), 0, 0, 0);
        }

        tv.setGravity(Gravity.CENTER_VERTICAL);

        tv.setTextColor(context.getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_appwall_title_color", "color")));
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(NetworkUtil.getResourceId(context, "bralavo_appwall_list_title_size", "dimen")));
        // The first title row (1 in portrait mode, 0 otherwise) gets the other-downloading text;
        // the second gets the guess-you-like text.
        if (portraitImageMode) {
            if (position == 1) {
                tv.setText(context.getText(NetworkUtil.getResourceId(context, "bralavo_appwall_other_downloading", "string")));
            } else {
                tv.setText(context.getText(NetworkUtil.getResourceId(context, "bralavo_appwall_guess_you_like", "string")));
            }
        } else {
            if (position == 0) {
                tv.setText(context.getText(NetworkUtil.getResourceId(context, "bralavo_appwall_other_downloading", "string")));
            } else {
                tv.setText(context.getText(NetworkUtil.getResourceId(context, "bralavo_appwall_guess_you_like", "string")));
            }
        }

        titleLayout.addView(tv);
        View shadowLine = new View(context);
        shadowLine.setBackgroundResource(NetworkUtil.getResourceId(context, "bralavo_appwall_shadow", "drawable"));
        // A full-width 5 dp shadow; with no layout rules it sits at the top left, drawn over the
        // top of the text.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NetworkUtil.dip2px(context, 5));
        shadowLine.setLayoutParams(params);
        titleLayout.addView(shadowLine);
        return titleLayout;
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        // Same mapping as getItem: in portrait mode row 3 gives campaign 2 and row 6 gives
        // campaign 4; in the plain layout row 2 gives campaign 1 and row 5 gives campaign 3.
        int index = 0;
        if (portraitImageMode) {
            if (position < 5) {
                index = position - 1;
            } else {
                index = position - 2;
            }
        } else {
            if (position < 4) {
                index = position - 1;
            } else {
                index = position - 2;
            }
        }
        Campaign item = items.get(index);
        AppItemView appItemView;
        // A recycled row is reused only when it is an AppItemView; any other view is replaced by a
        // new one.
        if (convertView != null && (convertView instanceof AppItemView)) {
            appItemView = (AppItemView) convertView;
            // index is the campaign index, not the list row, so it is what the click report
            // receives as position.
            appItemView.bind(item, adUnitId, listener, config, index, pageIndex);
        } else {
            appItemView = new AppItemView(context);
            appItemView.bind(item, adUnitId, listener, config, index, pageIndex);
        }
        return appItemView;
    }

    /**
     * Values returned by getItemViewType; they must stay below getViewTypeCount.
     */
    private static final int ITEM_BANNER_VIEW = 0;
    private static final int ITEM_TITLE_VIEW = 1;
    private static final int ITEM_APP_VIEW = 2;
}
