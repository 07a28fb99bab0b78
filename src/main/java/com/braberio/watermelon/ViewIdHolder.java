/*
 * Copies view IDs from this module's R class into static fields that other code reads through this
 * holder.
 */
package com.braberio.watermelon;

/**
 * 应用模块使用的View ID
 */
public final class ViewIdHolder {
    // 通用ID
    public static int adapter_sample_item_id = R.id.adapter_sample_item_id;
    public static int countdown_view = R.id.countdown_view;
    public static int root = R.id.root;
    public static int logo = R.id.logo;
    
}
