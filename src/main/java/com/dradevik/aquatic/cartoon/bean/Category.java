package com.dradevik.aquatic.cartoon.bean;

/**
 * A book's category. Nothing reads its fields.
 */
public class Category {
}
