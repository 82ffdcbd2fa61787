package com.dradevik.aquatic.cartoon.bean;

/**
 * A comment on a book. Nothing reads its fields.
 */
public class Chat {
}
