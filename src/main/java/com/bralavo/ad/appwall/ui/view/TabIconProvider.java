/*
 * Lets a pager adapter give each page's tab an icon resource; 0 means none.
 */
package com.bralavo.ad.appwall.ui.view;

public interface TabIconProvider {
	public int getIconRes(int position);
}
