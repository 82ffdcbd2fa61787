package com.chad.library.adapter.base.entity;

/**
 * Replacement for the adapter library's multi-type entity: an item that tells its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
